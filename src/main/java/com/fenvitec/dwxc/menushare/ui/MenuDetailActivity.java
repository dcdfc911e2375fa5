/*
 * Shows one recipe in either of two modes and, in the second mode, publishes it. In view mode a
 * menu id extra drives loadData, which fetches the recipe through MenuVM LiveData and fills shared
 * lists that fixed adapters render. In preview mode a serialized CreateMenuBean draft drives
 * loadLook, which copies the draft's nested beans into MenuDetailBean types so the same adapters
 * can show it. Publishing runs the chain uploadPicipesPic, uploadPrepare, uploadVideo, uploadStep,
 * sendMenu; each stage swaps local paths in createMenuBean for uploaded URLs before calling the
 * next. Scroll position drives header opacity and the section tabs, a serving counter rescales
 * ingredients, and a picker starts a countdown service.
 */
package com.fenvitec.dwxc.menushare.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.fenvitec.dwxc.commonlibrary.TimeCountService;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuStepAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusChangeUiBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean.CreateMenuBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.oss.OSSManager;
import com.fenvitec.dwxc.commonlibrary.oss.UploadListener;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.util.VideoThumbnail;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.FlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagAdapter;
import com.fenvitec.dwxc.commonlibrary.widget.flowlayout.TagFlowLayout;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseSpeedPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CountTimePop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.MenuVideo;
import com.fenvitec.dwxc.menushare.Constants;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.AboutAuthorAdapter;
import com.fenvitec.dwxc.menushare.adapter.AboutWorksAdapter;
import com.fenvitec.dwxc.menushare.adapter.DoStepParAdapter;
import com.fenvitec.dwxc.menushare.adapter.IngredientsAdapter;
import com.fenvitec.dwxc.menushare.adapter.IngredientsReadyParAdapter;
import com.fenvitec.dwxc.menushare.adapter.MenuCommentAdapter;
import com.fenvitec.dwxc.menushare.adapter.MenuFoodAdapter;
import com.fenvitec.dwxc.menushare.adapter.MenuProductAdapter;
import com.fenvitec.dwxc.menushare.adapter.RecommentMenuAdapter;
import com.fenvitec.dwxc.menushare.fragment.RecommendFoodFragment;
import com.fenvitec.dwxc.menushare.fragment.RecommendKitchenFragment;
import com.fenvitec.dwxc.menushare.vm.MenuVM;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**菜谱详情
 */

public class MenuDetailActivity extends BaseMVVMActivity<MenuVM> implements View.OnClickListener {


    private NestedScrollView nsv;
    private ImageView tv_left;
    private TextView tv_center;
    private ImageView tv_more;
    private TextView msg_num_tv;
    private ImageView tv_share;
    private LinearLayout head_ll;

    private LinearLayout food_ll;



    /**
     * Intent extra key for the recipe id. start stores an int under it, and onBindView also
     * accepts a String under the same key.
     */
    private static String MENU_ID = "menu_id";
    /**
     * Recipe id used by every server call here: detail, share, collection, comments, works and the
     * buy list.
     */
    private int menuId;
    /**
     * Server detail in view mode. In preview mode loadLook sets it to an empty MenuDetailBean,
     * because initMenuVideo reads it and would otherwise dereference null.
     */
    private MenuDetailBean menuBean;
    /**
     * Collection state from hasCollection (server answer 1 means collected). A tap on menu_stars
     * uses it to choose between deleteCollection and addCollection.
     */
    private boolean isCollection;
    /**
     * Re-read from CacheManager on every onResume, so a login finished on another screen takes
     * effect on return. While it is null, each gated click in onClick opens the login screen
     * instead.
     */
    private TokenBean token;
    private ImageView cover_iv;
    private TextView menu_name_tv;
    private TextView menu_looks_tv;
    private TextView menu_collects_tv;
    private TextView menu_forward_tv;
    private TextView count_tv;
    private TextView appoint_tv;
    private TextView video_tv;
    private TextView live_tv;
    private TextView menu_appoint_tv;
    private ImageView author_icon_iv;
    private TextView author_name_tv;
    private TextView author_type_tv;
    private TextView author_follow_tv;
    private TextView menu_explain_tv;

    TagFlowLayout label_fl;
    private TextView buy_product_tv;
    private LinearLayout product_ll;
    private TextView buy_food_tv;
    private ImageView advert_iv;
    private LinearLayout menu_recommend_ll;
    private LinearLayout menu_author_ll;
    private LinearLayout menu_work_ll;
    private TextView all_works_tv;
    private LinearLayout menu_comment_ll;
    private TextView comment_tv;

    private TextView menu_stars;
    private TextView menu_msg;
    private TextView menu_works;
    private TextView diffic_degree_tv;
    private TextView appoint_time_tv;
    private TextView people_num_tv;

    private MenuProductAdapter productAdapter;
    private List<MenuDetailBean.RelatedPruductListBean> productList = new ArrayList<>();
    private RecyclerView product_rv;
    private RecyclerView food_rv;
    private MenuFoodAdapter foodAdapter;
    private List<MenuDetailBean.RelatedFoodListBean> foodList = new ArrayList<>();
    private RecyclerView menu_rv;
    private RecommentMenuAdapter menuAdapter;
    private List<MenuDetailBean.RecommendListBean> menus = new ArrayList<>();
    private List<MenuDetailBean.RelationAuthorListBean> authorBeans = new ArrayList<>();
    private AboutAuthorAdapter authorAdapter;
    private RecyclerView author_rv;
    private AboutWorksAdapter worksAdapter;
    private RecyclerView works_rv;
    private List<MenuDetailBean.UserWorksBean.ListBeanXX> worksBeans = new ArrayList<>();
    private MenuVideo jzvdStd;
    private TextView screenshot_tv;
    private TextView add_tv;
    private TextView author_time_tv;
    /**
     * True only when a CreateMenuBean draft was passed in. onResume then calls loadLook instead of
     * loadData, and the share button refuses to act.
     */
    private boolean isLook;
    private List<String> tagList = new ArrayList<>();
    /**
     * Tab labels for recommend_tab, in the same order as the two fragments added to
     * mRecommendFragment.
     */
    private String[] recommendTitles={"推荐食材","推荐厨具"};
    private ArrayList<Fragment> mRecommendFragment;

    private SlidingTabLayout recommend_tab;
    private ViewPager recommend_vp;
    private LinearLayout menu_tab;

    private RelativeLayout tab_food_rl;
    private TextView tab_food_tv;
    private View tab_food_line;
    private RelativeLayout tab_ready_rl;
    private TextView tab_ready_tv;
    private View tab_ready_line;
    private RelativeLayout tab_step_rl;
    private TextView tab_step_tv;
    private View tab_step_line;
    private MenuCommentAdapter commentAdapter;
    private List<MenuDetailBean.EvaluatesBean.ListBean> commentBeans = new ArrayList<>();
    private RecyclerView comment_rv;
    /**
     * Serving count shown in tv_edit_buy_number. Each load seeds it from the estimated serving
     * count, raised to 1 when that is 0. The plus and minus buttons change it, with a floor of 1,
     * and it is sent to addBuyList and MenuScreenActivity.
     */
    private int num;
    private LinearLayout detail_bottom_ll;
    private TextView send_menu_tv;
    private CreateMenuBean createMenuBean;
    private String videoTitle;
    private String videoImg;
    private String videoUrl;







    /**
     * Mirrors the server follow flag, where 0 means followed. follow() flips it only after the
     * server confirms the change.
     */
    private boolean isFollow;






    /**
     * Backing list of ingredientsAdapter. Loads clear and refill this same instance so the adapter
     * never needs to be re-created.
     */
    private List<MenuDetailBean.ReqIngredientsDtoListBean> ingredientsList = new ArrayList<>();
    private RelativeLayout activity_rl;
    private TextView tv_edit_buy_number;
    private ImageView iv_edit_add;
    private ImageView iv_edit_subtract;
    private RecyclerView food_list_rv;
    private RelativeLayout tip_rl;
    private TextView small_tip_tv;
    private RecyclerView ready_rv;
    private RecyclerView step_rv;
    private TextView list_title_tv;
    private TextView ready_title_tv;
    private TextView step_title_tv;
    private IngredientsAdapter ingredientsAdapter;
    /**
     * One list instance shared by videoStepAdapter and doStepParAdapter. A refill therefore feeds
     * both, but each adapter still has to be notified on its own. The check flag on its items
     * marks the step whose time the video last jumped to.
     */
    private List<MenuDetailBean.VideoStepListBean> videoStepListBeans = new ArrayList<>();
    private RecyclerView video_step_rv;
    private MenuStepAdapter videoStepAdapter;
    private IngredientsReadyParAdapter readyAdapter;
    private DoStepParAdapter doStepParAdapter;
    /**
     * Backing list of readyAdapter, the preparation steps.
     */
    private List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX> mList = new ArrayList<>();
    private List<MenuDetailBean.VideoStepListBean> stepListBeans = new ArrayList<>();
    
    /**
     * Share payload for sharePopu. The literal defaults stay in place until getShare answers in
     * loadData, and webUrl remains null until then.
     */
    private String webUrl;
    private String webDes ="描述" ;
    private String webTitle = "标题";
    private String webPic = "http://media.example/picture/cover.jpeg";
    /**
     * Set by any failed upload callback in the publish chain and reset to false before each
     * attempt. Success callbacks in uploadStep check it and stop before sendMenu.
     */
    private boolean isOssPicFail;
    /**
     * Base serving count of the recipe, raised to 1 when the source has 0. It is passed with num
     * to ingredientsAdapter.setSize for scaling and to MenuScreenActivity.
     */
    private int estimatePer;
    /**
     * Scratch result of the rescans in the upload callbacks: true while any picture in the scanned
     * step tree still lacks an http prefix.
     */
    private boolean isIng;


    /**
     * Opens the detail in view mode. The id is stored as an int, which onBindView reads through
     * its Integer branch.
     */
    public static void start(Context context, int menuId){
        Intent intent = new Intent(context,MenuDetailActivity.class);
        intent.putExtra(MENU_ID,menuId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_detail_change;
    }

    /**
     * Only looks up views and attaches listeners to views with no adapter dependency (tabs,
     * counter, send and screenshot). Listeners on adapters are set later in listener(), once
     * onBindView has created the adapters.
     */
    @Override
    protected void initView() {
        //沉浸式状态栏白底黑字
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        tv_left = findViewById(R.id.tv_left);
        activity_rl = findViewById(R.id.activity_rl);
        tv_center = findViewById(R.id.tv_center);
        tv_more = findViewById(R.id.tv_more);
        msg_num_tv = findViewById(R.id.msg_num_tv);
        tv_share = findViewById(R.id.tv_share);
        menu_tab = findViewById(R.id.menu_tab);
        nsv = findViewById(R.id.nsv);
        head_ll = findViewById(R.id.head_ll);
        tab_food_rl = (RelativeLayout) findViewById(R.id.tab_food_rl);
        tab_ready_rl = (RelativeLayout) findViewById(R.id.tab_ready_rl);
        tab_step_rl = (RelativeLayout) findViewById(R.id.tab_step_rl);
        // this::onClick and passing this route to the same onClick dispatcher; both forms are used
        // interchangeably in this class.
        tab_food_rl.setOnClickListener(this::onClick);
        tab_ready_rl.setOnClickListener(this::onClick);
        tab_step_rl.setOnClickListener(this::onClick);
        tab_food_tv = (TextView)findViewById( R.id.tab_food_tv);
        tab_food_line = findViewById( R.id.tab_food_line);
        tab_ready_tv = (TextView)findViewById( R.id.tab_ready_tv);
        tab_ready_line = findViewById( R.id.tab_ready_line);
        tab_step_tv = (TextView)findViewById( R.id.tab_step_tv);
        tab_step_line = findViewById( R.id.tab_step_line);
        cover_iv = findViewById(R.id.cover_iv);
        jzvdStd =  findViewById(R.id.jz_video);
        video_step_rv = (RecyclerView) findViewById(R.id.video_step_rv);
        menu_name_tv = findViewById(R.id.menu_name_tv);
        menu_looks_tv = findViewById(R.id.menu_looks_tv);
        menu_collects_tv = findViewById(R.id.menu_collects_tv);
        menu_forward_tv = findViewById(R.id.menu_forward_tv);
        count_tv = findViewById(R.id.count_tv);
        appoint_tv = findViewById(R.id.appoint_tv);
        video_tv = findViewById(R.id.video_tv);
        live_tv = findViewById(R.id.live_tv);
        menu_appoint_tv = findViewById(R.id.menu_appoint_tv);


        author_icon_iv = findViewById(R.id.author_icon_iv);
        author_name_tv = findViewById(R.id.author_name_tv);
        author_type_tv = findViewById(R.id.author_type_tv);
        author_time_tv = findViewById(R.id.author_time_tv);
        author_follow_tv = findViewById(R.id.author_follow_tv);


        menu_explain_tv = findViewById(R.id.menu_explain_tv);
        label_fl = findViewById(R.id.label_fl);
        buy_product_tv = findViewById(R.id.buy_product_tv);
        product_ll = findViewById(R.id.product_ll);
        product_rv = findViewById(R.id.product_rv);

        food_ll = findViewById(R.id.food_ll);
        buy_food_tv = findViewById(R.id.buy_food_tv);
        food_rv = findViewById(R.id.food_rv);
        advert_iv = findViewById(R.id.advert_iv);
        menu_recommend_ll = findViewById(R.id.menu_recommend_ll);
        menu_rv = findViewById(R.id.menu_rv);
        menu_author_ll = findViewById(R.id.menu_author_ll);
        author_rv = findViewById(R.id.author_rv);
        menu_work_ll = findViewById(R.id.menu_work_ll);
        all_works_tv = findViewById(R.id.all_works_tv);
        works_rv = findViewById(R.id.works_rv);
        recommend_tab =  findViewById(R.id.recommend_tab);
        recommend_vp =  findViewById(R.id.recommend_vp);
        menu_comment_ll = findViewById(R.id.menu_comment_ll);
        comment_tv = findViewById(R.id.comment_tv);
        comment_rv = findViewById(R.id.comment_rv);
        send_menu_tv =  findViewById(R.id.send_menu_tv);
        send_menu_tv.setOnClickListener(this::onClick);

        detail_bottom_ll = findViewById(R.id.detail_bottom_ll);

        menu_stars = findViewById(R.id.menu_stars);
        menu_msg = findViewById(R.id.menu_msg);
        menu_works = findViewById(R.id.menu_works);
        diffic_degree_tv = findViewById(R.id.diffic_degree_tv);
        appoint_time_tv = findViewById(R.id.appoint_time_tv);
        people_num_tv = findViewById(R.id.people_num_tv);


        iv_edit_subtract = findViewById(R.id.iv_edit_subtract);
        iv_edit_subtract.setOnClickListener(this::onClick);
        tv_edit_buy_number = findViewById(R.id.tv_edit_buy_number);
        iv_edit_add = findViewById(R.id.iv_edit_add);
        iv_edit_add.setOnClickListener(this::onClick);
        add_tv = (TextView) findViewById(R.id.add_tv);
        add_tv.setOnClickListener(this::onClick);

        screenshot_tv = (TextView) findViewById(R.id.screenshot_tv);
        screenshot_tv.setOnClickListener(this::onClick);
        food_list_rv = findViewById(R.id.food_list_rv);
        tip_rl = findViewById(R.id.tip_rl);
        small_tip_tv = findViewById(R.id.small_tip_tv);

        ready_rv = findViewById(R.id.ready_rv);
        step_rv = findViewById(R.id.step_rv);
        list_title_tv = findViewById(R.id.list_title_tv);
        ready_title_tv = findViewById(R.id.ready_title_tv);
        step_title_tv = findViewById(R.id.step_title_tv);



    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // Mode is chosen from the extras. A String or Integer id selects view mode, and a
        // CreateMenuBean under "createBean" selects preview mode. The draft is checked last, so it
        // wins when both are present.
        if (getIntent().getExtras() != null){
            Bundle intent = getIntent().getExtras();

            if (intent != null){
                if (getIntent().getExtras().get(MENU_ID) instanceof String){
                    // Integer.valueOf parses a String id, so a non-numeric value throws
                    // NumberFormatException here.
                    menuId = Integer.valueOf((String) getIntent().getExtras().get(MENU_ID));
                    isLook = false;

                }

                if (getIntent().getExtras().get(MENU_ID) instanceof Integer){
                    menuId = (int) getIntent().getExtras().get(MENU_ID);
                    isLook = false;

                }

                // instanceof is false for a missing key, so the draft branch runs only when a
                // CreateMenuBean was actually passed.
                if (getIntent().getExtras().getSerializable("createBean") instanceof CreateMenuBean){
                    createMenuBean = (CreateMenuBean) getIntent().getExtras().getSerializable("createBean");
                    createMenuBean.getVideoStep();
                    isLook = true;
                }
            }



        }




        // Each adapter wraps a field list once. Later loads clear and refill those same lists
        // rather than assigning new ones, which keeps adapter and data in sync. The second
        // argument 1 is passed as-is to MenuStepAdapter.
        videoStepAdapter = new MenuStepAdapter(videoStepListBeans,1);
        video_step_rv.setAdapter(videoStepAdapter);


        productAdapter = new MenuProductAdapter(productList);
        product_rv.setAdapter(productAdapter);

        foodAdapter = new MenuFoodAdapter(foodList);
        food_rv.setAdapter(foodAdapter);

        menuAdapter = new RecommentMenuAdapter(menus);
        menu_rv.setAdapter(menuAdapter);
        authorAdapter = new AboutAuthorAdapter(authorBeans);
        author_rv.setAdapter(authorAdapter);
        worksAdapter = new AboutWorksAdapter(worksBeans);
        works_rv.setAdapter(worksAdapter);
        commentAdapter = new MenuCommentAdapter(commentBeans);
        comment_rv.setAdapter(commentAdapter);

        // Fragments are added in the same order as recommendTitles, so tab index i shows fragment
        // i.
        mRecommendFragment = new ArrayList<>();
        mRecommendFragment.add(new RecommendFoodFragment());//推荐食材
        mRecommendFragment.add(new RecommendKitchenFragment());//推荐厨具
        recommend_tab.setViewPager(recommend_vp, recommendTitles,this,mRecommendFragment);
        onResumeFragments();



        // num is still 0 at this point. Each load later passes the real serving count through
        // setSizeNormal before refilling ingredientsList.
        ingredientsAdapter = new IngredientsAdapter(ingredientsList,num);
        food_list_rv.setAdapter(ingredientsAdapter);

        readyAdapter = new IngredientsReadyParAdapter(mList);
        ready_rv.setAdapter(readyAdapter);

        // Shares videoStepListBeans with videoStepAdapter, so the steps loaded for the video strip
        // also feed the step section.
        doStepParAdapter = new DoStepParAdapter(videoStepListBeans);
        step_rv.setAdapter(doStepParAdapter);






        // Must run after every adapter above exists, because listener() attaches item listeners to
        // them.
        listener();

    }

    @Override
    protected void onResume() {
        // The screen reloads on every resume, so counts changed on screens opened from here
        // (comments, works, login) show up when the user returns.
        super.onResume();
        token = CacheManager.getToken();
        if (!isLook){
            loadData();
            updateMsg();
        }else {
            loadLook();
        }
        // Resumes playback paused by goOnPlayOnPause in onPause.
        MenuVideo.goOnPlayOnResume();
    }


    private void updateMsg(){
        // Total unread count from the NIM message service. The badge is hidden at 0, and otherwise
        // shows the text produced by ReminderSettings.unreadMessageShowRule for that count.
        int clearCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        msg_num_tv.setVisibility(clearCount > 0 ? View.VISIBLE : View.GONE);
        if(clearCount > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(clearCount)));
        }
    }


    /**
     * Set on the first initMenuVideo and cleared in onDestroy. Both loads run again on every
     * onResume; this flag stops them from setting up and restarting the player each time.
     */
    private boolean isKeepVideo;

    /**
     * 菜谱详情视频 播放
     */

    private void initMenuVideo() {
        // The caller must set videoUrl, videoTitle and videoImg before calling, and menuBean must
        // be non-null, because its advertisement list is read next.
        isKeepVideo = true;


        if (menuBean.getAdvertisementList()!=null){
            menuBean.getAdvertisementList();
        }

        // setUp with screen mode 0 prepares the player, startVideo begins playback at once, and
        // the poster image is loaded into the player's own poster view.
        jzvdStd.setUp(videoUrl, videoTitle, 0);
        jzvdStd.startVideo();
        Glide.with(this).load(videoImg).into(jzvdStd.posterImageView);

    }



    private void loadLook() {
        // Share, more and the message badge serve no purpose for an unpublished draft, so preview
        // mode hides them first. When no draft was passed, nothing else on the page is filled.
        tv_more.setVisibility(View.GONE);
        tv_share.setVisibility(View.GONE);
        msg_num_tv.setVisibility(View.GONE);
        if (createMenuBean != null){

            // Placeholder so initMenuVideo can read the advertisement list. Nothing in preview
            // mode reads data from it.
            menuBean = new MenuDetailBean();
            // A draft without a video shows the cover image instead of the player.
            if (TextUtils.isEmpty(createMenuBean.getVideoStep().getVedio())){
                jzvdStd.setVisibility(View.GONE);
                cover_iv.setVisibility(View.VISIBLE);
                if (createMenuBean.getRecipesPic() != null){
                    String picPath;
                    // A value whose first seven characters are "content" is a content URI and is
                    // resolved to a file path; any other value is used as a file path directly.
                    // substring(0,7) requires the string to have at least seven characters.
                    if ("content".equals(createMenuBean.getRecipesPic().substring(0,7))){
                        picPath = VideoThumbnail.getRealPathFromUri(this,Uri.parse(createMenuBean.getRecipesPic()));
                    }else {
                        picPath =  createMenuBean.getRecipesPic();
                    }
                    GlideUtil.setGrid(MenuDetailActivity.this,new File(picPath),cover_iv);
                }
            }else{
                jzvdStd.setVisibility(View.VISIBLE);
                cover_iv.setVisibility(View.GONE);
                if (createMenuBean.getVideoStep() != null){
                    // A null video path or poster becomes an empty string before it reaches the
                    // player.
                    videoUrl = createMenuBean.getVideoStep().getVedio() == null ? "" : createMenuBean.getVideoStep().getVedio();
                    videoImg = createMenuBean.getVideoStep().getPic() == null ? "" : createMenuBean.getVideoStep().getPic();
                    videoTitle = createMenuBean.getRecipesName();

                    if (!isKeepVideo){
                        initMenuVideo();
                    }

                }
            }

            video_step_rv.setVisibility(View.GONE);

            menu_name_tv.setText(createMenuBean.getRecipesName() == null ? "" : createMenuBean.getRecipesName());

            // A draft carries no author data, so the header shows the cached profile of the
            // logged-in user. Nothing is set when no profile is cached.
            MineInfo bean = CacheManager.getUserInfo();
            if (bean != null){
                GlideUtil.setCircleGrid(MenuDetailActivity.this,bean.getHeadImg(),author_icon_iv);
                author_type_tv.setText(bean.getMemberLevelName());
                author_name_tv.setText(bean.getNickname());
            }

            // The publish date shown is today's date, formatted as year, month and day with
            // Chinese unit characters.
            long nowTime = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String date_str = dateFormat.format(nowTime);
            author_time_tv.setText(date_str);
            author_follow_tv.setVisibility(View.GONE);

            menu_explain_tv.setText(createMenuBean.getIntroduction() == null ? "" :createMenuBean.getIntroduction());
            // Difficulty codes 0 to 3 map to four level labels. Any other code leaves the text as
            // it was in the layout.
            switch (createMenuBean.getDifficultyLevel()){
                case 0:
                    diffic_degree_tv.setText("入门");
                    break;
                case 1:
                    diffic_degree_tv.setText("初级");
                    break;
                case 2:
                    diffic_degree_tv.setText("中级");
                    break;
                case 3:
                    diffic_degree_tv.setText("高级");
                    break;
            }
            appoint_time_tv.setText(createMenuBean.getEstimateTime()+"min");
            people_num_tv.setText(createMenuBean.getEstimatePer()+"人");
            // Both counts fall back to 1 when the draft says 0. That keeps the counter at 1 or
            // more, which matches the subtract button's floor.
            num = createMenuBean.getEstimatePer();
            estimatePer = createMenuBean.getEstimatePer();
            if (estimatePer == 0){
                estimatePer = 1;
            }
            if (num == 0){
                num = 1;
            }
            tv_edit_buy_number.setText(""+num);
            ingredientsAdapter.setSizeNormal(num);
            ingredientsList.clear();
            // The draft's ingredient groups use CreateMenuBean types, while the adapters take
            // MenuDetailBean types. Each group and ingredient is therefore copied field by field
            // (type name, id, name, unit count, unit name, type) into new beans.
            List<MenuDetailBean.ReqIngredientsDtoListBean> ingredientsListBeans = new ArrayList<>();
            for (int i = 0; i< createMenuBean.getReqIngredientsDtoList().size(); i++){
                MenuDetailBean.ReqIngredientsDtoListBean ingredientsBean = new MenuDetailBean.ReqIngredientsDtoListBean();
                ingredientsBean.setTypeName(createMenuBean.getReqIngredientsDtoList().get(i).getTypeName());
                ingredientsBean.setId(createMenuBean.getReqIngredientsDtoList().get(i).getId());
                List<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> ingredientsListBeanList= new ArrayList<>();
                for (int j =0;j< createMenuBean.getReqIngredientsDtoList().get(i).getIngredientsList().size();j++){
                    MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean ingredientListBean = new MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean();
                    ingredientListBean.setName(createMenuBean.getReqIngredientsDtoList().get(i).getIngredientsList().get(j).getName());
                    ingredientListBean.setUnitCount(createMenuBean.getReqIngredientsDtoList().get(i).getIngredientsList().get(j).getUnitCount());
                    ingredientListBean.setUnitName(createMenuBean.getReqIngredientsDtoList().get(i).getIngredientsList().get(j).getUnitName());
                    ingredientListBean.setType(createMenuBean.getReqIngredientsDtoList().get(i).getIngredientsList().get(j).getType());
                    ingredientsListBeanList.add(ingredientListBean);
                }
                ingredientsBean.setIngredientsList(ingredientsListBeanList);
                ingredientsListBeans.add(ingredientsBean);
            }
            ingredientsList.addAll(ingredientsListBeans);
            // The adapters are switched to native mode for locally built data; loadData never
            // calls setNative.
            ingredientsAdapter.setNative(true);
            ingredientsAdapter.notifyDataSetChanged();
            mList.clear();
            List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX> listBeans = new ArrayList<>();
            // Preparation steps are copied the same way. The draft's getDesc text goes into
            // setDescribe, and the picture strings are copied unchanged, so local paths or content
            // URIs reach the adapter.
            for (int i = 0 ; i < createMenuBean.getReqFoodPreparationDto().getStepList().size() ;i++){
                MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX listBean = new MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX();
                listBean.setStepName(createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getStepName());
                List<MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX> contentListBeans = new ArrayList<>();
                for(int j = 0 ; j< createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().size() ; j++){
                    MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX contentListBean = new MenuDetailBean.ReqFoodPreparationDtoBean.StepListBeanX.ContentListBeanX();
                    contentListBean.setDescribe(createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getDesc());
                    contentListBean.setPic(createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic());
                    contentListBeans.add(contentListBean);

                }

                listBean.setContentList(contentListBeans);
                listBeans.add(listBean);

            }
            mList.addAll(listBeans);
            readyAdapter.setNative(true);
            readyAdapter.notifyDataSetChanged();
            // An empty tip hides the tips block; otherwise the draft's tip text is shown.
            if (TextUtils.isEmpty(createMenuBean.getReqFoodPreparationDto().getTips())){
                tip_rl.setVisibility(View.GONE);
            }else {
                small_tip_tv.setText(createMenuBean.getReqFoodPreparationDto().getTips());
            }
            videoStepListBeans.clear();
            List<MenuDetailBean.VideoStepListBean> videoStepListBeans1 = new ArrayList<>();

            // Video steps are copied into videoStepListBeans, which also feeds doStepParAdapter.
            // video_step_rv was hidden above, so in preview mode this data appears only in the
            // step section.
            for(int i = 0;i< createMenuBean.getVideoStep().getStepList().size(); i++){
                MenuDetailBean.VideoStepListBean videoStepListBean = new MenuDetailBean.VideoStepListBean();
                videoStepListBean.setStepName(createMenuBean.getVideoStep().getStepList().get(i).getStepName());
                List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> videoStepDetailtBeans = new ArrayList<>();
                for (int j = 0 ; j < createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().size() ;j++){
                    MenuDetailBean.VideoStepListBean.VideoStepDetailtBean videoStepDetailtBean = new MenuDetailBean.VideoStepListBean.VideoStepDetailtBean();
                    videoStepDetailtBean.setDescribe(createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getDesc());
                    videoStepDetailtBean.setPic(createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic());
                    videoStepDetailtBeans.add(videoStepDetailtBean);
                }
                videoStepListBean.setStepDetailList(videoStepDetailtBeans);
                videoStepListBeans1.add(videoStepListBean);
            }

            videoStepListBeans.addAll(videoStepListBeans1);
            doStepParAdapter.setNative(true);
            doStepParAdapter.notifyDataSetChanged();

            // Everything that needs server data or a published recipe is hidden: counters, action
            // buttons, products, food, recommendations, author lists, works, comments, the bottom
            // bar and the advert. Only the publish button is shown.
            add_tv.setVisibility(View.GONE);
            screenshot_tv.setVisibility(View.GONE);

            menu_looks_tv.setVisibility(View.GONE);
            menu_collects_tv.setVisibility(View.GONE);
            menu_forward_tv.setVisibility(View.GONE);
            count_tv.setVisibility(View.GONE);
            appoint_tv.setVisibility(View.GONE);
            video_tv.setVisibility(View.GONE);
            live_tv.setVisibility(View.GONE);

            activity_rl.setVisibility(View.GONE);
            product_ll.setVisibility(View.GONE);
            product_rv.setVisibility(View.GONE);

            food_ll.setVisibility(View.GONE);
            food_rv.setVisibility(View.GONE);

            menu_recommend_ll.setVisibility(View.GONE);
            menu_author_ll.setVisibility(View.GONE);
            menu_work_ll.setVisibility(View.GONE);
            recommend_tab.setVisibility(View.GONE);
            recommend_vp.setVisibility(View.GONE);
            menu_comment_ll.setVisibility(View.GONE);

            detail_bottom_ll.setVisibility(View.GONE);
            send_menu_tv.setVisibility(View.VISIBLE);

            advert_iv.setVisibility(View.GONE);

        }
    }

    private void loadData(){
        // The first of three independent requests (detail, advert, share). Their callbacks may
        // arrive in any order, and only the detail callback writes menuBean.
        mViewModel.getMenuDetail(menuId).observe(this,menuDetailBean -> {
            if (menuDetailBean != null){
                // A non-empty errorInfo means the recipe cannot be shown. Logged-out users are
                // sent to the login screen, and logged-in users get a dialog whose confirm button
                // closes this screen and whose cancel button does nothing.
                if (!TextUtils.isEmpty(menuDetailBean.getErrorInfo())) {
                    if (token == null) {
                        LoginNewActivity.start(this);
                        return;
                    }
                    centerPop =  new MsgCenterPop(this);
                    centerPop.setTitle(menuDetailBean.getErrorInfo())
                            .setConfirm("去开通")
                            .setClickListener(new MsgCenterPop.IPopClickListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            }).showDialog();
                    return;
                }
                // The loaded detail is also stored in the static Constants.detailBean, where other
                // code in the package can read it.
                Constants.detailBean = menuDetailBean;

                menuBean = menuDetailBean;
                // previewFlag 1 (trial view) disables the buy-list, collect, comment, works and
                // purchase controls. The page still renders fully.
                if (menuDetailBean.getPreviewFlag() == 1){
                    //试看
                    add_tv.setEnabled(false);
                    menu_stars.setEnabled(false);
                    menu_msg.setEnabled(false);
                    menu_works.setEnabled(false);
                    buy_product_tv.setEnabled(false);
                    buy_food_tv.setEnabled(false);
                }
                // No video means the cover image shows in the player's place. With a video, the
                // player is set up once and the video step strip is filled.
                if (TextUtils.isEmpty(menuDetailBean.getVedio())){
                    jzvdStd.setVisibility(View.GONE);
                    cover_iv.setVisibility(View.VISIBLE);
                    GlideUtil.setGrid(MenuDetailActivity.this,menuDetailBean.getRecipesPic(),cover_iv);
                }else{
                    jzvdStd.setVisibility(View.VISIBLE);
                    cover_iv.setVisibility(View.GONE);
                    videoUrl = menuDetailBean.getVedio();
                    videoImg = menuDetailBean.getPic();
                    videoTitle = menuDetailBean.getRecipesName();

                    if (!isKeepVideo){
                        initMenuVideo();
                    }

                    videoStepListBeans.clear();
                    videoStepListBeans.addAll(menuDetailBean.getVideoStepList());
                    videoStepAdapter.notifyDataSetChanged();
                }

                menu_name_tv.setText(menuDetailBean.getRecipesName());
                menu_looks_tv.setText("浏览"+menuDetailBean.getBrowseCount());
                menu_collects_tv.setText("收藏"+menuDetailBean.getCollectionCount());
                menu_forward_tv.setText("转发"+menuDetailBean.getShareCount());
                // menu_stars shows the collection count as plain digits. addCollection and
                // deleteCollection parse that text back and add or subtract 1, so it must stay an
                // integer string.
                menu_stars.setText(""+menuDetailBean.getCollectionCount());
                activity_rl.setVisibility(View.GONE);
                GlideUtil.setCircleGrid(MenuDetailActivity.this,menuDetailBean.getUserPic(),author_icon_iv);
                author_type_tv.setText(menuDetailBean.getUserLevelName());
                author_name_tv.setText(menuDetailBean.getUserName());
                author_time_tv.setText(menuDetailBean.getCreateTime());
//关注状态 0 已关注   1 未关注



                if (menuDetailBean.getIsFollow() == 0){
                    isFollow = true;
                    author_follow_tv.setBackgroundResource(R.color.color_F5F5F5);
                    author_follow_tv.setText("已关注");
                    author_follow_tv.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    if (menuDetailBean.getIsFollow() == 1){
                        isFollow = false;
                        author_follow_tv.setBackgroundResource(R.color.color_FF5E23);
                        author_follow_tv.setText("关注");
                        author_follow_tv.setTextColor(getResources().getColor(R.color.white));
                    }
                }

                menu_explain_tv.setText(menuDetailBean.getIntroduction());
                // tagList is kept as a field so the tag click listener can map a tapped position
                // back to its tag name.
                if (menuDetailBean.getTagList()!=null){
                    tagList.clear();
                    for (int i = 0; i < menuDetailBean.getTagList().size(); i++) {
                        tagList.add(menuDetailBean.getTagList().get(i).getTagName());
                    }
                    final LayoutInflater mLayoutInflater = LayoutInflater.from(this);
                    // The flow layout inflates one TextView per tag from menu_my_tag_tv. Setting a
                    // new TagAdapter on each load replaces the previous tags.
                    label_fl.setAdapter(new TagAdapter<String>(tagList) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.menu_my_tag_tv, label_fl, false);
                            tv.setText(s);
                            return tv;
                        }
                    });

                }


                // An empty or missing related-product list hides the section. Otherwise the shared
                // list is refilled and the adapter notified.
                if (ListUtils.isEmpty(menuDetailBean.getRelatedPruductList())){
                    product_ll.setVisibility(View.GONE);
                    product_rv.setVisibility(View.GONE);
                } else {
                    productList.clear();
                    productList.addAll(menuDetailBean.getRelatedPruductList());
                    productAdapter.notifyDataSetChanged();
                }

                if (ListUtils.isEmpty(menuDetailBean.getRelatedFoodList())){
                    food_ll.setVisibility(View.GONE);
                    food_rv.setVisibility(View.GONE);
                } else {
                    foodList.clear();
                    foodList.addAll(menuDetailBean.getRelatedFoodList());
                    foodAdapter.notifyDataSetChanged();
                }




                // The recommendation list is refilled first; the section is hidden only when the
                // server list is empty.
                menus.clear();
                menus.addAll(menuDetailBean.getRecommendList());
                menuAdapter.notifyDataSetChanged();
                if (ListUtils.isEmpty(menuDetailBean.getRecommendList())){
                    menu_recommend_ll.setVisibility(View.GONE);
                }

                authorBeans.clear();
                // A null author list is replaced by an empty one, so the refill never receives
                // null.
                authorBeans.addAll(menuDetailBean.getRelationAuthorList()==null? new ArrayList<>():menuDetailBean.getRelationAuthorList());
                authorAdapter.notifyDataSetChanged();

                worksBeans.clear();
                worksBeans.addAll(menuDetailBean.getUserWorks().getList());
                worksAdapter.notifyDataSetChanged();



                // %d inserts the works total; for example, a total of 12 reads as the label
                // followed by (12) in full-width brackets. The works section is hidden when the
                // returned page is empty.
                all_works_tv.setText(String.format("全部作品（%d）",menuDetailBean.getUserWorks().getTotalCount()));
                if (ListUtils.isEmpty(menuDetailBean.getUserWorks().getList())){
                    menu_work_ll.setVisibility(View.GONE);
                }

                // Comments replace the old list only when the new page is non-empty, so an empty
                // answer keeps whatever was shown before. The total count still updates the label
                // and menu_msg.
                if (!ListUtils.isEmpty(menuDetailBean.getEvaluates().getList())){
                    commentBeans.clear();
                    commentBeans.addAll(menuDetailBean.getEvaluates().getList());
                    commentAdapter.notifyDataSetChanged();
                }
                comment_tv.setText(String.format("全部评论（%d）",menuDetailBean.getEvaluates().getTotalCount()));

                menu_msg.setText(""+menuDetailBean.getEvaluates().getTotalCount());
                // Posts a change-UI event on RxBus for any subscriber elsewhere in the app.
                RxBus.get().post(new RxBusChangeUiBean());


                switch (menuDetailBean.getDifficultyLevel()){
                    case 0:
                        diffic_degree_tv.setText("入门");
                        break;
                    case 1:
                        diffic_degree_tv.setText("初级");
                        break;
                    case 2:
                        diffic_degree_tv.setText("中级");
                        break;
                    case 3:
                        diffic_degree_tv.setText("高级");
                        break;
                }
                appoint_time_tv.setText(menuDetailBean.getEstimateTime()+"min");
                people_num_tv.setText(menuDetailBean.getEstimatePer()+"人");
                // Same serving defaults as in preview mode: both counts become 1 when the server
                // returns 0, and setSizeNormal receives num before ingredientsList is refilled.
                num = menuDetailBean.getEstimatePer();
                estimatePer = menuDetailBean.getEstimatePer();
                if (estimatePer == 0){
                    estimatePer = 1;
                }
                if (num == 0){
                    num = 1;
                }
                tv_edit_buy_number.setText(""+num);
                ingredientsAdapter.setSizeNormal(num);
                ingredientsList.clear();
                ingredientsList.addAll(menuDetailBean.getReqIngredientsDtoList());
                ingredientsAdapter.notifyDataSetChanged();
                mList.clear();
                // getReqFoodPreparationDto must be non-null here, since its step list and tips are
                // read directly.
                mList.addAll(menuDetailBean.getReqFoodPreparationDto().getStepList());
                readyAdapter.notifyDataSetChanged();
                videoStepListBeans.clear();
                videoStepListBeans.addAll(menuDetailBean.getVideoStepList());
                doStepParAdapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(menuDetailBean.getReqFoodPreparationDto().getTips())){
                    tip_rl.setVisibility(View.GONE);
                }else {
                    small_tip_tv.setText(menuDetailBean.getReqFoodPreparationDto().getTips());
                }

            }
        });
        // Collection state is queried only for logged-in users, so menu_stars keeps the layout's
        // icon when logged out.
        if (token!=null){
            hasCollection();
        }

        // Only the first advert returned for arguments (2, 1) is used. It gets a click handler
        // only when it has a URL, which UrlPassPathUtils then opens together with its title.
        mViewModel.getAdvert(2,1).observe(this,data ->{
            if (data !=null && !data.isEmpty()){
                GlideUtil.setGrid(MenuDetailActivity.this, data.get(0).getImg(), advert_iv);
                if (!TextUtils.isEmpty(data.get(0).getUrl())){
                    advert_iv.setOnClickListener(view -> UrlPassPathUtils.passtype(MenuDetailActivity.this,data.get(0).getUrl(),data.get(0).getTitle()));
                }
            }
        });
        // Share content for the recipe overwrites the webUrl, title, description and picture
        // defaults. A null answer keeps them unchanged.
        mViewModel.getShare(0,menuId).observe(this,data -> {
            if (data != null) {
                webUrl = data.getUrl();
                webTitle = data.getName();
                webDes = data.getDescribe();
                webPic = data.getPic();
            }
        });



    }



    /**
     * Sends unfollow or follow depending on isFollow. The button and flag change only when the
     * server returns true, so a failed call leaves both as they were.
     */
    private void follow() {
        if (isFollow){
            mViewModel.unfollow(menuBean.getUserId()).observe(this,data ->{
                if (data){
                    isFollow = false;
                    author_follow_tv.setBackgroundResource(R.color.color_FF5E23);
                    author_follow_tv.setText("关注");
                    author_follow_tv.setTextColor(getResources().getColor(R.color.white));
                }
            });
        }else {
            mViewModel.follow(menuBean.getUserId()).observe(this,data ->{
                if (data){
                    isFollow = true;
                    author_follow_tv.setBackgroundResource(R.color.color_F5F5F5);
                    author_follow_tv.setText("已关注");
                    author_follow_tv.setTextColor(getResources().getColor(R.color.color_999999));
                }
            });
        }
    }

    private void hasCollection() {
        // Asks the server with type 1 whether the recipe is collected. 0 shows the collect icon,
        // and 1 shows the cancel icon and sets isCollection.
        mViewModel.hasCollection(menuId,1L).observe(this,data ->{
            Drawable drawable = null;
            if(data == 0) {
                drawable= getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.collection);
                isCollection = false;
            } else if(data == 1) {
                drawable= getResources().getDrawable(com.fenvitec.dwxc.commonlibrary.R.drawable.cancel_collection);
                isCollection = true;
            }
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // intrinsic minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            menu_stars.setCompoundDrawables(drawable,null,null,null);
        });
    }



    private void deleteCollection() {
        // Uncollecting goes through deleteComment with type 1 and a one-element id list. On
        // success the shown count drops by one (for example "5" becomes "4"), and hasCollection
        // re-reads the state so the icon and isCollection follow.
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(menuId);
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(1);
        mViewModel.deleteComment(addCommentsbean).observe(this,data ->{
            if (data){
                ToastUtils.showToast("取消收藏成功");
                int content_num = Integer.valueOf(menu_stars.getText().toString()) - 1;

                menu_stars.setText(content_num+"");
                hasCollection();
            }

        });

    }

    private void addCollection() {
        // Mirror of deleteCollection: addComment with type 1 and the recipe id. On success the
        // count rises by one and hasCollection refreshes the icon and flag.
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(menuId);
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(1);
        mViewModel.addComment(addCommentsbean).observe(this,data ->{
            if (data){
                ToastUtils.showToast("收藏成功");
                int content_num = Integer.valueOf(menu_stars.getText().toString()) + 1;
                menu_stars.setText(content_num+"");
                hasCollection();
            }
        });

    }

    private void addBuyList(){
        // Adds the recipe to the shopping list with the current serving count num. Only success
        // gives feedback.
        mViewModel.addBuyList(menuBean.getId(),num).observe(this,data ->{
            if (data){
                ToastUtils.showToastOnline("添加成功");
            }

        });


    }
    private void listener() {

        tv_left.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        live_tv.setOnClickListener(this);
        video_tv.setOnClickListener(this);
        count_tv.setOnClickListener(this::onClick);
        appoint_tv.setOnClickListener(this);
        author_follow_tv.setOnClickListener(this);
        buy_product_tv.setOnClickListener(this);
        buy_food_tv.setOnClickListener(this);
        all_works_tv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        menu_stars.setOnClickListener(this);
        menu_msg.setOnClickListener(this);
        menu_works.setOnClickListener(this);

        // Header opacity follows scroll distance, and section tabs follow scroll position. Nothing
        // runs until the player has been measured with a non-zero height.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (jzvdStd!=null&&jzvdStd.getMeasuredHeight()!=0){
                    // 以视频高度的一半作为完全不透明的滑动距离
                    int mVideoAlphaY = jzvdStd.getMeasuredHeight() / 2 == 0 ? 255 : jzvdStd.getMeasuredHeight() / 2;
                    // Example with a 600 px player, so mVideoAlphaY is 300: scrollY 40 gives alpha
                    // 0, scrollY 175 gives (175-50)*200/250 = 100, and scrollY 301 gives 255. The
                    // middle band tops out at 200, so alpha jumps to 255 only past mVideoAlphaY.
                    // Heights of 101 px or less make mVideoAlphaY 50 or less, which skips the
                    // middle band and avoids a zero divisor.
                    if (Math.abs(scrollY) <= 50) {
                        mAlpha = 0;
                    } else if (Math.abs(scrollY) > mVideoAlphaY) {
                        mAlpha = 255;
                    } else {
                        mAlpha = (Math.abs(scrollY) - 50) * 200 / (mVideoAlphaY - 50);
                    }

                    // 设置顶部颜色背景透明度
                    if (mAlpha <= 0) {
                        head_ll.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        tv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        tv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        tv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        menu_tab.setVisibility(View.GONE);
                    } else if (mAlpha >= 255) {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255,
                                255, 255));
                        tv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.back);
                        tv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.more_dian);
                        tv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.share);
                        tv_center.setVisibility(View.VISIBLE);
                        menu_tab.setVisibility(View.VISIBLE);
                    } else {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255,
                                255, 255));
                        tv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        tv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        tv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        menu_tab.setVisibility(View.GONE);
                    }

                    // 根据滑动位置切换顶部tab选中项
                    if (scrollY < list_title_tv.getTop() - 118) {
                        secondLevelChoice(0);
                    }else if (scrollY < ready_title_tv.getTop() - 118) {
                        secondLevelChoice(1);
                    }else if (scrollY < step_title_tv.getTop() - 118) {
                        secondLevelChoice(2);
                    }

                }
            }
        });

        label_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag opens search results for that tag's text, with arguments 1 and
                // false passed unchanged.
                SearchResultActivity.start(MenuDetailActivity.this,tagList.get(position),1,false);

                return true;
            }
        });


        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the product page through the router path, passing the product and store
                // ids of the tapped item as Integers.
                new DefaultUriRequest(MenuDetailActivity.this, "/commodity_details")
                        .putExtra("commodity_id",Integer.valueOf(productList.get(position).getProductId()))
                        .putExtra("newStoreId",Integer.valueOf(productList.get(position).getStoreId()))
                        .start();
            }
        });
        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Indexes menuBean's works list, which is the same data loadData copied into
                // worksBeans.
                WorksDetailActivity.start(MenuDetailActivity.this,menuBean.getUserWorks().getList().get(position).getId());
            }
        });
        videoStepAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // A step without a play time ignores the tap. Play time is in seconds and seekTo
                // takes milliseconds, so "90" becomes 90000.
                if (TextUtils.isEmpty(videoStepListBeans.get(position).getPlayTime())){
                    return;
                }
                long seek = Long.parseLong(videoStepListBeans.get(position).getPlayTime())*1000;
                // mediaInterface exists only once the player has started. Before that, the user is
                // asked to start the video and the highlight does not change.
                if (jzvdStd.mediaInterface != null){
                    jzvdStd.mediaInterface.seekTo(seek);
                }else {
                    ToastUtils.showToast("请播放视频后再进行跳转~");
                    return;
                }

                // Every step is unchecked before the tapped one is checked, so at most one step is
                // highlighted.
                for (int i = 0; i < videoStepListBeans.size(); i++) {
                    videoStepListBeans.get(i).setCheck(false);
                }
                videoStepListBeans.get(position).setCheck(true);
                videoStepAdapter.notifyDataSetChanged();
            }
        });
        // Only taps on the unit text are reported. They open unit conversion for the recipe and
        // the tapped group's id, looked up in menuBean by position.
        ingredientsAdapter.addChildClickViewIds(R.id.unit_tv);
        ingredientsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.unit_tv){
                    //食材单位换算
                    UnitConvertActivity.start(MenuDetailActivity.this,menuBean.getId(),menuBean.getReqIngredientsDtoList().get(position).getId());
                }
            }
        });
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A recommended recipe opens through the router path "/menu_detail", using
                // "menu_id", the same key as MENU_ID.
                new DefaultUriRequest(MenuDetailActivity.this, "/menu_detail")
                        .putExtra("menu_id",Integer.valueOf(menus.get(position).getId()))
                        .start();

            }
        });

    }
    /**
     * Last opacity computed by the scroll listener, from 0 to 255.
     */
    private int mAlpha;//顶部透明度


    MsgCenterPop centerPop;
    private ChooseSpeedPop speedPop;
    /**
     * Kept in a field because the picker's custom Start and Cancel buttons are wired inside the
     * layout callback and must reach the built view.
     */
    private TimePickerView timePickerView;
    @Override
    public void onClick(View v) {
        // Dispatches every click by view id. Apart from back, share, more and the tab and
        // coming-soon buttons, each action first requires a token and otherwise opens login.
        int id = v.getId();
        if (id == R.id.tv_left){
            finish();
        }else if (id == R.id.tv_share){
            if (isLook){
                ToastUtils.showToast("当前为预览模式");
                return;
            }
            sharePopu();

        }else if (id == R.id.tv_more){
            new MenuAttachPop(this).showDialog(tv_more);

        }
        else if (id == R.id.count_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            // The countdown timer is available only to logged-in users.
            initTime();

        }
        else if (id == R.id.live_tv){
            ToastUtils.showToast("暂未开放");
        }
        else if (id == R.id.video_tv){
            ToastUtils.showToast("暂未开放");
        }
        else if (id == R.id.appoint_tv){
            ToastUtils.showToast("暂未开放");
        }
        else if (id == R.id.author_follow_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            follow();
        }
        else if (id == R.id.buy_product_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            WriteOrderActivity.start(this,10,menuId,1);
        }
        else if (id == R.id.buy_food_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            //购买食材
        }
        else if (id == R.id.all_works_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            WorksActivity.start(this,menuId);
        }
        else if (id == R.id.comment_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this,menuId,0);
        }
        else if (id == R.id.menu_stars){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            if (isCollection){
                //取消收藏
                deleteCollection();
            }else {
                //收藏
                addCollection();
            }
        }
        else if (id == R.id.menu_msg){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this,menuId,0);
        }
        else if (id == R.id.menu_works){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            SendWorksActivity.start(this,menuId);
        }
        else if (id == R.id.tab_food_rl){
            // The tab is highlighted at once, and the scroll is posted so it runs after pending
            // layout and reads the title's current top. The 220 px offset lands inside the same
            // tab's band used by the scroll listener.
            secondLevelChoice(0);
            nsv.post(new Runnable() {
                public void run() {
                    nsv.smoothScrollTo(0,list_title_tv.getTop()- 220);
                }
            });

        }
        else if (id == R.id.tab_ready_rl){
            secondLevelChoice(1);
            nsv.post(new Runnable() {
                public void run() {
                    nsv.smoothScrollTo(0,ready_title_tv.getTop()- 220);
                }
            });

        }
        else if (id == R.id.tab_step_rl){
            secondLevelChoice(2);
            nsv.post(new Runnable() {
                public void run() {
                    nsv.smoothScrollTo(0,step_title_tv.getTop()- 220);
                }
            });

        }
        else if (id == R.id.add_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            addBuyList();

        }

        else if (id == R.id.screenshot_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
            MenuScreenActivity.start(MenuDetailActivity.this,num,estimatePer);
        }
         else if (id == R.id.iv_edit_add){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }
             // Leaving the floor of 1 restores the normal subtract icon. The adapter then rescales
             // with the new num against estimatePer; for example, with estimatePer 2, tapping from
             // 2 calls setSize(3, 2).
             if (num == 1){
                 iv_edit_subtract.setImageResource(R.drawable.reduce_normal);
             }
             num = num + 1;
             tv_edit_buy_number.setText(""+num);
             ingredientsAdapter.setSize(num,estimatePer);


        }

          else if (id == R.id.iv_edit_subtract){
              if (token ==null) {
                  LoginNewActivity.start(this);
                  return;
              }
              // 1 is the floor: the subtract icon turns grey and the count stays unchanged.
              if (num == 1){
                  iv_edit_subtract.setImageResource(R.drawable.reduce_grey);
                  return;
              }
              num = num - 1;
              tv_edit_buy_number.setText(""+num);
              ingredientsAdapter.setSize(num,estimatePer);

        }

        else if (id == R.id.send_menu_tv){
            if (token ==null) {
                LoginNewActivity.start(this);
                return;
            }

            // Publishing validates the draft in order and stops at the first missing item with a
            // matching toast: name, description, cover, time, servings, main ingredients,
            // seasonings, preparation, steps, category and agreement.
            if (TextUtils.isEmpty(createMenuBean.getRecipesName())){
                ToastUtils.showToast("请填写菜谱名称");
                return;
            }

            if (TextUtils.isEmpty(createMenuBean.getIntroduction())){
                ToastUtils.showToast("请填写菜谱描述");
                return;
            }

            if (TextUtils.isEmpty(createMenuBean.getRecipesPic())){
                ToastUtils.showToast("请选择主图或视频");
                return;
            }

            if (createMenuBean.getEstimateTime() == 0){
                ToastUtils.showToast("请填写预估时间");
                return;
            }

            if (createMenuBean.getEstimatePer() == 0){
                ToastUtils.showToast("请填写适宜人数");
                return;
            }
            // Main ingredients are read from group index 0 and seasonings from group index 2, so
            // the draft must hold at least three ingredient groups.
            if (createMenuBean.getReqIngredientsDtoList().get(0).getIngredientsList().size() == 0){
                ToastUtils.showToast("请填写主料准备");
                return;
            }
            if (createMenuBean.getReqIngredientsDtoList().get(2).getIngredientsList().size() == 0){
                ToastUtils.showToast("请填写调料准备");
                return;
            }
            if (ListUtils.isEmpty(createMenuBean.getReqFoodPreparationDto().getStepList())){
                ToastUtils.showToast("请完善食材准备");
                return;
            }
            if (ListUtils.isEmpty(createMenuBean.getVideoStep().getStepList())){
                ToastUtils.showToast("请完善步骤");
                return;
            }
            if (TextUtils.isEmpty(createMenuBean.getRecipesClassName())){
                ToastUtils.showToast("请选择菜谱分类");
                return;
            }


            if (!createMenuBean.isAgree()){
                ToastUtils.showToast("请返回阅读协议并勾选");
                return;
            }
            // Loading stays visible until a chain stage ends it with showLoadSuccess on failure or
            // in sendMenu. The failure flag is cleared so a retry starts fresh.
            showLoading();
            isOssPicFail = false;
            uploadPicipesPic();




        }



    }


    private void uploadPicipesPic() {
        if (TextUtils.isEmpty(createMenuBean.getRecipesPic())){
            ToastUtils.showToast("请选择主图或视频");
            showLoadSuccess();
            return;
        }
        // A cover that already starts with http needs no upload, so the chain moves straight to
        // preparation pictures.
        if (createMenuBean.getRecipesPic().startsWith("http")){
            uploadPrepare();
            return;
        }

        String picPath = createMenuBean.getRecipesPic();
        if ("content".equals(picPath.substring(0,7))){
            picPath = VideoThumbnail.getRealPathFromUri(this,Uri.parse(picPath));
        }
        File file = new File(picPath);



        // Upload type 0 is used for the cover image.
        OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
            @Override
            public void onSuccess(String bucketName,String url) {
                // The signed URL's query string is dropped: "a.jpg?x=1" is stored as "a.jpg". The
                // same URL also becomes the video step's poster picture.
                String[] parts = url.split("[?]");
                createMenuBean.setRecipesPic(parts[0]);
                createMenuBean.getVideoStep().setPic(parts[0]);
                uploadPrepare();
            }

            @Override
            public void onFailure(Exception clientExcepion) {
                // On failure the chain stops here; loading is hidden and the user must tap publish
                // again.
                isOssPicFail = true;
                showLoadSuccess();
                ToastUtils.showToast("上传失败，请重新上传");
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });

    }

    private void uploadPrepare() {
        // The first content of the first preparation step must have a picture; otherwise the chain
        // stops with a toast.
        if (TextUtils.isEmpty(createMenuBean.getReqFoodPreparationDto().getStepList().get(0).getContentList().get(0).getPic())){
            ToastUtils.showToast("请完善食材准备步骤");
            showLoadSuccess();
            return;
        }
        boolean isUploading = false;
        // Every local picture (any value not starting with http after content URI resolution)
        // starts its own upload at once, so uploads run in parallel. The bean keeps the original
        // string until that upload succeeds.
        for (int i = 0; i < createMenuBean.getReqFoodPreparationDto().getStepList().size(); i++) {
            for (int j = 0; j < createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().size(); j++) {
                String picPath;
                if (createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic().startsWith("content")){
                    picPath = VideoThumbnail.getRealPathFromUri(this,Uri.parse(createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic()));
                }else {
                    picPath =  createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic();
                }


                if (!picPath.startsWith("http")){
                    isUploading = true;
                    File file = new File(picPath);
                    int finalI = i;
                    int finalJ = j;
                    Log.e("osspathss",picPath);
                    OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
                        @Override
                        public void onSuccess(String bucketName,String url) {
                            String[] parts = url.split("[?]");
                            // finalI and finalJ capture the loop position, so each callback writes
                            // its URL, minus the query string, back into the item it uploaded.
                            createMenuBean.getReqFoodPreparationDto().getStepList().get(finalI).getContentList().get(finalJ).setPic(parts[0]);
                            Log.e("osspath",url);
                            // 仍有本地图片未上传完时不进入下一步
                            isIng = false;
                            for (int i = 0; i <createMenuBean.getReqFoodPreparationDto().getStepList().size() ; i++) {
                                for (int j = 0; j < createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().size(); j++) {
                                    if (!createMenuBean.getReqFoodPreparationDto().getStepList().get(i).getContentList().get(j).getPic().startsWith("http")){
                                        isIng = true;
                                    }
                                }
                            }
                            if (!isIng){
                                uploadVideo();
                            }

                        }

                        @Override
                        public void onFailure(Exception clientExcepion) {
                            isOssPicFail = true;
                            ToastUtils.showToast("上传失败，请重新上传");
                            showLoadSuccess();
                        }

                        @Override
                        public void onProgress(long current, long total) {

                        }
                    });


                }
            }
        }
        // With nothing to upload, no callback will fire, so the chain continues directly.
        if (!isUploading){
            uploadVideo();
        }
    }
    private void uploadVideo() {
        // A draft with no video skips to step pictures, and a video already at an http address
        // needs no upload.
        if (TextUtils.isEmpty(createMenuBean.getVideoStep().getVedio())) {

            uploadStep();
            return;
        }
        String videoPath;
        if ("content".equals(createMenuBean.getVideoStep().getVedio().substring(0,7))){
            videoPath = VideoThumbnail.getRealPathFromUri(this,Uri.parse(createMenuBean.getVideoStep().getVedio()));
        }else {
            videoPath = createMenuBean.getVideoStep().getVedio();
        }

        if (videoPath.startsWith("http")){
            uploadStep();
            return;
        }

        File file = new File(videoPath);


        // The last four characters decide the upload type: "clip.mp4" ends in ".mp4" and uses type
        // 1; any other ending uses type 0. The path must be at least four characters long.
        String subStr = videoPath.substring(videoPath.length()-4,videoPath.length());

        boolean isMp4 = subStr.equals(".mp4");
        int type = isMp4 ? 1:0;

        OSSManager.getInstance().uploadFile(type, file, new UploadListener() {
            @Override
            public void onSuccess(String bucketName, String url) {
                String[] parts = url.split("[?]");
                // The stored video address drops its query string, like the picture uploads,
                // before step pictures are handled.
                createMenuBean.getVideoStep().setVedio(parts[0]);
                uploadStep();
            }

            @Override
            public void onFailure(Exception clientExcepion) {
                isOssPicFail = true;
                ToastUtils.showToast("上传失败，请重新上传");
                showLoadSuccess();
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }
    /**
     * Last upload link. Same pattern as uploadPrepare: parallel uploads, each success rescans for
     * pictures without an http address, and only the callback that finds none calls sendMenu.
     */
    private void uploadStep() {
        // The first detail of the first step must have a picture; otherwise the chain stops with a
        // toast and hides loading.
        if (TextUtils.isEmpty(createMenuBean.getVideoStep().getStepList().get(0).getStepDetailList().get(0).getPic())){
            ToastUtils.showToast("请完善做法步骤");
            showLoadSuccess();
            return;
        }
        boolean isUploading = false;
        for (int i = 0; i < createMenuBean.getVideoStep().getStepList().size(); i++) {

            for (int j = 0; j < createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().size(); j++) {
                String picPath;
                if (createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic().startsWith("content")){
                    picPath = VideoThumbnail.getRealPathFromUri(this,Uri.parse(createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic()));
                }else {
                    picPath =  createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic();
                }

                if (!picPath.startsWith("http")){
                    isUploading = true;
                    File file = new File(picPath);
                    int finalI = i;
                    int finalJ = j;
                    Log.e("osspathss",picPath);
                    OSSManager.getInstance().uploadFile(0, file, new UploadListener() {
                        @Override
                        public void onSuccess(String bucketName,String url) {
                            String[] parts = url.split("[?]");
                            createMenuBean.getVideoStep().getStepList().get(finalI).getStepDetailList().get(finalJ).setPic(parts[0]);
                            Log.e("osspath",url);
                            // A success that arrives after any failure in the chain reports
                            // failure and stops, so sendMenu is never called once isOssPicFail is
                            // set.
                            if (isOssPicFail){
                                ToastUtils.showToast("上传失败，请重新上传");
                                showLoadSuccess();
                                return;
                            }
                            isIng = false;
                            for (int i = 0; i <createMenuBean.getVideoStep().getStepList().size() ; i++) {
                                for (int j = 0; j < createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().size(); j++) {
                                    if (!createMenuBean.getVideoStep().getStepList().get(i).getStepDetailList().get(j).getPic().startsWith("http")){
                                        isIng = true;
                                    }
                                }
                            }
                            if (!isIng){
                                sendMenu();
                            }
                        }

                        @Override
                        public void onFailure(Exception clientExcepion) {
                            isOssPicFail = true;
                            ToastUtils.showToast("上传失败，请重新上传");
                            showLoadSuccess();
                        }

                        @Override
                        public void onProgress(long current, long total) {

                        }
                    });


                }
            }
        }
        // Every step picture was already remote, so the recipe is sent straight away.
        if (!isUploading){
            sendMenu();
        }
    }

    private void sendMenu(){

        // Sends the fully uploaded draft. On success the screen returns result code 777 to its
        // caller and closes; either way loading is hidden.
        mViewModel.createRecipes(createMenuBean).observe(this,data ->{
            if (data){
                ToastUtils.showToast("发布成功待审核");
                setResult(777,new Intent());
                finish();
                showLoadSuccess();
            }else {
                showLoadSuccess();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress consumes Back while the player is in a state it handles, such as
        // fullscreen, so Back leaves the player state before leaving the screen.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with goOnPlayOnResume in onResume.
        MenuVideo.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the one-time video guard and releases every Jzvd player so playback cannot
        // outlive the screen.
        isKeepVideo = false;
        Jzvd.releaseAllVideos();
    }

    private void sharePopu() {
        // Built from the share fields, which hold the defaults until getShare answers. Each
        // platform's success callback calls afterShare.
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setShareWebUrl(webUrl);

        shareDetailBean.setShareDescription(webDes);
        shareDetailBean.setShareTitle(webTitle);
        shareDetailBean.setShareImgUrl(webPic);
        ShareBottomPop bottomPop = new ShareBottomPop(this)
                .setContext(this)
                .setData(shareDetailBean)
                .setHideCode(true)
                .setDialogListener(new ShareListener() {

                    @Override
                    public void wxSuccess() {
                        afterShare();
                    }

                    @Override
                    public void wxCircleSuccess() {

                        afterShare();
                    }

                    @Override
                    public void wbSuccess() {

                        afterShare();
                    }

                    @Override
                    public void qqSuccess() {

                        afterShare();
                    }

                    @Override
                    public void qqRoomSuccess() {

                        afterShare();
                    }

                    @Override
                    public void aliSuccess() {
                        afterShare();
                    }

                    @Override
                    public void zxingCreate() {

                    }

                    @Override
                    public void copyUrl(){
                        // Copy link puts webUrl on the clipboard as plain text and confirms with a
                        // toast. The QR and poster callbacks do nothing.
                        ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", webUrl);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showToast("复制成功");

                    }

                    @Override
                    public void posterImg() {

                    }
                });
        bottomPop.showDialog();
    }


    private void afterShare() {
        // Reports the share to the server under "recipesShare" for this recipe. Code 200 is only
        // logged; any other code shows the server's message.
        mViewModel.afterShare("recipesShare",menuId).observe(MenuDetailActivity.this,data ->{
            if (data.code == 200){
                Log.e("TAG", "afterShare分享成功");
            }else {
                ToastUtils.showToast(data.message);
            }
        });
    }


    /**
     * Highlights exactly one of the three section tabs: 0 ingredients, 1 preparation, 2 steps. The
     * chosen tab gets the accent color and underline, the others black text and no line; any other
     * value changes nothing.
     */
    private void secondLevelChoice(int choiceFlag){
        if (choiceFlag == 0){
            tab_food_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_food_line.setVisibility(View.VISIBLE);

            tab_ready_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_ready_line.setVisibility(View.GONE);


            tab_step_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_step_line.setVisibility(View.GONE);

        }else if (choiceFlag == 1){
            tab_food_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_food_line.setVisibility(View.GONE);

            tab_ready_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_ready_line.setVisibility(View.VISIBLE);


            tab_step_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_step_line.setVisibility(View.GONE);
        }
        else if (choiceFlag == 2){
            tab_food_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_food_line.setVisibility(View.GONE);

            tab_ready_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
            tab_ready_line.setVisibility(View.GONE);


            tab_step_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
            tab_step_line.setVisibility(View.VISIBLE);
        }

    }




    private void initTime(){
        // Every timer in the shared Constants.timers list is cancelled, and a running countdown
        // service is stopped, before a new duration is picked.
        for (int i = 0; i< com.fenvitec.dwxc.commonlibrary.Constants.timers.size(); i++){
            com.fenvitec.dwxc.commonlibrary.Constants.timers.get(i).cancel();
        }
        if (com.fenvitec.dwxc.commonlibrary.Constants.isStart){
            stopService(new Intent(getApplicationContext(), TimeCountService.class));
        }

        // 选择器初始时间为 00:00:00
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2020,4,19,0,0,0);
        timePickerView =  new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStr = DateUtils.dateToString(date,"HH:mm:ss");
                // A zero duration is rejected and the picker stays dismissed without starting
                // anything.
                if (timeStr.equals("00:00:00")){
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                String[] split = timeStr.split(":");
                // Hours, minutes and seconds become milliseconds: 01:02:03 gives (3600+120+3)*1000
                // = 3723000. The value goes into the shared Constants.timeDistance and into the
                // countdown popup.
                long time = (3600*Long.parseLong(split[0])+60*Long.parseLong(split[1])+Long.parseLong(split[2]))*1000;
                com.fenvitec.dwxc.commonlibrary.Constants.timeDistance = time;
                new CountTimePop(MenuDetailActivity.this)
                        .setTime(time)
                        .setShowWindowListener(new CountTimePop.Windowlistener() {
                            @Override
                            public void show() {
                               startFloatingService();
                            }
                        }).showDialog();
            }})
                .setDate(selectedDate)
                .setLayoutRes(R.layout.picker_view_time_layout, (v) -> {
                    Button btnStart = (Button)v.findViewById(R.id.start_btn);
                    Button btnCancle = (Button)v.findViewById(R.id.cancle_btn);
                    // The custom Start button calls returnData, which fires onTimeSelect with the
                    // chosen time, then dismisses the picker. Cancel only dismisses it.
                    btnStart.setOnClickListener(v12 -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    btnCancle.setOnClickListener(v1 -> {
                        timePickerView.dismiss();
                    });
                })
                .setContentTextSize(14)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "小时", "分钟", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line))

                .isDialog(true)
                .build();
        timePickerView.show();


    }


    public void startFloatingService() {
        // 检测是否已经开启了 系统悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {//判读版本是否在6.0以上
            ToastUtils.showToast("请打开悬浮窗权限开关");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 0);
            return;
        }
        // 启动 悬浮窗服务.
        if (!com.fenvitec.dwxc.commonlibrary.Constants.isStart){
            startService(new Intent(this, TimeCountService.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the overlay settings page. On return the permission is checked again,
        // and the countdown service starts only if it was granted and is not already running.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                //Android 6.0申请悬浮窗权限
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                if (!com.fenvitec.dwxc.commonlibrary.Constants.isStart){
                    startService(new Intent(this, TimeCountService.class));
                }
            }
        }
    }




}
