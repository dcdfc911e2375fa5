/*
 * Runs the recipe publishing screen. It gathers a cover picture or video, a name, a story,
 * difficulty, time and servings, three ingredient lists, food-preparation steps, operation steps,
 * tips, cooking methods, kitchenware and categories, then packs them into one NewCreateMenuBean.
 * Option lists come from SendMenuVM.recipesInfoAddUI, and only after they arrive does a non-zero
 * menu_id from the intent load an existing recipe through recipesInfo, which restores selections
 * by matching ids. Media are uploaded as soon as they are picked; only the returned URLs, cut at
 * their query string, land in recipesUrl, videoUrl or a tip's imageUrl, and the checks in onClick
 * require those URLs. Preview, publish and draft each rebuild the shared createMenuBean from the
 * widgets, and publish and draft then create when menu_id is 0 or update otherwise.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.AutoCompleteTextAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.SendMenuAddTipsAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.SendMenuToolAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.SendMenuToolAdapter2;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.NewSectionStepBean;
import com.fenvitec.dwxc.commonlibrary.bean.QueryRmsRecipesTempNameBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoAddUIBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesTypeQueryBean;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.MenuTypeAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.NewSectionStepAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyAccessAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyCondimentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.adapter.ReadyFoodAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.MenuTypeBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.NewCreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.vm.SendMenuVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImgOrVideoSelectUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UIUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseDifficultyPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop2;
import com.fenvitec.dwxc.commonlibrary.widget.video.StepVideo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.LocalMedia;
import com.fenvitec.dwxc.commonlibrary.adapter.ImageSendMenuAdapter;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: every view registered with setOnClickListener(this) is dispatched by
 * view id in onClick, where each branch tests a different id, so one click runs at most one
 * branch.
 */
public class NewSendMenuActivity extends BaseMVVMActivity<SendMenuVM> implements View.OnClickListener {

    /**
     * Filled only in onActivityResult for request 1, with the names of the selected leaf
     * categories each followed by a space, and sent as an analytics property on publish; it stays
     * null until the category picker returns data.
     */
    private StringBuffer feiLeiStringBuffer;//菜谱分类
    /**
     * Rebuilt on result 777 for request 666: the first name is appended bare and every later one
     * with a trailing comma, so names A, B, C give "AB,C,".
     */
    private StringBuffer recipesClassName; //菜谱副标签名称
    /**
     * Recipe name field; its text feeds the name checks, the draft-button colour and the template
     * lookup in queryRmsRecipesTempName, which needs the exact text of a suggestion.
     */
    private AutoCompleteTextView mAutoCompleteTextView;
    private AutoCompleteTextAdapter autoCompleteTextAdapter;
    /**
     * The three ingredient lists are shown by food_ready_rv, accessories_ready_rv and
     * condiments_ready_rv; ready_rv shows the food-preparation steps and rv_tips the tip media.
     */
    private RecyclerView food_ready_rv, accessories_ready_rv, condiments_ready_rv,
            ready_rv, rv_tips;
    /**
     * Adapter for newReadyList, the food-preparation steps; it is the same adapter class as
     * sectionAdapter, and both lists use the same two-entries-per-step layout.
     */
    private NewSectionStepAdapter readyAdapter;
    /**
     * Each ingredient list is seeded with one blank row in initView so its adapter always shows an
     * input row; template and edit loading rebuild the lists but never leave them empty.
     */
    private List<QueryRmsRecipesTempNameBean.IngredientsListBean> foodList = new ArrayList<>();
    private List<QueryRmsRecipesTempNameBean.AccessoriesListBean> accessList = new ArrayList<>();
    private List<QueryRmsRecipesTempNameBean.SeasoningListBean> condimentList = new ArrayList<>();
    private ReadyFoodAdapter foodAdapter;
    private ReadyAccessAdapter accessAdapter;
    private ReadyCondimentAdapter condimentAdapter;
    private NewSectionStepAdapter sectionAdapter;
    /**
     * timeBottomSheetDialog is reassigned by the time picker, the tool picker and MenuJiFaDialog,
     * so the confirm handlers dismiss whichever of those sheets the field holds when they run.
     */
    private BottomSheetDialog peopleBottomSheetDialog, timeBottomSheetDialog, toolBottomSheetDialog, toolBottomSheetDialog2;
    /**
     * Kitchenware tree from recipesInfoAddUI with three levels. toolList holds its leaf objects
     * themselves, so toggling a leaf's select flag in the picker also marks it here, and the
     * publish and draft code walk this tree to rebuild the selected branches.
     */
    private List<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean> recipesClassChuJuDtoList;
    /**
     * Category tree as last returned by MenuSelectClassify for request 1; it is passed back when
     * the picker is reopened so earlier choices come back, and it is null before the first return.
     */
    private ArrayList<RecipesInfoAddUIBean.RecipesClassDtoListBean> recipesClassDtoListBeans;
    /**
     * Flat list of every kitchenware leaf in tree order, shown by sendMenuToolAdapter inside the
     * tool bottom sheet.
     */
    private List<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean> toolList;
    private SendMenuToolAdapter sendMenuToolAdapter;
    /**
     * Cooking-method options from recipesInfoAddUI, shown by sendMenuToolAdapter2; each item's
     * select flag is the source of the cook-type ids sent on save.
     */
    private List<RecipesInfoAddUIBean.CookTypeDtoListBean> toolList2;
    private SendMenuToolAdapter2 sendMenuToolAdapter2;
    /**
     * Selected kitchenware leaves, cleared and refilled in toolList order after every toggle and
     * after edit loading, and shown as chips by sendMenuToolAdapterSave in rv_tool2.
     */
    private List<RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean> toolListSave;
    private SendMenuToolAdapter sendMenuToolAdapterSave;
    /**
     * Selected cooking methods, kept the same way and shown as chips by sendMenuToolAdapterSave2
     * in rv_tool.
     */
    private List<RecipesInfoAddUIBean.CookTypeDtoListBean> toolListSave2;
    private SendMenuToolAdapter2 sendMenuToolAdapterSave2;
    /**
     * Operation steps. Each step is two consecutive entries sharing one uuid and one imgList
     * instance: a titled entry named "步骤N" followed by an entry whose name is null. Saving keeps
     * only titled entries, deletion removes both by uuid, and the image listener removes the
     * tapped position and the one before it.
     */
    private List<NewSectionStepBean> sections = new ArrayList<>();
    /**
     * Food-preparation steps, stored in the same pair layout as sections.
     */
    private List<NewSectionStepBean> newReadyList = new ArrayList<>();
    private Map<Integer, CreateMenuBean.ReqFoodPreparationDtoBean.StepListBeanX> readyMap = new ConcurrentHashMap<>();
    /**
     * Category chips shown in type_rv, replaced on result 777 for request 666.
     */
    private List<MenuTypeBean> typeBeans = new ArrayList<>();
    /**
     * Template recipes from queryRmsRecipesTempName; stringList holds their names at the same
     * indexes, and the suggestion click relies on that pairing to map a name back to its template.
     */
    List<QueryRmsRecipesTempNameBean> queryRmsRecipesTempNameBeanList;
    List<String> stringList;
    /**
     * Read from the intent inside the getToolList observer, so it stays 0 until the option lists
     * have loaded; preview passes it on, and publish and draft choose create or update by it.
     */
    private int menu_id; //菜谱新建 = 0 , 菜谱编辑则带来主键ID
    private ImageView top_camera_iv, cover_img, cover_close_iv;
    private RelativeLayout cover_rl, cover_img_rl;
    private TextView top_tip_tv, fl, fl_img, tv_add_tips, ready_batch_tv, tv_cunCaoGao;
    private EditText des_et, tip_et;
    private TextView degree_tv, time_et, num_people_et, tv_tool_hint, tv_tool_hint2;
    //更新普通图片，则 = 普通图片链接； 更新视频，则  = 视频链接；
    private String recipesUrl = null;
    //一直代表视频封面链接
    private String videoUrl = null;
    /**
     * One bean reused by preview, publish and draft. Each path overwrites the fields it builds,
     * but the category list is set only in onActivityResult and the id only on update paths, so
     * those values carry over between presses.
     */
    private NewCreateMenuBean createMenuBean = new NewCreateMenuBean();
    private RadioGroup radioGroup1;
    private ChooseDifficultyPop difficultyPop;
    /**
     * Difficulty index 0 to 3; it starts at 0 and is sent unchanged, while degree_tv keeps its
     * placeholder until a choice is made, and the placeholder is what validation checks.
     */
    private int speedPos;//简易 难易程度
    /**
     * 1-based indexes of the chosen servings and time card (1 to 5), 0 until chosen. The payload
     * sends the value minus one, so the third time card (TimeType 3) sends estimateTime 2;
     * recipesInfo adds the one back. A draft saved before choosing sends -1.
     */
    private int PeopleType, TimeType/*适宜人数,时间*/;
    private boolean isIng;
    private Button look_btn;
    private MenuTypeAdapter typeAdapter;
    private RecyclerView type_rv;
    /**
     * Kind of cover last picked or loaded, 0 for picture and 1 for video. Payload building uses it
     * to decide where recipesUrl and videoUrl go, while validation instead reads whether
     * layoutVideo is visible.
     */
    private int coverType; //0普通菜谱  1视频菜谱
    private CheckBox agree_cb;
    private Button send_btn;
    private LinearLayoutManager stepLinearManager;
    private NestedScrollView nsv_menu;
    private ImageView imageVideo; //视频介绍
    private LinearLayout layoutVideo; //视频View布局
    private StepVideo jzvdStd; // 视频控件
    private TextView step_add_tv, step_trim_tv, ready_add_tv, ready_trim_tv, batch_tv;
    private RecyclerView step_rv, rv_tool, rv_tool2;
    /**
     * One dialog shared by the draft prompt in showSure and the publish prompt in onClick;
     * isDraftPop records which of the two it was last built as.
     */
    private MsgCenterPop2 centerPop;
    private boolean isDraftPop;
    private boolean isOssPicFail;
    /**
     * Tip media, at most 6 by the check in onClick; each entry receives its uploaded URL in
     * imageUrl, and tip_et is hidden while the list is non-empty.
     */
    private List<LocalMedia> tipsList;
    private SendMenuAddTipsAdapter sendMenuAddTipsAdapter;

    /**
     * Starts the screen with no extras, so recipesName is null and menu_id reads as 0, giving an
     * empty new recipe.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewSendMenuActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_send_menu;
    }

    /**
     * Looks up views, routes most clicks to onClick and builds every adapter before data arrives.
     * Each step adapter must exist before its add*Step call, because those methods notify the
     * adapter, and the tool adapters must exist before getToolList subscribes, because its
     * observer notifies them.
     */
    @Override
    protected void initView() {
        ZhugeSDK.getInstance().track(this, "进入发布菜谱页面");
        PictureSelector.create(this);
        ImmersionBarUtil.BarForWhite(this);
        tv_tool_hint = findViewById(R.id.tv_tool_hint);
        tv_tool_hint2 = findViewById(R.id.tv_tool_hint2);
        radioGroup1 = findViewById(R.id.radioGroup1);
        // Only sends an analytics event; the choice is read again from the group when publishing
        // or saving, where radio0 becomes release type 1 and radio1 becomes 0.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("创作类型", "原创");
                        ZhugeSDK.getInstance().track(NewSendMenuActivity.this, " ",
                                properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (checkedId == R.id.radio1) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("创作类型", "独家");
                        ZhugeSDK.getInstance().track(NewSendMenuActivity.this, " ",
                                properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        imageVideo = findViewById(R.id.imageVideo);
        nsv_menu = findViewById(R.id.nsv_menu);
        cover_rl = findViewById(R.id.cover_rl);
        cover_rl.setOnClickListener(this);
        imageVideo.setOnClickListener(this);
        top_camera_iv = findViewById(R.id.top_camera_iv);
        top_tip_tv = findViewById(R.id.top_tip_tv);
        cover_img_rl = findViewById(R.id.cover_img_rl);
        cover_img = findViewById(R.id.cover_img);
        cover_close_iv = findViewById(R.id.cover_close_iv);
        layoutVideo = findViewById(R.id.layoutVideo);
        jzvdStd = findViewById(R.id.jz_video);
        des_et = findViewById(R.id.des_et);
        degree_tv = findViewById(R.id.degree_tv);
        mAutoCompleteTextView = findViewById(R.id.mAutoCompleteTextView);
        degree_tv.setOnClickListener(this);
        time_et = findViewById(R.id.time_et);
        time_et.setOnClickListener(this);
        num_people_et = findViewById(R.id.num_people_et);
        num_people_et.setOnClickListener(this);
        // A name passed by the caller pre-fills the field; the draft-button colour check further
        // down reads the field, so it sees this name.
        String recipesName = getIntent().getStringExtra("recipesName");
        if (recipesName != null) {
            mAutoCompleteTextView.setText(recipesName);
        }
        rv_tips = findViewById(R.id.rv_tips);
        food_ready_rv = findViewById(R.id.food_ready_rv);
        accessories_ready_rv = findViewById(R.id.accessories_ready_rv);
        tv_add_tips = findViewById(R.id.tv_add_tips);
        condiments_ready_rv = findViewById(R.id.condiments_ready_rv);
        ready_rv = findViewById(R.id.ready_rv);
        ready_batch_tv = findViewById(R.id.ready_batch_tv);
        ready_batch_tv.setOnClickListener(this);
        tv_add_tips.setOnClickListener(this);
        ready_add_tv = findViewById(R.id.ready_add_tv);
        ready_add_tv.setOnClickListener(this);
        ready_trim_tv = findViewById(R.id.ready_trim_tv);
        ready_trim_tv.setOnClickListener(this);
        step_rv = findViewById(R.id.step_rv);
        rv_tool = findViewById(R.id.rv_tool);
        rv_tool2 = findViewById(R.id.rv_tool2);
        batch_tv = findViewById(R.id.batch_tv);
        batch_tv.setOnClickListener(this);
        step_add_tv = findViewById(R.id.step_add_tv);
        step_add_tv.setOnClickListener(this);
        step_trim_tv = findViewById(R.id.step_trim_tv);
        step_trim_tv.setOnClickListener(this);
        tip_et = findViewById(R.id.tip_et);
        type_rv = findViewById(R.id.type_rv);
        look_btn = findViewById(R.id.look_btn);
        send_btn = findViewById(R.id.send_btn);
        agree_cb = findViewById(R.id.agree_cb);
        fl_img = findViewById(R.id.fl_img);
        fl_img.setOnClickListener(this);
        fl = findViewById(R.id.fl);
        fl.setOnClickListener(this);
        look_btn.setOnClickListener(this);
        send_btn.setOnClickListener(this);
        typeAdapter = new MenuTypeAdapter(typeBeans);
        type_rv.setAdapter(typeAdapter);
        TextView tvAgreementTips = findViewById(R.id.agree_tv);
        tvAgreementTips.setOnClickListener(this);
        // addOperationStep notifies sectionAdapter, so the adapter is created first; the call
        // leaves sections with one empty step pair.
        sectionAdapter = new NewSectionStepAdapter(this, sections);
        addOperationStep();
        stepLinearManager = new LinearLayoutManager(this);
        step_rv.setLayoutManager(stepLinearManager);
        nsv_menu.setNestedScrollingEnabled(true);
        step_rv.setAdapter(sectionAdapter);
        // Called for a media item inside a step's image grid. With one item left the step is reset
        // or removed; with more, only that item goes. Both entries of a step share one imgList, so
        // removing an item changes both.
        sectionAdapter.setIrvImageListener(new NewSectionStepAdapter.rvImageListener() {
            @Override
            public void rvImageonCLickListener(BaseViewHolder viewHolder, List<LocalMedia> imgList, ImageSendMenuAdapter irvGridImageAdapter, int position) {
                // Counting entries with a non-empty name gives the number of steps: [H1, B1, H2,
                // B2] yields num 2.
                if (imgList.size() == 1) {
                    int num = 0;
                    for (int i = 0; i < sections.size(); i++) {
                        if (sections.get(i).getName() != null && !"".equals(sections.get(i).getName())) {
                            num = num + 1;
                        }
                    }
                    // The only item of the only step is cleared back to an empty add slot instead
                    // of being removed, so the step list never becomes empty and every step keeps
                    // at least one media item for the checks in onClick.
                    if (num == 1) {
                        //传入默认的加
                        imgList.get(viewHolder.getLayoutPosition()).setCutPath(null);
                        imgList.get(viewHolder.getLayoutPosition()).setPath(null);
                        imgList.get(viewHolder.getLayoutPosition()).setImageUrl(null);
                        irvGridImageAdapter.notifyDataSetChanged();
                    } else {
                        //删除
                        sections.remove(position);
                        // The tapped entry is taken to be a step's untitled entry, with its titled
                        // partner just before it. Removing position first keeps position - 1
                        // pointing at the partner: for [H1, B1, H2, B2] and position 3, indexes 3
                        // then 2 go, leaving [H1, B1].
                        sections.remove(position - 1);
                        //然后动态判断是否显示 添加步骤
                        sections.get(sections.size() - 1).setShowAdd(true);
                        // The new last entry shows the add button again; the remaining steps keep
                        // their "步骤N" labels as they were.
                        sectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    //删除
                    imgList.remove(viewHolder.getLayoutPosition());
                    irvGridImageAdapter.notifyDataSetChanged();
                }
            }
        });
        // Same setup as sectionAdapter for the food-preparation steps; addReadyStep notifies
        // readyAdapter, so the adapter is created first.
        readyAdapter = new NewSectionStepAdapter(this, newReadyList);
        addReadyStep();
        // Dragging starts on a long press of the step_long_iv handle, and the drag module's
        // touch-helper callback gets START and END swipe flags.
        readyAdapter.getDraggableModule().setToggleViewId(R.id.step_long_iv);
        readyAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
        readyAdapter.getDraggableModule().setOnItemDragListener(onReadyDragListener);
        readyAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        ready_rv.setAdapter(readyAdapter);
        // Same reset-or-remove rules as the operation-step listener, applied to newReadyList and
        // readyAdapter.
        readyAdapter.setIrvImageListener(new NewSectionStepAdapter.rvImageListener() {
            @Override
            public void rvImageonCLickListener(BaseViewHolder viewHolder, List<LocalMedia> imgList, ImageSendMenuAdapter irvGridImageAdapter, int position) {
                if (imgList.size() == 1) {
                    int num = 0;
                    for (int i = 0; i < newReadyList.size(); i++) {
                        if (newReadyList.get(i).getName() != null && !"".equals(newReadyList.get(i).getName())) {
                            num = num + 1;
                        }
                    }
                    if (num == 1) {
                        //传入默认的加
                        imgList.get(viewHolder.getLayoutPosition()).setCutPath(null);
                        imgList.get(viewHolder.getLayoutPosition()).setPath(null);
                        imgList.get(viewHolder.getLayoutPosition()).setImageUrl(null);
                        irvGridImageAdapter.notifyDataSetChanged();
                    } else {
                        //删除
                        newReadyList.remove(position);
                        newReadyList.remove(position - 1);
                        //然后动态判断是否显示 添加步骤
                        newReadyList.get(newReadyList.size() - 1).setShowAdd(true);
                        readyAdapter.notifyDataSetChanged();
                    }
                } else {
                    //删除
                    imgList.remove(viewHolder.getLayoutPosition());
                    irvGridImageAdapter.notifyDataSetChanged();
                }
            }
        });

        // Validation in onClick rejects a food or condiment row with a null name or a zero unit
        // count, so these seeded rows must be filled before preview or publish.
        foodList.add(new QueryRmsRecipesTempNameBean.IngredientsListBean());
        foodAdapter = new ReadyFoodAdapter(foodList);
        food_ready_rv.setAdapter(foodAdapter);
        accessList.add(new QueryRmsRecipesTempNameBean.AccessoriesListBean());
        accessAdapter = new ReadyAccessAdapter(accessList);
        // Accessory rows can be reordered by long-pressing the ready_long_iv handle;
        // onAccessDragListener receives the drag callbacks.
        accessAdapter.getDraggableModule().setDragEnabled(true);
        accessAdapter.getDraggableModule().setToggleViewId(R.id.ready_long_iv);
        accessAdapter.getDraggableModule().setDragOnLongPressEnabled(true);
        accessAdapter.getDraggableModule().setOnItemDragListener(onAccessDragListener);
        accessAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        accessories_ready_rv.setAdapter(accessAdapter);
        condimentList.add(new QueryRmsRecipesTempNameBean.SeasoningListBean());
        condimentAdapter = new ReadyCondimentAdapter(condimentList);
        condiments_ready_rv.setAdapter(condimentAdapter);
        // Suggestions appear after the first typed character.
        mAutoCompleteTextView.setThreshold(1);
        // A view holds one click listener, so this replaces the onClick registration made for fl
        // above; tapping fl now only reveals fl_img.
        findViewById(R.id.fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.fl_img).setVisibility(View.VISIBLE);
            }
        });
        //智能换行 FlexboxLayout
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否允许换行 按正常顺序
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //多个轴对齐方式 居中
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        //主轴对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        // Same chip layout for the second tool list: rows left to right, wrapping, items centred
        // on the cross axis.
        FlexboxLayoutManager seasoningLayoutManager = new FlexboxLayoutManager(this);
        seasoningLayoutManager.setFlexDirection(FlexDirection.ROW);
        seasoningLayoutManager.setFlexWrap(FlexWrap.WRAP);
        seasoningLayoutManager.setAlignItems(AlignItems.CENTER);
        seasoningLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        rv_tool.setLayoutManager(flexboxLayoutManager);
        rv_tool2.setLayoutManager(seasoningLayoutManager);
        // Full option lists and their selected subsets; getToolList fills the full lists, and the
        // click listeners below keep the subsets in step with the select flags.
        toolList = new ArrayList<>();
        toolList2 = new ArrayList<>();
        toolListSave = new ArrayList<>();//默认选中的数据
        toolListSave2 = new ArrayList<>();
        sendMenuToolAdapter = new SendMenuToolAdapter(toolList);
        sendMenuToolAdapter2 = new SendMenuToolAdapter2(toolList2);
        //选中的adapter
        sendMenuToolAdapterSave = new SendMenuToolAdapter(toolListSave, true);
        sendMenuToolAdapterSave2 = new SendMenuToolAdapter2(toolListSave2, true);
        // rv_tool shows the selected cooking methods and rv_tool2 the selected kitchenware; the
        // full option lists appear only inside the sheet opened by showToolBottomSheetDialog.
        rv_tool.setAdapter(sendMenuToolAdapterSave2);
        rv_tool2.setAdapter(sendMenuToolAdapterSave);
        // Runs after the four tool adapters exist, since its observer notifies them.
        getToolList();
        // Flips one kitchenware leaf, then rebuilds toolListSave from every selected leaf in
        // toolList order and sends their names, space separated, as one analytics property:
        // selecting A and then B sends "A B ".
        sendMenuToolAdapter.setOnItemClickListener((adapter, view, position) -> {
            toolList.get(position).setSelect(!toolList.get(position).isSelect());
            sendMenuToolAdapter.notifyItemChanged(position);
            StringBuffer stringBuffer = new StringBuffer();
            toolListSave.clear();
            for (RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean childrenBean : toolList) {
                if (childrenBean.isSelect()) {
                    Logger.i("childrenBean = %s", childrenBean.getName());
                    stringBuffer.append(childrenBean.getName() + " ");
                    toolListSave.add(childrenBean);
                }
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("厨具", stringBuffer);
                ZhugeSDK.getInstance().track(this, " ",
                        properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMenuToolAdapterSave.notifyDataSetChanged();
        });
        // Same toggle-and-rebuild for cooking methods, into toolListSave2.
        sendMenuToolAdapter2.setOnItemClickListener((adapter, view, position) -> {
            toolList2.get(position).setSelect(!toolList2.get(position).isSelect());
            sendMenuToolAdapter2.notifyItemChanged(position);
            StringBuffer stringBuffer = new StringBuffer();
            toolListSave2.clear();
            for (RecipesInfoAddUIBean.CookTypeDtoListBean childrenBean : toolList2) {
                if (childrenBean.isSelect()) {
                    Logger.i("childrenBean = %s", childrenBean.getName());
                    stringBuffer.append(childrenBean.getName() + " ");
                    toolListSave2.add(childrenBean);
                }
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("烹饪方式", stringBuffer);
                ZhugeSDK.getInstance().track(this, " ",
                        properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMenuToolAdapterSave2.notifyDataSetChanged();

        });
        // Tips start empty; tv_add_tips appends to this list and the close button in listener()
        // removes from it.
        tipsList = new ArrayList<>();
        sendMenuAddTipsAdapter = new SendMenuAddTipsAdapter(tipsList);
        rv_tips.setAdapter(sendMenuAddTipsAdapter);
        // The back arrow asks whether to save a draft instead of closing at once.
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSure();
            }
        });
        // Dark text when a name is already present from the intent, grey otherwise;
        // afterTextChanged keeps it current. The colour is only a hint, because the draft click
        // checks the name again.
        tv_cunCaoGao = findViewById(R.id.tv_cunCaoGao);
        if (!TextUtils.isEmpty(mAutoCompleteTextView.getText().toString())) {
            tv_cunCaoGao.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_cunCaoGao.setTextColor(Color.parseColor("#999999"));
        }
        tv_cunCaoGao.setOnClickListener(this);
        // tv_tool_hint opens the sheet with cooking methods (tool 1) and tv_tool_hint2 the sheet
        // with kitchenware (tool 2).
        tv_tool_hint.setOnClickListener(view -> showToolBottomSheetDialog(1));
        tv_tool_hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolBottomSheetDialog(2);
            }
        });
    }

    /**
     * Loads the option lists, flattens kitchenware into toolList, appends cooking methods to
     * toolList2, and only then reads menu_id and loads the recipe to edit, so the recipe's ids can
     * be matched against options already present. The template query starts right after
     * subscribing, without waiting for the options.
     */
    private void getToolList() {
        mViewModel.recipesInfoAddUI().observe(this, recipesInfoAddUIBean -> {
            // A null emission leaves every list and menu_id untouched.
            if (recipesInfoAddUIBean == null) {
                return;
            }
            toolList.clear();
            recipesClassChuJuDtoList = recipesInfoAddUIBean.getRecipesClassChuJuDtoList();
            // Leaves are gathered from each top group's children's children: two groups with two
            // middle nodes of three leaves each give 12 items, in tree order.
            for (int i = 0; i < recipesInfoAddUIBean.getRecipesClassChuJuDtoList().size(); i++) {
                for (int j = 0; j < recipesInfoAddUIBean.getRecipesClassChuJuDtoList().get(i).getChildren().size(); j++) {
                    toolList.addAll(recipesInfoAddUIBean.getRecipesClassChuJuDtoList().get(i).getChildren().get(j).getChildren());
                }
            }
            sendMenuToolAdapter.notifyDataSetChanged();
            toolList2.addAll(recipesInfoAddUIBean.getCookTypeDtoList());
            sendMenuToolAdapter2.notifyDataSetChanged();
            // menu_id is set only here; until this observer runs it keeps its default 0, so an
            // early draft goes through createMenu.
            menu_id = getIntent().getIntExtra("menu_id", 0);
            if (menu_id != 0) {
                recipesInfo(menu_id);
            }
        });
        queryRmsRecipesTempName();
    }

    /**
     * Requests the template recipes and turns their names into suggestions for the name field;
     * picking a suggestion replaces all three ingredient lists with that template's.
     */
    private void queryRmsRecipesTempName() {
        RecipesTypeQueryBean recipesTypeQueryBean = new RecipesTypeQueryBean(null);
        // The query bean, built from null, is serialized with Gson and sent as an application/json
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(recipesTypeQueryBean));
        mViewModel.queryRmsRecipesTempName(body).observe(this, queryRmsRecipesTempNameBeans -> {
            if (queryRmsRecipesTempNameBeans == null) {
                return;
            }
            queryRmsRecipesTempNameBeanList = queryRmsRecipesTempNameBeans;
            // stringList.get(i) is the name of queryRmsRecipesTempNameBeanList.get(i); the item
            // click relies on that index pairing.
            stringList = new ArrayList<>();
            for (int i = 0; i < queryRmsRecipesTempNameBeanList.size(); i++) {
                stringList.add(queryRmsRecipesTempNameBeanList.get(i).getRecipesName());
            }
            autoCompleteTextAdapter = new AutoCompleteTextAdapter(stringList, this, "");
            mAutoCompleteTextView.setAdapter(autoCompleteTextAdapter);
            // The dropdown position counts rows of the filtered list, so the field's text is
            // looked up in the full stringList: with names A, B, C and only C shown, position 0
            // becomes 2. With no exact match the dropdown position is used as given.
            mAutoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
                for (int i = 0; i < stringList.size(); i++) {
                    if (stringList.get(i).equals(mAutoCompleteTextView.getText().toString())) {
                        position = i;
                        break;
                    }
                }
                // Each list is reset to one new row; the first template item's fields are copied
                // into it and the rest are appended as the template objects themselves. A template
                // with three ingredients gives one copied row plus two shared rows, and an empty
                // list leaves one blank row.
                foodList.clear();
                foodList.add(new QueryRmsRecipesTempNameBean.IngredientsListBean());
                // Ingredient and seasoning lists are read without a null check, so a chosen
                // template has to carry both; only the accessory list is allowed to be null.
                for (int i = 0; i < queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().size(); i++) {
                    if (i == 0) {
                        foodList.get(0).setName(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i).getName());
                        foodList.get(0).setSort(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i).getSort());
                        foodList.get(0).setType(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i).getType());
                        foodList.get(0).setUnitCount(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i).getUnitCount());
                        foodList.get(0).setUnitName(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i).getUnitName());
                    } else {
                        foodList.add(queryRmsRecipesTempNameBeanList.get(position).getIngredientsList().get(i));
                    }
                }
                foodAdapter.notifyDataSetChanged();
                accessList.clear();
                accessList.add(new QueryRmsRecipesTempNameBean.AccessoriesListBean());
                // With no accessory list in the template, accessList stays a single blank row.
                if (queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList() != null) {
                    for (int i = 0; i < queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().size(); i++) {
                        if (i == 0) {
                            accessList.get(0).setName(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i).getName());
                            accessList.get(0).setSort(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i).getSort());
                            accessList.get(0).setType(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i).getType());
                            accessList.get(0).setUnitCount(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i).getUnitCount());
                            accessList.get(0).setUnitName(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i).getUnitName());
                        } else {
                            accessList.add(queryRmsRecipesTempNameBeanList.get(position).getAccessoriesList().get(i));
                        }
                    }
                    accessAdapter.notifyDataSetChanged();
                }
                condimentList.clear();
                condimentList.add(new QueryRmsRecipesTempNameBean.SeasoningListBean());
                for (int i = 0; i < queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().size(); i++) {
                    if (i == 0) {
                        condimentList.get(0).setName(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i).getName());
                        condimentList.get(0).setSort(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i).getSort());
                        condimentList.get(0).setType(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i).getType());
                        condimentList.get(0).setUnitCount(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i).getUnitCount());
                        condimentList.get(0).setUnitName(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i).getUnitName());
                    } else {
                        condimentList.add(queryRmsRecipesTempNameBeanList.get(position).getSeasoningList().get(i));
                    }
                }
                condimentAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Registers the step, text, picker and tip listeners; it reads readyAdapter, sectionAdapter
     * and sendMenuAddTipsAdapter, so those must already exist when this runs.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        listener();
    }


    /**
     * The title bar's left button asks about the draft, like the back arrow and the back key.
     */
    @Override
    public void onLeftViewClick(TextView textView) {
        showSure();
    }

    /**
     * The back key opens the draft prompt and returns without calling super, so this path does not
     * close the activity by itself; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSure();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * centerPop is reused while the same prompt is asked again. The publish path in onClick
     * builds its own prompt when the current one is the draft prompt, and this method does the
     * reverse, so each prompt keeps its own title and button listeners.
     */
    private void showSure() {
        // A new dialog is built when none exists or the current one is the publish prompt;
        // otherwise the existing draft prompt is shown again with its listeners.
        if (centerPop == null || !isDraftPop) {
            isDraftPop = true;
            centerPop = new MsgCenterPop2(NewSendMenuActivity.this);
            centerPop.setTitle("是否保存到草稿箱？").setConfirm("确定").setCancle("取消").setClickListener(new MsgCenterPop2.IPopClickListener() {
                @Override
                public void onConfirm() {
                    // Confirm needs a name and then saves through initCaoGao. The prompt is
                    // dismissed even when initCaoGao stops for a missing video URL; the activity
                    // closes only after a save succeeds.
                    if (mAutoCompleteTextView.getText().toString().isEmpty()) {
                        ToastUtils.showToast("请输入菜谱名称");
                        return;
                    }
                    initCaoGao();
                    centerPop.dismiss();
                }

                @Override
                public void onCancel() {
                    centerPop.dismiss();
                    finish();
                }
            });
        }
        centerPop.showDialog();
    }

    @Override
    public void onRightView2Click(TextView textView) {
        super.onRightView2Click(textView);
    }

    /**
     * Wires the add, edit and delete buttons of both step lists, the name analytics watcher, the
     * category picker and the tip delete button.
     */
    private void listener() {
        // Only logs scroll offsets.
        nsv_menu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d("nsv_menu", "scrollX:" + scrollX + "---scrollY:" + scrollY + "---oldScrollX" + oldScrollX + "---oldScrollY" + oldScrollY);
            }
        });
        // The three child ids are registered first so the adapter reports their clicks, each with
        // the adapter position of the entry that holds the button.
        readyAdapter.addChildClickViewIds(R.id.tv_add_step, R.id.tv_edit, R.id.tv_delete_step);
        readyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Appends a new step pair at the end and hides the add button on the entry that was
            // tapped.
            if (view.getId() == R.id.tv_add_step) {
                addReadyStep();
                newReadyList.get(position).setShowAdd(false);
                readyAdapter.notifyDataSetChanged();
            }
            // Edit mode is toggled for the tapped entry only, not for its partner.
            if (view.getId() == R.id.tv_edit) {
                newReadyList.get(position).setEdit(!newReadyList.get(position).isEdit());
                readyAdapter.notifyDataSetChanged();
            }
            // Two entries or fewer means a single step, which is kept. Otherwise every entry with
            // the tapped uuid goes, walking from the end so removals do not shift unchecked
            // entries: deleting H2's step in [H1, B1, H2, B2] removes index 3, then 2.
            if (view.getId() == R.id.tv_delete_step) {
                if (newReadyList.size() <= 2) {
                    return;
                }
                String uuid = newReadyList.get(position).getUuid();
                for (int i = newReadyList.size() - 1; i >= 0; i--) {
                    if (newReadyList.get(i).getUuid().equals(uuid)) {
                        newReadyList.remove(i);
                    }
                }
                readyAdapter.notifyDataSetChanged();
            }
        });
        // Same add, edit and delete handling for the operation steps in sections.
        sectionAdapter.addChildClickViewIds(R.id.tv_add_step, R.id.tv_edit, R.id.tv_delete_step);
        sectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_add_step) {
                addOperationStep();
                sections.get(position).setShowAdd(false);
                sectionAdapter.notifyDataSetChanged();
            }
            if (view.getId() == R.id.tv_edit) {
                sections.get(position).setEdit(!sections.get(position).isEdit());
                sectionAdapter.notifyDataSetChanged();
            }
            if (view.getId() == R.id.tv_delete_step) {
                if (sections.size() <= 2) {
                    return;
                }
                String uuid = sections.get(position).getUuid();
                for (int i = sections.size() - 1; i >= 0; i--) {
                    if (sections.get(i).getUuid().equals(uuid)) {
                        sections.remove(i);
                    }
                }
                sectionAdapter.notifyDataSetChanged();
            }
        });
        // Every non-empty change of the name, each keystroke included, sends the current name as
        // an analytics event and darkens the draft button; an empty name turns it grey.
        mAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.i("afterTextChanged = %s", s.toString());
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("菜谱名称", s.toString());
                        ZhugeSDK.getInstance().track(NewSendMenuActivity.this, " ", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tv_cunCaoGao.setTextColor(Color.parseColor("#333333"));
                } else {
                    tv_cunCaoGao.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        // The des_et and tip_et watchers react to nothing; their text is read only when the bean
        // is built.
        des_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tip_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the category picker with the tree from its last result (null the first time) under
        // request code 1, which onActivityResult handles.
        findViewById(R.id.image_more_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewSendMenuActivity.this, MenuSelectClassify.class);
                intent.putExtra("recipesClassDtoListBeans", recipesClassDtoListBeans);
                startActivityForResult(intent, 1);
            }
        });
        // Removing the last tip brings back the plain tip area and text field and resets the add
        // button's label.
        sendMenuAddTipsAdapter.addChildClickViewIds(R.id.image_close);
        sendMenuAddTipsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //删除
            if (view.getId() == R.id.image_close) {
                tipsList.remove(position);
                sendMenuAddTipsAdapter.notifyDataSetChanged();
                if (tipsList.size() == 0) {
                    findViewById(R.id.tip_rl).setVisibility(View.VISIBLE);
                    tip_et.setVisibility(View.VISIBLE);
                    tv_add_tips.setText("添加图片/视频");
                }
            }
        });
    }

    /**
     * Removes every character that is not an ASCII letter, digit or a CJK ideograph in U+4E00 to
     * U+9FA5, spaces included, so trim finds nothing left to strip: "a b-1中!" gives "ab1中". The
     * pattern is compiled on each call, and a null argument fails in matcher.
     */
    public static String stringFilter1(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Loads an existing recipe and fills cover, texts, pickers, ingredient lists, both step lists,
     * tips, cooking methods, kitchenware and release type. Called only from the getToolList
     * observer, after the option lists are filled, because selections are restored by matching ids
     * against adapter data.
     */
    private void recipesInfo(int menu_id) {
        mViewModel.recipesInfo(menu_id).observe(this, recipesInfoBean -> {
            if (recipesInfoBean == null) {
                return;
            }
            // The cover area is switched on first; a picture recipe then hides layoutVideo again,
            // and validation later reads that hidden state as picture mode.
            layoutVideo.setVisibility(View.VISIBLE);
            top_camera_iv.setVisibility(View.GONE);
            top_tip_tv.setVisibility(View.GONE);
            // For a picture recipe recipesUrl holds the picture and coverType keeps its value; for
            // a video recipe the video-step JSON gives the video URL (recipesUrl) and its cover
            // (videoUrl), and coverType becomes 1.
            if (recipesInfoBean.getReleaseContent() == 0) { //'菜谱是否为视频菜谱 0:图片菜谱 1:视频菜谱',
                layoutVideo.setVisibility(View.GONE);
                cover_img_rl.setVisibility(View.VISIBLE);
                jzvdStd.setVisibility(View.GONE);
                GlideUtil.setGrid(this, recipesInfoBean.getRecipesPic(), cover_img);
                recipesUrl = recipesInfoBean.getRecipesPic();
            } else {
                cover_img_rl.setVisibility(View.GONE);
                jzvdStd.setVisibility(View.VISIBLE);
                NewCreateMenuBean.VideoStepDtoBean videoStepDtoBean = new Gson().fromJson(recipesInfoBean.getVideoSteps(), NewCreateMenuBean.VideoStepDtoBean.class);
                jzvdStd.setUp(videoStepDtoBean.getVedio(), null, 0);
                Glide.with(this).load(videoStepDtoBean.getPic()).into(imageVideo);
                videoUrl = videoStepDtoBean.getPic(); //    视频封面 URL
                recipesUrl = videoStepDtoBean.getVedio(); //视频 URL
                coverType = 1;
            }
            mAutoCompleteTextView.setText(recipesInfoBean.getRecipesName());
            des_et.setText(recipesInfoBean.getIntroduction());
            /*难易程度 0:入门 1:初级 2:中级 3:高级*/
            speedPos = recipesInfoBean.getDifficultyLevel();
            // A level outside 0 to 3 leaves degree_tv at its placeholder, which the difficulty
            // check then rejects.
            switch (recipesInfoBean.getDifficultyLevel()) {
                case 0:
                    degree_tv.setText("入门");
                    break;
                case 1:
                    degree_tv.setText("初级");
                    break;
                case 2:
                    degree_tv.setText("中级");
                    break;
                case 3:
                    degree_tv.setText("高级");
                    break;
            }
            // Stored 1-based to match the picker cards: estimateTime 2 gives TimeType 3, which
            // highlights the third card when the picker opens. The labels set here end in a space
            // and differ from the placeholder, so the time check passes.
            TimeType = recipesInfoBean.getEstimateTime() + 1;
            /*预估时间 0:15min以内 1:30min以内 2:60min以内 3:90min以内 4:一天及以上*/
            switch (recipesInfoBean.getEstimateTime()) {
                case 0:
                    time_et.setText("15min以内 ");
                    break;
                case 1:
                    time_et.setText("30min以内 ");
                    break;
                case 2:
                    time_et.setText("60min以内 ");
                    break;
                case 3:
                    time_et.setText("90min以内 ");
                    break;
                case 4:
                    time_et.setText("1天及以上 ");
                    break;
            }
            time_et.setTextColor(Color.parseColor("#333333"));
            // Servings follow the same plus-one rule: estimatePer 0 gives PeopleType 1 and the
            // first card.
            PeopleType = recipesInfoBean.getEstimatePer() + 1;
            /*适宜人数  0:1~2人 1:3~4人 2:5~6人 3:6~10人 4:10人以上*/
            switch (recipesInfoBean.getEstimatePer()) {
                case 0:
                    num_people_et.setText("1~2人 ");
                    break;
                case 1:
                    num_people_et.setText("3~4人 ");
                    break;
                case 2:
                    num_people_et.setText("5~6人 ");
                    break;
                case 3:
                    num_people_et.setText("6~10人 ");
                    break;
                case 4:
                    num_people_et.setText("10人以上 ");
                    break;
            }
            num_people_et.setTextColor(Color.parseColor("#333333"));
            /*
             * 菜谱所需食材集合
             */

            List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> data1List = new ArrayList<>();//主料
            // Ingredients are bucketed by their type string: "0" to the food list, "1" to the
            // condiment list, "2" to the accessory list; a null or other type is dropped.
            List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> data2List = new ArrayList<>();//配菜
            List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> data3List = new ArrayList<>();//调料
            for (int i = 0; i < recipesInfoBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                if (recipesInfoBean.getRecipesRelatedIngredientsDtoList().get(i).getType() != null) {
                    switch (recipesInfoBean.getRecipesRelatedIngredientsDtoList().get(i).getType()) {
                        case "0": //0:主料
                            data1List.add(recipesInfoBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                        case "1": //1:调料
                            data3List.add(recipesInfoBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                        case "2": //2:配菜
                            data2List.add(recipesInfoBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                    }
                }
            }
            // A list is cleared only when its bucket has entries, so an empty bucket keeps the
            // seeded blank row.
            if (data1List.size() > 0) {
                foodList.clear();
            }
            for (int i = 0; i < data1List.size(); i++) {
                foodList.add(new QueryRmsRecipesTempNameBean.IngredientsListBean(data1List.get(i).getType(), data1List.get(i).getName(), data1List.get(i).getUnitCount(), data1List.get(i).getUnitName(), data1List.get(i).getSort()));
            }
            if (data3List.size() > 0) {
                condimentList.clear();
            }
            for (int i = 0; i < data3List.size(); i++) {
                condimentList.add(new QueryRmsRecipesTempNameBean.SeasoningListBean(data3List.get(i).getType(), data3List.get(i).getName(), data3List.get(i).getUnitCount(), data3List.get(i).getUnitName(), data3List.get(i).getSort()));
            }
            if (data2List.size() > 0) {
                accessList.clear();
            }
            for (int i = 0; i < data2List.size(); i++) {
                accessList.add(new QueryRmsRecipesTempNameBean.AccessoriesListBean(data2List.get(i).getType(), data2List.get(i).getName(), data2List.get(i).getUnitCount(), data2List.get(i).getUnitName(), data2List.get(i).getSort()));
            }
            foodAdapter.notifyDataSetChanged();
            accessAdapter.notifyDataSetChanged();
            condimentAdapter.notifyDataSetChanged();
            /*
             * 新版图文步骤
             */
            newReadyList.clear();
            // Each preparation step becomes a titled and an untitled entry sharing a new uuid and
            // one image list. Every item carries the stored picture as both path and imageUrl, so
            // the URL checks pass without uploading again.
            List<NewCreateMenuBean.FoodPreparationStepListBean> newFoodPreparationStepList = GsonUtil.analysisArray(recipesInfoBean.getFoodPreparation(), NewCreateMenuBean.FoodPreparationStepListBean.class);
            for (int i = 0; i < newFoodPreparationStepList.size(); i++) {
                List<LocalMedia> imgList = new ArrayList<>();
                for (int j = 0; j < newFoodPreparationStepList.get(i).getFoodPreparationDetailDtoList().size(); j++) {
                    LocalMedia localMedia = new LocalMedia(newFoodPreparationStepList.get(i).getFoodPreparationDetailDtoList().get(j).getPic(), 0L, 0, "");
                    localMedia.setBoomEt(newFoodPreparationStepList.get(i).getFoodPreparationDetailDtoList().get(j).getDesc());
                    localMedia.setImageUrl(newFoodPreparationStepList.get(i).getFoodPreparationDetailDtoList().get(j).getPic());
                    localMedia.setPath(newFoodPreparationStepList.get(i).getFoodPreparationDetailDtoList().get(j).getPic());
                    imgList.add(localMedia);
                }
                String uuid = UUID.randomUUID().toString();
                newReadyList.add(new NewSectionStepBean(false, false, imgList, true, uuid, "步骤" + (i + 1)));
                if (i == newFoodPreparationStepList.size() - 1) {
                    newReadyList.add(new NewSectionStepBean(false, true, imgList, false, uuid, null));
                } else {
                    newReadyList.add(new NewSectionStepBean(false, false, imgList, false, uuid, null));
                }
            }
            readyAdapter.notifyDataSetChanged();
            /*
             * 图文步骤
             */
            NewCreateMenuBean.GraphicStepDtoBean graphicStepDto = new Gson().fromJson(recipesInfoBean.getGraphicSteps(), NewCreateMenuBean.GraphicStepDtoBean.class);
            // Operation steps are rebuilt the same way, but each item gets only imageUrl; payload
            // building falls back to the path only when imageUrl is null.
            sections.clear();
            for (int i = 0; i < graphicStepDto.getGraphicStepSubList().size(); i++) {
                List<LocalMedia> imgList = new ArrayList<>();
                for (int j = 0; j < graphicStepDto.getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList().size(); j++) {
                    LocalMedia localMedia = new LocalMedia(graphicStepDto.getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList().get(j).getPic(), 0L, 0, "");
                    localMedia.setBoomEt(graphicStepDto.getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList().get(j).getDesc());
                    localMedia.setImageUrl(graphicStepDto.getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList().get(j).getPic());
                    imgList.add(localMedia);
                }
                graphicStepDto.getGraphicStepSubList().get(i).setStepName("步骤" + (i + 1));
                String uuid = UUID.randomUUID().toString();
                sections.add(new NewSectionStepBean(false, false, imgList, true, uuid, "步骤" + (i + 1)));
                if (i == graphicStepDto.getGraphicStepSubList().size() - 1) {
                    sections.add(new NewSectionStepBean(false, true, imgList, false, uuid, null));
                } else {
                    sections.add(new NewSectionStepBean(false, false, imgList, false, uuid, null));
                }
            }
            sectionAdapter.notifyDataSetChanged();
            // Tip type 0 means a text tip, restored into tip_et. Otherwise the text area is hidden
            // and each tip URL is stored as the media path with imageUrl left null; payload
            // building then falls back to the path, so the same URL is sent again.
            if (graphicStepDto.getType() == 0) {
                tip_et.setText(graphicStepDto.getDesc());
            } else {
                findViewById(R.id.tip_rl).setVisibility(View.GONE);
                for (int i = 0; i < graphicStepDto.getRecipesTipsList().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(graphicStepDto.getRecipesTipsList().get(i).getUrl());
                    localMedia.setBoomEt(graphicStepDto.getRecipesTipsList().get(i).getDesc());
                    tipsList.add(localMedia);
                }
                sendMenuAddTipsAdapter.notifyDataSetChanged();
            }
            /*烹饪技法*/
            if (sendMenuToolAdapter2.getData() != null && recipesInfoBean.getCookTypeDtoList() != null) {
                // Cooking methods whose id appears in the recipe are marked selected, then
                // toolListSave2 is rebuilt from toolList2 so the chips in rv_tool match;
                // selections already set are not cleared first.
                for (int i = 0; i < sendMenuToolAdapter2.getData().size(); i++) {
                    for (int i1 = 0; i1 < recipesInfoBean.getCookTypeDtoList().size(); i1++) {
                        if (sendMenuToolAdapter2.getData().get(i).getId() == (recipesInfoBean.getCookTypeDtoList().get(i1).getId())) {
                            sendMenuToolAdapter2.getData().get(i).setSelect(true);
                        }
                    }
                }
                sendMenuToolAdapter2.notifyDataSetChanged();
                toolListSave2.clear();
                for (RecipesInfoAddUIBean.CookTypeDtoListBean childrenBean : toolList2) {
                    if (childrenBean.isSelect()) {
                        toolListSave2.add(childrenBean);
                    }
                }
                sendMenuToolAdapterSave2.notifyDataSetChanged();
            }
            /*菜谱三级标签*/
            if (sendMenuToolAdapter.getData() != null && recipesInfoBean.getRecipesClassDtoList() != null) {
                // Kitchenware leaves are matched against the leaf ids of the recipe's
                // getRecipesClassDtoList tree, then toolListSave is rebuilt from toolList the same
                // way.
                for (int i = 0; i < sendMenuToolAdapter.getData().size(); i++) {
                    for (int i1 = 0; i1 < recipesInfoBean.getRecipesClassDtoList().size(); i1++) {
                        for (int i2 = 0; i2 < recipesInfoBean.getRecipesClassDtoList().get(i1).getChildren().size(); i2++) {
                            for (int i3 = 0; i3 < recipesInfoBean.getRecipesClassDtoList().get(i1).getChildren().get(i2).getChildren().size(); i3++) {
                                if (sendMenuToolAdapter.getData().get(i).getId() == recipesInfoBean.getRecipesClassDtoList().get(i1).getChildren().get(i2).getChildren().get(i3).getId()) {
                                    sendMenuToolAdapter.getData().get(i).setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
            sendMenuToolAdapter.notifyDataSetChanged();
            toolListSave.clear();
            for (RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean childrenBean : toolList) {
                if (childrenBean.isSelect()) {
                    toolListSave.add(childrenBean);
                }
            }
            sendMenuToolAdapterSave.notifyDataSetChanged();
            Logger.d("回显 releaseType = %s", recipesInfoBean.getReleaseType());
            // Release type 1 checks radio0 and 0 checks radio1, the inverse of the mapping used
            // when saving; when the checked button changes, the group listener also sends its
            // analytics event.
            if (recipesInfoBean.getReleaseType() == 1) {
                radioGroup1.check(R.id.radio0);
            }
            if (recipesInfoBean.getReleaseType() == 0) {
                radioGroup1.check(R.id.radio1);
            }
        });

    }


    /**
     * Dispatches clicks by view id. Preview (look_btn) and publish (send_btn) run the same checks
     * and build the same payload; preview checks the agreement first and only opens
     * PreviewMenuActivity, while publish checks it last, sets the release type, sends analytics
     * and asks for confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agree_tv) {
            startActivity(new Intent(this, RecipeAgreementActivity.class));
        }
        // Picks the cover. For a video, item 0 of the upload list is the file to upload and item 1
        // the poster shown in the player. recipesUrl is set only once an upload succeeds, so until
        // then the checks report a missing cover.
        if (v.getId() == R.id.cover_rl) {
            ImgOrVideoSelectUtil.onlyNewPicOrVideo(this, new ImgOrVideoSelectUtil.SendList() {
                @Override
                public void sendList(List<com.luck.picture.lib.entity.LocalMedia> selectList, List<com.luck.picture.lib.entity.LocalMedia> uploadList) {
                    // layoutVideo starts visible for either kind; the picture branch hides it, and
                    // that visibility is what the checks use to tell picture mode from video mode.
                    layoutVideo.setVisibility(View.VISIBLE);
                    top_camera_iv.setVisibility(View.GONE);
                    top_tip_tv.setVisibility(View.GONE);

                    // Only the first selected item is used; its MIME string is mapped to a
                    // PictureConfig type to choose the branch.
                    int result = PictureMimeType.getMimeType(selectList.get(0).getMimeType());
                    if (result == PictureConfig.TYPE_VIDEO) {
                        coverType = 1;
                        cover_img_rl.setVisibility(View.GONE);
                        jzvdStd.setVisibility(View.VISIBLE);
                        jzvdStd.setUp(selectList.get(0).getPath(), null, 0);
                        Glide.with(NewSendMenuActivity.this).load(uploadList.get(1).getPath()).into(jzvdStd.posterImageView);
                        // The real path is preferred whenever the picker provides one.
                        if (uploadList.get(0).getRealPath() == null) {
                            uploadFile(1, new File(uploadList.get(0).getPath()));
                        } else {
                            uploadFile(1, new File(uploadList.get(0).getRealPath()));
                        }
                        // Closing the player forgets the video URL and shows the camera prompt
                        // again; videoUrl and coverType keep their values.
                        jzvdStd.setListener(new StepVideo.Listener() {
                            @Override
                            public void closeListener() {
                                recipesUrl = null;
                                JzvdStd.releaseAllVideos();
                                jzvdStd.setVisibility(View.GONE);
                                top_camera_iv.setVisibility(View.VISIBLE);
                                top_tip_tv.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (result == PictureConfig.TYPE_IMAGE) {
                        layoutVideo.setVisibility(View.GONE);
                        coverType = 0;
                        cover_img_rl.setVisibility(View.VISIBLE);
                        jzvdStd.setVisibility(View.GONE);
                        // A cropped picture is shown and uploaded from its crop path; otherwise
                        // the upload list's path serves for both.
                        GlideUtil.setGrid(NewSendMenuActivity.this, selectList.get(0).isCut() ? selectList.get(0).getCutPath() : uploadList.get(0).getPath(), cover_img);
                        if (selectList.get(0).isCut()) {
                            uploadFile(0, new File(selectList.get(0).getCutPath()));
                        } else {
                            uploadFile(0, new File(uploadList.get(0).getPath()));
                        }
                        // Removing the picture forgets recipesUrl and brings back the camera
                        // prompt, so the cover check fails until a new picture is uploaded.
                        cover_close_iv.setOnClickListener(v -> {
                            recipesUrl = null;
                            cover_img_rl.setVisibility(View.GONE);
                            top_camera_iv.setVisibility(View.VISIBLE);
                            top_tip_tv.setVisibility(View.VISIBLE);
                        });
                    }
                }
            });
        }
        // The difficulty popup opens on the current speedPos; the chosen index replaces speedPos,
        // selects one of four labels, and the label is sent as analytics.
        if (v.getId() == R.id.degree_tv) {
            difficultyPop = new ChooseDifficultyPop(this, speedPos);
            difficultyPop.setSpeedListener((speed, speedName) -> {
                speedPos = speed;
                switch (speedPos) {
                    case 0:
                        degree_tv.setText("入门");
                        break;
                    case 1:
                        degree_tv.setText("初级");
                        break;
                    case 2:
                        degree_tv.setText("中级");
                        break;
                    case 3:
                        degree_tv.setText("高级");
                        break;
                }
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("难易程度", degree_tv.getText().toString());
                    ZhugeSDK.getInstance().track(NewSendMenuActivity.this, " ", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            difficultyPop.showDialog();
        }
        // Preview checks, in order: agreement, cover, name, story, time, difficulty, servings,
        // food and condiment rows, both step lists, then at least one cooking method and one
        // kitchenware item. The first failing check shows a toast and stops.
        if (v.getId() == R.id.look_btn) {
            if (!agree_cb.isChecked()) {
                ToastUtils.showToastOnline("请同意发布协议");
                return;
            }
            // In video mode both the uploaded video and the uploaded cover image are needed;
            // videoUrl comes only from the imageVideo picker or from an edited recipe.
            if (layoutVideo.getVisibility() == View.VISIBLE && (recipesUrl == null || videoUrl == null)) {
                ToastUtils.showToastOnline("请选择视频封面或视频");
                return;
            }
            if (layoutVideo.getVisibility() == View.GONE && recipesUrl == null) {
                ToastUtils.showToastOnline("请选择主图或视频");
                return;
            }
            if (mAutoCompleteTextView.getText().toString().isEmpty()) {
                ToastUtils.showToastOnline("请填写菜谱名称");
                return;
            }
            if (des_et.getText().toString().isEmpty()) {
                ToastUtils.showToastOnline("请输入背后故事");
                return;
            }
            // Time and servings are checked by comparing the label with its placeholder text,
            // which ends in three spaces; no chosen label equals it.
            if (time_et.getText().toString().equals("请选择   ")) {
                ToastUtils.showToastOnline("请填写预估时间");
                return;
            }
            if (degree_tv.getText().toString().equals("请选择难易程度")) {
                ToastUtils.showToastOnline("请选择难易程度");
                return;
            }
            if (num_people_et.getText().toString().equals("请选择   ")) {
                ToastUtils.showToastOnline("请选择适宜人数");
                return;
            }
            // Every food and condiment row, the seeded one included, needs a name and a non-zero
            // unit count; accessory rows are not checked.
            for (QueryRmsRecipesTempNameBean.IngredientsListBean bean : foodAdapter.getData()) {
                if (bean.getName() == null || bean.getUnitCount() == 0) {
                    ToastUtils.showToastOnline("请填写主料");
                    return;
                }
            }
            for (QueryRmsRecipesTempNameBean.SeasoningListBean bean : condimentAdapter.getData()) {
                if (bean.getName() == null || bean.getUnitCount() == 0) {
                    ToastUtils.showToastOnline("请填写调料");
                    return;
                }
            }
            /*食材准备*/
            for (NewSectionStepBean readyBean : readyAdapter.getData()) {
                // Every entry of each step list, titled or not, needs an uploaded URL on its first
                // media item. Both entries of a step share one image list, so each step is tested
                // twice, and the image listener never lets that list become empty.
                if (readyBean.getImgList().get(0).getImageUrl() == null) {
                    ToastUtils.showToastOnline("请完善食材");
                    return;
                }
            }
            for (NewSectionStepBean sectionBean : sectionAdapter.getData()) {
                if (sectionBean.getImgList().get(0).getImageUrl() == null) {
                    ToastUtils.showToastOnline("请完善操作步骤");
                    return;
                }
            }
            // Counts selected cooking methods in the full option list rather than in
            // toolListSave2; the next loop does the same for kitchenware.
            int toolListSaveSize = 0;
            for (RecipesInfoAddUIBean.CookTypeDtoListBean cookTypeDtoListBean : sendMenuToolAdapter2.getData()) {
                if (cookTypeDtoListBean.isSelect()) {
                    toolListSaveSize++;
                }
            }
            if (toolListSaveSize == 0) {
                ToastUtils.showToastOnline("请选择烹饪技法");
                return;
            }
            int cookTypeDtoSize = 0;
            for (RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean childrenBean : sendMenuToolAdapter.getData()) {
                if (childrenBean.isSelect()) {
                    cookTypeDtoSize++;
                }
            }
            if (cookTypeDtoSize == 0) {
                ToastUtils.showToastOnline("请选择厨具");
                return;
            }
            //封面实体类
            NewCreateMenuBean.VideoStepDtoBean videoStepDtoBean = new NewCreateMenuBean.VideoStepDtoBean();
            // coverType picks the URLs: for a picture, recipesUrl is both recipe picture and
            // cover; for a video, the cover image (videoUrl) becomes the recipe picture and
            // recipesUrl the video.
            videoStepDtoBean.setCoverType(coverType);//封面类型 0:单图 1:视频
            if (coverType == 0) {
                createMenuBean.setRecipesPic(recipesUrl);
                videoStepDtoBean.setPic(recipesUrl);
                createMenuBean.setReleaseContent(0); // "是否为视频菜谱 0:图片菜谱 1:视频菜谱"
            } else {
                createMenuBean.setRecipesPic(videoUrl);
                videoStepDtoBean.setPic(videoUrl);
                videoStepDtoBean.setVedio(recipesUrl);
                createMenuBean.setReleaseContent(1); // "是否为视频菜谱 0:图片菜谱 1:视频菜谱"
            }
            createMenuBean.setIntroduction(des_et.getText().toString());//菜谱介绍
            createMenuBean.setVideoStepDto(videoStepDtoBean);//封面实体类
            createMenuBean.setRecipesName(mAutoCompleteTextView.getText().toString());//菜谱名称
            createMenuBean.setDifficultyLevel(speedPos);//难易程度
            // TimeType and PeopleType are 1-based, hence the minus one: the second servings card
            // (PeopleType 2) sends estimatePer 1.
            createMenuBean.setEstimateTime(TimeType - 1);//预估时间
            createMenuBean.setEstimatePer(PeopleType - 1);//适宜人数

            // All three lists go into one ingredient list in the order food, accessories,
            // condiments; each row's own type field tells the server its group. A row is kept when
            // it has either a name or a unit name.
            List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> foodRawMaterials = new ArrayList<>();//所需食材
            if (foodList.size() != 0 || foodList != null) {
                for (QueryRmsRecipesTempNameBean.IngredientsListBean ingredientsListBean : foodList) {
                    if (ingredientsListBean.getName() != null || ingredientsListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(ingredientsListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(ingredientsListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(ingredientsListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(ingredientsListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(ingredientsListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            if (accessList.size() != 0 || accessList != null) {
                for (QueryRmsRecipesTempNameBean.AccessoriesListBean accessoriesListBean : accessList) {
                    if (accessoriesListBean.getName() != null || accessoriesListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(accessoriesListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(accessoriesListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(accessoriesListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(accessoriesListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(accessoriesListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            if (condimentList.size() != 0 || condimentList != null) {
                for (QueryRmsRecipesTempNameBean.SeasoningListBean seasoningListBean : condimentList) {
                    if (seasoningListBean.getName() != null || seasoningListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(seasoningListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(seasoningListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(seasoningListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(seasoningListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(seasoningListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);//所需食材
            // Only titled entries create a preparation step, so each pair contributes once. Each
            // detail takes the media's description and imageUrl only, with no fallback to the
            // local path.
            List<NewCreateMenuBean.FoodPreparationStepListBean> foodPreparationStepList = new ArrayList<>();//新版图文步骤
            for (NewSectionStepBean bean : newReadyList) {
                NewCreateMenuBean.FoodPreparationStepListBean foodPreparationStepListBean = new NewCreateMenuBean.FoodPreparationStepListBean();
                foodPreparationStepListBean.setStepName(bean.getName());
                if (foodPreparationStepListBean.getStepName() != null) {
                    List<NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList = new ArrayList<>();
                    for (LocalMedia ingredientsBean : bean.getImgList()) {
                        NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean foodPreparationDetailDtoListBean = new NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean();
                        foodPreparationDetailDtoListBean.setDesc(ingredientsBean.getBoomEt());
                        foodPreparationDetailDtoListBean.setPic(ingredientsBean.getImageUrl());
                        foodPreparationDetailDtoList.add(foodPreparationDetailDtoListBean);
                    }
                    foodPreparationStepListBean.setFoodPreparationDetailDtoList(foodPreparationDetailDtoList);
                    foodPreparationStepList.add(foodPreparationStepListBean);
                }
            }
            createMenuBean.setFoodPreparationStepList(foodPreparationStepList);//新版图文步骤
            createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);
            NewCreateMenuBean.GraphicStepDtoBean graphicStepDtoBean = new NewCreateMenuBean.GraphicStepDtoBean();//图文步骤
            List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean> graphicStepSubList = new ArrayList<>();//操作步骤集合

            //菜谱操作步骤图文
            for (NewSectionStepBean bean : sections) {
                // Operation steps are built the same way, but a detail's picture falls back to the
                // local path when imageUrl is null, which keeps URLs that recipesInfo stored as
                // paths.
                if (bean.getName() != null) {
                    NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean graphicStepSubListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean();
                    List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList = new ArrayList<>();
                    for (LocalMedia localMedia : bean.getImgList()) {
                        NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean graphicStepSubDetailDtoListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean();
                        graphicStepSubDetailDtoListBean.setDesc(localMedia.getBoomEt());
                        graphicStepSubDetailDtoListBean.setPic(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
                        graphicStepSubDetailDtoList.add(graphicStepSubDetailDtoListBean);
                    }
                    graphicStepSubListBean.setGraphicStepSubDetailDtoList(graphicStepSubDetailDtoList);
                    graphicStepSubListBean.setStepName(bean.getName());
                    graphicStepSubList.add(graphicStepSubListBean);
                }
            }
            // The tip text is always sent; type 1 marks media tips and type 0 a text tip. A tip
            // whose MIME type is neither video nor image keeps the bean's default type.
            graphicStepDtoBean.setDesc(tip_et.getText().toString());//小贴士
            graphicStepDtoBean.setType(tipsList.size() == 0 ? 0 : 1);
            graphicStepDtoBean.setGraphicStepSubList(graphicStepSubList);
            List<NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsList = new ArrayList<>();
            for (LocalMedia localMedia : tipsList) {
                NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean tipsListBean = new NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean();
                tipsListBean.setDesc(localMedia.getBoomEt());
                tipsListBean.setUrl(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
                int result = PictureMimeType.getMimeType(localMedia.getMimeType());
                if (result == PictureConfig.TYPE_VIDEO) {
                    tipsListBean.setType(1);
                }
                if (result == PictureConfig.TYPE_IMAGE) {
                    tipsListBean.setType(0);
                }
                recipesTipsList.add(tipsListBean);
            }
            graphicStepDtoBean.setRecipesTipsList(recipesTipsList);
            createMenuBean.setGraphicStepDto(graphicStepDtoBean);
            //烹饪技法集合
            List<NewCreateMenuBean.CookTypeDtoListBean> cookTypeDtoList = new ArrayList<>();
            // Only ids of selected cooking methods are sent.
            for (RecipesInfoAddUIBean.CookTypeDtoListBean toolListSaveBean : toolList2) {
                if (toolListSaveBean.isSelect()) {
                    NewCreateMenuBean.CookTypeDtoListBean cookTypeDtoListBean = new NewCreateMenuBean.CookTypeDtoListBean();
                    cookTypeDtoListBean.setId(toolListSaveBean.getId());
                    cookTypeDtoList.add(cookTypeDtoListBean);
                }
            }
            createMenuBean.setCookTypeDtoList(cookTypeDtoList);
            //菜谱标签所涉厨具集合
            List<NewCreateMenuBean.RecipesClassChuJuDtoList> chujuDtoList = new ArrayList<>();
            // Rebuilds the kitchenware tree keeping only branches with a selected leaf: group G
            // with middle nodes M1 (leaves a, b) and M2 (leaf c), with only a selected, gives
            // G[M1[a]]. This works because toolList shares the leaf objects with
            // recipesClassChuJuDtoList.
            if (recipesClassChuJuDtoList != null) {
                for (int i = 0; i < recipesClassChuJuDtoList.size(); i++) {
                    ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX> childrenBeans = new ArrayList<>();
                    boolean has2 = false;
                    for (int j = 0; j < recipesClassChuJuDtoList.get(i).getChildren().size(); j++) {
                        ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean> childrenBeans1 = new ArrayList<>();
                        boolean has = false;
                        for (int k = 0; k < recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                                NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean childrenBean = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean(recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentName());
                                childrenBeans1.add(childrenBean);
                                has = true;
                                has2 = true;
                            }
                        }
                        if (has) {
                            NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX childrenBeanX = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX(recipesClassChuJuDtoList.get(i).getChildren().get(j).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getParentId(), childrenBeans1);
                            childrenBeans.add(childrenBeanX);
                        }
                    }
                    // A group is added only when at least one of its leaves was selected.
                    if (has2) {
                        NewCreateMenuBean.RecipesClassChuJuDtoList recipesClassChuJuDtoList1 = new NewCreateMenuBean.RecipesClassChuJuDtoList(recipesClassChuJuDtoList.get(i).getId(), recipesClassChuJuDtoList.get(i).getName(), childrenBeans);
                        chujuDtoList.add(recipesClassChuJuDtoList1);
                    }
                }
            }
            createMenuBean.setRecipesClassChuJuDtoList(chujuDtoList);
            // Preview fills the bean as a submission (status 3, approval 0) and hands it with
            // menu_id to PreviewMenuActivity; nothing is sent to the server from this branch.
            createMenuBean.setCommitStatus(3);//提交状态,保存草稿传2, 提交审核/重新发布传3
            createMenuBean.setApprovalStatus(0);//审核状态  0为未审核/待审核
            createMenuBean.setCreateBy(Preferences.getUserID());
            //跳转预览
            Intent intent = new Intent(this, PreviewMenuActivity.class);
            intent.putExtra("createMenuBean", createMenuBean);
            intent.putExtra("menu_id", menu_id);
            startActivity(intent);
        }
        // Publish: the same checks as preview with the agreement last, then the same payload plus
        // release type, an analytics summary and a prompt whose confirm creates or updates.
        if (v.getId() == R.id.send_btn) {
            if (layoutVideo.getVisibility() == View.VISIBLE && (recipesUrl == null || videoUrl == null)) {
                ToastUtils.showToastOnline("请选择视频封面或视频");
                return;
            }
            if (layoutVideo.getVisibility() == View.GONE && recipesUrl == null) {
                ToastUtils.showToastOnline("请选择主图或视频");
                return;
            }
            if (mAutoCompleteTextView.getText().toString().isEmpty()) {
                ToastUtils.showToastOnline("请填写菜谱名称");
                return;
            }
            if (des_et.getText().toString().isEmpty()) {
                ToastUtils.showToastOnline("请输入背后故事");
                return;
            }
            if (time_et.getText().toString().equals("请选择   ")) {
                ToastUtils.showToastOnline("请填写预估时间");
                return;
            }
            if (degree_tv.getText().toString().equals("请选择难易程度")) {
                ToastUtils.showToastOnline("请选择难易程度");
                return;
            }
            if (num_people_et.getText().toString().equals("请选择   ")) {
                ToastUtils.showToastOnline("请选择适宜人数");
                return;
            }
            for (QueryRmsRecipesTempNameBean.IngredientsListBean bean : foodAdapter.getData()) {
                if (bean.getName() == null || bean.getUnitCount() == 0) {
                    ToastUtils.showToastOnline("请填写主料");
                    return;
                }
            }
            for (QueryRmsRecipesTempNameBean.SeasoningListBean bean : condimentAdapter.getData()) {
                if (bean.getName() == null || bean.getUnitCount() == 0) {
                    ToastUtils.showToastOnline("请填写调料");
                    return;
                }
            }
            /*食材准备*/
            for (NewSectionStepBean readyBean : readyAdapter.getData()) {
                if (readyBean.getImgList().get(0).getImageUrl() == null) {
                    ToastUtils.showToastOnline("请完善食材");
                    return;
                }
            }
            for (NewSectionStepBean sectionBean : sectionAdapter.getData()) {
                if (sectionBean.getImgList().get(0).getImageUrl() == null) {
                    ToastUtils.showToastOnline("请完善操作步骤");
                    return;
                }
            }
            int toolListSaveSize = 0;
            for (RecipesInfoAddUIBean.CookTypeDtoListBean cookTypeDtoListBean : sendMenuToolAdapter2.getData()) {
                if (cookTypeDtoListBean.isSelect()) {
                    toolListSaveSize++;
                }
            }
            if (toolListSaveSize == 0) {
                ToastUtils.showToastOnline("请选择烹饪技法");
                return;
            }
            int cookTypeDtoSize = 0;
            for (RecipesInfoAddUIBean.RecipesClassChuJuDtoListBean.ChildrenBeanX.ChildrenBean childrenBean : sendMenuToolAdapter.getData()) {
                if (childrenBean.isSelect()) {
                    cookTypeDtoSize++;
                }
            }
            if (cookTypeDtoSize == 0) {
                ToastUtils.showToastOnline("请选择厨具");
                return;
            }
            // On publish the agreement is the last check, after all content checks have passed.
            if (!agree_cb.isChecked()) {
                ToastUtils.showToastOnline("请同意发布协议");
                return;
            }
            //封面实体类
            NewCreateMenuBean.VideoStepDtoBean videoStepDtoBean = new NewCreateMenuBean.VideoStepDtoBean();
            videoStepDtoBean.setCoverType(coverType);//封面类型 0:单图 1:视频
            if (coverType == 0) {
                createMenuBean.setRecipesPic(recipesUrl);
                videoStepDtoBean.setPic(recipesUrl);
                createMenuBean.setReleaseContent(0); // "是否为视频菜谱 0:图片菜谱 1:视频菜谱"
            } else {
                createMenuBean.setRecipesPic(videoUrl);
                videoStepDtoBean.setPic(videoUrl);
                videoStepDtoBean.setVedio(recipesUrl);
                createMenuBean.setReleaseContent(1); // "是否为视频菜谱 0:图片菜谱 1:视频菜谱"
            }
            createMenuBean.setIntroduction(des_et.getText().toString());//菜谱介绍
            createMenuBean.setVideoStepDto(videoStepDtoBean);//封面实体类
            createMenuBean.setRecipesName(mAutoCompleteTextView.getText().toString());//菜谱名称
            createMenuBean.setDifficultyLevel(speedPos);//难易程度
            createMenuBean.setEstimateTime(TimeType - 1);//预估时间
            createMenuBean.setEstimatePer(PeopleType - 1);//适宜人数

            List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> foodRawMaterials = new ArrayList<>();//所需食材
            if (foodList.size() != 0 || foodList != null) {
                for (QueryRmsRecipesTempNameBean.IngredientsListBean ingredientsListBean : foodList) {
                    if (ingredientsListBean.getName() != null || ingredientsListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(ingredientsListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(ingredientsListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(ingredientsListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(ingredientsListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(ingredientsListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            if (accessList.size() != 0 || accessList != null) {
                for (QueryRmsRecipesTempNameBean.AccessoriesListBean accessoriesListBean : accessList) {
                    if (accessoriesListBean.getName() != null || accessoriesListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(accessoriesListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(accessoriesListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(accessoriesListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(accessoriesListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(accessoriesListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            if (condimentList.size() != 0 || condimentList != null) {
                for (QueryRmsRecipesTempNameBean.SeasoningListBean seasoningListBean : condimentList) {
                    if (seasoningListBean.getName() != null || seasoningListBean.getUnitName() != null) {
                        NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                        recipesRelatedIngredientsDtoListBean.setType(seasoningListBean.getType());
                        recipesRelatedIngredientsDtoListBean.setName(seasoningListBean.getName());
                        recipesRelatedIngredientsDtoListBean.setUnitCount(seasoningListBean.getUnitCount());
                        recipesRelatedIngredientsDtoListBean.setUnitName(seasoningListBean.getUnitName());
                        recipesRelatedIngredientsDtoListBean.setSort(seasoningListBean.getSort());
                        foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                    }
                }
            }
            createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);//所需食材
            List<NewCreateMenuBean.FoodPreparationStepListBean> foodPreparationStepList = new ArrayList<>();//新版图文步骤
            for (NewSectionStepBean bean : newReadyList) {
                NewCreateMenuBean.FoodPreparationStepListBean foodPreparationStepListBean = new NewCreateMenuBean.FoodPreparationStepListBean();
                foodPreparationStepListBean.setStepName(bean.getName());
                if (foodPreparationStepListBean.getStepName() != null) {
                    List<NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList = new ArrayList<>();
                    for (LocalMedia ingredientsBean : bean.getImgList()) {
                        NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean foodPreparationDetailDtoListBean = new NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean();
                        foodPreparationDetailDtoListBean.setDesc(ingredientsBean.getBoomEt());
                        foodPreparationDetailDtoListBean.setPic(ingredientsBean.getImageUrl());
                        foodPreparationDetailDtoList.add(foodPreparationDetailDtoListBean);
                    }
                    foodPreparationStepListBean.setFoodPreparationDetailDtoList(foodPreparationDetailDtoList);
                    foodPreparationStepList.add(foodPreparationStepListBean);
                }
            }
            createMenuBean.setFoodPreparationStepList(foodPreparationStepList);//新版图文步骤
            createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);
            NewCreateMenuBean.GraphicStepDtoBean graphicStepDtoBean = new NewCreateMenuBean.GraphicStepDtoBean();//图文步骤
            List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean> graphicStepSubList = new ArrayList<>();//操作步骤集合

            //菜谱操作步骤图文
            for (NewSectionStepBean bean : sections) {
                if (bean.getName() != null) {
                    NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean graphicStepSubListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean();
                    List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList = new ArrayList<>();
                    for (LocalMedia localMedia : bean.getImgList()) {
                        NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean graphicStepSubDetailDtoListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean();
                        graphicStepSubDetailDtoListBean.setDesc(localMedia.getBoomEt());
                        graphicStepSubDetailDtoListBean.setPic(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
                        graphicStepSubDetailDtoList.add(graphicStepSubDetailDtoListBean);
                    }
                    graphicStepSubListBean.setGraphicStepSubDetailDtoList(graphicStepSubDetailDtoList);
                    graphicStepSubListBean.setStepName(bean.getName());
                    graphicStepSubList.add(graphicStepSubListBean);
                }
            }
            graphicStepDtoBean.setDesc(tip_et.getText().toString());//小贴士
            graphicStepDtoBean.setType(tipsList.size() == 0 ? 0 : 1);
            graphicStepDtoBean.setGraphicStepSubList(graphicStepSubList);
            List<NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsList = new ArrayList<>();
            for (LocalMedia localMedia : tipsList) {
                NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean tipsListBean = new NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean();
                tipsListBean.setDesc(localMedia.getBoomEt());
                tipsListBean.setUrl(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
                int result = PictureMimeType.getMimeType(localMedia.getMimeType());
                if (result == PictureConfig.TYPE_VIDEO) {
                    tipsListBean.setType(1);
                }
                if (result == PictureConfig.TYPE_IMAGE) {
                    tipsListBean.setType(0);
                }
                recipesTipsList.add(tipsListBean);
            }
            graphicStepDtoBean.setRecipesTipsList(recipesTipsList);
            createMenuBean.setGraphicStepDto(graphicStepDtoBean);
            //烹饪技法集合
            StringBuffer cookTypeBuffer = new StringBuffer();
            // While collecting the selected cooking methods and kitchenware, their names are also
            // gathered, space separated, for the analytics summary.
            List<NewCreateMenuBean.CookTypeDtoListBean> cookTypeDtoList = new ArrayList<>();
            for (RecipesInfoAddUIBean.CookTypeDtoListBean toolListSaveBean : toolList2) {
                if (toolListSaveBean.isSelect()) {
                    NewCreateMenuBean.CookTypeDtoListBean cookTypeDtoListBean = new NewCreateMenuBean.CookTypeDtoListBean();
                    cookTypeDtoListBean.setId(toolListSaveBean.getId());
                    cookTypeDtoList.add(cookTypeDtoListBean);
                    cookTypeBuffer.append(toolListSaveBean.getName() + " ");
                }
            }
            createMenuBean.setCookTypeDtoList(cookTypeDtoList);
            //菜谱标签所涉厨具集合
            StringBuffer chujuBuffer = new StringBuffer();
            List<NewCreateMenuBean.RecipesClassChuJuDtoList> chujuDtoList = new ArrayList<>();
            if (recipesClassChuJuDtoList != null) {
                for (int i = 0; i < recipesClassChuJuDtoList.size(); i++) {
                    ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX> childrenBeans = new ArrayList<>();
                    boolean has2 = false;
                    for (int j = 0; j < recipesClassChuJuDtoList.get(i).getChildren().size(); j++) {
                        ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean> childrenBeans1 = new ArrayList<>();
                        boolean has = false;
                        for (int k = 0; k < recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                                chujuBuffer.append(recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getName() + " ");
                                NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean childrenBean = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean(recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentName());
                                childrenBeans1.add(childrenBean);
                                has = true;
                                has2 = true;
                            }
                        }
                        if (has) {
                            NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX childrenBeanX = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX(recipesClassChuJuDtoList.get(i).getChildren().get(j).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getParentId(), childrenBeans1);
                            childrenBeans.add(childrenBeanX);
                        }
                    }
                    if (has2) {
                        NewCreateMenuBean.RecipesClassChuJuDtoList recipesClassChuJuDtoList1 = new NewCreateMenuBean.RecipesClassChuJuDtoList(recipesClassChuJuDtoList.get(i).getId(), recipesClassChuJuDtoList.get(i).getName(), childrenBeans);
                        chujuDtoList.add(recipesClassChuJuDtoList1);
                    }
                }
            }
            createMenuBean.setRecipesClassChuJuDtoList(chujuDtoList);
            createMenuBean.setCommitStatus(3);//提交状态,保存草稿传2, 提交审核/重新发布传3
            createMenuBean.setApprovalStatus(0);//审核状态  0为未审核/待审核
            // radio0 sends release type 1 and radio1 sends 0; with neither checked the bean keeps
            // whatever release type it already held.
            int checkedRadioButtonId = radioGroup1.getCheckedRadioButtonId();
            Integer Type = null;
            if (checkedRadioButtonId == R.id.radio0) {
                Type = 1;
            }
            if (checkedRadioButtonId == R.id.radio1) {
                Type = 0;
            }
            if (Type != null) {
                createMenuBean.setReleaseType(Type);
            }
            Log.d("YYT", "createMenuBean:" + new Gson().toJson(createMenuBean));
            // The summary includes feiLeiStringBuffer, which is null when the category picker
            // never returned.
            try {
                JSONObject properties = new JSONObject();
                properties.put("菜谱名称", createMenuBean.getRecipesName());
                properties.put("难易程度", createMenuBean.getDifficultyLevel());
                properties.put("预估时间", createMenuBean.getEstimateTime());
                properties.put("适宜人数", createMenuBean.getEstimatePer());
                properties.put("厨具", chujuBuffer);
                properties.put("烹饪方式", cookTypeBuffer);
                properties.put("菜谱分类", feiLeiStringBuffer);
                properties.put("创作类型", createMenuBean.getReleaseType() == 1 ? "原创" : "独家");
                ZhugeSDK.getInstance().track(this, "菜谱发布成功", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            createMenuBean.setCreateBy(Preferences.getUserID());
            // The prompt is rebuilt when none exists or it is the draft prompt. Its confirm
            // creates when menu_id is 0 and updates otherwise, and does not dismiss the prompt; a
            // successful save finishes the activity.
            if (centerPop == null || isDraftPop) {
                isDraftPop = false;
                centerPop = new MsgCenterPop2(NewSendMenuActivity.this);
                centerPop.setTitle("是否确认发布菜谱？").setConfirm("确定").setCancle("取消").setClickListener(new MsgCenterPop2.IPopClickListener() {
                    @Override
                    public void onConfirm() {
                        if (menu_id == 0) {
                            createMenu(createMenuBean, createMenuBean.getCommitStatus());
                        } else {
                            recipesInfoUpdate(createMenuBean, createMenuBean.getCommitStatus());
                        }
                    }

                    @Override
                    public void onCancel() {
                        centerPop.dismiss();
                    }
                });
            }
            centerPop.showDialog();
            UIUtils.buttonClick(v);
        }

        if (v.getId() == R.id.time_et) {
            showTimeBottomSheetDialog();
        }
        if (v.getId() == R.id.num_people_et) {
            showPeopleBottomSheetDialog();
        }
        // Picks one image as the video cover; it is shown at once from the local file, and
        // uploadFile2 sets videoUrl only when the upload succeeds.
        if (v.getId() == R.id.imageVideo) { //视频封面
            ImgOrVideoSelectUtil.selectImage(NewSendMenuActivity.this, 1, new ImgOrVideoSelectUtil.SendList() {
                @Override
                public void sendList(List<com.luck.picture.lib.entity.LocalMedia> selectList, List<com.luck.picture.lib.entity.LocalMedia> uploadList) {
                    if (selectList.size() > 0) {
                        if (selectList.get(0).isCut()) {
                            uploadFile2(0, new File(selectList.get(0).getCutPath()));
                            GlideUtil.setGrid(NewSendMenuActivity.this, selectList.get(0).getCutPath(), imageVideo);
                        } else {
                            uploadFile2(0, new File(selectList.get(0).getPath()));
                            GlideUtil.setGrid(NewSendMenuActivity.this, selectList.get(0).getPath(), imageVideo);
                        }
                    }
                }
            });
        }
        // The limit of 6 is checked before the picker opens. The picked item is appended first and
        // uploaded second, so the upload writes its URL into that last entry; the MIME type
        // chooses upload type 1 for video and 0 for image.
        if (v.getId() == R.id.tv_add_tips) {
            if (tipsList.size() >= 6) {
                ToastUtils.showToastOnline("添加失败！最多只能上传6条");
                return;
            }
            ImgOrVideoSelectUtil.onlyPicOrVideo(this, null, new ImgOrVideoSelectUtil.SendList() {
                @Override
                public void sendList(List<com.luck.picture.lib.entity.LocalMedia> selectList, List<com.luck.picture.lib.entity.LocalMedia> list1) {
                    // The new tip is built from the upload list's item, and the text tip field is
                    // hidden while media tips exist.
                    tipsList.add(new LocalMedia(list1.get(0)));
                    sendMenuAddTipsAdapter.notifyDataSetChanged();
                    tv_add_tips.setText("继续添加");
                    tip_et.setVisibility(View.GONE);
                    int result = PictureMimeType.getMimeType(selectList.get(0).getMimeType());
                    if (result == PictureConfig.TYPE_VIDEO) {
                        if (list1.get(0).getRealPath() != null) {
                            uploadFile(1, new File(list1.get(0).getRealPath()), tipsList);
                        } else {
                            uploadFile(1, new File(list1.get(0).getPath()), tipsList);
                        }
                    } else if (result == PictureConfig.TYPE_IMAGE) {
                        if (list1.get(0).getRealPath() != null) {
                            uploadFile(0, new File(list1.get(0).getRealPath()), tipsList);
                        } else {
                            uploadFile(0, new File(list1.get(0).getPath()), tipsList);
                        }
                    }

                }
            });
        }
        // A draft needs only a name here; initCaoGao can still stop for a missing video URL.
        if (v.getId() == R.id.tv_cunCaoGao) {
            //保存草稿
            if (mAutoCompleteTextView.getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入菜谱名称");
                return;
            }
            initCaoGao();
            UIUtils.buttonClick(v);
        }
    }

    /**
     * Packs the bean as a draft (commit status 2) and saves it. Apart from the video URLs it
     * checks nothing, so a picture draft may carry a null recipesUrl; the approval status is left
     * as the bean already held it.
     */
    public void initCaoGao() {
        //封面实体类
        NewCreateMenuBean.VideoStepDtoBean videoStepDtoBean = new NewCreateMenuBean.VideoStepDtoBean();
        if (coverType == 0) {//普通图片
            createMenuBean.setRecipesPic(recipesUrl);
            videoStepDtoBean.setPic(recipesUrl);
            createMenuBean.setReleaseContent(0);// '是否为视频菜谱',
        } else {
            // In video mode both URLs must be present; either missing stops with a toast and
            // nothing is sent.
            if (recipesUrl == null) {
                ToastUtils.showToastOnline("请选择视频封面或视频");
                return;
            }
            if (videoUrl == null) {
                ToastUtils.showToastOnline("请选择视频封面或视频");
                return;
            }
            createMenuBean.setRecipesPic(videoUrl);
            videoStepDtoBean.setPic(videoUrl);
            videoStepDtoBean.setVedio(recipesUrl);
            createMenuBean.setReleaseContent(1);// '是否为视频菜谱',
        }
        createMenuBean.setIntroduction(des_et.getText().toString());//菜谱介绍
        createMenuBean.setVideoStepDto(videoStepDtoBean);//封面实体类
        createMenuBean.setRecipesName(mAutoCompleteTextView.getText().toString());//菜谱名称
        createMenuBean.setDifficultyLevel(speedPos);//难易程度
        // An unpicked time or servings value is 0, so a draft can send -1 for it.
        createMenuBean.setEstimateTime(TimeType - 1);//预估时间
        createMenuBean.setEstimatePer(PeopleType - 1);//适宜人数

        List<NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean> foodRawMaterials = new ArrayList<>();//所需食材
        if (foodList.size() != 0 || foodList != null) {
            for (QueryRmsRecipesTempNameBean.IngredientsListBean ingredientsListBean : foodList) {
                if (ingredientsListBean.getName() != null || ingredientsListBean.getUnitName() != null) {
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                    recipesRelatedIngredientsDtoListBean.setType(ingredientsListBean.getType());
                    recipesRelatedIngredientsDtoListBean.setName(ingredientsListBean.getName());
                    recipesRelatedIngredientsDtoListBean.setUnitCount(ingredientsListBean.getUnitCount());
                    recipesRelatedIngredientsDtoListBean.setUnitName(ingredientsListBean.getUnitName());
                    recipesRelatedIngredientsDtoListBean.setSort(ingredientsListBean.getSort());
                    foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                }
            }
        }
        if (accessList.size() != 0 || accessList != null) {
            for (QueryRmsRecipesTempNameBean.AccessoriesListBean accessoriesListBean : accessList) {
                if (accessoriesListBean.getName() != null || accessoriesListBean.getUnitName() != null) {
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                    recipesRelatedIngredientsDtoListBean.setType(accessoriesListBean.getType());
                    recipesRelatedIngredientsDtoListBean.setName(accessoriesListBean.getName());
                    recipesRelatedIngredientsDtoListBean.setUnitCount(accessoriesListBean.getUnitCount());
                    recipesRelatedIngredientsDtoListBean.setUnitName(accessoriesListBean.getUnitName());
                    recipesRelatedIngredientsDtoListBean.setSort(accessoriesListBean.getSort());
                    foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                }
            }
        }
        if (condimentList.size() != 0 || condimentList != null) {
            for (QueryRmsRecipesTempNameBean.SeasoningListBean seasoningListBean : condimentList) {
                if (seasoningListBean.getName() != null || seasoningListBean.getUnitName() != null) {
                    NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = new NewCreateMenuBean.RecipesRelatedIngredientsDtoListBean();
                    recipesRelatedIngredientsDtoListBean.setType(seasoningListBean.getType());
                    recipesRelatedIngredientsDtoListBean.setName(seasoningListBean.getName());
                    recipesRelatedIngredientsDtoListBean.setUnitCount(seasoningListBean.getUnitCount());
                    recipesRelatedIngredientsDtoListBean.setUnitName(seasoningListBean.getUnitName());
                    recipesRelatedIngredientsDtoListBean.setSort(seasoningListBean.getSort());
                    foodRawMaterials.add(recipesRelatedIngredientsDtoListBean);
                }
            }
        }
        createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);
        List<NewCreateMenuBean.FoodPreparationStepListBean> foodPreparationStepList = new ArrayList<>();//新版图文步骤
        // Steps, tips, cooking methods and kitchenware are packed exactly as in the publish
        // branch.
        for (NewSectionStepBean bean : newReadyList) {
            NewCreateMenuBean.FoodPreparationStepListBean foodPreparationStepListBean = new NewCreateMenuBean.FoodPreparationStepListBean();
            foodPreparationStepListBean.setStepName(bean.getName());
            if (foodPreparationStepListBean.getStepName() != null) {
                List<NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean> foodPreparationDetailDtoList = new ArrayList<>();
                for (LocalMedia ingredientsBean : bean.getImgList()) {
                    NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean foodPreparationDetailDtoListBean = new NewCreateMenuBean.FoodPreparationStepListBean.FoodPreparationDetailDtoListBean();
                    foodPreparationDetailDtoListBean.setDesc(ingredientsBean.getBoomEt());
                    foodPreparationDetailDtoListBean.setPic(ingredientsBean.getImageUrl());
                    foodPreparationDetailDtoList.add(foodPreparationDetailDtoListBean);
                }
                foodPreparationStepListBean.setFoodPreparationDetailDtoList(foodPreparationDetailDtoList);
                foodPreparationStepList.add(foodPreparationStepListBean);
            }
        }
        createMenuBean.setFoodPreparationStepList(foodPreparationStepList);//新版图文步骤
        createMenuBean.setRecipesRelatedIngredientsDtoList(foodRawMaterials);
        NewCreateMenuBean.GraphicStepDtoBean graphicStepDtoBean = new NewCreateMenuBean.GraphicStepDtoBean();//图文步骤
        List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean> graphicStepSubList = new ArrayList<>();//操作步骤集合

        //菜谱操作步骤图文
        for (NewSectionStepBean bean : sections) {
            if (bean.getName() != null) {
                NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean graphicStepSubListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean();
                List<NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean> graphicStepSubDetailDtoList = new ArrayList<>();
                for (LocalMedia localMedia : bean.getImgList()) {
                    NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean graphicStepSubDetailDtoListBean = new NewCreateMenuBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean();
                    graphicStepSubDetailDtoListBean.setDesc(localMedia.getBoomEt());
                    graphicStepSubDetailDtoListBean.setPic(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
                    graphicStepSubDetailDtoList.add(graphicStepSubDetailDtoListBean);
                }
                graphicStepSubListBean.setGraphicStepSubDetailDtoList(graphicStepSubDetailDtoList);
                graphicStepSubListBean.setStepName(bean.getName());
                graphicStepSubList.add(graphicStepSubListBean);
            }
        }
        graphicStepDtoBean.setDesc(tip_et.getText().toString());//小贴士
        graphicStepDtoBean.setType(tipsList.size() == 0 ? 0 : 1);
        graphicStepDtoBean.setGraphicStepSubList(graphicStepSubList);
        List<NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean> recipesTipsList = new ArrayList<>();
        for (LocalMedia localMedia : tipsList) {
            NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean tipsListBean = new NewCreateMenuBean.GraphicStepDtoBean.RecipesTipsListBean();
            tipsListBean.setDesc(localMedia.getBoomEt());
            tipsListBean.setUrl(localMedia.getImageUrl() == null ? localMedia.getPath() : localMedia.getImageUrl());
            int result = PictureMimeType.getMimeType(localMedia.getMimeType());
            if (result == PictureConfig.TYPE_VIDEO) {
                tipsListBean.setType(1);
            }
            if (result == PictureConfig.TYPE_IMAGE) {
                tipsListBean.setType(0);
            }
            recipesTipsList.add(tipsListBean);
        }
        graphicStepDtoBean.setRecipesTipsList(recipesTipsList);
        createMenuBean.setGraphicStepDto(graphicStepDtoBean);
        //烹饪技法集合
        List<NewCreateMenuBean.CookTypeDtoListBean> cookTypeDtoList = new ArrayList<>();
        for (RecipesInfoAddUIBean.CookTypeDtoListBean toolListSaveBean : toolList2) {
            if (toolListSaveBean.isSelect()) {
                NewCreateMenuBean.CookTypeDtoListBean cookTypeDtoListBean = new NewCreateMenuBean.CookTypeDtoListBean();
                cookTypeDtoListBean.setId(toolListSaveBean.getId());
                cookTypeDtoList.add(cookTypeDtoListBean);
            }
        }
        createMenuBean.setCookTypeDtoList(cookTypeDtoList);
        //菜谱标签所涉厨具集合
        List<NewCreateMenuBean.RecipesClassChuJuDtoList> chujuDtoList = new ArrayList<>();
        if (recipesClassChuJuDtoList != null) {
            for (int i = 0; i < recipesClassChuJuDtoList.size(); i++) {
                ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX> childrenBeans = new ArrayList<>();
                boolean has2 = false;
                for (int j = 0; j < recipesClassChuJuDtoList.get(i).getChildren().size(); j++) {
                    ArrayList<NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean> childrenBeans1 = new ArrayList<>();
                    boolean has = false;
                    for (int k = 0; k < recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().size(); k++) {
                        if (recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).isSelect()) {
                            NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean childrenBean = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX.ChildrenBean(recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getChildren().get(k).getParentName());
                            childrenBeans1.add(childrenBean);
                            has = true;
                            has2 = true;
                        }
                    }
                    if (has) {
                        NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX childrenBeanX = new NewCreateMenuBean.RecipesClassChuJuDtoList.ChildrenBeanX(recipesClassChuJuDtoList.get(i).getChildren().get(j).getId(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getName(), recipesClassChuJuDtoList.get(i).getChildren().get(j).getParentId(), childrenBeans1);
                        childrenBeans.add(childrenBeanX);
                    }
                }
                if (has2) {
                    NewCreateMenuBean.RecipesClassChuJuDtoList recipesClassChuJuDtoList1 = new NewCreateMenuBean.RecipesClassChuJuDtoList(recipesClassChuJuDtoList.get(i).getId(), recipesClassChuJuDtoList.get(i).getName(), childrenBeans);
                    chujuDtoList.add(recipesClassChuJuDtoList1);
                }
            }
        }
        createMenuBean.setRecipesClassChuJuDtoList(chujuDtoList);
        // 2 marks a draft; createMenu and recipesInfoUpdate read the same value to choose their
        // toasts.
        createMenuBean.setCommitStatus(2);//"提交状态,保存草稿传2",提交审核/重新发布传3
        int checkedRadioButtonId = radioGroup1.getCheckedRadioButtonId();
        Integer Type = null;
        if (checkedRadioButtonId == R.id.radio0) {
            Type = 1;
        }
        if (checkedRadioButtonId == R.id.radio1) {
            Type = 0;
        }
        if (Type != null) {
            createMenuBean.setReleaseType(Type);
        }
        Logger.d("存草稿 ：ReleaseType = %s ", Type);
        Log.d("YYT", "createMenuBean:" + new Gson().toJson(createMenuBean));
        createMenuBean.setCreateBy(Preferences.getUserID());
        // menu_id 0 creates a new recipe; otherwise the id is set on the bean and the recipe is
        // updated.
        if (menu_id == 0) {
            createMenu(createMenuBean, createMenuBean.getCommitStatus());
        } else {
            createMenuBean.setId(menu_id);
            recipesInfoUpdate(createMenuBean, createMenuBean.getCommitStatus());
        }
    }

    /**
     * Uploads a cover picture (type 0) or video (type 1) and keeps the URL before its first '?' in
     * recipesUrl: "dir/a.jpg?sig=1" becomes "dir/a.jpg". On failure only a log is written and
     * recipesUrl keeps its previous value.
     */
    private void uploadFile(int type, File file) {
        OSSManager.getInstance().uploadFile(type, file, new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String requestId, String fileUrl) {
                // split takes a regex, so '?' sits in a character class to match literally; the
                // length check covers a URL that splits into no parts.
                String s[] = fileUrl.split("[?]");
                if (s.length > 0) {
                    Log.d("ZJW_LOG", "上传中成功：" + s[0]);
                    recipesUrl = s[0];
                    Logger.d("上传图片  =  %s ", s[0]);
                }
                Log.d("ZJW_LOG", "onSuccess：" + recipesUrl);
            }

            @Override
            public void onFailure(Exception e) {
                Log.d("ZJW_LOG", "Exception：" + e.getMessage());
            }
        });
    }

    /**
     * Same upload for a tip; the list's last entry is captured before starting, so later additions
     * do not change which entry gets the URL. A failed upload leaves imageUrl null, and payload
     * building then uses the entry's local path.
     */
    private void uploadFile(int type, File file, List<LocalMedia> list) {
        LocalMedia target = list.get(list.size() - 1);
        OSSManager.getInstance().uploadFile(type, file, new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String requestId, String fileUrl) {
                String s[] = fileUrl.split("[?]");
                if (s.length > 0) {
                    Log.d("ZJW_LOG", "上传中成功：" + s[0]);
                    // The URL is written to the entry that was last in the list when the upload
                    // started. The tips handler appends the picked item just before it starts the
                    // upload.
                    target.setImageUrl(s[0]);
                    Logger.d("上传图片  =  %s ", s[0]);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.d("ZJW_LOG", "Exception：" + e.getMessage());
            }
        });
    }

    /**
     * Uploads the video cover image and keeps its URL, without the query part, in videoUrl; a
     * failure does nothing and videoUrl keeps its previous value.
     */
    private void uploadFile2(int type, File file) {
        OSSManager.getInstance().uploadFile(type, file, new UploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String requestId, String fileUrl) {
                String s[] = fileUrl.split("[?]");
                if (s.length > 0) {
                    Log.d("ZJW_LOG", "上传中成功：" + s[0]);
                    videoUrl = s[0]; //    视频封面 URL
                    Logger.d("上传图片  =  %s ", s[0]);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Only logs drag start and end positions for the preparation steps.
     */
    OnItemDragListener onReadyDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("drag", "start:" + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("ZJW_LOG", "end:" + pos);
        }
    };
    /**
     * Empty drag callbacks.
     */
    OnItemDragListener onFoodDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };
    /**
     * Attached to accessAdapter; its callbacks do nothing, so any reordering comes from the
     * adapter's drag module.
     */
    OnItemDragListener onAccessDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };
    /**
     * Empty drag callbacks, like onFoodDragListener.
     */
    OnItemDragListener onCondimentDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    /**
     * Sends a new recipe. On success the toast matches commitStatus (3 submits, otherwise a draft)
     * and the activity finishes; on failure only a toast is shown and the page stays open to try
     * again.
     */
    private void createMenu(NewCreateMenuBean createMenuBean, int commitStatus) {
        mViewModel.createRecipes(createMenuBean).observe(this, aBoolean -> {
            if (aBoolean) {
                if (commitStatus == 3) {
                    ToastUtils.showToast("发布成功待审核");
                } else {
                    ToastUtils.showToast("保存成功");
                }
                finish();
            } else {
                if (commitStatus == 3) {
                    ToastUtils.showToast("发布失败，请重新发布");
                } else {
                    ToastUtils.showToast("保存失败，请重新发布");
                }
            }
        });
    }

    /**
     * Updates the recipe with id menu_id, set on the bean first. Success shows the toast for
     * commitStatus and finishes; showLoadSuccess runs in both outcomes.
     */
    private void recipesInfoUpdate(NewCreateMenuBean createMenuBean, int commitStatus) {
        createMenuBean.setId(menu_id);
        mViewModel.recipesInfoUpdate(createMenuBean).observe(this, result -> {
            if (result) {
                if (commitStatus == 3) {
                    ToastUtils.showToast("发布成功待审核");
                } else {
                    ToastUtils.showToast("保存成功");
                }
                finish();
                showLoadSuccess();
            } else {
                showLoadSuccess();
            }
        });
    }

    /**
     * Handles two pickers. Result 777 for request 666 replaces the category chips and for request
     * 111 closes the screen; request 1 with data, whatever its result code, brings the category
     * tree from MenuSelectClassify.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 777) {
            if (requestCode == 666) {
                List<String> sorts = (List<String>) data.getSerializableExtra("sorts");

                typeBeans.clear();
                recipesClassName = new StringBuffer();
                for (int i = 0; i < sorts.size(); i++) {
                    // Each name has "、 " removed before becoming a chip.
                    String Name = sorts.get(i).replace("、 ", "");
                    typeBeans.add(new MenuTypeBean(Name));
                    if (i == 0) {
                        recipesClassName.append(Name);
                    } else {
                        recipesClassName.append(Name + ",");
                    }
                }
                typeAdapter.notifyDataSetChanged();
            } else if (requestCode == 111) {
                finish();
            }

        }
        // Keeps the returned tree for reopening the picker and reduces it to ids of selected
        // leaves and their parents: group G with middle node M holding leaves x (selected) and y
        // gives G[M[x]]. The reduced tree stays on createMenuBean across later preview, publish
        // and draft builds.
        if (requestCode == 1 && data != null) {
            feiLeiStringBuffer = new StringBuffer();
            ArrayList<NewCreateMenuBean.RecipesClassDtoListBean> chujuDtoList;
            recipesClassDtoListBeans = (ArrayList<RecipesInfoAddUIBean.RecipesClassDtoListBean>) data.getSerializableExtra("bean");
            chujuDtoList = new ArrayList<>();
            for (int i = 0; i < recipesClassDtoListBeans.size(); i++) {
                ArrayList<NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX> childrenBeans = new ArrayList<>();
                boolean has2 = false;
                for (int j = 0; j < recipesClassDtoListBeans.get(i).getChildren().size(); j++) {
                    ArrayList<NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX> childrenBeans1 = new ArrayList<>();
                    boolean has = false;
                    for (int k = 0; k < recipesClassDtoListBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                        // Selected leaf names are also collected, space separated, for analytics
                        // and the publish summary.
                        if (recipesClassDtoListBeans.get(i).getChildren().get(j).getChildren().get(k).getSelect()) {
                            feiLeiStringBuffer.append(recipesClassDtoListBeans.get(i).getChildren().get(j).getChildren().get(k).getName() + " ");
                            NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX childrenBean = new NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX.ChildrenBeanXX(recipesClassDtoListBeans.get(i).getChildren().get(j).getChildren().get(k).getId());
                            childrenBeans1.add(childrenBean);
                            has = true;
                            has2 = true;
                        }
                    }
                    if (has) {
                        NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX childrenBeanX = new NewCreateMenuBean.RecipesClassDtoListBean.ChildrenBeanXXX(recipesClassDtoListBeans.get(i).getChildren().get(j).getId(), childrenBeans1);
                        childrenBeans.add(childrenBeanX);
                    }
                }
                if (has2) {
                    NewCreateMenuBean.RecipesClassDtoListBean recipesClassDtoList1 = new NewCreateMenuBean.RecipesClassDtoListBean(recipesClassDtoListBeans.get(i).getId(), childrenBeans);
                    chujuDtoList.add(recipesClassDtoList1);
                }
            }
            try {
                JSONObject properties = new JSONObject();
                properties.put("菜谱分类", feiLeiStringBuffer);
                ZhugeSDK.getInstance().track(this, " ",
                        properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            createMenuBean.setRecipesClassDtoList(chujuDtoList);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, for example leaving full screen,
        // the activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Releases any playing video whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    /**
     * Appends an empty preparation step: a titled entry "步骤N" and an untitled entry sharing a
     * fresh uuid and one image list holding a single empty item, shown as the add slot. N is size
     * / 2 + 1, so four entries give "步骤3"; labels come from the count, not from existing labels.
     */
    private void addReadyStep() {
        String uuid = UUID.randomUUID().toString();
        List<LocalMedia> imgList = new ArrayList<>();
        imgList.add(new LocalMedia());
        int i = newReadyList.size() / 2 + 1;
        newReadyList.add(new NewSectionStepBean(false, true, imgList, true, uuid, "步骤" + i));
        newReadyList.add(new NewSectionStepBean(false, true, imgList, false, uuid, null));
        readyAdapter.notifyDataSetChanged();
    }

    /**
     * Same for operation steps in sections.
     */
    private void addOperationStep() {
        String uuid = UUID.randomUUID().toString();
        List<LocalMedia> imgList = new ArrayList<>();
        imgList.add(new LocalMedia());
        int i = sections.size() / 2 + 1;
        sections.add(new NewSectionStepBean(false, true, imgList, true, uuid, "步骤" + i));
        sections.add(new NewSectionStepBean(false, true, imgList, false, uuid, null));
        sectionAdapter.notifyDataSetChanged();
    }


    //1~2人    3~4人    5~6人    6~10人    10人以上
    private void showPeopleBottomSheetDialog() {
        // Builds a fresh servings sheet on each open. The card for the current PeopleType is
        // highlighted; tapping a card sets PeopleType at once and repaints all five, so closing
        // without confirming still keeps the new value. Confirm copies the label into
        // num_people_et.
        peopleBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_type, null);
        TextView dialog_tv1 = (TextView) view.findViewById(R.id.dialog_tv1);
        CardView dialog_CardView1 = (CardView) view.findViewById(R.id.dialog_CardView1);
        dialog_tv1.setText("1～2人");
        TextView dialog_tv2 = (TextView) view.findViewById(R.id.dialog_tv2);
        CardView dialog_CardView2 = (CardView) view.findViewById(R.id.dialog_CardView2);
        dialog_tv2.setText("3～4人");
        TextView dialog_tv3 = (TextView) view.findViewById(R.id.dialog_tv3);
        CardView dialog_CardView3 = (CardView) view.findViewById(R.id.dialog_CardView3);
        dialog_tv3.setText("5～6人");
        TextView dialog_tv4 = (TextView) view.findViewById(R.id.dialog_tv4);
        CardView dialog_CardView4 = (CardView) view.findViewById(R.id.dialog_CardView4);
        dialog_tv4.setText("6～10人");
        TextView dialog_tv5 = (TextView) view.findViewById(R.id.dialog_tv5);
        CardView dialog_CardView5 = (CardView) view.findViewById(R.id.dialog_CardView5);
        dialog_tv5.setText("10人以上");

        // PeopleType 0, nothing chosen yet, highlights no card.
        switch (PeopleType) {//适宜人数  1:1~2人 2:3~4人 3:5~6人 4:6~10人 5:10人以上
            case 1:
                dialog_CardView1.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv1.setTextColor(Color.WHITE);
                break;
            case 2:
                dialog_CardView2.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv2.setTextColor(Color.WHITE);
                break;
            case 3:
                dialog_CardView3.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv3.setTextColor(Color.WHITE);
                break;
            case 4:
                dialog_CardView4.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv4.setTextColor(Color.WHITE);
                break;
            case 5:
                dialog_CardView5.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv5.setTextColor(Color.WHITE);
                break;
        }

        // Each card handler sets its own index, paints itself with the highlight colour and white
        // text, and resets the other four to white with dark text.
        dialog_CardView1.setOnClickListener(v -> {
            PeopleType = 1;
            dialog_CardView1.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv1.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView2.setOnClickListener(v -> {
            PeopleType = 2;
            dialog_CardView2.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv2.setTextColor(Color.WHITE);
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView3.setOnClickListener(v -> {
            PeopleType = 3;
            dialog_CardView3.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv3.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView4.setOnClickListener(v -> {
            PeopleType = 4;
            dialog_CardView4.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv4.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView5.setOnClickListener(v -> {
            PeopleType = 5;
            dialog_CardView5.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv5.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
        });
        // With PeopleType 0 the label stays the placeholder but is still darkened; the servings
        // check compares text, so it still fails.
        view.findViewById(R.id.dialog_tv_determine).setOnClickListener(v -> {
            switch (PeopleType) {
                case 1:
                    num_people_et.setText("1～2人");
                    break;
                case 2:
                    num_people_et.setText("3～4人");
                    break;
                case 3:
                    num_people_et.setText("5～6人");
                    break;
                case 4:
                    num_people_et.setText("6～10人");
                    break;
                case 5:
                    num_people_et.setText("10人以上");
                    break;
            }
            num_people_et.setTextColor(Color.parseColor("#333333"));
            peopleBottomSheetDialog.dismiss();
            try {
                JSONObject properties = new JSONObject();
                properties.put("适宜人数", num_people_et.getText().toString());
                ZhugeSDK.getInstance().track(this, " ",
                        properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        peopleBottomSheetDialog.setContentView(view);
        peopleBottomSheetDialog.show();
    }

    /**
     * Shows a full option list in a sheet: tool 1 the cooking methods, any other value the
     * kitchenware. These are the shared adapters whose clicks update the saved selections, so the
     * chips outside refresh while the sheet is open; confirm only dismisses.
     */
    private void showToolBottomSheetDialog(int tool) {
        timeBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_tool, null);
        RecyclerView rv_boottom = (RecyclerView) view.findViewById(R.id.rv_boottom);

        view.findViewById(R.id.dialog_tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBottomSheetDialog.dismiss();
            }
        });
        //智能换行 FlexboxLayout
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //是否允许换行 按正常顺序
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //多个轴对齐方式 居中
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        //主轴对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rv_boottom.setLayoutManager(flexboxLayoutManager);
        // The adapter instance is the same one set up in initView, with its click listener, so
        // selection state survives between openings.
        if (tool == 1) {
            rv_boottom.setAdapter(sendMenuToolAdapter2);
        } else {
            rv_boottom.setAdapter(sendMenuToolAdapter);
        }
        timeBottomSheetDialog.setContentView(view);
        timeBottomSheetDialog.show();
    }

    //15min以内 30min以内 60min以内 90min以内 一天及以上
    private void showTimeBottomSheetDialog() {
        // Time picker built like the servings sheet and driven by TimeType; its labels differ from
        // the ones recipesInfo writes, but neither matches the placeholder the check looks for.
        timeBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_type, null);
        TextView dialog_tv1 = (TextView) view.findViewById(R.id.dialog_tv1);
        CardView dialog_CardView1 = (CardView) view.findViewById(R.id.dialog_CardView1);
        dialog_tv1.setText("15min以内");
        TextView dialog_tv2 = (TextView) view.findViewById(R.id.dialog_tv2);
        CardView dialog_CardView2 = (CardView) view.findViewById(R.id.dialog_CardView2);
        dialog_tv2.setText("30min以内");
        TextView dialog_tv3 = (TextView) view.findViewById(R.id.dialog_tv3);
        CardView dialog_CardView3 = (CardView) view.findViewById(R.id.dialog_CardView3);
        dialog_tv3.setText("60min以内");
        TextView dialog_tv4 = (TextView) view.findViewById(R.id.dialog_tv4);
        CardView dialog_CardView4 = (CardView) view.findViewById(R.id.dialog_CardView4);
        dialog_tv4.setText("90min以内");
        TextView dialog_tv5 = (TextView) view.findViewById(R.id.dialog_tv5);
        CardView dialog_CardView5 = (CardView) view.findViewById(R.id.dialog_CardView5);
        dialog_tv5.setText("一天及以上");
        switch (TimeType) {
            case 1:
                dialog_CardView1.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv1.setTextColor(Color.WHITE);
                break;
            case 2:
                dialog_CardView2.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv2.setTextColor(Color.WHITE);
                break;
            case 3:
                dialog_CardView3.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv3.setTextColor(Color.WHITE);
                break;
            case 4:
                dialog_CardView4.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv4.setTextColor(Color.WHITE);
                break;
            case 5:
                dialog_CardView5.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
                dialog_tv5.setTextColor(Color.WHITE);
                break;
        }
        dialog_CardView1.setOnClickListener(v -> {
            TimeType = 1;
            dialog_CardView1.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv1.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView2.setOnClickListener(v -> {
            TimeType = 2;
            dialog_CardView2.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv2.setTextColor(Color.WHITE);
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView3.setOnClickListener(v -> {
            TimeType = 3;
            dialog_CardView3.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv3.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView4.setOnClickListener(v -> {
            TimeType = 4;
            dialog_CardView4.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv4.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView5.setCardBackgroundColor(Color.WHITE);
            dialog_tv5.setTextColor(Color.parseColor("#FF333333"));
        });
        dialog_CardView5.setOnClickListener(v -> {
            TimeType = 5;
            dialog_CardView5.setCardBackgroundColor(Color.parseColor("#FF9C1635"));
            dialog_tv5.setTextColor(Color.WHITE);
            dialog_CardView2.setCardBackgroundColor(Color.WHITE);
            dialog_tv2.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView3.setCardBackgroundColor(Color.WHITE);
            dialog_tv3.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView4.setCardBackgroundColor(Color.WHITE);
            dialog_tv4.setTextColor(Color.parseColor("#FF333333"));
            dialog_CardView1.setCardBackgroundColor(Color.WHITE);
            dialog_tv1.setTextColor(Color.parseColor("#FF333333"));
        });
        // Confirm writes the label for TimeType into time_et, darkens it, closes the sheet and
        // sends the label as analytics; with TimeType 0 the placeholder text stays.
        view.findViewById(R.id.dialog_tv_determine).setOnClickListener(v -> {
            switch (TimeType) {
                case 1:
                    time_et.setText("15min以内");
                    break;
                case 2:
                    time_et.setText("30min以内");
                    break;
                case 3:
                    time_et.setText("60min以内");
                    break;
                case 4:
                    time_et.setText("90min以内");
                    break;
                case 5:
                    time_et.setText("一天及以上");
                    break;
            }
            time_et.setTextColor(Color.parseColor("#333333"));
            timeBottomSheetDialog.dismiss();
            try {
                JSONObject properties = new JSONObject();
                properties.put("预估时间", time_et.getText().toString());
                ZhugeSDK.getInstance().track(this, " ",
                        properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        timeBottomSheetDialog.setContentView(view);
        timeBottomSheetDialog.show();
    }


    /**
     * Shows the generic type sheet without filling in its labels; confirm only darkens time_et and
     * dismisses the sheet.
     */
    private void MenuJiFaDialog() {
        timeBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_boottom_type, null);
        view.findViewById(R.id.dialog_tv_determine).setOnClickListener(v -> {
            time_et.setTextColor(Color.parseColor("#333333"));
            timeBottomSheetDialog.dismiss();
        });
        timeBottomSheetDialog.setContentView(view);
        timeBottomSheetDialog.show();
    }


}
