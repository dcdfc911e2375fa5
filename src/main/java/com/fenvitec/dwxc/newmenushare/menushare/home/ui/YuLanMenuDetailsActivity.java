/*
 * Shows a recipe detail page. One detail request, keyed by the menu_id intent extra and the stored
 * user id, fills the header counters, author card, ingredient groups, preparation and cooking
 * steps, tips, an optional video with timed product cards, and several recommendation lists.
 * initView binds the views, creates adapters over empty lists and then starts the requests, so
 * each response handler only appends to those lists and notifies the adapters. Later clicks read
 * menuDetailBean, which only that response sets. Likes, collections and follows are separate
 * requests, and their responses alone decide the icon, text and flag shown.
 */
package com.fenvitec.dwxc.newmenushare.menushare.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.TimeCountService;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuStepAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AdvertBean;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecipesInfoDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPictureActivity;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AttentionCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CountTimePop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCommonCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPopMenu;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareMenuPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.MenuVideo;
import com.fenvitec.dwxc.menushare.R;
import com.fenvitec.dwxc.menushare.adapter.IngredientsAdapter;
import com.fenvitec.dwxc.menushare.adapter.MenuCommentAdapter;
import com.fenvitec.dwxc.menushare.adapter.TipsAdapter;
import com.fenvitec.dwxc.menushare.ui.AllCommentActivity;
import com.fenvitec.dwxc.menushare.ui.MenuScreenActivity;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.AuthoAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.DryingJobAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.FoodAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.IngredientsListAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.NewIngredientsReadyAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.NewStepsAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.ProductAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.adapter.WorksJobAdapter;
import com.fenvitec.dwxc.newmenushare.menushare.bean.VideoStepsBean;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.menubean.InsertRecipesWorkBean;
import com.zenlezo.experience.net.model.menujson.CreatePurchaseListJson;
import com.zenlezo.experience.net.model.menujson.DeleteRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.DeleteRecipesCollectionJson;
import com.zenlezo.experience.net.model.menujson.InsertRecipesCollectionJson;
import com.zenlezo.experience.net.model.menujson.InsertRecipesFootprintJson;
import com.zenlezo.experience.net.model.menujson.RecipesInfoQrCodeJson;
import com.zenlezo.experience.net.model.menujson.SaveRecipesAttentionOrFansJson;
import com.zenlezo.experience.net.model.menujson.SaveRecipesWorksThumbsUpJson;
import com.zenlezo.experience.utils.myapplication.PageIndicatorView;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements View.OnClickListener so initView can register this for many views at once; onClick
 * then dispatches on the view id, and ids without a branch there do nothing.
 */
public class YuLanMenuDetailsActivity extends BaseMVVMActivity implements View.OnClickListener {
    private WorksJobAdapter worksJobAdapter;
    private ArrayList<RecipesInfoDetailBean.RecipesInfoListBean> worksList;
    private RecyclerView works_rv;
    private MenuCommentAdapter commentAdapter;
    private ArrayList<MenuDetailBean.EvaluatesBean.ListBean> commentBeans;
    private RecyclerView comment_rv;
    private AuthoAdapter authoAdapter;
    private ArrayList<RecipesInfoDetailBean.MemberDtoListBean> authoList;
    private RecyclerView author_rv;
    private DryingJobAdapter dryingJobAdapter;
    private ArrayList<RecipesInfoDetailBean.RecipesUserWorksDtoListBean> dryingJobList;
    private RecyclerView menu_rv;
    private FoodAdapter foodAdapter;
    private ArrayList<RecipesInfoDetailBean.RecommendListBean> foodList;
    private PageIndicatorView indicator;
    private ProductAdapter productAdapter;
    private ProductAdapter min_productAdapter;
    private RecyclerView food_rv;
    private RecyclerView product_rv;
    private RecyclerView product_rv1;
    /**
     * Portion multiplier shown in the stepper. It starts at 1, and the subtract branch of onClick
     * refuses to go below 1, so it is always usable as the divisor in the rescaling formula.
     */
    private int num=1;
    private RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean;
    private LinearLayout head_ll;
    private ImageView iv_edit_add;
    private TextView add_tv;
    private RecyclerView ready_rv;
    private RecyclerView step_rv;
    private ImageView cover_iv;
    private RecipesInfoDetailBean menuDetailBean;
    private TextView menu_name_tv;
    private TextView menu_looks_tv;
    private TextView menu_collects_tv;
    private TextView menu_forward_tv;
    private TextView count_tv;
    private ImageView author_icon_iv;
    private TextView author_name_tv;
    private TextView author_time_tv;
    private TextView menu_explain_tv;
    private TextView menu_works;
    private TextView diffic_degree_tv;
    private TextView appoint_time_tv;
    private TextView people_num_tv;
    private TextView list_title_tv;
    private TextView ready_title_tv;
    private TextView step_title_tv;

    private RecyclerView video_step_rv;

    private TextView author_follow_tv;
    private TextView menu_xihuan;
    private TextView comment_tv;
    private TextView menu_stars;
    private TextView menu_msg;
    private PagerGridLayoutManager layoutManager;
    private TimePickerView timePickerView;
    private TextView author_type_tv;
    private TipsAdapter tipsAdapter;
    private RecyclerView rv_menu_xiaotieshi;
    /**
     * Like state as last reported: set from the detail response and again by each like or unlike
     * response.
     */
    private Boolean giveTheThumbsupFlag;
    private TextView menu_dianzan_tv;
    private MsgCommonCenterPop centerPopDeleteRecipesWorksThumbsUp;
    private MsgCommonCenterPop centerPopDeleteRecipesCollection;
    /**
     * Collected state; starts false and is replaced by the detail response and by each collect or
     * uncollect response.
     */
    private Boolean collectionFlag=false;
    private ImageView iv_edit_subtract;
    private TextView tv_edit_buy_number;
    private TextView tv_edit_buy_number1;
    private NestedScrollView nsv;
    private RecyclerView min_product_rv;
    private LinearLayout menu_tab;
    private RelativeLayout tab_food_rl;
    private RelativeLayout tab_ready_rl;
    private RelativeLayout tab_step_rl;
    private TextView tab_food_tv;
    private View tab_food_line;
    private TextView tab_ready_tv;
    private View tab_ready_line;
    private TextView tab_step_tv;
    private View tab_step_line;
    private TextView buy_product_tv;
    private ImageView advert_iv;
    /**
     * Live backing list of readyAdapter. The adapter was given this same instance, so adding to it
     * and calling notifyDataSetChanged is how preparation steps reach the screen.
     */
    private ArrayList<RecipesInfoDetailBean.FoodPreparationStepListBean> contentListBeanXList;
    private ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> stepsList;
    /**
     * Parsed preparation steps, set only when the detail response carries foodPreparation; the
     * preparation picture click walks this list to build the viewer's flat picture list.
     */
    private List<RecipesInfoDetailBean.FoodPreparationStepListBean> foodPreparationStepListBeans;
    private NewIngredientsReadyAdapter readyAdapter;
    private NewStepsAdapter newStepsAdapter;
    /**
     * Live backing list of tipsAdapter, filled only for a graphic step object of type "1".
     */
    private ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> arrayList;
    /**
     * Recipe id taken from the detail response; deleteRecipesCollection sends it together with the
     * menu_id extra.
     */
    private int id_2;
    /**
     * Author follow state from the detail response. "0" or null shows the follow style, and any
     * other value shows the followed style. The follow requests set it to "1" or "0".
     */
    private String followFlag;
    /**
     * Author user id, 0 until the detail response arrives. It is compared as a string with the
     * stored user id to tell whether the viewer is the author.
     */
    private int followFlagid;
    private boolean isFollow;
    private ImageView tv_share;
    private ImageView tv_more;
    private ImageView tv_left;
    private TextView tv_center;
    private TextView msg_num_tv;
    /**
     * Follow state of the author-list entry tapped last, mirrored into that entry by the follow
     * requests.
     */
    private String ifFollowed;
    /**
     * Estimated-people code from the detail response, forwarded unchanged to MenuScreenActivity by
     * the screenshot action.
     */
    private int estimatePer1;
    private int estimatePer;
    private RecyclerView food_rv_fuliao;
    private RecyclerView food_rv_zhuliao;
    private RecyclerView food_rv_tiaolizo;
    private IngredientsListAdapter ingredientsListAdapter3;
    private IngredientsListAdapter ingredientsListAdapter2;
    private IngredientsListAdapter ingredientsListAdapter1;
    /**
     * Ingredient groups split from getRecipesRelatedIngredientsDtoList by type code: "0" goes to
     * zhuLiaoList, "1" to tiaoLiaoList and "2" to fuLiaoList. Each list is the live backing list
     * of one IngredientsListAdapter, so the lists are cleared and refilled rather than replaced.
     */
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> zhuLiaoList;
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> tiaoLiaoList;
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> fuLiaoList;
    private RecyclerView food_list_rv;
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList;
    private RelativeLayout toolbar;
    private LinearLayout tip_rl;
    private TextView tvVideoMoneyHint;
    private TextView tvVideoNameHint;
    private ImageView imageVideoHint;
    private CardView videoBottomLayout;
    private MenuVideo jzvdStd;
    private TextView small_tip_tv;
    private MenuVideo jz_video;
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webPic = "http://static.example/picture/sample.jpeg";
    private String webUrl;
    private TextView screenshot_tv;
    /**
     * Video step entries converted from the graphic steps into the shape MenuStepAdapter expects;
     * their check flag marks the step the video was last sought to.
     */
    private List<MenuDetailBean.VideoStepListBean> videoStepListBeans=new ArrayList<>();
    private MenuStepAdapter videoStepAdapter;
    private List<MenuDetailBean.ReqIngredientsDtoListBean> ingredientsList=new ArrayList<>();
    private TextView small_tip_tv1;
    private boolean isKeepVideo;
    private IngredientsAdapter ingredientsAdapter;
    /**
     * Picture URL of the product card currently shown over the video. It starts empty, and an
     * image is loaded only when the matched advert's picture differs from it.
     */
    private String videoImageUrl="";
    private String videoUrl;
    private String videoImg;
    private int videoIndex;
    private String videoTitle=null;
    /**
     * Login token re-read in onResume; while it is null, the guarded branches of onClick open the
     * login screen instead.
     */
    private TokenBean token;
    private TextView menu_fabu;
    /**
     * Sent as the type field of both the like and the unlike request bodies.
     */
    private String type="1";
    private TextView tv_rebateAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_yulannewdetail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    /**
     * Binds views and creates the ingredient, preparation, step and tip adapters over empty lists
     * before the init calls at the end. The detail response fills those lists and notifies those
     * adapters, so they have to exist first.
     */
    @Override
    protected void initView() {
        tvVideoMoneyHint = (TextView) findViewById(R.id.tvVideoMoneyHint);
        tvVideoNameHint = (TextView) findViewById(R.id.tvVideoNameHint);
        imageVideoHint = (ImageView) findViewById(R.id.imageVideoHint);
        count_tv = findViewById(R.id.count_tv);
        videoBottomLayout = (CardView) findViewById(R.id.videoBottomLayout);
        count_tv.setOnClickListener(this);
        advert_iv=findViewById(R.id.advert_iv);
        comment_tv = findViewById(R.id.comment_tv);
        menu_xihuan=findViewById(R.id.menu_xihuan);
        menu_stars= findViewById(R.id.menu_stars);
        tv_rebateAmount = findViewById(R.id.tv_rebateAmount);
        menu_dianzan_tv=findViewById(R.id.menu_dianzan_tv);
        tv_share=findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        tv_more=findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_left=findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        author_follow_tv=findViewById(R.id.author_follow_tv);
        author_follow_tv.setOnClickListener(this);
        tv_edit_buy_number1 = findViewById(R.id.tv_edit_buy_number);
        // The stepper starts by showing the initial portion count of 1.
        tv_edit_buy_number1.setText("" + num);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Looking up an id again returns the same view, so the listeners attached above stay in
        // place.
        tv_left=findViewById(R.id.tv_left);
        tv_center=findViewById(R.id.tv_center);
        tv_more=findViewById(R.id.tv_more);
        msg_num_tv= findViewById(R.id.msg_num_tv);
        tv_share= findViewById(R.id.tv_share);
        menu_tab=findViewById(R.id.menu_tab);
        nsv=findViewById(R.id.nsv);
        head_ll=findViewById(R.id.head_ll);
        tab_food_rl = findViewById(R.id.tab_food_rl);
        tab_ready_rl = findViewById(R.id.tab_ready_rl);
        tab_step_rl = findViewById(R.id.tab_step_rl);
        tab_food_rl.setOnClickListener(this::onClick);
        tab_ready_rl.setOnClickListener(this::onClick);
        tab_step_rl.setOnClickListener(this::onClick);
        tab_food_tv = findViewById(R.id.tab_food_tv);
        tab_food_line = findViewById(R.id.tab_food_line);
        tab_ready_tv = findViewById(R.id.tab_ready_tv);
        tab_ready_line = findViewById(R.id.tab_ready_line);
        tab_step_tv = findViewById(R.id.tab_step_tv);
        tab_step_line = findViewById(R.id.tab_step_line);
        cover_iv = findViewById(R.id.cover_iv);
        // jzvdStd is the player that receives the video source, the progress callback and the step
        // seeks.
        jzvdStd = (MenuVideo) findViewById(R.id.jz_video);
        video_step_rv=findViewById(R.id.video_step_rv);
        menu_name_tv = findViewById(R.id.menu_name_tv);
        menu_looks_tv = findViewById(R.id.menu_looks_tv);
        menu_collects_tv = findViewById(R.id.menu_collects_tv);
        menu_forward_tv = findViewById(R.id.menu_forward_tv);
        count_tv = findViewById(R.id.count_tv);
        author_icon_iv = findViewById(R.id.author_icon_iv);
        author_name_tv = findViewById(R.id.author_name_tv);
        author_type_tv = findViewById(R.id.author_type_tv);
        author_time_tv = findViewById(R.id.author_time_tv);
        author_follow_tv = findViewById(R.id.author_follow_tv);
        menu_explain_tv = findViewById(R.id.menu_explain_tv);
        buy_product_tv = findViewById(R.id.buy_product_tv);
        product_rv = findViewById(R.id.product_rv);
        food_rv = findViewById(R.id.food_rv);
        advert_iv =findViewById(R.id.advert_iv);
        menu_rv = findViewById(R.id.menu_rv);
        author_rv = findViewById(R.id.author_rv);
        works_rv = findViewById(R.id.works_rv);
        comment_tv = findViewById(R.id.comment_tv);
        comment_rv = findViewById(R.id.comment_rv);
        menu_stars=findViewById(R.id.menu_stars);
        menu_msg= findViewById(R.id.menu_msg);
        menu_works= findViewById(R.id.menu_works);
        diffic_degree_tv = findViewById(R.id.diffic_degree_tv);
        appoint_time_tv = findViewById(R.id.appoint_time_tv);
        people_num_tv = findViewById(R.id.people_num_tv);
        iv_edit_subtract = findViewById(R.id.iv_edit_subtract);
        iv_edit_subtract.setOnClickListener(this::onClick);
        tv_edit_buy_number = findViewById(R.id.tv_edit_buy_number);
        iv_edit_add = findViewById(R.id.iv_edit_add);
        iv_edit_add.setOnClickListener(this::onClick);
        add_tv = findViewById(R.id.add_tv);
        add_tv.setOnClickListener(this::onClick);
        screenshot_tv = findViewById(R.id.screenshot_tv);
        screenshot_tv.setOnClickListener(this::onClick);

        food_list_rv = findViewById(R.id.food_list_rv);
        recipesRelatedIngredientsDtoList = new ArrayList<>();
        food_rv_zhuliao = findViewById(R.id.food_rv_zhuliao);
        zhuLiaoList = new ArrayList<>();
        // Each ingredient group has its own adapter over its own list. The stepper clears and
        // refills these exact lists, so the adapters must keep these instances.
        ingredientsListAdapter1 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout,zhuLiaoList);
        food_rv_zhuliao.setAdapter(ingredientsListAdapter1);
        food_rv_fuliao = findViewById(R.id.food_rv_fuliao);
        fuLiaoList = new ArrayList<>();
        ingredientsListAdapter2 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout,fuLiaoList);
        food_rv_fuliao.setAdapter(ingredientsListAdapter2);
        food_rv_tiaolizo = findViewById(R.id.food_rv_tiaolizo);
        tiaoLiaoList = new ArrayList<>();
        ingredientsListAdapter3 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout,tiaoLiaoList);
        food_rv_tiaolizo.setAdapter(ingredientsListAdapter3);

        small_tip_tv=findViewById(R.id.small_tip_tv);

        ready_rv = findViewById(R.id.ready_rv);
        contentListBeanXList=new ArrayList<>();
        // readyAdapter and newStepsAdapter share one item layout. Their picture-tap callbacks are
        // wired in initListener.
        readyAdapter=new NewIngredientsReadyAdapter(R.layout.item_ingredients_ready_par_layout, contentListBeanXList);
        ready_rv.setAdapter(readyAdapter);
        step_rv = findViewById(R.id.step_rv);
        stepsList=new ArrayList<>();
        newStepsAdapter=new NewStepsAdapter(R.layout.item_ingredients_ready_par_layout, stepsList);
        step_rv.setAdapter(newStepsAdapter);
        tip_rl = findViewById(R.id.tip_rl);
        // small_tip_tv1 and small_tip_tv refer to the same view; the type "0" tip text is written
        // through small_tip_tv1.
        small_tip_tv1 = findViewById(R.id.small_tip_tv);
        rv_menu_xiaotieshi = findViewById(R.id.rv_menu_xiaotieshi);
        arrayList = new ArrayList<>();
        tipsAdapter = new TipsAdapter(R.layout.adapter_menu_tips,arrayList);
        rv_menu_xiaotieshi.setAdapter(tipsAdapter);
        list_title_tv = findViewById(R.id.list_title_tv);
        ready_title_tv = findViewById(R.id.ready_title_tv);
        step_title_tv = findViewById(R.id.step_title_tv);

        // initData runs before initfood, initmenu, initauthor, initWorks and initComment create
        // foodList, dryingJobList, authoList, worksList and commentBeans. Its response handler
        // appends to those lists, so it depends on being delivered after this method has finished.
        initData();
        initAdvertData();
        initfood();
        initmenu();
        initauthor();
        initWorks();
        initComment();//全部评论
        initListener();
        initBottomBar();//底部自定义Tab栏
    }

    /**
     * Shows related products in one of two layouts. Fewer than three products go in a plain
     * vertical list. Three or more go in horizontal pages of three with a page indicator. A null
     * list shows neither layout.
     */
    private void initProduct(List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> list) {
        indicator=rootView.findViewById(R.id.indicator);

        ArrayList<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> arrayList = new ArrayList<>();

        // A local copy shared by the adapter and the click lambda, so a click position indexes
        // exactly the items the adapter shows.
        if (list != null) {
            arrayList.addAll(list);
        }
        if (list != null) {
            // Fewer than three products fit on a single page, so the indicator is hidden and the
            // products go into min_product_rv with a LinearLayoutManager.
            if (list.size() < 3) {
                indicator.setVisibility(View.GONE);
                min_product_rv = findViewById(R.id.min_product_rv);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                min_product_rv.setLayoutManager(linearLayoutManager);
                min_productAdapter = new ProductAdapter(R.layout.adapter_produt, arrayList);
                min_product_rv.setAdapter(min_productAdapter);
                min_productAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Opens the product through the /commodity_details route; the product id is
                    // converted with Integer.valueOf before being put as commodity_id.
                    new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(arrayList.get(position).getProductId())).start();
                });
            } else {
                // Only this branch makes the paged list visible; in the short branch it keeps the
                // visibility it has in the layout.
                product_rv1 = findViewById(R.id.product_rv);
                product_rv1.setVisibility(View.VISIBLE);
                // The grid is three rows by one column laid out horizontally, so each page holds
                // three products. The fling listener is cleared before the PagerGridSnapHelper is
                // attached, because a SnapHelper refuses to attach to a RecyclerView that already
                // has an OnFlingListener.
                layoutManager = new PagerGridLayoutManager(
                        3, 1, PagerGridLayoutManager.HORIZONTAL);
                //去掉对Flinger的监听
                product_rv1.setOnFlingListener(null);
                // 设置支持分页
                new PagerGridSnapHelper().attachToRecyclerView(product_rv1);
                product_rv1.setLayoutManager(layoutManager);
                // The page count is the product count divided by three, rounded up. For example, 7
                // products give 7 / 3 + 1 = 3 pages, and 6 give exactly 2.
                indicator.initIndicator(list.size() % 3 != 0 ? list.size() / 3 + 1 : list.size() / 3);
                // Keeps the indicator on the page the snap helper settles on.
                layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {

                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        indicator.setSelectedPage(pageIndex);
                    }
                });
                productAdapter = new ProductAdapter(R.layout.adapter_produt, arrayList);
                product_rv1.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener((adapter, view, position) -> {
                    new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(arrayList.get(position).getProductId())).start();
                });
            }
        }

    }

    /**
     * Recommended products. The list starts empty and is filled by the detail response; a tap
     * opens the tapped product's /commodity_details route.
     */
    private void initfood() {
        food_rv = findViewById(R.id.food_rv);
        foodList = new ArrayList<>();
        foodAdapter = new FoodAdapter(R.layout.adapter_food, foodList);
        food_rv.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(foodList.get(position).getProductId())).start();
        });

    }

    /**
     * Works entries, filled from recipesUserWorksDtoList; a tap passes the entry's id to
     * /menu_jobdetails.
     */
    private void initmenu() {
        menu_rv = findViewById(R.id.menu_rv);
        dryingJobList= new ArrayList<>();
        dryingJobAdapter = new DryingJobAdapter(R.layout.adapter_dryingjob, dryingJobList);
        menu_rv.setAdapter(dryingJobAdapter);
        dryingJobAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(this, "/menu_jobdetails").putExtra("id", dryingJobList.get(position).getId()).start();
        });
    }

    /**
     * Author list, holding at most four entries after the detail response. Tapping a row opens
     * that author's /menu_homepage; the tv_add and tv_unAdd children toggle following.
     */
    private void initauthor() {
        author_rv = findViewById(R.id.author_rv);
        authoList = new ArrayList<>();

        authoAdapter = new AuthoAdapter(R.layout.adapter_autho, authoList);
        author_rv.setAdapter(authoAdapter);
        authoAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点击头像
            new DefaultUriRequest(this, "/menu_homepage").putExtra("bean", authoList.get(position).getUserId()).start();

        });



        // Child click callbacks are delivered only for the ids registered here.
        authoAdapter.addChildClickViewIds(R.id.tv_add,R.id.tv_unAdd);

        // Both buttons behave the same. An author whose ifFollowed is "1" gets a confirmation
        // dialog before unfollowing; anyone else is followed at once. Type 1 with the position
        // tells the follow requests to update this list entry rather than the header button.
        authoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.tv_add){
                ifFollowed=authoList.get(position).getIfFollowed();
                if ("1".equals(ifFollowed)){
                    initPop(authoList.get(position).getUserId(),1,position);
                }else {
                    saveRecipesAttentionOrFans(authoList.get(position).getUserId(),1,position);
                }

            }
            if(view.getId() == R.id.tv_unAdd) {
                ifFollowed=authoList.get(position).getIfFollowed();
                if ("1".equals(ifFollowed)){
                    initPop(authoList.get(position).getUserId(),1,position);
                }else {
                    saveRecipesAttentionOrFans(authoList.get(position).getUserId(),1,position);
                }
            }
        });
    }

    /**
     * Related recipes from getRecipesInfoList; a tap opens /menu_newdetail with the tapped
     * recipe's id as menu_id.
     */
    private void initWorks() {
        works_rv = findViewById(R.id.works_rv);
        worksList = new ArrayList<>();
        worksJobAdapter = new WorksJobAdapter(R.layout.adapter_works, worksList);
        works_rv.setAdapter(worksJobAdapter);
        worksJobAdapter.setOnItemClickListener((adapter, view, position) -> {
            new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id",worksList.get(position).getId()).start();
        });
    }

    /**
     * Comment list. The detail response fills commentBeans with at most ten converted entries.
     */
    private void initComment() {
        comment_rv = findViewById(R.id.comment_rv);
        commentBeans = new ArrayList<>();
        commentAdapter = new MenuCommentAdapter(commentBeans);
        comment_rv.setAdapter(commentAdapter);
    }

    private void initListener(){
        // Opens the full-screen viewer on a preparation picture. p1 is the step index and p2 the
        // picture index within that step. All pictures of all steps are flattened into one list in
        // order, and show is the running count just after the tapped picture, so it is 1-based.
        // Example: with steps holding 2 and 3 pictures, tapping (1, 0) brings the count to 3 at
        // that picture, so show is 3.
        readyAdapter.setIStepsChildListener((p1, p2) -> {
            BigPicBean bigPicBean=new BigPicBean();
            ArrayList<String> list_path=new ArrayList<>();
            ArrayList<String> list_title=new ArrayList<>();
            ArrayList<String> list_decs=new ArrayList<>();
            int indexShow=0;
            // foodPreparationStepListBeans is set only when the response carried preparation data.
            // That is also the only case in which this adapter has items to tap.
            for (int i = 0; i < foodPreparationStepListBeans.size(); i++) {
                for (int j = 0; j < foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().size(); j++) {
                    // Concatenating with "" turns a null picture or description into the text
                    // "null" rather than a null entry.
                    list_path.add(""+foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(j).getPic());
                    list_decs.add(""+foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(j).getDesc());
                    indexShow++;
                    if (i == p1&&j==p2){
                        bigPicBean.setShow(indexShow);
                    }
                }
            }
            bigPicBean.setList_path(list_path);
            // Titles stay an empty list, so the viewer receives only paths and descriptions.
            bigPicBean.setList_title(list_title);
            bigPicBean.setList_decs(list_decs);
            Intent intent=new Intent(this, BigPictureActivity.class);
            intent.putExtra("bigPicBean",bigPicBean);
            intent.putExtra("graphicStepDtoBean",graphicStepDtoBean);
            startActivity(intent);
        });

        // The same flattening for the cooking steps. It walks stepsList and each step's
        // getGraphicStepSubDetailDtoList, so show counts pictures across all steps in display
        // order.
        newStepsAdapter.setIStepsChildListener((p1, p2) -> {
            BigPicBean bigPicBean=new BigPicBean();
            ArrayList<String> list_path=new ArrayList<>();
            ArrayList<String> list_title=new ArrayList<>();
            ArrayList<String> list_decs=new ArrayList<>();
            int indexShow=0;
            for (int i = 0; i < stepsList.size(); i++) {
                for (int j = 0; j < stepsList.get(i).getGraphicStepSubDetailDtoList().size(); j++) {
                    list_path.add(""+stepsList.get(i).getGraphicStepSubDetailDtoList().get(j).getPic());
                    list_decs.add(""+stepsList.get(i).getGraphicStepSubDetailDtoList().get(j).getDesc());
                    indexShow++;
                    if (i == p1&&j==p2){
                        bigPicBean.setShow(indexShow);
                    }
                }
            }
            bigPicBean.setList_path(list_path);
            bigPicBean.setList_title(list_title);
            bigPicBean.setList_decs(list_decs);
            Intent intent=new Intent(this, BigPictureActivity.class);
            intent.putExtra("bigPicBean",bigPicBean);
            intent.putExtra("graphicStepDtoBean",graphicStepDtoBean);
            startActivity(intent);
        });

        // Tapping the author card on one's own recipe closes this page instead of opening the
        // author's home page. followFlagid is 0 until the detail has loaded.
        findViewById(R.id.rl_author).setOnClickListener(v->{
            if (Preferences.getUserID().equals(""+followFlagid)){
                finish();
            }else {
                new DefaultUriRequest(this, "/menu_homepage").putExtra("bean", followFlagid).start();
            }
        });

        // Replaces the listener initView attached, so taps on the follow button run here and never
        // reach onClick. "0" follows immediately, any other known value asks for confirmation
        // before unfollowing, and a null state only shows a toast. Type 0 makes the requests
        // update the header button and followFlag.
        author_follow_tv.setOnClickListener(v ->{
            if (followFlag != null) {
                if ("0".equals(followFlag)){
                    saveRecipesAttentionOrFans(followFlagid,0,0);
                }else {
                    initPop(followFlagid,0,0);
                }
            }else {
                ToastUtils.showToast("followFlag == null");
            }
        });

        findViewById(R.id.unit_tv_tiaolizo).setOnClickListener(v -> {
            startActivity(new Intent(this, MenuUnitConvertActivity.class));
        });
        // Opens the order screen for this recipe's menu_id extra; the other arguments are passed
        // as fixed values.
        findViewById(R.id.ll_daoBao).setOnClickListener(v -> {
            WriteOrderActivity.start(this,10,getIntent().getIntExtra("menu_id",0),1);
        });

        // Opening all comments needs a cached token, otherwise the login screen opens. The recipe
        // name and author fields come from menuDetailBean, so this expects the detail response to
        // have arrived.
        comment_tv.setOnClickListener(v -> {
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this, getIntent().getIntExtra("menu_id",0), 0,menuDetailBean.getRecipesName(),menuDetailBean.getUserPic(),menuDetailBean.getUserName(),menuDetailBean.getUserLevelName());
        });

    }

    private void initBottomBar(){
        // The like button always sends saveRecipesWorksThumbsUp; the response's status decides
        // which state is then shown.
        menu_xihuan.setOnClickListener(v ->
                saveRecipesWorksThumbsUp()
        );
        menu_stars.setOnClickListener(v -> insertRecipesCollection());
        // The comment counter opens the same all-comments screen as comment_tv, with the same
        // login check.
        findViewById(R.id.menu_msg).setOnClickListener(v -> {
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this, getIntent().getIntExtra("menu_id",0), 0,menuDetailBean.getRecipesName(),menuDetailBean.getUserPic(),menuDetailBean.getUserName(),menuDetailBean.getUserLevelName());
        });
        // Opens the works list for this recipe, passing the menu_id extra as recipesId.
        findViewById(R.id.menu_works).setOnClickListener(v ->
            new DefaultUriRequest(v.getContext(), "/menu_dryingjob")
                        .putExtra("recipesId", getIntent().getIntExtra("menu_id",0)).start()
        );
    }

    /**
     * Loads the recipe detail for the menu_id extra (0 when absent) and the stored user id, then
     * fills every section of the page from that one response.
     */
    private void initData() {
        RequestClient.getInstance(this).recipesInfoDetail(getIntent().getIntExtra("menu_id",0)
                ,Preferences.getUserID()).subscribe(new Observer<HttpResult<RecipesInfoDetailBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<RecipesInfoDetailBean> result) {
                // Only a 200 code with non-null data is rendered. Other codes toast the server
                // message, and a 200 with null data changes nothing.
                if (result.getCode() == 200) {
                    if (result.getData()!=null){
                        id_2=result.getData().getId();
                        menuDetailBean=result.getData();
                        menu_name_tv.setText(menuDetailBean.getRecipesName());
                        // The counter labels append the number to the text already in the view,
                        // giving the layout's label, a space and the count; running this a second
                        // time would append a second number.
                        menu_looks_tv.setText(menu_looks_tv.getText().toString() + " " + menuDetailBean.getBrowseCount());
                        menu_dianzan_tv.setText(menu_dianzan_tv.getText().toString() + " " + menuDetailBean.getGiveTheThumbsup());
                        menu_xihuan.setText(menuDetailBean.getGiveTheThumbsup() + "");
                        menu_collects_tv.setText(menu_collects_tv.getText().toString() + " " + menuDetailBean.getCollectionCount());
                        menu_stars.setText(menuDetailBean.getCollectionCount() + "");
                        menu_forward_tv.setText(menu_forward_tv.getText().toString() + " " + menuDetailBean.getShareCount());
                        menu_msg.setText(menuDetailBean.getRecipesEvaluateCount() + "");
                        comment_tv.setText("全部评论（" + menuDetailBean.getRecipesEvaluateCount() + "）");
                        giveTheThumbsupFlag=menuDetailBean.getGiveTheThumbsupFlag();
                        // If the recipe is not liked, the layout's icon stays. setBounds is
                        // required because setCompoundDrawables draws with the drawable's current
                        // bounds, and a new drawable has no size until they are set.
                        if (giveTheThumbsupFlag){
                            Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                        }
                        collectionFlag=menuDetailBean.getCollectionFlag();
                        if (collectionFlag){
                            Drawable drawable = getResources().getDrawable(R.mipmap.iv_yishoucang);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            menu_stars.setCompoundDrawables(drawable, null, null, null);
                        }
                        // The rebate line appears for any rebate value other than the string "0",
                        // wrapped in the 【立省…元】 text.
                        if (!"0".equals(menuDetailBean.getRebateAmount())){
                            tv_rebateAmount.setVisibility(View.VISIBLE);
                            tv_rebateAmount.setText("【立省"+menuDetailBean.getRebateAmount()+"元】");
                        }
                        if (menuDetailBean.getMemberDto()!=null){
                            if (!isFinishing())
                                GlideUtil.setCircleGrid(YuLanMenuDetailsActivity.this,menuDetailBean.getMemberDto().getHeadImg(),author_icon_iv);
                            author_name_tv.setText(menuDetailBean.getMemberDto().getUsername());
                            author_time_tv.setText(menuDetailBean.getMemberDto().getPersonalizedSignature());
                            followFlag = menuDetailBean.getMemberDto().getFollowFlag();
                            followFlagid = menuDetailBean.getMemberDto().getId();
                            // The follow button is hidden on one's own recipe. Otherwise "0" or
                            // null shows the unfollowed style and anything else the followed
                            // style, matching the values the follow requests write back.
                            if (Preferences.getUserID().equals(""+followFlagid)){
                                author_follow_tv.setVisibility(View.GONE);
                            }else {
                                if ("0".equals(followFlag) || followFlag == null) {
                                    author_follow_tv.setText("+关注");
                                    author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                                    author_follow_tv.setBackgroundResource(R.drawable.fensi_shape);
                                } else {
                                    author_follow_tv.setText("已关注");
                                    author_follow_tv.setTextColor(getColor(R.color.color_999999));
                                    author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
                                }
                            }
                        }
                        menu_explain_tv.setText(menuDetailBean.getIntroduction());
                        //-难度等级(0入门1初级2中级3高级)
                        switch (menuDetailBean.getDifficultyLevel()) {
                            // Difficulty codes outside 0 to 3 match no case and leave the layout's
                            // text and background.
                            case 0:
                                diffic_degree_tv.setText("入门");
                                diffic_degree_tv.setBackgroundResource(R.mipmap.iv_rumen);
                                break;
                            case 1:
                                diffic_degree_tv.setText("初级");
                                diffic_degree_tv.setBackgroundResource(R.mipmap.iv_chuji);
                                break;
                            case 2:
                                diffic_degree_tv.setText("中级");
                                diffic_degree_tv.setBackgroundResource(R.mipmap.iv_zhongji);
                                break;
                            case 3:
                                diffic_degree_tv.setText("高级");
                                diffic_degree_tv.setBackgroundResource(R.mipmap.iv_gaoji);
                                break;
                        }
                        //-预估时间(0:15分钟内、1:15-30分钟、2:30-60分钟）3:60-90min 4：1天以上）
                        switch (menuDetailBean.getEstimateTime()) {
                            // Time-estimate codes run from 0 to 4; an unmatched code leaves the
                            // view as laid out.
                            case 0:
                                appoint_time_tv.setText("15min以内");
                                appoint_time_tv.setBackgroundResource(R.mipmap.iv_shiwu);
                                break;
                            case 1:
                                appoint_time_tv.setText("15-30min");
                                appoint_time_tv.setBackgroundResource(R.mipmap.iv_sanshi);
                                break;
                            case 2:
                                appoint_time_tv.setText("30-60min");
                                appoint_time_tv.setBackgroundResource(R.mipmap.iv_liushi);
                                break;
                            case 3:
                                appoint_time_tv.setText("60-90min");
                                appoint_time_tv.setBackgroundResource(R.mipmap.iv_jiushi);
                                break;
                            case 4:
                                appoint_time_tv.setText("1天以上");
                                appoint_time_tv.setBackgroundResource(R.mipmap.iv_yitian);
                                break;
                        }
                        //-预估几人（1-2人）（3-4人）（5-6人）（6-10人）（10人以上）
                        estimatePer1=menuDetailBean.getEstimatePer();
                        // estimatePer1 keeps the raw code for MenuScreenActivity. The people codes
                        // reuse the five background images of the time estimate in the same order.
                        switch (menuDetailBean.getEstimatePer()) {
                            case 0:
                                people_num_tv.setText("1-2人");
                                people_num_tv.setBackgroundResource(R.mipmap.iv_shiwu);
                                break;
                            case 1:
                                people_num_tv.setText("3-4人");
                                people_num_tv.setBackgroundResource(R.mipmap.iv_sanshi);
                                break;
                            case 2:
                                people_num_tv.setText("5-6人");
                                people_num_tv.setBackgroundResource(R.mipmap.iv_liushi);
                                break;
                            case 3:
                                people_num_tv.setText("6-10人");
                                people_num_tv.setBackgroundResource(R.mipmap.iv_jiushi);
                                break;
                            case 4:
                                people_num_tv.setText("10人以上");
                                people_num_tv.setBackgroundResource(R.mipmap.iv_yitian);
                                break;
                        }


                        // Partitions the ingredients by type; a type other than "0", "1" or "2"
                        // lands in no group. The lists are appended to rather than cleared, so
                        // this expects to run once per screen.
                        for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                            switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()){
                                case "0":
                                    zhuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                    break;
                                case "1":
                                    tiaoLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                    break;
                                case "2":
                                    fuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                    break;
                            }
                        }
                        // Only the rl_fuliao section is hidden when its group is empty; the other
                        // two groups stay visible even without rows.
                        if (fuLiaoList.size() == 0) {
                            findViewById(R.id.rl_fuliao).setVisibility(View.GONE);
                        }

                        ingredientsListAdapter1.notifyDataSetChanged();
                        ingredientsListAdapter2.notifyDataSetChanged();
                        ingredientsListAdapter3.notifyDataSetChanged();

                        // foodPreparation arrives as a JSON array string and is parsed into step
                        // beans before being added to the ready list.
                        if (menuDetailBean.getFoodPreparation()!=null){
                            foodPreparationStepListBeans=GsonUtil.analysisArray(menuDetailBean.getFoodPreparation(), RecipesInfoDetailBean.FoodPreparationStepListBean.class);

                            contentListBeanXList.addAll(foodPreparationStepListBeans);
                            readyAdapter.notifyDataSetChanged();
                        }
                        if (menuDetailBean.getGraphicSteps()!=null){

                            // graphicSteps is also a JSON string, parsed into one
                            // GraphicStepDtoBean that carries the steps, the tips type, the tips
                            // list and the tip text.
                            graphicStepDtoBean=new Gson().fromJson(menuDetailBean.getGraphicSteps(), RecipesInfoDetailBean.GraphicStepDtoBean.class);
                            if (graphicStepDtoBean.getGraphicStepSubList()!=null){

                                stepsList.addAll(graphicStepDtoBean.getGraphicStepSubList());
                                newStepsAdapter.notifyDataSetChanged();

                                // releaseContent 0 shows the static cover picture. Any other value
                                // switches to the video player, whose source and poster come from
                                // the separately parsed videoSteps JSON.
                                if (menuDetailBean.getReleaseContent()==0){
                                    jzvdStd.setVisibility(View.GONE);
                                    cover_iv.setVisibility(View.VISIBLE);
                                    if (!isFinishing())
                                        GlideUtil.setGrid(YuLanMenuDetailsActivity.this,menuDetailBean.getRecipesPic(),cover_iv);
                                }else {
                                    VideoStepsBean videoStepsBean=new Gson().fromJson(menuDetailBean.getVideoSteps(), VideoStepsBean.class);
                                    videoUrl=videoStepsBean.getVedio();
                                    videoImg=videoStepsBean.getPic();
                                    jzvdStd.setUp(videoUrl,
                                            "", 0);
                                    // Playback starts as soon as the data is shown; the poster
                                    // picture is loaded into the player's posterImageView.
                                    jzvdStd.startVideo();
                                    if (!isFinishing())
                                        Glide.with(YuLanMenuDetailsActivity.this).load(videoImg).into(jzvdStd.posterImageView);
                                    jzvdStd.setVisibility(View.VISIBLE);
                                    cover_iv.setVisibility(View.GONE);


                                    //播放位置监听
                                    jzvdStd.setVideoProgress((time) -> {
                                        // The callback's time is in milliseconds and is truncated
                                        // to whole seconds to match the advert start and end
                                        // times, which are parsed as integers. For example, 12500
                                        // ms becomes 12.
                                        int currentTime = (int) (time/1000);
                                        int currentTime1 = 0;
                                        if (videoStepsBean.getCommodityAdvertisementDtoList()!=null){
                                            // The first advert whose start-to-end range,
                                            // inclusive, contains the current second wins. The
                                            // bottom card shows its picture, name and price and
                                            // opens its product, and currentTime1 takes its end
                                            // time.
                                            for (int i1 = 0; i1 < videoStepsBean.getCommodityAdvertisementDtoList().size(); i1++) {
                                                if (Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getStartTime())<=currentTime  &&
                                                        Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getEndTime())>=currentTime ){
                                                    videoBottomLayout.setVisibility(View.VISIBLE);
                                                    int id = videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getId();
                                                    // The picture is reloaded only when it differs from
                                                    // the one already shown, so repeated progress ticks
                                                    // inside one advert's range don't restart Glide
                                                    // loads.
                                                    if (videoImageUrl!=null&&!videoImageUrl.equals(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getProductPic())){
                                                        if (!isFinishing()){
                                                            GlideUtil.setRoundGrid(YuLanMenuDetailsActivity.this,videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getProductPic(),imageVideoHint,5);
                                                        }
                                                        videoImageUrl=videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getProductPic();
                                                    }
                                                    // id is captured per match, so the card opens
                                                    // whichever advert matched on the latest tick.
                                                    videoBottomLayout.setOnClickListener(v -> {
                                                        new DefaultUriRequest(YuLanMenuDetailsActivity.this, "/commodity_details").putExtra("commodity_id", id).start();
                                                    });
                                                    tvVideoNameHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getName());
                                                    tvVideoMoneyHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getProductPrice());
                                                    currentTime1 = Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i1).getEndTime());
                                                    break;
                                                }
                                            }
                                        }
                                        // Hides the card when nothing matched, since currentTime1
                                        // then stays 0 and any second after 0 is greater. Example:
                                        // an advert spanning 10 to 20 shows at second 15
                                        // (currentTime1 = 20). At second 25 no advert matches, 0 <
                                        // 25, so the card is hidden. A match never hides the card
                                        // in the same tick, because its end is at least the
                                        // current second.
                                        if (currentTime1<currentTime){
                                            Log.d("DEV","隐藏");
                                            videoBottomLayout.setVisibility(View.GONE);
                                        }
                                    });

                                    // Converts each graphic step and its detail pictures into
                                    // MenuDetailBean.VideoStepListBean entries. It copies
                                    // description, picture, play time and step name, so the shared
                                    // MenuStepAdapter can list the steps under the video.
                                    for (int j = 0; j < graphicStepDtoBean.getGraphicStepSubList().size(); j++) {
                                        MenuDetailBean.VideoStepListBean videoStepListBean = new MenuDetailBean.VideoStepListBean();
                                        videoStepListBean.setDescribe(graphicStepDtoBean.getGraphicStepSubList().get(j).getDesc());
                                        videoStepListBean.setPic(graphicStepDtoBean.getGraphicStepSubList().get(j).getPic());
                                        videoStepListBean.setPlayTime(graphicStepDtoBean.getGraphicStepSubList().get(j).getPlayTime());
                                        videoStepListBean.setStepName(graphicStepDtoBean.getGraphicStepSubList().get(j).getStepName());
                                        List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> videoStepDetailtBeans = new ArrayList<>();
                                        for (RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean graphicStepSubDetailDtoListBean : graphicStepDtoBean.getGraphicStepSubList().get(j).getGraphicStepSubDetailDtoList()) {
                                            MenuDetailBean.VideoStepListBean.VideoStepDetailtBean videoStepDetailtBean = new MenuDetailBean.VideoStepListBean.VideoStepDetailtBean();
                                            videoStepDetailtBean.setDescribe(graphicStepSubDetailDtoListBean.getDesc());
                                            videoStepDetailtBean.setPic(graphicStepSubDetailDtoListBean.getPic());
                                            videoStepDetailtBeans.add(videoStepDetailtBean);
                                        }
                                        videoStepListBean.setStepDetailList(videoStepDetailtBeans);
                                        videoStepListBeans.add(videoStepListBean);
                                    }
                                    videoStepAdapter = new MenuStepAdapter(videoStepListBeans, 1);
                                    video_step_rv.setAdapter(videoStepAdapter);

                                    // Tapping a step seeks the video to its playTime, given in
                                    // seconds, so "90" becomes 90000 ms. Steps without a time are
                                    // ignored. Before the player has a mediaInterface, the user is
                                    // asked to start playback first. After seeking, only the
                                    // tapped step is marked as checked.
                                    videoStepAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        if (TextUtils.isEmpty(videoStepListBeans.get(position).getPlayTime())) {
                                            return;
                                        }
                                        long time = Long.parseLong(videoStepListBeans.get(position).getPlayTime()) * 1000;
                                        if (jzvdStd.mediaInterface == null) {
                                            ToastUtils.showToastOnline("请播放视频后再进行跳转~");
                                            return;
                                        }
                                        jzvdStd.mediaInterface.seekTo(time);
                                        for (int i2 = 0; i2 < videoStepListBeans.size(); i2++) {
                                            videoStepListBeans.get(i2).setCheck(false);
                                        }
                                        videoStepListBeans.get(position).setCheck(true);
                                        videoStepAdapter.notifyDataSetChanged();
                                    });

                                }

                            }

                            // Tip section. Type "1" shows the tips list, or hides the section when
                            // there is none. Type "0" shows the desc text, hides the section for
                            // an empty desc and leaves it as laid out for a null one. No parsed
                            // step object hides the section.
                            if (graphicStepDtoBean!=null){
                                if ("1".equals(graphicStepDtoBean.getType())){
                                    if (graphicStepDtoBean.getRecipesTipsList()!=null){
                                        rv_menu_xiaotieshi.setVisibility(View.VISIBLE);
                                        arrayList.addAll(graphicStepDtoBean.getRecipesTipsList());
                                        tipsAdapter.notifyDataSetChanged();
                                    }else {
                                        tip_rl.setVisibility(View.GONE);
                                    }
                                }
                                if ("0".equals(graphicStepDtoBean.getType())){
                                    if (graphicStepDtoBean.getDesc()!=null){
                                        if (!graphicStepDtoBean.getDesc().isEmpty()){
                                            small_tip_tv1.setVisibility(View.VISIBLE);
                                            small_tip_tv1.setText(graphicStepDtoBean.getDesc());
                                        }else {
                                            tip_rl.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }else {
                                tip_rl.setVisibility(View.GONE);
                            }

                        }
                        // 产品展示数据处理
                        List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> recipesRelatedProductDtoListBeans =  result.getData().getRecipesRelatedProductDtoList();
                        // initProduct chooses the plain list or the paged layout from the product
                        // count.
                        initProduct(recipesRelatedProductDtoListBeans);

                        // The remaining lists are appended to and their adapters notified; those
                        // lists were created in initView right after initData was called.
                        foodList.addAll(result.getData().getRecommendList());
                        foodAdapter.notifyDataSetChanged();

                        dryingJobList.addAll(result.getData().getRecipesUserWorksDtoList());
                        dryingJobAdapter.notifyDataSetChanged();
                        // At most four authors are added: six in the response give four rows, two
                        // give two.
                        for (int i = 0; i < (result.getData().getMemberDtoList().size()>=4?4:result.getData().getMemberDtoList().size()); i++) {
                            authoList.add(result.getData().getMemberDtoList().get(i));
                        }
                        authoAdapter.notifyDataSetChanged();

                        worksList.addAll(result.getData().getRecipesInfoList());
                        worksJobAdapter.notifyDataSetChanged();

                        List<RecipesInfoDetailBean.RecipesEvaluateDtoListBean> recipesEvaluateDtoListBeans = result.getData().getRecipesEvaluateDtoList();

                        // At most ten comments are kept, each converted field by field into the
                        // MenuDetailBean comment bean that MenuCommentAdapter takes.
                        for (int i = 0; i < (recipesEvaluateDtoListBeans.size() > 10 ? 10 : recipesEvaluateDtoListBeans.size()); i++) {
                            RecipesInfoDetailBean.RecipesEvaluateDtoListBean evaluateDtoListBean = recipesEvaluateDtoListBeans.get(i);

                            MenuDetailBean.EvaluatesBean.ListBean bean = new MenuDetailBean.EvaluatesBean.ListBean(evaluateDtoListBean.getAuthorReply(),
                                    evaluateDtoListBean.getCreateBy(),evaluateDtoListBean.getCreateTime(),evaluateDtoListBean.getEvaluateDesc(),evaluateDtoListBean.getEvaluatePerId(),evaluateDtoListBean.getEvaluatePerName(),evaluateDtoListBean.getEvaluatePerPic(),
                                    evaluateDtoListBean.getExamineDesc(),evaluateDtoListBean.getExamineStatus(),evaluateDtoListBean.getGiveTheThumbsup(),evaluateDtoListBean.getId(),evaluateDtoListBean.getRecipesId(),evaluateDtoListBean.getRecipesName(),
                                    evaluateDtoListBean.getRoofPlacement(),evaluateDtoListBean.getShowStatus(),evaluateDtoListBean.getStatus(),evaluateDtoListBean.getUpdateBy(),evaluateDtoListBean.getUpdateTime(),evaluateDtoListBean.getReplyUserId(),evaluateDtoListBean.getReplyUserName());
                            commentBeans.add(bean);
                        }
                        commentAdapter.notifyDataSetChanged();
                        // A visit footprint is recorded only after a detail response has been
                        // rendered.
                        insertRecipesFootprint();
                    }
                }else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // Errors are logged, and the toast shows the requested menu_id next to the error
                // message.
                ToastUtils.showToast(getIntent().getIntExtra("menu_id", 0)+"  ------- "+e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Records a visit for the stored user id, user name and the menu_id extra. The response is
     * ignored and failures are only logged.
     */
    private void insertRecipesFootprint() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new InsertRecipesFootprintJson(Preferences.getUserID(),Preferences.getUserName(),getIntent().getIntExtra("menu_id", 0))));
        RequestClient.getInstance(this).insertRecipesFootprint(body).subscribe(new Observer<HttpResult>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult result) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initAdvertData() {
        // Requests adverts with fixed arguments. On code 200 the first returned advert's image is
        // shown in advert_iv; on any other code the view stays as laid out and the message is
        // toasted.
        RequestClient.getInstance(this).getAdvert(2, 1).subscribe(new Observer<HttpResult<List<AdvertBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<List<AdvertBean>> result) {
                if (result.getCode() == 200) {
                    advert_iv.setVisibility(View.VISIBLE);
                    if (!isFinishing())
                        GlideUtil.setGrid(YuLanMenuDetailsActivity.this,result.getData().get(0).getImg(),advert_iv);
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends a like for the menu_id extra with type "1". The request acts as a toggle: the response
     * status, not local state, decides the outcome, with nonzero meaning liked and 0 meaning not
     * liked. The count in the response replaces the number shown.
     */
    private void saveRecipesWorksThumbsUp() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(),getIntent().getIntExtra("menu_id", 0)+"",type)));
        // Records a BuriedPoint event with the recipe name before the request, so this reads
        // menuDetailBean and expects the detail to have loaded.
        BuriedPoint buriedPoint=new BuriedPoint();
        buriedPoint.initBBuriedPoint(2,2,"点赞菜谱："+menuDetailBean.getRecipesName());
        RequestClient.getInstance(this).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> result) {
                if (result.getCode() == 200) {
                    giveTheThumbsupFlag = true;
                    if (result.getData().getStatus()!=0){
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                        menu_xihuan.setText(result.getData().getCount() + "");
                    }else {
                        giveTheThumbsupFlag = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                        menu_xihuan.setText(result.getData().getCount() + "");
                    }
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes the like, using the same body as the like request. On success the unliked icon is
     * shown and the response data is written as the count. Reached through the confirmation dialog
     * in closeDeleteRecipesWorksThumbsUp.
     */
    private void deleteRecipesWorksThumbsUp() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(),getIntent().getIntExtra("menu_id", 0)+"",type)));
        RequestClient.getInstance(this).deleteRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200) {
                    giveTheThumbsupFlag = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                    menu_xihuan.setText(result.getData() + "");
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Collects the recipe for the stored user. collectionFlag becomes true on any 200 response,
     * while the icon follows the status: 0 shows the icon deleteRecipesCollection sets, and
     * anything else shows the icon initData uses for a collected recipe.
     */
    private void insertRecipesCollection() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new InsertRecipesCollectionJson(Preferences.getUserID(), Preferences.getUserName(), getIntent().getIntExtra("menu_id", 0)+"")));
        RequestClient.getInstance(this).insertRecipesCollection(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> result) {
                if (result.getCode() == 200) {
                    collectionFlag=true;
                    if (result.getData().getStatus()==0){
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_newshoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_stars.setCompoundDrawables(drawable, null, null, null);
                        menu_stars.setText(result.getData().getCount() + "");
                    }else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_yishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_stars.setCompoundDrawables(drawable, null, null, null);
                        menu_stars.setText(result.getData().getCount() + "");
                    }
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes the collection, identified by the menu_id extra and id_2 from the detail response.
     * On success the flag is cleared and the response data becomes the shown count.
     */
    private void deleteRecipesCollection() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new DeleteRecipesCollectionJson(getIntent().getIntExtra("menu_id", 0)+"",id_2+"")));
        RequestClient.getInstance(this).deleteRecipesCollection(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200) {
                    collectionFlag=false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_newshoucang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    menu_stars.setCompoundDrawables(drawable, null, null, null);
                    menu_stars.setText(result.getData() + "");
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for confirmation before removing a like. The dialog is built once and kept in a field,
     * so later calls reuse it and its listener. Confirm sends the delete request and dismisses the
     * dialog without waiting for the result.
     */
    public void closeDeleteRecipesWorksThumbsUp(){
        if (centerPopDeleteRecipesWorksThumbsUp==null){
            centerPopDeleteRecipesWorksThumbsUp = new MsgCommonCenterPop(this);
            centerPopDeleteRecipesWorksThumbsUp.setTitle("是否取消点赞？").setIsHasShadowBg(true).setConfirm("确定").setCancle("取消").setClickListener(new MsgCommonCenterPop.IPopClickListener() {
                @Override
                public void onConfirm() {
                    deleteRecipesWorksThumbsUp();
                    centerPopDeleteRecipesWorksThumbsUp.dismiss();
                }

                @Override
                public void onCancel() {
                    centerPopDeleteRecipesWorksThumbsUp.dismiss();
                }
            });
        }
        centerPopDeleteRecipesWorksThumbsUp.showDialog();
    }

    /**
     * The same lazily built, reused confirmation dialog, here for removing a collection.
     */
    public void closeDeleteRecipesCollection(){
        if (centerPopDeleteRecipesCollection==null){
            centerPopDeleteRecipesCollection = new MsgCommonCenterPop(this);
            centerPopDeleteRecipesCollection.setTitle("是否取消收藏？").setIsHasShadowBg(true).setConfirm("确定").setCancle("取消").setClickListener(new MsgCommonCenterPop.IPopClickListener() {
                @Override
                public void onConfirm() {
                    deleteRecipesCollection();
                    centerPopDeleteRecipesCollection.dismiss();
                }

                @Override
                public void onCancel() {
                    centerPopDeleteRecipesCollection.dismiss();
                }
            });
        }
        centerPopDeleteRecipesCollection.showDialog();
    }

    /**
     * Confirmation before unfollowing; a new dialog is built on each call. Confirm forwards the
     * same id, type and position to deleteRecipesAttentionOrFans. Type 0 targets the header author
     * button, type 1 the author-list entry at position.
     */
    private void initPop(int followFlagid,int type,int position) {
        AttentionCenterPop agreementPop = new AttentionCenterPop(this);
        agreementPop.setIConfirmCancel(new AttentionCenterPop.ConfirmCancel() {
            @Override
            public void confirm() {
                deleteRecipesAttentionOrFans(followFlagid,type,position);
                agreementPop.dismiss();
            }

            @Override
            public void cancel() {
                agreementPop.dismiss();
            }
        });
        agreementPop.showDialog();
    }

    /**
     * Follows the given user: the current user id fills four fields of the body, and followFlagid
     * is the target. On 200 the server's text is toasted and the state flips to followed. For type
     * 0 that means the header button and followFlag; for type 1 the author entry at position,
     * redrawn alone through notifyItemChanged.
     */
    private void saveRecipesAttentionOrFans(int followFlagid,int type,int position) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesAttentionOrFansJson(Preferences.getUserID(),Preferences.getUserID(), followFlagid, Preferences.getUserID(), Preferences.getUserID())));
        RequestClient.getInstance(this).saveRecipesAttentionOrFans(body).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 200) {
                    ToastUtils.showToastOnline(result.getData());
                    if (type==0) {
                        followFlag="1";
                        author_follow_tv.setText("已关注");
                        author_follow_tv.setTextColor(getColor(R.color.color_999999));
                        author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
                    }
                    if (type==1){
                        ifFollowed="1";
                        authoList.get(position).setIfFollowed(ifFollowed);
                        authoAdapter.notifyItemChanged(position);
                    }
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Mirror of saveRecipesAttentionOrFans for unfollowing. It sends the current user and the
     * target, then writes "0" and the unfollowed style to the header button or to the list entry
     * chosen by type.
     */
    private void deleteRecipesAttentionOrFans(int followFlagid,int type,int position) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(),followFlagid)));
        RequestClient.getInstance(this).deleteRecipesAttentionOrFans(body).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 200) {
                    ToastUtils.showToastOnline(result.getData());
                    if (type==0) {
                        followFlag="0";
                        author_follow_tv.setText("+关注");
                        author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                        author_follow_tv.setBackgroundResource(R.drawable.fensi_shape); //取消关注
                    }
                    if (type==1){
                        ifFollowed="0";
                        authoList.get(position).setIfFollowed(ifFollowed);
                        authoAdapter.notifyItemChanged(position);
                    }
                }
                else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shared handler for the views registered with this. Most branches require the token re-read
     * in onResume and send the user to login when it is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The countdown picker opens only for a logged-in user.
        if (id == R.id.count_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            initTime();
        } else if (id == R.id.count_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
        } else if (id == R.id.iv_edit_add) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Moving above one portion makes subtraction possible again, so the minus icon returns
            // to its normal image.
            if (num==1){
                iv_edit_subtract.setImageResource(R.drawable.reduce_normal);
            }
            // Rescales for one more portion. The three groups are cleared and rebuilt from the
            // full ingredient list, keeping the order and membership of the first split. Types "0"
            // and "2" are scaled by (num + 1) / num, while "1" keeps its amounts. The beans inside
            // menuDetailBean change in place, so steps build on each other: 200 at num 1 becomes
            // 400.0, then 600.0 at num 2. Every unitCount must parse as a double.
            zhuLiaoList.clear();
            tiaoLiaoList.clear();
            fuLiaoList.clear();
            for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()){
                    case "0":
                        RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i);
                        recipesRelatedIngredientsDtoListBean.setUnitCount(""+
                                (Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount())/num*(num+1)));
                        zhuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                    case "1":
                        tiaoLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                    case "2":
                        RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean1 = menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i);
                        recipesRelatedIngredientsDtoListBean1.setUnitCount(""+
                                (Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount())/num*(num+1)));
                        fuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                }
            }
            ingredientsListAdapter1.notifyDataSetChanged();
            ingredientsListAdapter2.notifyDataSetChanged();
            ingredientsListAdapter3.notifyDataSetChanged();
            // num advances only after the rescale, because the formula needs the old portion
            // count.
            num++;
            tv_edit_buy_number1.setText("" + num);
        } else if (id == R.id.iv_edit_subtract) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // At one portion the minus icon is greyed and nothing changes, which keeps num from
            // dropping below 1.
            if (num==1){
                iv_edit_subtract.setImageResource(R.drawable.reduce_grey);
                return;
            }
            // Inverse rescale by (num − 1) / num: 600.0 at num 3 returns to 400.0, and then to
            // 200.0 at num 2. Concatenating a Double with "" stores the decimal form, such as
            // "400.0".
            zhuLiaoList.clear();
            tiaoLiaoList.clear();
            fuLiaoList.clear();
            for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()){
                    case "0":
                        RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean = menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i);
                        recipesRelatedIngredientsDtoListBean.setUnitCount(""+
                                (Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount())/num*(num-1)));
                        zhuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                    case "1":
                        tiaoLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                    case "2":
                        RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean recipesRelatedIngredientsDtoListBean1 = menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i);
                        recipesRelatedIngredientsDtoListBean1.setUnitCount(""+
                                (Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount())/num*(num-1)));
                        fuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                        break;
                }
            }
            ingredientsListAdapter1.notifyDataSetChanged();
            ingredientsListAdapter2.notifyDataSetChanged();
            ingredientsListAdapter3.notifyDataSetChanged();
            num--;
            tv_edit_buy_number1.setText("" + num);
        } else if (id == R.id.add_tv) {
            // Builds a purchase list from the current, possibly rescaled amounts; this branch does
            // not check the token.
            createPurchaseList();

        } else if (id == R.id.tv_share) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            sharePopu();
        } else if (id == R.id.tv_more) {
            // The more menu pops up anchored on the tv_more button.
            new MenuAttachPop(this).showDialog(tv_more);
        } else if (id == R.id.tv_left) {
            finish();
        } else if (id == R.id.author_follow_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            follow();
        } else if (id == R.id.screenshot_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Passes each ingredient with its current, possibly rescaled quantity, together with
            // num and the people estimate, to MenuScreenActivity.
            ArrayList<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> ingredients=new ArrayList<>();
            for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                ingredients.add(new MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getName()
                        ,menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getSort(),menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()
                        ,Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount())
                        ,menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitName()));
            }
            MenuScreenActivity.start(this,num,estimatePer1,menuDetailBean.getRecipesName(),menuDetailBean.getUserPic(),menuDetailBean.getUserName(),ingredients);
        }
    }

    /**
     * Makes one purchase entry per ingredient with its name, parsed quantity, unit and the fixed
     * value "1", then posts them with the recipe id, name and user id. Whatever data comes back is
     * toasted without a code check; errors toast their message.
     */
    private void createPurchaseList() {
        ArrayList<CreatePurchaseListJson.ContentList> contentLists=new ArrayList<>();
        for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
            contentLists.add(new CreatePurchaseListJson.ContentList(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getName(),
                    Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()),
                    menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitName(),"1"));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new CreatePurchaseListJson(menuDetailBean.getId(), menuDetailBean.getRecipesName(), Preferences.getUserID(), contentLists)));

        RequestClient.getInstance(this).createPurchaseList(body).subscribe(new Observer<HttpResult>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult result) {
                ToastUtils.showToastOnline(""+result.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void follow() {
    }
    /**
     * Re-reads the token on each resume, so returning from the login screen lets the guarded
     * branches of onClick proceed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = CacheManager.getToken();
    }

    /**
     * Before a new duration is chosen, every timer in Constants.timers is cancelled, and the
     * counting service is stopped if Constants.isStart says it is running.
     */
    private void initTime() {
        //清空计时器
        for (int i = 0; i < Constants.timers.size(); i++) {
            Constants.timers.get(i).cancel();
        }
        //关闭计时器服务
        if (Constants.isStart) {
            stopService(new Intent(getApplicationContext(), TimeCountService.class));
        }
        // The calendar's time is set to midnight, so the picker, which shows only hours, minutes
        // and seconds, starts at 00:00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, 4, 19, 0, 0, 0);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.dateToString(date, "HH:mm:ss");
                // 00:00:00 is rejected, so a countdown lasts at least one second.
                if (time.equals("00:00:00")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                String[] str = time.split(":");
                int hour = Integer.parseInt(str[0]);
                int minute = Integer.parseInt(str[1]);
                int second = Integer.parseInt(str[2]);
                // Converts the picked time to milliseconds: 01:02:03 gives 3600000 + 120000 + 3000
                // = 3723000. The largest pick, 23:59:59, gives 86399000, well inside int range.
                // The value is stored in Constants.timeDistance and also handed to the popup.
                Constants.timeDistance = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000;
                long timeDistance = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000;
                CountTimePop countTimePop = new CountTimePop(YuLanMenuDetailsActivity.this);
                // When the popup's window listener reports show, the counting service is started
                // through startFloatingService.
                countTimePop.setTime(timeDistance).setShowWindowListener(new CountTimePop.Windowlistener() {
                    @Override
                    public void show() {
                        startFloatingService();
                    }
                }).showDialog();
            }
        })
                .setDate(calendar)
                .setLayoutRes(R.layout.picker_view_time_layout, v -> {
                    Button start_btn = v.findViewById(R.id.start_btn);
                    Button cancle_btn = v.findViewById(R.id.cancle_btn);
                    // The custom layout supplies the picker's buttons. Start calls returnData,
                    // which fires onTimeSelect with the picked time, and then closes the picker;
                    // cancel only closes it.
                    start_btn.setOnClickListener(v1 -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    cancle_btn.setOnClickListener(v2 -> {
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
    /**
     * From Android M on, drawing over other apps needs the overlay permission. Without it the user
     * is sent to the system setting for this package and the service is not started, so the action
     * must be repeated after granting. The service starts only when Constants.isStart says it is
     * not already running.
     */
    public void startFloatingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //开启悬浮窗权限
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showToast("请打开悬浮窗权限开关");
                Intent intent = new Intent();
                intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
                return;
            }
        }
        if (!Constants.isStart) {//如果未启动启动服务
            startService(new Intent(this, TimeCountService.class));
        }
    }

    /**
     * Opens the share sheet with a web link built from the recipe id and user id, plus the
     * introduction, name and picture. The menu bitmap is captured from ll_weixinkuaizhao when the
     * sheet opens, and the snapshot callback captures that layout again each time it is asked.
     */
    private void sharePopu() {
        ShareDetailBean detailBean = new ShareDetailBean();
        detailBean.setShareWebUrl("http://h5.example//menuDetails/index.html?id="+ menuDetailBean.getId() +"&userid=" + Preferences.getUserID());
        detailBean.setShareDescription(menuDetailBean.getIntroduction());
        detailBean.setShareTitle(menuDetailBean.getRecipesName());
        detailBean.setShareImgUrl(menuDetailBean.getRecipesPic());

        ShareBottomPopMenu shareBottomPopMenu = new ShareBottomPopMenu(this);
        shareBottomPopMenu.setMenuBitmap(getBitMap(findViewById(R.id.ll_weixinkuaizhao)));
        shareBottomPopMenu.setIonWeiXinKuaiZhao(() -> {
                    CapturePictureUtils capturePictureUtils = new CapturePictureUtils();
                    capturePictureUtils.setBackgroundColor(Color.WHITE);
                    return capturePictureUtils.snapshotByLinearLayout(
                            (LinearLayout) findViewById(R.id.ll_weixinkuaizhao));
                });
        shareBottomPopMenu.setContext(this).setData(detailBean).setHideCode(true).setDialogListener(new ShareListener() {
            @Override
            public void wxCircleSuccess() {

            }

            @Override
            public void wxSuccess() {

            }

            @Override
            public void zxingCreate() {

            }

            @Override
            public void wbSuccess() {

            }

            @Override
            public void aliSuccess() {

            }

            @Override
            public void qqSuccess() {

            }

            @Override
            public void qqRoomSuccess() {

            }

            @Override
            public void copyUrl() {
                // Copies the webUrl field to the clipboard as plain text and confirms with a
                // toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.
                        CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", webUrl));
                ToastUtils.showToast("复制成功");
            }

            @Override
            public void posterImg() {
                // The poster option first fetches the code image and then shows the poster.
                getShareQrCode();
            }
        })
                .showDialog();
    }

    /**
     * Requests recipesInfoQrCode for the menu_id extra and decodes the raw response body into a
     * bitmap. It then shows ShareMenuPop with the recipe picture, name, author avatar, author name
     * and introduction. The poster reads getMemberDto, so it expects the detail response to have
     * included the author.
     */
    private void getShareQrCode() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new RecipesInfoQrCodeJson(getIntent().getIntExtra("menu_id", 0))));
        RequestClient.getInstance(this).recipesInfoQrCode(body).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody response) {
                new ShareMenuPop(YuLanMenuDetailsActivity.this,
                        menuDetailBean.getRecipesPic(), menuDetailBean.getRecipesName(),
                        menuDetailBean.getMemberDto().getHeadImg(), menuDetailBean.getMemberDto().getUsername(), menuDetailBean.getIntroduction(), BitmapFactory.decodeStream(response.byteStream())).showDialog();
                // Closing the body after decoding releases its underlying connection.
                response.close();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("APP_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * 获取一个 View 的缓存视图
     */
    private Bitmap getBitMap(LinearLayout rootView) {
        Bitmap bitmap = null;

        // Captures the given layout over a white background through CapturePictureUtils.
        CapturePictureUtils capturePictureUtils = new CapturePictureUtils();
        capturePictureUtils.setBackgroundColor(Color.WHITE);
        bitmap =
                capturePictureUtils.snapshotByLinearLayout(rootView);

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Releasing all players stops video playback with the screen, and pending Glide requests
        // on the application context are paused.
        super.onDestroy();
        isKeepVideo = false;
        Jzvd.releaseAllVideos();
        Glide.with(getApplicationContext()).pauseRequests();
    }
}
