/*
 * Shows one recipe's detail page. It reads the recipe id from the launching intent's "menu_id"
 * extra and builds every list and adapter with empty backing lists in initView. A single detail
 * request then fills those lists, and its callback also sets up the header, the author, the tips,
 * the product carousels, and either a cover image or a video with timed product overlays and a
 * seekable step strip. Field state is shared across the callbacks: menuDetailBean holds the loaded
 * recipe and is read by most click handlers, token is refreshed in onResume and gates the
 * login-only actions, and num is the servings multiplier that rescales ingredient amounts in
 * place. Follow, like, collect, share and purchase-list actions each send their own request and
 * update only their own views on success, while the timer action opens a duration picker and hands
 * the result to a countdown service. Analytics events carry the same recipe fields on most taps
 * and again, with the dwell time, in onDestroy.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.TimeCountService;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuStepAcrossAdapter;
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
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.BigPicBean;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiLookStudyVedioActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.bigpicutils.xiaotieshi.XiaoTieShiPdfAndImageActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CapturePictureUtils;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AttentionCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ChooseSpeedPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CountTimePop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCommonCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPopMenu;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareMenuPop;
import com.fenvitec.dwxc.commonlibrary.widget.service.TimeService;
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
import com.fenvitec.dwxc.newmenushare.menushare.tool.JZMediaExo;
import com.fenvitec.dwxc.newmenushare.menushare.view.LoadingDialog;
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
import com.luck.picture.lib.tools.ScreenUtils;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so any view registered with setOnClickListener(this) is routed
 * to onClick, which switches on the view id. Several of those views get a different listener later
 * in initListener, and that later listener replaces this one, because a view holds only one click
 * listener.
 */
public class MenuDetailsActivity extends BaseMVVMActivity implements View.OnClickListener {
    /**
     * Wall-clock milliseconds taken at the very start of initView; onDestroy measures the page's
     * dwell time from this value.
     */
    private long nowTime;
    private ImageView tv_left, tv_more;
    private TextView tv_center, msg_num_tv;
    private ImageView tv_share;
    private ImageView return_top_iv;
    private NestedScrollView nsv;
    private LinearLayout menu_tab, head_ll, tip_rl;
    private RelativeLayout tab_food_rl, tab_ready_rl, tab_step_rl;
    //选中后的图标与颜色
    private TextView tab_food_tv, tab_ready_tv, tab_step_tv;
    private View tab_food_line, tab_ready_line, tab_step_line;
    //作者
    private ImageView author_icon_iv, cover_iv, iv_edit_add, iv_edit_subtract, advert_iv,imageVideoHint,imageVideoHintver,
    iv_closever;
    private TextView menu_name_tv, menu_looks_tv, menu_collects_tv, menu_forward_tv, count_tv, author_name_tv, author_type_tv
            , author_time_tv, author_follow_tv, menu_explain_tv, buy_product_tv, add_tv, screenshot_tv, comment_tv,
            menu_stars, menu_dianzan_tv, menu_msg, menu_works, list_title_tv, ready_title_tv, step_title_tv, diffic_degree_tv
            , appoint_time_tv, people_num_tv, menu_xihuan, tv_rebateAmount, tv_rebateAmount_shicai,menu_fabu,
    tvVideoMoneyHint,tvVideoMoneyHintver,tvVideoNameHint,tvVideoNameHintver, tv_edit_buy_number, tv_edit_buy_number1;
    /**
     * Page dots for the product pager and the ingredient-product pager. initProduct and
     * initProductShiCai hide them when their list has fewer than three items, since the items then
     * fit on one page.
     */
    private PageIndicatorView indicator,indicator_shicai;//商品页指针
    private PagerGridLayoutManager layoutManager;//商品页的布局管理
    private RecyclerView product_rv, min_product_rv,product_rv1,min_product_rv_shicai,product_rv1_shicai;//所用商品布局多布局
    private AuthoAdapter authoAdapter;
    private DryingJobAdapter dryingJobAdapter;
    private FoodAdapter foodAdapter;
    private ProductAdapter min_productAdapter,productAdapter;
    private WorksJobAdapter worksJobAdapter;
    private TipsAdapter tipsAdapter;
    private NewIngredientsReadyAdapter readyAdapter;
    private NewStepsAdapter newStepsAdapter;
    /**
     * 主料
     */
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> zhuLiaoList;
    /**
     * 辅料
     */
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> fuLiaoList;
    /**
     * 调料
     */
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> tiaoLiaoList;
    /**
     * Created empty in initView and not filled by the code here; the ingredient sections read
     * their own three typed lists instead.
     */
    private ArrayList<RecipesInfoDetailBean.RecipesRelatedIngredientsDtoListBean> recipesRelatedIngredientsDtoList;
    private IngredientsListAdapter ingredientsListAdapter1, ingredientsListAdapter2, ingredientsListAdapter3;
    /**
     * Backing list of readyAdapter. It is filled once from the parsed preparation groups when the
     * detail request returns.
     */
    private ArrayList<RecipesInfoDetailBean.FoodPreparationStepListBean> contentListBeanXList;
    /**
     * Backing list of newStepsAdapter, filled from the graphic steps. The step picture viewer in
     * initListener also walks it to flatten every picture.
     */
    private ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean> stepsList;
    /**
     * Backing list of tipsAdapter, holding tip entries when the graphic steps have type "1". The
     * item click handler reads its type and URL.
     */
    private ArrayList<RecipesInfoDetailBean.GraphicStepDtoBean.RecipesTipsListBean> arrayList;
    private RecyclerView author_rv, works_rv, comment_rv, food_rv, ready_rv, step_rv, rv_menu_xiaotieshi,video_step_rv
            ,menu_rv,food_rv_zhuliao,food_rv_tiaolizo,food_rv_fuliao,food_list_rv,video_step_rv_across;
    private TextView small_tip_tv,small_tip_tv1;
    private IngredientsAdapter ingredientsAdapter;
    private MenuCommentAdapter commentAdapter;
    /**
     * Difficulty-free labels kept for analytics: estimateTime holds the time label chosen in
     * initData (for example "30分钟" for code 1), and estimatePer holds the matching serving label.
     * Both stay null until the load sets them.
     */
    private String estimateTime;
    private String estimatePer,videoImg;
    /**
     * Raw serving code from the server (0 to 4), kept as a number because the screenshot screen
     * receives the code rather than the label.
     */
    private int estimatePer1;
    private List<RecipesInfoDetailBean.FoodPreparationStepListBean> foodPreparationStepListBeans;
    /**
     * Graphic steps parsed from the recipe's JSON string. It is null until the load parses them,
     * and it is passed as an extra to the full-screen picture viewer.
     */
    private RecipesInfoDetailBean.GraphicStepDtoBean graphicStepDtoBean;
    //作者
    private String followFlag;
    /**
     * Header author's member id, 0 until the load sets it. Together with followFlag above, which
     * holds "0" or null for not followed and any other value for followed, it drives the follow
     * button and the author-row navigation; the type-0 follow and unfollow responses flip
     * followFlag to "1" or "0".
     */
    private int followFlagid;
    /**
     * Servings multiplier shown in tv_edit_buy_number. It starts at 1 and the subtract handler
     * never lowers it below 1. The plus and minus handlers rescale the amounts from the old value
     * before they change num, so the division always uses the count that produced the stored
     * amounts.
     */
    private int num = 1;
    //分享
    private String webDes = "描述";
    private String webTitle = "标题";
    private String webUrl;
    /**
     * Sent as the third field of both the like and the unlike request body; nothing in this class
     * reassigns it.
     */
    private String type = "1";
    private String webPic = "http://oss.example/picture/cover.jpeg";
    //从后台拿到数据
    private RecipesInfoDetailBean menuDetailBean;
    private List<MenuDetailBean.ReqIngredientsDtoListBean> ingredientsList = new ArrayList<>();
    private ArrayList<RecipesInfoDetailBean.RecipesUserWorksDtoListBean> dryingJobList;
    private ArrayList<RecipesInfoDetailBean.MemberDtoListBean> authoList;
    private ArrayList<RecipesInfoDetailBean.RecipesInfoListBean> worksList;
    private ArrayList<MenuDetailBean.EvaluatesBean.ListBean> commentBeans;
    /**
     * Backing list of foodAdapter for recommended goods, filled from the load's recommend list.
     */
    private ArrayList<RecipesInfoDetailBean.RecommendListBean> foodList;
    /**
     * 菜谱视频
     */
    private String videoUrl;
    /**
     * 倍速播放
     */
    private ChooseSpeedPop speedPop;
    /**
     * jzvdStd is the main player bound to the jz_video view, and jzvdStd_xiaoping is the small
     * player that receives the same URL in video mode.
     */
    private MenuVideo jz_video,jzvdStd,jzvdStd_xiaoping;
    private LoadingDialog loadingDialog;
    /**
     * Login token cached from CacheManager; null means logged out for the onClick branches that
     * require login.
     */
    private TokenBean token;
    /**
     * Product picture URL last loaded into both overlay image views. Starting at the empty string
     * makes the first ad picture load, and an equal URL skips the reload on the following progress
     * ticks, which arrive many times per ad.
     */
    private String videoImageUrl = "";
    private int jzvd = 2;
    /**
     * Space-separated ids of the used products, for example "12 15 ". initProduct appends to it
     * once per load, and it is only sent as analytics data with the package-buy tap.
     */
    private StringBuffer productIds = new StringBuffer();
    /**
     * Running int total of the used-product prices. The sum is cast to int after each item, so two
     * prices of 9.9 give 9 and then (int) 18.9 = 18.
     */
    private int productPrice = 0;
    /**
     * Same accumulation as productIds, for the ingredient products filled by initProductShiCai and
     * sent with the ingredient package-buy tap.
     */
    private StringBuffer productShiCaiIds = new StringBuffer();
    /**
     * Same truncating int total as productPrice, for the ingredient products.
     */
    private int productShiCaiPrice = 0;
    /**
     * Starts true and becomes false once the user closes either video product overlay. From then
     * on the progress callback skips the show and prepare branches, so no overlay appears again
     * for the life of this page.
     */
    private Boolean isShowVideoBottomLayout = true;
    /**
     * Whether the current user has collected the recipe. It is copied from the load and updated by
     * the collect and uncollect responses.
     */
    private Boolean collectionFlag = false;
    /**
     * Whether the current user has liked the recipe. It is copied from the load and updated by the
     * like and unlike responses.
     */
    private Boolean giveTheThumbsupFlag;
    private boolean isFollow;
    /**
     * Scratch copy of the tapped related author's follow flag. The type-1 follow and unfollow
     * responses set it to "1" or "0" and write it back into that author's list entry.
     */
    private String ifFollowed;
    /**
     * The unlike and uncollect confirmations are built on first use and reused afterwards.
     * msgCommonCenterPop2 is the processing dialog shown while a share is being recorded and
     * dismissed in onRestart.
     */
    private MsgCommonCenterPop centerPopDeleteRecipesWorksThumbsUp,centerPopDeleteRecipesCollection,msgCommonCenterPop2;
    private TimePickerView timePickerView; // 时间选择器
    private Disposable observable;
    private int id_2;
    private RelativeLayout toolbar;
    private String videoTitle = null;
    /**
     * 视频步骤图
     */
    private List<MenuDetailBean.VideoStepListBean> videoStepListBeans = new ArrayList<>();
    private MenuStepAdapter videoStepAdapter;
    private MenuStepAcrossAdapter videoStepAcrossAdapter;
    private MenuStepAcrossAdapter menuStepAcrossAdapter;
    /**
     * Product overlays drawn over the video. The progress callback shows videoBottomLayout for the
     * current ad, and the close buttons and the end-of-ads check hide them.
     */
    private CardView videoBottomLayout,videoBottomLayoutver;
    private boolean isKeepVideo;
    private int videoIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_newdetail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // Start of the dwell-time window reported in onDestroy; it is taken before any view
        // lookup.
        nowTime = System.currentTimeMillis();
        tvVideoMoneyHint = findViewById(R.id.tvVideoMoneyHint);
        tvVideoMoneyHintver = findViewById(R.id.tvVideoMoneyHintver);
        tvVideoNameHint = findViewById(R.id.tvVideoNameHint);
        tvVideoNameHintver = findViewById(R.id.tvVideoNameHintver);
        imageVideoHint = findViewById(R.id.imageVideoHint);
        imageVideoHintver = findViewById(R.id.imageVideoHintver);
        imageVideoHint.setOnClickListener(this);
        imageVideoHintver.setOnClickListener(this);

        count_tv = findViewById(R.id.count_tv);
        menu_fabu = findViewById(R.id.menu_fabu);
        menu_fabu.setOnClickListener(this);
        videoBottomLayout = findViewById(R.id.videoBottomLayout);
        videoBottomLayoutver = findViewById(R.id.videoBottomLayoutver);
        count_tv.setOnClickListener(this);
        //广告
        advert_iv = findViewById(R.id.advert_iv);
        comment_tv = findViewById(R.id.comment_tv);//精选评论
        menu_xihuan = findViewById(R.id.menu_xihuan);//喜欢（点赞）
        menu_stars = findViewById(R.id.menu_stars);//收藏
        tv_rebateAmount = findViewById(R.id.tv_rebateAmount);
        tv_rebateAmount_shicai = findViewById(R.id.tv_rebateAmount_shicai);
        menu_dianzan_tv = findViewById(R.id.menu_dianzan_tv);
        tv_share = findViewById(R.id.tv_share);//分享
        tv_share.setOnClickListener(this);
        tv_more = findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        author_follow_tv = findViewById(R.id.author_follow_tv);//关注
        author_follow_tv.setOnClickListener(this);
        tv_edit_buy_number1 = findViewById(R.id.tv_edit_buy_number);
        // Shows the initial servings count, which is "1" because num starts at 1.
        tv_edit_buy_number1.setText("" + num);

        // Switches the status bar to dark icons and text for this page.
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        //头部
        tv_left = findViewById(R.id.tv_left);
        tv_center = findViewById(R.id.tv_center);
        tv_more = findViewById(R.id.tv_more);
        msg_num_tv = findViewById(R.id.msg_num_tv);
        tv_share = findViewById(R.id.tv_share);

        menu_tab = findViewById(R.id.menu_tab);

        nsv = findViewById(R.id.nsv);

        head_ll = findViewById(R.id.head_ll);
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

        jzvdStd = findViewById(R.id.jz_video);
        video_step_rv = findViewById(R.id.video_step_rv);
        video_step_rv_across = findViewById(R.id.video_step_rv_across);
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

        advert_iv = findViewById(R.id.advert_iv);
        advert_iv.setOnClickListener(this);

        menu_rv = findViewById(R.id.menu_rv);

        author_rv = findViewById(R.id.author_rv);

        works_rv = findViewById(R.id.works_rv);

        comment_tv = findViewById(R.id.comment_tv);

        comment_rv = findViewById(R.id.comment_rv);


        menu_stars = findViewById(R.id.menu_stars);//收藏
        menu_msg = findViewById(R.id.menu_msg);//评论数量
        menu_works = findViewById(R.id.menu_works);//作品数量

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

        //主料
        food_rv_zhuliao = findViewById(R.id.food_rv_zhuliao);
        // Ingredients of type "0" go into zhuLiaoList, type "2" into fuLiaoList and type "1" into
        // tiaoLiaoList. Each list is owned by one adapter, and both the load and the serving
        // handlers refill it in place before notifying, so the adapters always keep the same list
        // instances.
        zhuLiaoList = new ArrayList<>();
        ingredientsListAdapter1 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout, zhuLiaoList);
        food_rv_zhuliao.setAdapter(ingredientsListAdapter1);

        //辅料
        food_rv_fuliao = findViewById(R.id.food_rv_fuliao);
        fuLiaoList = new ArrayList<>();
        ingredientsListAdapter2 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout, fuLiaoList);
        food_rv_fuliao.setAdapter(ingredientsListAdapter2);

        //调料
        food_rv_tiaolizo = findViewById(R.id.food_rv_tiaolizo);
        tiaoLiaoList = new ArrayList<>();
        ingredientsListAdapter3 = new IngredientsListAdapter(R.layout.item_ingredients_food_layout, tiaoLiaoList);
        food_rv_tiaolizo.setAdapter(ingredientsListAdapter3);

        small_tip_tv = findViewById(R.id.small_tip_tv);

        ready_rv = findViewById(R.id.ready_rv);
        contentListBeanXList = new ArrayList<>();
        // Preparation groups parsed from the recipe's foodPreparation JSON. A tap on a child
        // picture opens the full-screen viewer that initListener sets up.
        readyAdapter = new NewIngredientsReadyAdapter(R.layout.item_ingredients_ready_par_layout, contentListBeanXList);
        ready_rv.setAdapter(readyAdapter);

        step_rv = findViewById(R.id.step_rv);
        stepsList = new ArrayList<>();
        newStepsAdapter = new NewStepsAdapter(R.layout.item_ingredients_ready_par_layout, stepsList);
        step_rv.setAdapter(newStepsAdapter);

        tip_rl = findViewById(R.id.tip_rl);
        small_tip_tv1 = findViewById(R.id.small_tip_tv);

        rv_menu_xiaotieshi = findViewById(R.id.rv_menu_xiaotieshi);
        arrayList = new ArrayList<>();
        tipsAdapter = new TipsAdapter(R.layout.adapter_menu_tips, arrayList);
        rv_menu_xiaotieshi.setAdapter(tipsAdapter);

        ///返回顶部按钮
        return_top_iv = findViewById(R.id.return_top_iv);
        return_top_iv.setOnClickListener(this);

        jzvdStd_xiaoping = findViewById(R.id.jz_video_xiaoping);

        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the scroll passes 200px above the top of the
                // seasoning list. With that list at 1500px it shows beyond a scroll of 1300 and
                // hides at 1300 or less.
                if (scrollY > (food_rv_tiaolizo.getTop() - 200)) {
                    return_top_iv.setVisibility(View.VISIBLE);
                } else {
                    return_top_iv.setVisibility(View.GONE);
                }
            }
        });

        // Tip type "0" opens the PDF/image viewer with both URL and TYPE extras; every other type
        // opens the video viewer with only the URL.
        tipsAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if ("0".equals(arrayList.get(position).getType())) {
                Intent intent = new Intent(this, XiaoTieShiPdfAndImageActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                intent.putExtra("TYPE", arrayList.get(position).getType());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, XiaoTieShiLookStudyVedioActivity.class);
                intent.putExtra("URL", arrayList.get(position).getUrl());
                startActivity(intent);
            }

        });

        //标题
        list_title_tv = findViewById(R.id.list_title_tv);
        ready_title_tv = findViewById(R.id.ready_title_tv);
        step_title_tv = findViewById(R.id.step_title_tv);

        //初始化数据
        initData();

        // initData, just above, starts the detail request. Its callback fills the lists that
        // initfood, initmenu, initauthor, initWorks and initComment create below, so those lists
        // must exist before any response is handled.
        initAdvertData();

        initfood();

        initmenu();

        initauthor();

        initWorks();

        initComment();

        initListener();

        initBottomBar();

        // Shared processing dialog with no bottom buttons, its GIF shown and a shadowed
        // background. sharePopu passes it to the share menu and shows it while the share is
        // recorded with the server.
        msgCommonCenterPop2 = new MsgCommonCenterPop(this);
        msgCommonCenterPop2.setIsHasShadowBg(true);
        msgCommonCenterPop2.setHideBottom(true);
        msgCommonCenterPop2.setShowGif(true);
        msgCommonCenterPop2.setTitle("处理中...");
    }

    /**
     * Fills the used-products block. It first accumulates the ids and the price total for the
     * package-buy analytics, then shows one or two products in a plain vertical list with the page
     * dots hidden, or three or more in a horizontally paged grid of three rows and one column with
     * one dot per page. Each item tap sends an analytics event and routes to the commodity page
     * with the product's productId and storeId, both parsed as integers. initData calls it only
     * for a non-empty list.
     */
    private void initProduct(List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> list) {
        indicator = rootView.findViewById(R.id.indicator);
        List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> list1 = new ArrayList<>();
        if (list!=null){
            list1.addAll(list);
            for (int i = 0; i <list1.size() ; i++) {
                //商品编号
                productIds.append(list1.get(i).getId()+" ");
                //商品总价格
                productPrice = (int) (productPrice + list1.get(i).getProductPrice());
            }
        }
        if (list!=null){
            // Fewer than three items fit on a single page, so the pager and its dots are not used.
            if (list.size()<3){
                ///一排
                indicator.setVisibility(View.GONE);
                min_product_rv = findViewById(R.id.min_product_rv);
                LinearLayoutManager linearLayout = new LinearLayoutManager(this);
                min_product_rv.setLayoutManager(linearLayout);
                min_productAdapter = new ProductAdapter(R.layout.adapter_produt,list1);
                min_product_rv.setAdapter(min_productAdapter);
                min_productAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("所属模块", "所用产品");
                        jsonObject.put("商品名称", list1.get(i).getName());
                        jsonObject.put("商品编号", list1.get(i).getProductId());
                        jsonObject.put("商品价格", list1.get(i).getProductPrice());
                        jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                        jsonObject.put("菜谱id", menuDetailBean.getId());
                        jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                        jsonObject.put("预估时间", estimateTime);
                        jsonObject.put("适宜人数", estimatePer);
                        jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                        jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                        ZhugeSDK.getInstance().track(this, "菜谱详情页-点击推荐厨具", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(this, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(list1.get(i).getProductId()))
                            .putExtra("newStoreId", Integer.valueOf(list1.get(i).getStoreId())).start();
                });
            }else {
                ///可滑动
                product_rv1 = findViewById(R.id.product_rv);
                product_rv1.setVisibility(View.VISIBLE);
                //设置3行1列、横向翻页
                layoutManager = new PagerGridLayoutManager(3,1, 1);
                //设置滚动辅助工具
                product_rv1.setOnFlingListener(null);
                //绑定RecyclerView
                PagerGridSnapHelper helper = new PagerGridSnapHelper();
                // The fling listener is cleared just above so the snap helper attached here is the
                // only fling handler on the pager.
                helper.attachToRecyclerView(product_rv1);
                //设置布局管理器
                product_rv1.setLayoutManager(layoutManager);
                // Page count is the ceiling of size / 3: 7 products give 2 + 1 = 3 pages, while 6
                // give exactly 2.
                int count = list.size() % 3 == 0 ? list.size() / 3 : list.size()
                        / 3 + 1;
                indicator.initIndicator(count);
                // Keeps the selected dot in step with the page the pager settles on.
                layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {
                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        indicator.setSelectedPage(pageIndex);
                    }
                });
                productAdapter = new ProductAdapter(R.layout.adapter_produt,list1);
                product_rv1.setAdapter(productAdapter);
                // The tapped position indexes list1, the same copy the adapter was built on, so it
                // always matches the item shown.
                productAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("所属模块", "所用产品");
                        jsonObject.put("商品名称", list1.get(i).getName());
                        jsonObject.put("商品编号", list1.get(i).getProductId());
                        jsonObject.put("商品价格", list1.get(i).getProductPrice());
                        jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                        jsonObject.put("菜谱id", menuDetailBean.getId());
                        jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                        jsonObject.put("预估时间", estimateTime);
                        jsonObject.put("适宜人数", estimatePer);
                        jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                        jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                        ZhugeSDK.getInstance().track(this, "菜谱详情页-点击推荐厨具", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(this, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(list1.get(i).getProductId()))
                            .putExtra("newStoreId", Integer.valueOf(list1.get(i).getStoreId())).start();
                });
            }
        }
    }

    /**
     * Same layout logic as initProduct for the ingredient products. It writes to the _shicai views
     * and accumulators and tags its analytics with the ingredient module name. It reuses the
     * layoutManager, min_productAdapter and productAdapter fields, so after both blocks are built
     * those fields refer to this block's objects.
     */
    private void initProductShiCai(List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> list) {
        indicator_shicai = rootView.findViewById(R.id.indicator_shicai);
        List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> list1 = new ArrayList<>();
        if (list!=null){
            list1.addAll(list);
            for (int i = 0; i <list1.size() ; i++) {
                //商品编号
                productShiCaiIds.append(list1.get(i).getId()+" ");
                //商品总价格
                productShiCaiPrice = (int) (productShiCaiPrice + list1.get(i).getProductPrice());
            }
        }
        if (list!=null){
            if (list.size()<3){
                ///一排
                indicator_shicai.setVisibility(View.GONE);
                min_product_rv_shicai = findViewById(R.id.min_product_rv_shicai);
                LinearLayoutManager linearLayout = new LinearLayoutManager(this);
                min_product_rv_shicai.setLayoutManager(linearLayout);
                // Overwrites the min_productAdapter field that initProduct may have set; the
                // used-products list keeps its own adapter instance through its RecyclerView.
                min_productAdapter = new ProductAdapter(R.layout.adapter_produt,list1);
                min_product_rv_shicai.setAdapter(min_productAdapter);
                min_productAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("所属模块", "所用食材");
                        jsonObject.put("商品名称", list1.get(i).getName());
                        jsonObject.put("商品编号", list1.get(i).getProductId());
                        jsonObject.put("商品价格", list1.get(i).getProductPrice());
                        jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                        jsonObject.put("菜谱id", menuDetailBean.getId());
                        jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                        jsonObject.put("预估时间", estimateTime);
                        jsonObject.put("适宜人数", estimatePer);
                        jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                        jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                        ZhugeSDK.getInstance().track(this, "菜谱详情页-点击推荐厨具", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(this, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(list1.get(i).getProductId()))
                            .putExtra("newStoreId", Integer.valueOf(list1.get(i).getStoreId())).start();
                });
            }else {
                ///可滑动
                product_rv1_shicai = findViewById(R.id.product_rv_shicai);
                product_rv1_shicai.setVisibility(View.VISIBLE);
                //设置3行1列、横向翻页
                layoutManager = new PagerGridLayoutManager(3,1, 1);
                //设置滚动辅助工具
                product_rv1_shicai.setOnFlingListener(null);
                //绑定RecyclerView
                PagerGridSnapHelper helper = new PagerGridSnapHelper();
                helper.attachToRecyclerView(product_rv1_shicai);
                //设置布局管理器
                product_rv1_shicai.setLayoutManager(layoutManager);
                int count = list.size() % 3 == 0 ? list.size() / 3 : list.size()
                        / 3 + 1;
                indicator_shicai.initIndicator(count);
                layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {
                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        indicator_shicai.setSelectedPage(pageIndex);
                    }
                });
                productAdapter = new ProductAdapter(R.layout.adapter_produt,list1);
                product_rv1_shicai.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("所属模块", "所用食材");
                        jsonObject.put("商品名称", list1.get(i).getName());
                        jsonObject.put("商品编号", list1.get(i).getProductId());
                        jsonObject.put("商品价格", list1.get(i).getProductPrice());
                        jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                        jsonObject.put("菜谱id", menuDetailBean.getId());
                        jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                        jsonObject.put("预估时间", estimateTime);
                        jsonObject.put("适宜人数", estimatePer);
                        jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                        jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                        ZhugeSDK.getInstance().track(this, "菜谱详情页-点击推荐厨具", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    new DefaultUriRequest(this, "/commodity_details")
                            .putExtra("commodity_id", Integer.valueOf(list1.get(i).getProductId()))
                            .putExtra("newStoreId", Integer.valueOf(list1.get(i).getStoreId())).start();
                });
            }
        }
    }

    /**
     * Sets up the recommended-goods list, which starts empty and is filled by the load.
     */
    private void initfood() {

        RecyclerView food_rv = (RecyclerView) findViewById(R.id.food_rv);

        foodList = new ArrayList<>();

        foodAdapter = new FoodAdapter(R.layout.adapter_food, foodList);

        food_rv.setAdapter(foodAdapter);

        // Routes to the commodity page with the item's id, unlike the product blocks which use
        // productId, and with its storeId parsed as an integer.
        foodAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            new DefaultUriRequest(this, "/commodity_details")
                    .putExtra("commodity_id", foodList.get(i).getId())
                    .putExtra("newStoreId", Integer.valueOf(foodList.get(i).getStoreId())).start();

        });

    }

    /**
     * Sets up the users' works list, which starts empty and is filled by the load.
     */
    private void initmenu() {
        RecyclerView menu_rv = findViewById(R.id.menu_rv);

        dryingJobList = new ArrayList<>();

        dryingJobAdapter = new DryingJobAdapter(R.layout.adapter_dryingjob, dryingJobList);

        menu_rv.setAdapter(dryingJobAdapter);

        // Opens the tapped work's detail page by its id.
        dryingJobAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            new DefaultUriRequest(this, "/menu_jobdetails")
                    .putExtra("id", dryingJobList.get(i).getId()).start();

        });

    }

    /**
     * Sets up the related-authors list; the load adds at most four authors to it.
     */
    private void initauthor() {
        RecyclerView recyclerView = findViewById(R.id.author_rv);

        authoList = new ArrayList<>();

        authoAdapter = new AuthoAdapter(R.layout.adapter_autho, authoList);

        recyclerView.setAdapter(authoAdapter);

        // A row tap opens that author's home page by user id.
        authoAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            new DefaultUriRequest(this, "/menu_homepage")
                    .putExtra("bean", authoList.get(i).getUserId()).start();
        });

        authoAdapter.addChildClickViewIds(R.id.tv_add);
        authoAdapter.addChildClickViewIds(R.id.tv_unAdd);

        // The tv_add and tv_unAdd child views run the same toggle. An author whose ifFollowed is
        // "1" gets the unfollow confirmation; anyone else is followed at once. Both paths pass
        // type 1 and the row position, so the response updates just that row.
        authoAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.tv_add) {
                ifFollowed = authoList.get(i).getIfFollowed();

                //已关注
                if ("1".equals(ifFollowed)) {

                    initPop(authoList.get(i).getUserId(), 1, i);

                } else {//关注

                    saveRecipesAttentionOrFans(authoList.get(i).getUserId(),1,i);

                }
            }
            if (view.getId() == R.id.tv_unAdd) {

                ifFollowed = authoList.get(i).getIfFollowed();

                //已关注
                if ("1".equals(ifFollowed)) {

                    initPop(authoList.get(i).getUserId(), 1, i);

                } else {//关注

                    saveRecipesAttentionOrFans(authoList.get(i).getUserId(),1,i);

                }
            }
        });
    }

    /**
     * Sets up the recommended-recipes list, which starts empty and is filled by the load.
     */
    private void initWorks() {
        RecyclerView recyclerView = findViewById(R.id.works_rv);

        worksList = new ArrayList<>();

        worksJobAdapter = new WorksJobAdapter(R.layout.adapter_works, worksList);

        recyclerView.setAdapter(worksJobAdapter);

        // Sends an analytics event naming both this recipe and the tapped one, then opens another
        // detail page for the tapped recipe's id.
        worksJobAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                jsonObject.put("推荐菜谱名称", worksList.get(i).getRecipesName());
                jsonObject.put("推荐菜谱id", worksList.get(i).getId());
                jsonObject.put("推荐菜谱作者名称", worksList.get(i).getUserName());
                jsonObject.put("推荐菜谱作者id", worksList.get(i).getUserId());
                ZhugeSDK.getInstance().track(this, "菜谱详情页-点击推荐菜谱", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new DefaultUriRequest(view.getContext(), "/menu_newdetail").putExtra("menu_id", worksList.get(i).getId()).start();
        });
    }

    /**
     * Sets up the comment preview; the load copies at most ten comments into it, and the full list
     * opens through AllCommentActivity.
     */
    private void initComment() {
        RecyclerView recyclerView = findViewById(R.id.comment_rv);

        commentBeans = new ArrayList<>();

        commentAdapter = new MenuCommentAdapter(commentBeans);

        recyclerView.setAdapter(commentAdapter);

    }

    /**
     * 监听事件
     */
    private void initListener() {

        // Wires handlers that need the adapters and views from initView. For return_top_iv,
        // menu_fabu, advert_iv and author_follow_tv, which initView already gave this as listener,
        // the listener set here replaces that one.
        return_top_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The smooth scroll runs from the scroll view's message queue, after the click
                // handling has returned.
                nsv.post(new Runnable() {
                    @Override
                    public void run() {
                        nsv.smoothScrollTo(0, 0);
                    }
                });

            }
        });

        // Flattens every picture of every preparation group into one list in display order, and
        // stores the tapped picture's 1-based position. With groups of 2 and 3 pictures, tapping
        // group 1 child 0 counts j up to 3. Titles stay empty and descriptions are collected
        // alongside the URLs.
        readyAdapter.setIStepsChildListener((groupPosition, childPosition) -> {

            BigPicBean bigPicBean = new BigPicBean();
            int j = 0;
            ArrayList<String> arrayList_url = new ArrayList<>();
            ArrayList<String> arrayList_title = new ArrayList<>();
            ArrayList arrayList_desc = new ArrayList<>();

            for (int i = 0; i < foodPreparationStepListBeans.size(); i++) {
                for (int k = 0; k < foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().size(); k++) {
                    arrayList_url.add("" + foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(k).getPic());
                    arrayList_desc.add("" + foodPreparationStepListBeans.get(i).getFoodPreparationDetailDtoList().get(k).getDesc());
                    j++;
                    if (i == groupPosition && k == childPosition) {
                        // j is incremented before the match test, so the first picture overall is
                        // position 1.
                        bigPicBean.setShow(j);
                    }
                }
            }
            bigPicBean.setList_path(arrayList_url);
            bigPicBean.setList_title(arrayList_title);
            bigPicBean.setList_decs(arrayList_desc);

            Intent intent = new Intent(MenuDetailsActivity.this, BigPicMenuActivity.class);
            intent.putExtra("bigPicBean", bigPicBean);
            intent.putExtra("graphicStepDtoBean", graphicStepDtoBean);
            startActivity(intent);
        });

        // Same flattening and 1-based position, walking the graphic steps' detail lists for the
        // step section instead of the preparation groups.
        newStepsAdapter.setIStepsChildListener((groupPosition, childPosition) -> {

            BigPicBean bigPicBean = new BigPicBean();
            int j = 0;
            ArrayList<String> arrayList_url = new ArrayList<>();
            ArrayList<String> arrayList_title = new ArrayList<>();
            ArrayList arrayList_desc = new ArrayList<>();

            for (int i = 0; i < stepsList.size(); i++) {
                for (int k = 0; k < stepsList.get(i).getGraphicStepSubDetailDtoList().size(); k++) {
                    arrayList_url.add("" + stepsList.get(i).getGraphicStepSubDetailDtoList().get(k).getPic());
                    arrayList_desc.add("" + stepsList.get(i).getGraphicStepSubDetailDtoList().get(k).getDesc());
                    j++;
                    if (i == groupPosition && k == childPosition) {
                        bigPicBean.setShow(j);
                    }
                }
            }
            bigPicBean.setList_path(arrayList_url);
            bigPicBean.setList_title(arrayList_title);
            bigPicBean.setList_decs(arrayList_desc);

            Intent intent = new Intent(MenuDetailsActivity.this, BigPicMenuActivity.class);
            intent.putExtra("bigPicBean", bigPicBean);
            intent.putExtra("graphicStepDtoBean", graphicStepDtoBean);
            startActivity(intent);
        });

        //关闭视频底部商品弹窗
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            // Closing either overlay clears isShowVideoBottomLayout, which stops the progress
            // callback from showing any further product overlay.
            isShowVideoBottomLayout = false;
            videoBottomLayout.setVisibility(View.GONE);
        });
        findViewById(R.id.iv_closever).setOnClickListener(view -> {
            isShowVideoBottomLayout = false;
            videoBottomLayoutver.setVisibility(View.GONE);
        });

        menu_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the publish screen prefilled with this recipe's name.
                Intent intent = new Intent(MenuDetailsActivity.this, NewSendMenuActivity.class);
                intent.putExtra("recipesName",menuDetailBean.getRecipesName());
                startActivity(intent);
            }
        });

        //会员点击
        findViewById(R.id.advert_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The advert image routes to the members page.
                new DefaultUriRequest(MenuDetailsActivity.this,"/union_members").start();
            }
        });

        //rl_author 跳转到作者那模块
        findViewById(R.id.rl_author).setOnClickListener(view -> {
            // followFlagid is 0 until the load sets it. When it equals the current user's id, the
            // tap routes to "/menu_share" with minemenu 4 instead of the author's home page.
            if (Preferences.getUserID().equals("" + followFlagid)) {
                new DefaultUriRequest(this, "/menu_share").putExtra("minemenu", 4).start();
            } else {
                new DefaultUriRequest(this, "/menu_homepage")
                        .putExtra("bean", followFlagid).start();
            }
        });

        author_follow_tv.setOnClickListener(view -> {
            // "0", or null once the author has loaded, means the author is not followed and
            // follows them. Any other non-null value opens the unfollow confirmation. Null before
            // the author loads only shows a toast. This matches the header display, which treats
            // null as not followed.
            if (followFlag != null || (menuDetailBean != null && menuDetailBean.getMemberDto() != null)) {//判断是否关注了作者
                if ("0".equals(followFlag) || followFlag == null) {
                    saveRecipesAttentionOrFans(followFlagid,0,0);
                } else {//已经关注
                    initPop(followFlagid, 0, 0);
                }
            } else {
                ToastUtils.showToast("followFlag == null");
            }
        });

        //单位换算
        findViewById(R.id.unit_tv_tiaolizo).setOnClickListener(view -> {
            // Sends the unit-conversion function event, then opens the conversion screen whether
            // or not the event was built.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("功能名称", "单位换算");
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击功能按钮", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(new Intent(MenuDetailsActivity.this, MenuUnitConvertActivity.class));
        });
        //跳转到打包界面
        findViewById(R.id.ll_daoBao).setOnClickListener(view -> {
            // Package purchase of the used products: it tracks the accumulated ids and total, then
            // opens order entry.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                jsonObject.put("商品编号", productIds);
                jsonObject.put("商品总价", productPrice);
                ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击打包购买", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Passes 10, the recipe id from the intent and 1 for this block; the ingredient block
            // below passes 2 in the last position.
            WriteOrderActivity.start(this, 10, getIntent().getIntExtra("menu_id", 0),1);
        });
        // Package purchase of the ingredient products, with the ingredient accumulators in its
        // event.
        findViewById(R.id.ll_daoBao_shicai).setOnClickListener(view -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                jsonObject.put("商品编号", productShiCaiIds);
                jsonObject.put("商品总价", productShiCaiPrice);
                ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击打包购买", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WriteOrderActivity.start(this, 10, getIntent().getIntExtra("menu_id", 0),2);
        });
        //全部评论
        comment_tv.setOnClickListener(view -> {
            // Reads the token from CacheManager directly rather than the field cached in onResume;
            // without one the login screen opens instead.
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this, getIntent().getIntExtra("menu_id", 0), 0, menuDetailBean.getRecipesName());

        });
    }

    /**
     * 初始化底部功能按钮
     */
    private void initBottomBar() {
        //点赞
        menu_xihuan.setOnClickListener(view -> {
            // The like button sends a toggle request whose response carries the new state and
            // count.
            saveRecipesWorksThumbsUp();
        });
        //收藏
        menu_stars.setOnClickListener(view -> {
            // The collect request and the buried-point event are both sent on every tap, whatever
            // the request's outcome.
            insertRecipesCollection();
            new BuriedPoint().initBBuriedPoint(2, 3, "关注菜谱：" + menuDetailBean.getRecipesName());
        });
        //评论
        findViewById(R.id.menu_msg).setOnClickListener(view -> {
            // Opening the comment list needs a login, checked against CacheManager directly.
            if (CacheManager.getToken()==null){
                LoginNewActivity.start(this);
                return;
            }
            AllCommentActivity.start(this, getIntent().getIntExtra("menu_id", 0), 0, menuDetailBean.getRecipesName());

        });
        //作品
        findViewById(R.id.menu_works).setOnClickListener(view -> {
            // Opens the works list for this recipe id.
            new DefaultUriRequest(view.getContext(), "/menu_dryingjob").putExtra("recipesId", getIntent().getIntExtra("menu_id", 0)).start();
        });
    }

    /**
     * Loads the recipe by the "menu_id" extra, 0 if absent, and the current user id, with the
     * loading indicator on. A 200 response with data fills the whole page in one pass and records
     * the visit at the end; a non-200 code only shows the server message; a transport error shows
     * the id and error text. The loading indicator is dismissed in both outcomes.
     */
    private void initData() {
        RequestClient.getInstance(this);
        RequestClient.isShowLoading(this, true)
                .recipesInfoDetail(
                        getIntent().getIntExtra("menu_id", 0),
                        Preferences.getUserID())
                .subscribe(new Observer<HttpResult<RecipesInfoDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<RecipesInfoDetailBean> result) {

                        // Only a 200 code with non-null data fills the page; a 200 with null data
                        // leaves the page unfilled and shows no message.
                        if (result.getCode() == 200) {
                            if (result.getData()!=null) {

                                // id_2 is the recipe id as returned by the server. It is sent by
                                // the collection delete request.
                                id_2 = result.getData().getId();

                                // Stored before any view is filled, because the helpers and
                                // handlers used below read the field.
                                menuDetailBean = result.getData();

                                menu_name_tv.setText(menuDetailBean.getRecipesName());

                                // Buried-point event for viewing this recipe's details.
                                new BuriedPoint().initBBuriedPoint(
                                        2, 3, "查看菜谱详情："
                                                + menuDetailBean.getRecipesName());

                                // Appends a space and the count to the label text already in the
                                // layout; the bottom-bar copies get the bare number instead.
                                menu_looks_tv.setText(menu_looks_tv.getText().toString() + " " + menuDetailBean.getBrowseCount());
                                menu_dianzan_tv.setText(menu_dianzan_tv.getText().toString() + " " + menuDetailBean.getGiveTheThumbsup());
                                menu_xihuan.setText("" + menuDetailBean.getGiveTheThumbsup());
                                menu_collects_tv.setText(menu_collects_tv.getText().toString() + " " + menuDetailBean.getCollectionCount());
                                menu_stars.setText("" + menuDetailBean.getCollectionCount());
                                menu_forward_tv.setText(menu_forward_tv.getText().toString() + " " + menuDetailBean.getShareCount());
                                menu_msg.setText("" + menuDetailBean.getRecipesEvaluateCount());
                                comment_tv.setText("全部评论（" + menuDetailBean.getRecipesEvaluateCount() + "）");

                                // The like and collect states only swap the icon when true; a
                                // false state keeps the icon from the layout.
                                giveTheThumbsupFlag = menuDetailBean.getGiveTheThumbsupFlag();
                                if (giveTheThumbsupFlag) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                                }
                                collectionFlag = menuDetailBean.getCollectionFlag();
                                if (collectionFlag){
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_yishoucang);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    menu_stars.setCompoundDrawables(drawable, null, null, null);
                                }
                                // The rebate badge shows unless the amount string is exactly "0",
                                // "0.0" or "0.00", so "5.5" shows 【立省5.5元】 while "0" hides the
                                // badge.
                                if (!"0".equals(menuDetailBean.getRebateAmount()) && !"0.0".equals(menuDetailBean.getRebateAmount()) && !"0.00".equals(menuDetailBean.getRebateAmount())){
                                    tv_rebateAmount.setVisibility(View.VISIBLE);
                                    tv_rebateAmount.setText("【立省"+menuDetailBean.getRebateAmount()+"元】");
                                }else {
                                    tv_rebateAmount.setVisibility(View.GONE);
                                }
                                Logger.d("食材打包立减 rebateAmountIngredients = %s",menuDetailBean.getRebateAmountIngredients());
                                // Same three-string zero test for the ingredient package rebate
                                // badge.
                                if (!"0".equals(menuDetailBean.getRebateAmountIngredients()) && !"0.0".equals(menuDetailBean.getRebateAmountIngredients()) && !"0.00".equals(menuDetailBean.getRebateAmountIngredients())){
                                    tv_rebateAmount_shicai.setVisibility(View.VISIBLE);
                                    tv_rebateAmount_shicai.setText("【立省"+menuDetailBean.getRebateAmountIngredients()+"元】");
                                }else {
                                    tv_rebateAmount_shicai.setVisibility(View.GONE);
                                }
                                /**
                                 * 作者
                                 */
                                if (menuDetailBean.getMemberDto() != null) {
                                    // Glide loads are skipped while the activity is finishing,
                                    // since the response may arrive after the user has left and
                                    // Glide rejects a destroyed activity.
                                    if (!isFinishing())
                                    GlideUtil.setCircleGrid(MenuDetailsActivity.this,menuDetailBean.getMemberDto().getHeadImg(), author_icon_iv);
                                    author_name_tv.setText(menuDetailBean.getMemberDto().getUsername());
                                    author_time_tv.setText(menuDetailBean.getMemberDto().getPersonalizedSignature());

                                    // followFlag and followFlagid are read later by the follow
                                    // button and the author row.
                                    followFlag = menuDetailBean.getMemberDto().getFollowFlag();
                                    followFlagid = menuDetailBean.getMemberDto().getId();

                                    // The follow button is hidden on the user's own recipe; the
                                    // author id is turned into text to compare with the stored
                                    // user id.
                                    if (("" + menuDetailBean.getMemberDto().getId()).equals(Preferences.getUserID())) {
                                        author_follow_tv.setVisibility(View.GONE);
                                    } else {
                                        if ("0".equals(followFlag) || followFlag == null) {
                                            //未关注
                                            author_follow_tv.setText("+关注");
                                            author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                                            author_follow_tv.setBackgroundResource(R.drawable.fensi_shape);
                                        } else {//已关注
                                            author_follow_tv.setText("已关注");
                                            author_follow_tv.setTextColor(getColor(R.color.color_999999));
                                            author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
                                        }
                                    }
                                }
                                menu_explain_tv.setText(menuDetailBean.getIntroduction());

                                // Codes 0 to 3 map to the four difficulty labels and badges; any
                                // other code leaves the layout's default, and the analytics events
                                // read this view's text.
                                switch (menuDetailBean.getDifficultyLevel()) {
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
                                // estimateTime keeps the label for analytics while the view shows
                                // only a badge image; a code outside 0 to 4 leaves estimateTime
                                // null.
                                switch (menuDetailBean.getEstimateTime()) {
                                    case 0:
                                        estimateTime = "15分钟以内";
                                        appoint_time_tv.setText("");
                                        appoint_time_tv.setBackgroundResource(R.mipmap.iv_shiwu);
                                        break;
                                    case 1:
                                        estimateTime = "30分钟";
                                        appoint_time_tv.setText("");
                                        appoint_time_tv.setBackgroundResource(R.mipmap.iv_sanshi);
                                        break;
                                    case 2:
                                        estimateTime = "60分钟";
                                        appoint_time_tv.setText("");
                                        appoint_time_tv.setBackgroundResource(R.mipmap.iv_liushi);
                                        break;
                                    case 3:
                                        estimateTime = "90分钟";
                                        appoint_time_tv.setText("");
                                        appoint_time_tv.setBackgroundResource(R.mipmap.iv_jiushi);
                                        break;
                                    case 4:
                                        estimateTime = "1天以上";
                                        appoint_time_tv.setText("");
                                        appoint_time_tv.setBackgroundResource(R.mipmap.iv_yitian);
                                        break;
                                }
                                // The raw serving code is kept for the screenshot screen, and
                                // estimatePer holds the label used in analytics.
                                estimatePer1 = menuDetailBean.getEstimatePer();
                                switch (menuDetailBean.getEstimatePer()) {
                                    case 0:
                                        estimatePer = "1-2人";
                                        people_num_tv.setText("");
                                        people_num_tv.setBackgroundResource(R.mipmap.iv_yi);
                                        break;
                                    case 1:
                                        estimatePer = "3-4人";
                                        people_num_tv.setText("");
                                        people_num_tv.setBackgroundResource(R.mipmap.iv_san);
                                        break;
                                    case 2:
                                        estimatePer = "5-6人";
                                        people_num_tv.setText("");
                                        people_num_tv.setBackgroundResource(R.mipmap.iv_wu);
                                        break;
                                    case 3:
                                        estimatePer = "6-10人";
                                        people_num_tv.setText("");
                                        people_num_tv.setBackgroundResource(R.mipmap.iv_liu);
                                        break;
                                    case 4:
                                        estimatePer = "10人以上";
                                        people_num_tv.setText("");
                                        people_num_tv.setBackgroundResource(R.mipmap.iv_shi);
                                        break;
                                }
                                // Page-view event; unlike most events here it checks the author
                                // for null before reading it.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                                    jsonObject.put("菜谱id", menuDetailBean.getId());
                                    jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                                    jsonObject.put("预估时间", estimateTime);
                                    jsonObject.put("适宜人数", estimatePer);
                                    if (menuDetailBean.getMemberDto() != null) {
                                        jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                                        jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                                    }
                                    ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "进入菜谱详情页", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //食材
                                for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                                    // Ingredients are split by type string; a type other than "0",
                                    // "1" or "2" appears in no list. Only the auxiliary section
                                    // hides itself when empty.
                                    switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()) {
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
                                if (fuLiaoList.size() == 0){
                                    findViewById(R.id.rl_fuliao).setVisibility(View.GONE);
                                }
                                ingredientsListAdapter1.notifyDataSetChanged();
                                ingredientsListAdapter2.notifyDataSetChanged();
                                ingredientsListAdapter3.notifyDataSetChanged();
                                if (menuDetailBean.getFoodPreparation()!=null){
                                    // foodPreparation arrives as a JSON string and is parsed into
                                    // step groups; foodPreparationStepListBeans also backs the
                                    // picture viewer in initListener.
                                    foodPreparationStepListBeans = GsonUtil.analysisArray(menuDetailBean.getFoodPreparation(),RecipesInfoDetailBean.FoodPreparationStepListBean.class);
                                    contentListBeanXList.addAll(foodPreparationStepListBeans);
                                    readyAdapter.notifyDataSetChanged();
                                }
                                //步骤
                                if (menuDetailBean.getGraphicSteps()!=null){

                                    // graphicSteps is likewise a JSON string. Its sub-list drives
                                    // the step section and the video step strip, and its type and
                                    // desc drive the tips block.
                                    graphicStepDtoBean = new Gson().fromJson(menuDetailBean.getGraphicSteps(), RecipesInfoDetailBean.GraphicStepDtoBean.class);

                                    if (graphicStepDtoBean.getGraphicStepSubList()!=null){

                                        // The step list is filled only when the parsed sub-list
                                        // exists, and the media setup below runs inside the same
                                        // check.
                                        stepsList.addAll(graphicStepDtoBean.getGraphicStepSubList());
                                        newStepsAdapter.notifyDataSetChanged();

                                        // releaseContent 为 0 时只显示封面图，否则播放视频
                                        if (menuDetailBean.getReleaseContent() == 0) {
                                            // Cover mode uses only the picture of the videoSteps
                                            // JSON, loaded into cover_iv while the player stays
                                            // hidden.
                                            jzvd = 2;
                                            VideoStepsBean videoStepsBean = new Gson().fromJson(menuDetailBean.getVideoSteps(), VideoStepsBean.class);
                                            jzvdStd.setVisibility(View.GONE);
                                            cover_iv.setVisibility(View.VISIBLE);
                                            if (!isFinishing())
                                            GlideUtil.setGrid(MenuDetailsActivity.this,videoStepsBean.getPic(), cover_iv);
                                        } else {
                                            jzvd = 0;
                                            VideoStepsBean videoStepsBean = new Gson().fromJson(menuDetailBean.getVideoSteps(), VideoStepsBean.class);
                                            // Video mode reads the video URL and poster picture
                                            // from the videoSteps JSON.
                                            videoUrl = videoStepsBean.getVedio();
                                            videoImg = videoStepsBean.getPic();
                                            Logger.d("videoUrl = %s", videoUrl);
                                            // The main player is set up with JZMediaExo and
                                            // started, the small player gets the same URL, and the
                                            // poster loads from the video steps' picture.
                                            jzvdStd.setUp(videoUrl, "", 0, JZMediaExo.class);
                                            jzvdStd.startVideo();
                                            jzvdStd.setMediaInterface(JZMediaInterface.class);
                                            jzvdStd.startVideoAfterPreloading();
                                            jzvdStd_xiaoping.setUp(videoUrl, "", 0);
                                            if (!isFinishing())
                                            Glide.with(MenuDetailsActivity.this)
                                                    .load(videoImg)
                                                    .into(jzvdStd.posterImageView);
                                            jzvdStd.setVisibility(View.VISIBLE);
                                            cover_iv.setVisibility(View.GONE);
                                            // A videoCss of 1 sets the player height to 70% of the
                                            // screen height, for example 1400px on a 2000px
                                            // screen; other values keep the layout height.
                                            if (menuDetailBean.getVideoCss() == 1) {
                                                ViewGroup.LayoutParams para;
                                                para = jzvdStd.getLayoutParams();
                                                // 高度为屏幕的70%
                                                para.height = (int) (ScreenUtils.getScreenHeight(MenuDetailsActivity.this) * 0.7);
                                                jzvdStd.setLayoutParams(para);
                                            }
                                            // Runs on each progress update with the position in
                                            // milliseconds. Ads are walked in list order and the
                                            // loop stops at the first one that is current or still
                                            // upcoming, so a later ad is reached only when every
                                            // earlier ad has already ended; with [40–50, 10–20] at
                                            // t = 15 the first ad is prepared as upcoming and the
                                            // second is never shown.
                                            jzvdStd.setVideoProgress(time -> {
                                                // Whole seconds of playback, for example 15400 ms
                                                // gives 15.
                                                int total = (int) (time / 1000);
                                                if ((videoStepsBean.getCommodityAdvertisementDtoList() != null)) {
                                                    int lastEndTime = 0;
                                                    for (int i = 0; i < videoStepsBean.getCommodityAdvertisementDtoList().size(); i++) {
                                                        // The player is given each ad's window on every
                                                        // tick, before the close flag is checked, so it
                                                        // still receives them after the user has closed the
                                                        // overlays.
                                                        jzvdStd.isShowVideoBottomLayoutver(Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getStartTime())
                                                                , total, Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime()));
                                                        if (isShowVideoBottomLayout) {
                                                            Logger.d("time = %s , videoSteps.getCommodityAdvertisementDtoList().get(i).getStartTime()) = %s ,  " +
                                                                            "Integer.parseInt(videoSteps.getCommodityAdvertisementDtoList().get(i).getEndTime()) = %s",
                                                                    total, videoStepsBean.getCommodityAdvertisementDtoList().get(i).getStartTime(),
                                                                    Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime()));
                                                            // Current ad (start ≤ t ≤ end) shows the overlay,
                                                            // loads its picture only if the URL changed, points
                                                            // both overlays' clicks at its product and fills
                                                            // name and price. An ad that has already ended falls
                                                            // to the last else, which hides the overlay and
                                                            // moves on. Example with ads 10–20 and 40–50: at t =
                                                            // 15 the first ad shows and lastEndTime becomes 20.
                                                            if (Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getStartTime()) <= total
                                                                    && Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime()) >= total) {
                                                                videoBottomLayout.setVisibility(View.VISIBLE);
                                                                // The lambdas below need an effectively final copy
                                                                // of the loop index.
                                                                int finalI = i;
                                                                int productId = videoStepsBean.getCommodityAdvertisementDtoList().get(i).getId();
                                                                // The picture is reloaded only when this ad's URL
                                                                // differs from the one already shown.
                                                                if (videoImageUrl != null && !videoImageUrl.equals(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic())) {
                                                                    GlideUtil.setRoundGrid(MenuDetailsActivity.this,videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPic(), imageVideoHintver, 5);
                                                                    GlideUtil.setRoundGrid(MenuDetailsActivity.this,videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPic(), imageVideoHint, 5);
                                                                    videoImageUrl = videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic();
                                                                }
                                                                // Both overlay layouts get new click listeners on
                                                                // every matching tick, each capturing this ad's
                                                                // productId so the tap opens that ad's product.
                                                                videoBottomLayout.setOnClickListener(view -> {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        jsonObject.put("商品名称", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                        jsonObject.put("商品编号",productId);
                                                                        ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击视频推荐商品", jsonObject);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    new DefaultUriRequest(MenuDetailsActivity.this,"/commodity_details")
                                                                            .putExtra("commodity_id",productId).start();
                                                                });
                                                                videoBottomLayoutver.setOnClickListener(view -> {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        jsonObject.put("商品名称", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                        jsonObject.put("商品编号",productId);
                                                                        ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击视频推荐商品", jsonObject);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    new DefaultUriRequest(MenuDetailsActivity.this,"/commodity_details")
                                                                            .putExtra("commodity_id",productId).start();
                                                                });
                                                                tvVideoNameHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                tvVideoNameHintver.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                tvVideoMoneyHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPrice());
                                                                tvVideoMoneyHintver.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPrice());
                                                                lastEndTime = Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime());
                                                                break;
                                                            } else if (Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime()) >= total) {
                                                                if (videoImageUrl != null && !videoImageUrl.equals(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic())) {
                                                                    if (!isFinishing()) {
                                                                        GlideUtil.setRoundGrid(MenuDetailsActivity.this,videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic(), imageVideoHintver, 5);
                                                                        GlideUtil.setRoundGrid(MenuDetailsActivity.this,videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic(), imageVideoHint, 5);
                                                                    }
                                                                    videoImageUrl = videoStepsBean.getCommodityAdvertisementDtoList().get(i).getProductPic();
                                                                }
                                                                // Same effectively final copy of the index for the
                                                                // upcoming ad's click lambdas.
                                                                int finalI = i;
                                                                videoBottomLayout.setOnClickListener(view -> {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        jsonObject.put("商品名称", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                        jsonObject.put("商品编号", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getId());
                                                                        ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击视频推荐商品", jsonObject);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    new DefaultUriRequest(MenuDetailsActivity.this,"/commodity_details")
                                                                            .putExtra("commodity_id",videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getId()).start();
                                                                });
                                                                videoBottomLayoutver.setOnClickListener(view -> {
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject();
                                                                        jsonObject.put("商品名称", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                        jsonObject.put("商品编号", videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getId());
                                                                        ZhugeSDK.getInstance().track(MenuDetailsActivity.this, "菜谱详情页-点击视频推荐商品", jsonObject);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    new DefaultUriRequest(MenuDetailsActivity.this,"/commodity_details")
                                                                            .putExtra("commodity_id",videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getId()).start();
                                                                });
                                                                tvVideoNameHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                tvVideoNameHintver.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getName());
                                                                tvVideoMoneyHint.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPrice());
                                                                tvVideoMoneyHintver.setText(videoStepsBean.getCommodityAdvertisementDtoList().get(finalI).getProductPrice());
                                                                lastEndTime = Integer.parseInt(videoStepsBean.getCommodityAdvertisementDtoList().get(i).getEndTime());
                                                                break;
                                                            } else
                                                                videoBottomLayout.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    // lastEndTime stays 0 when no ad is current or
                                                    // upcoming, or when the user has closed the
                                                    // overlays, so any tick past 0 hides both layouts;
                                                    // at t = 60 with both example ads over, both are
                                                    // hidden.
                                                    if (lastEndTime < total){
                                                        Log.d("YYT", "隐藏");
                                                        videoBottomLayout.setVisibility(View.GONE);
                                                        videoBottomLayoutver.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                            // Builds video step entries only from graphic steps
                                            // with a non-empty picture, copying description,
                                            // picture, play time and step name, and each detail's
                                            // description and picture.
                                            for (int i = 0; i < graphicStepDtoBean.getGraphicStepSubList().size(); i++) {
                                                if (graphicStepDtoBean.getGraphicStepSubList().get(i).getPic() != null && !"".equals(graphicStepDtoBean.getGraphicStepSubList().get(i).getPic())) {
                                                    MenuDetailBean.VideoStepListBean videoStepListBean = new MenuDetailBean.VideoStepListBean();
                                                    videoStepListBean.setDescribe(graphicStepDtoBean.getGraphicStepSubList().get(i).getDesc());
                                                    videoStepListBean.setPic(graphicStepDtoBean.getGraphicStepSubList().get(i).getPic());
                                                    videoStepListBean.setPlayTime(graphicStepDtoBean.getGraphicStepSubList().get(i).getPlayTime());
                                                    videoStepListBean.setStepName(graphicStepDtoBean.getGraphicStepSubList().get(i).getStepName());
                                                    List<MenuDetailBean.VideoStepListBean.VideoStepDetailtBean> list = new ArrayList<>();
                                                    for (RecipesInfoDetailBean.GraphicStepDtoBean.GraphicStepSubListBean.GraphicStepSubDetailDtoListBean graphicStepSubDetailDtoListBean : graphicStepDtoBean.getGraphicStepSubList().get(i).getGraphicStepSubDetailDtoList()) {
                                                        MenuDetailBean.VideoStepListBean.VideoStepDetailtBean videoStepDetailtBean = new MenuDetailBean.VideoStepListBean.VideoStepDetailtBean();
                                                        videoStepDetailtBean.setDescribe(graphicStepSubDetailDtoListBean.getDesc());
                                                        videoStepDetailtBean.setPic(graphicStepSubDetailDtoListBean.getPic());
                                                        list.add(videoStepDetailtBean);
                                                    }
                                                    videoStepListBean.setStepDetailList(list);
                                                    videoStepListBeans.add(videoStepListBean);
                                                }
                                            }
                                            // Both strips are built on the same videoStepListBeans
                                            // list.
                                            videoStepAdapter = new MenuStepAdapter(videoStepListBeans, 1);
                                            video_step_rv.setAdapter(videoStepAdapter);

                                            videoStepAcrossAdapter = new MenuStepAcrossAdapter(videoStepListBeans);
                                            video_step_rv_across.setAdapter(videoStepAcrossAdapter);
                                            // Every entry added above has a non-empty picture, so
                                            // isAllEmpty ends true only when no step qualified,
                                            // which hides both step strips.
                                            Boolean isAllEmpty = true;
                                            for (int i = 0; i < videoStepListBeans.size(); i++) {
                                                if (!"".equals(videoStepListBeans.get(i).getPic())){
                                                    isAllEmpty = false;
                                                }
                                            }
                                            if (isAllEmpty){
                                                video_step_rv.setVisibility(View.GONE);
                                                video_step_rv_across.setVisibility(View.GONE);
                                            }
                                            // A tap seeks to the step's play time given in
                                            // seconds, so "75" seeks to 75000 ms. An empty play
                                            // time does nothing, and a null media interface shows
                                            // a prompt instead of seeking.
                                            videoStepAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                                                if (TextUtils.isEmpty(videoStepListBeans.get(i).getPlayTime())) return;
                                                long distance = Long.parseLong(videoStepListBeans.get(i).getPlayTime()) * 1000;
                                                if (jzvdStd.mediaInterface == null) {
                                                    ToastUtils.showToastOnline("请播放视频后再进行跳转~");
                                                } else {
                                                    jzvdStd.mediaInterface.seekTo(distance);
                                                    for (int j = 0; j < videoStepListBeans.size(); j++) {
                                                        videoStepListBeans.get(j).setCheck(false);
                                                        Logger.d("点击 pic = %s", videoStepListBeans.get(j).getPic());
                                                    }
                                                    // Only the tapped step stays checked, after every
                                                    // entry has been unchecked.
                                                    videoStepListBeans.get(i).setCheck(true);
                                                    videoStepAdapter.notifyDataSetChanged();
                                                    Logger.d("videoStepListBeans.get(position).getPlayTime() = %s , distance = %s", videoStepListBeans.get(i).getPlayTime(), distance);
                                                }
                                            });

                                            // Same seek and check handling for the horizontal
                                            // strip; both strips share videoStepListBeans, so the
                                            // check flags apply to both.
                                            videoStepAcrossAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                                                if (TextUtils.isEmpty(videoStepListBeans.get(i).getPlayTime())) return;
                                                long distance = Long.parseLong(videoStepListBeans.get(i).getPlayTime()) * 1000;
                                                if (jzvdStd.mediaInterface == null) {
                                                    ToastUtils.showToastOnline("请播放视频后再进行跳转~");
                                                } else {
                                                    jzvdStd.mediaInterface.seekTo(distance);
                                                    for (int j = 0; j < videoStepListBeans.size(); j++) {
                                                        videoStepListBeans.get(j).setCheck(false);
                                                    }
                                                    videoStepListBeans.get(i).setCheck(true);
                                                    videoStepAdapter.notifyDataSetChanged();
                                                }
                                            });

                                            // Attaches the speed controls and sets the player up
                                            // again; see initMenuVideo.
                                            initMenuVideo();
                                        }
                                    }
                                    // Tips block: type "1" lists tip entries and type "0" shows
                                    // the desc text. An absent list, an absent or empty text, or a
                                    // null step bean hides the block.
                                    if (graphicStepDtoBean != null) {
                                        //有小贴士
                                        if ("1".equals(graphicStepDtoBean.getType())) {
                                            // A null tip list hides the tips block; a present list
                                            // makes the tips list visible and fills it.
                                            if (graphicStepDtoBean.getRecipesTipsList() != null) {
                                                rv_menu_xiaotieshi.setVisibility(View.VISIBLE);
                                                arrayList.addAll(graphicStepDtoBean.getRecipesTipsList());
                                                tipsAdapter.notifyDataSetChanged();
                                            }else {
                                                tip_rl.setVisibility(View.GONE);
                                            }
                                        }
                                        //文字小贴士
                                        if ("0".equals(graphicStepDtoBean.getType())) {
                                            // A text tip needs a non-null, non-empty desc to be
                                            // shown.
                                            if (graphicStepDtoBean.getDesc() != null) {
                                                if (!graphicStepDtoBean.getDesc().isEmpty()) {
                                                    small_tip_tv1.setVisibility(View.VISIBLE);
                                                    small_tip_tv1.setText(graphicStepDtoBean.getDesc());
                                                }else {
                                                    tip_rl.setVisibility(View.GONE);
                                                }

                                            }else {
                                                tip_rl.setVisibility(View.GONE);
                                            }
                                        }
                                    }else {
                                        tip_rl.setVisibility(View.GONE);
                                    }
                                }
                                //所用产品
                                if (result.getData().getRecipesRelatedProductDtoList()!=null){
                                    // This and each following section hide their container when
                                    // the list is null or empty, and otherwise fill their adapter
                                    // or helper.
                                    if (result.getData().getRecipesRelatedProductDtoList().size()==0){
                                        findViewById(R.id.product_ll).setVisibility(View.GONE);
                                    }else {
                                        List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> productList = result.getData().getRecipesRelatedProductDtoList();
                                        initProduct(productList);
                                    }
                                }else {
                                    findViewById(R.id.product_ll).setVisibility(View.GONE);
                                }
                                //所用食材
                                if (result.getData().getRecipesRelatedIngredientsProductDtoList()!=null){
                                    if (result.getData().getRecipesRelatedIngredientsProductDtoList().size()==0){
                                        findViewById(R.id.product_ll_shicai).setVisibility(View.GONE);
                                    }else {
                                        List<RecipesInfoDetailBean.RecipesRelatedProductDtoListBean> productList = result.getData().getRecipesRelatedIngredientsProductDtoList();
                                        initProductShiCai(productList);
                                    }
                                }else {
                                    findViewById(R.id.product_ll_shicai).setVisibility(View.GONE);
                                }
                                //推荐商品
                                if (result.getData().getRecommendList()!=null){
                                    if (result.getData().getRecommendList().size() == 0) {
                                        findViewById(R.id.food_ll).setVisibility(View.GONE);
                                    } else {
                                        foodList.addAll(result.getData().getRecommendList());
                                        foodAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    findViewById(R.id.food_ll).setVisibility(View.GONE);
                                }
                                //用户作品
                                if (result.getData().getRecipesUserWorksDtoList()!=null){
                                    if (result.getData().getRecipesUserWorksDtoList().size()==0){
                                        findViewById(R.id.ll_shai).setVisibility(View.GONE);
                                    }else {
                                        dryingJobList.addAll(result.getData().getRecipesUserWorksDtoList());
                                        dryingJobAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    findViewById(R.id.ll_shai).setVisibility(View.GONE);
                                }
                                //相关作者，最多显示4个
                                if (result.getData().getMemberDtoList()!=null){
                                    if (result.getData().getMemberDtoList().size()==0){
                                        findViewById(R.id.ll_xiangguan).setVisibility(View.GONE);
                                    }else {
                                        // Keeps at most four related authors: 6 in the response
                                        // give 4 rows, 3 give 3.
                                        int authoCount = result.getData().getMemberDtoList().size() >= 4 ? 4 : result.getData().getMemberDtoList().size();
                                        for (int i = 0; i < authoCount; i++) {
                                            authoList.add(result.getData().getMemberDtoList().get(i));
                                        }
                                        authoAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    findViewById(R.id.ll_xiangguan).setVisibility(View.GONE);
                                }
                                if (result.getData().getRecipesInfoList()!=null){
                                    if (result.getData().getRecipesInfoList().size()==0){
                                        findViewById(R.id.ll_tuijian).setVisibility(View.GONE);
                                    }else {
                                        worksList.addAll(result.getData().getRecipesInfoList());
                                        worksJobAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    findViewById(R.id.ll_tuijian).setVisibility(View.GONE);
                                }
                                //评论，最多显示10条
                                if (result.getData().getRecipesEvaluateDtoList()!=null){
                                    if (result.getData().getRecipesEvaluateDtoList().size()!=0){
                                        List<RecipesInfoDetailBean.RecipesEvaluateDtoListBean> evaluateDtoList = result.getData().getRecipesEvaluateDtoList();
                                        // Copies at most ten comments into the adapter's own bean
                                        // type, field by field.
                                        for (int i = 0; i < (evaluateDtoList.size() > 10 ? 10 : evaluateDtoList.size()); i++) {
                                            RecipesInfoDetailBean.RecipesEvaluateDtoListBean listBean = evaluateDtoList.get(i);
                                            commentBeans.add(new MenuDetailBean.EvaluatesBean.ListBean(listBean.getAuthorReply(),
                                                    listBean.getCreateBy(),
                                                    listBean.getCreateTime(),
                                                    listBean.getEvaluateDesc(),
                                                    listBean.getEvaluatePerId(),
                                                    listBean.getEvaluatePerName(),
                                                    listBean.getEvaluatePerPic(),
                                                    listBean.getExamineDesc(),
                                                    listBean.getExamineStatus(),
                                                    listBean.getGiveTheThumbsup(),
                                                    listBean.getId(),
                                                    listBean.getRecipesId(),
                                                    listBean.getRecipesName(),
                                                    listBean.getRoofPlacement(),
                                                    listBean.getShowStatus(),
                                                    listBean.getStatus(),
                                                    listBean.getUpdateBy(),
                                                    listBean.getUpdateTime(),
                                                    listBean.getReplyUserId(),
                                                    listBean.getReplyUserName()));
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    }else {
                                        findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
                                    }
                                }else {
                                    findViewById(R.id.ll_pinglun).setVisibility(View.GONE);
                                }
                                //会员菜谱提示开通
                                if ("1".equals(menuDetailBean.getViewFlag())) {
                                    // A viewFlag of "1" stops all videos and shows a prompt whose
                                    // confirm opens "/bug_vip"; both confirm and cancel close this
                                    // page.
                                    isKeepVideo = false;
                                    Jzvd.releaseAllVideos();
                                    MsgCommonCenterPop centerPop = new MsgCommonCenterPop(MenuDetailsActivity.this);
                                    centerPop.setTitle("该菜谱为会员免费， 请开通后查看")
                                            .setConfirm("去开通")
                                            .setIsHasShadowBg(true)
                                            .setClickListener(new MsgCommonCenterPop.IPopClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                    new DefaultUriRequest(MenuDetailsActivity.this, "/bug_vip").start();
                                                    MenuDetailsActivity.this.finish();
                                                }

                                                @Override
                                                public void onCancel() {
                                                    centerPop.dismiss();
                                                    MenuDetailsActivity.this.finish();
                                                }
                                            }).showDialog();
                                }
                                //记录访问足迹
                                insertRecipesFootprint();
                            }
                        } else {
                            ToastUtils.showToastOnline(result.getMessage());
                        }
                        // Dismissed after handling either a success or a server error code.
                        RequestClient.onDismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors dismiss the indicator too, then log and toast.
                        RequestClient.onDismissLoading();
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                        // The toast shows the requested id followed by the error message.
                        ToastUtils.showToast(getIntent().getIntExtra("menu_id", 0) + "  ------- " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Records the visit: posts the current user id, user name and recipe id as a JSON body. The
     * result is ignored and errors are only logged.
     */
    private void insertRecipesFootprint() {
        String json = new Gson().toJson(new InsertRecipesFootprintJson(Preferences.getUserID(),Preferences.getUserName(),getIntent().getIntExtra("menu_id", 0)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(this).insertRecipesFootprint(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initAdvertData() {
        // Requests adverts with arguments 2 and 1 and shows the first entry. A 200 response with
        // an empty list shows nothing.
        RequestClient.getInstance(this).getAdvert(2, 1).subscribe(new Observer<HttpResult<List<AdvertBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<AdvertBean>> result) {
                if (result.getCode() == 200) {
                    if (!result.getData().isEmpty()) {
                        advert_iv.setVisibility(View.VISIBLE);
                        if (!isFinishing())
                        GlideUtil.setGrid(MenuDetailsActivity.this,result.getData().get(0).getImg(), advert_iv);
                    }
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 给食谱或视频点赞
     */
    private void saveRecipesWorksThumbsUp() {
        // The same endpoint toggles the like: the response status tells whether the like exists
        // afterwards, and count is the new total shown on the button.
        String json1 = new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(), "" + getIntent().getIntExtra("menu_id", 0), type));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json1);
        // The buried-point event is sent before the request, whatever its outcome.
        new BuriedPoint().initBBuriedPoint(2, 2, "点赞菜谱：" + menuDetailBean.getRecipesName());

        RequestClient.getInstance(this).saveRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> result) {
                if (result.getCode() == 200) {
                    // Set true first and cleared again in the status-0 branch, so it ends matching
                    // the server's status.
                    giveTheThumbsupFlag = true;
                    if (result.getData().getStatus() == 0) {//status 为 0 表示已取消点赞
                        giveTheThumbsupFlag = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                        menu_xihuan.setText("" + result.getData().getCount());
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                        menu_xihuan.setText("" + result.getData().getCount());
                    }
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 给食谱或视频取消点赞
     */
    private void deleteRecipesWorksThumbsUp( ) {

        // Sends the same body as the like call to the delete endpoint. On 200 the response data is
        // shown as the new count.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new SaveRecipesWorksThumbsUpJson(Preferences.getUserID(),
                        "" + getIntent().getIntExtra("menu_id", 0), type)));
        RequestClient.getInstance(this).deleteRecipesWorksThumbsUp(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200) {
                    giveTheThumbsupFlag = false;

                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_weishoucang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    menu_xihuan.setCompoundDrawables(drawable, null, null, null);
                    menu_xihuan.setText("" + result.getData());
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 收藏食谱或视频
     */
    private void insertRecipesCollection() {
        // Toggle request like the like call: status 0 means the recipe is not collected afterwards
        // and gets the plain star, anything else the filled one; the count comes from the
        // response.
        String json1 = new Gson().toJson(new InsertRecipesCollectionJson(Preferences.getUserID(),Preferences.getUserName(),"" + getIntent().getIntExtra("menu_id", 0)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json1);
        RequestClient.getInstance(this).insertRecipesCollection(body).subscribe(new Observer<HttpResult<InsertRecipesWorkBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<InsertRecipesWorkBean> result) {
                if (result.getCode() == 200) {
                    // Set true on every 200 response, including the status-0 branch.
                    collectionFlag = true;
                    if (result.getData().getStatus() == 0) {

                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_newshoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_stars.setCompoundDrawables(drawable, null, null, null);
                        menu_stars.setText("" + result.getData().getCount());
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.iv_yishoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        menu_stars.setCompoundDrawables(drawable, null, null, null);
                        menu_stars.setText("" + result.getData().getCount());
                    }
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 取消收藏食谱或视频
     */
    private void deleteRecipesCollection( ) {
        // Identifies the collection by the intent's recipe id and id_2, both as strings.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new DeleteRecipesCollectionJson("" + getIntent().getIntExtra("menu_id", 0), "" + id_2)));
        RequestClient.getInstance(this).deleteRecipesCollection(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                // On 200 the response data is shown as the new count with the plain star.
                if (result.getCode() == 200) {
                    collectionFlag = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_newshoucang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    menu_stars.setCompoundDrawables(drawable, null, null, null);
                    menu_stars.setText("" + result.getData());
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the unlike confirmation once and shows the same instance on later calls; confirm
     * sends the unlike request and then dismisses.
     */
    public void closeDeleteRecipesWorksThumbsUp(){

        if (centerPopDeleteRecipesWorksThumbsUp == null) {
            centerPopDeleteRecipesWorksThumbsUp = new MsgCommonCenterPop(this);
            centerPopDeleteRecipesWorksThumbsUp.setTitle("是否取消点赞？")
                    .setIsHasShadowBg(true)
                    .setConfirm("确定")
                    .setCancle("取消")
                    .setClickListener(new MsgCommonCenterPop.IPopClickListener() {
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
     * Same lazily built, reused confirmation for removing the collection, whose confirm sends
     * deleteRecipesCollection.
     */
    public void closeDeleteRecipesCollection(){

        if (centerPopDeleteRecipesCollection == null) {
            centerPopDeleteRecipesCollection = new MsgCommonCenterPop(this);
            centerPopDeleteRecipesCollection.setTitle("是否取消收藏？")
                    .setIsHasShadowBg(true)
                    .setConfirm("确定")
                    .setCancle("取消")
                    .setClickListener(new MsgCommonCenterPop.IPopClickListener() {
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
     * 取消关注弹窗
     */
    private void initPop(int followFlagid, int type, int position) {
        // Opens a fresh unfollow confirmation on each call. Confirm forwards the author id, type
        // and position unchanged to deleteRecipesAttentionOrFans; the followFlagid parameter
        // shadows the field of the same name.
        AttentionCenterPop agreementPop = new AttentionCenterPop(this);
        agreementPop.setIConfirmCancel(new AttentionCenterPop.ConfirmCancel() {
            @Override
            public void confirm() {
                deleteRecipesAttentionOrFans(followFlagid, type, position);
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
     * 关注
     * 0：菜谱作者  1:菜谱关联作者
     */
    private void saveRecipesAttentionOrFans(int followedId,int type,int position) {
        // The analytics event always describes the recipe's own author, even when type 1 follows a
        // related author.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
            jsonObject.put("菜谱id", menuDetailBean.getId());
            jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
            jsonObject.put("预估时间", estimateTime);
            jsonObject.put("适宜人数", estimatePer);
            jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
            jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
            jsonObject.put("作者会员等级", menuDetailBean.getMemberDto().getMemberLevelId());
            ZhugeSDK.getInstance().track(this, "菜谱详情页-点击关注作者", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The current user id fills four argument positions and the followed id the third.
        String json = new Gson().toJson(new SaveRecipesAttentionOrFansJson(Preferences.getUserID(),Preferences.getUserID(),followedId,Preferences.getUserID(),Preferences.getUserID()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RequestClient.getInstance(this).saveRecipesAttentionOrFans(body).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 200) {
                    // The server's data string is shown as the success toast.
                    ToastUtils.showToastOnline(result.getData());
                    // Type 0 updates followFlag and the header button to the followed look.
                    if (type==0){
                        followFlag = "1";
                        author_follow_tv.setText("已关注");
                        author_follow_tv.setTextColor(getColor(R.color.color_999999));
                        author_follow_tv.setBackgroundResource(R.drawable.guanzhu_shape);
                    }
                    // Type 1 writes "1" into the related author at position and redraws only that
                    // row.
                    if (type==1){
                        ifFollowed = "1";
                        authoList.get(position).setIfFollowed(ifFollowed);
                        authoAdapter.notifyItemChanged(position);
                    }

                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 取消关注
     * 0：菜谱作者  1:菜谱关联作者
     */
    private void deleteRecipesAttentionOrFans(int followedId,int type,int position) {
        // The unfollow body carries only the current user id and the followed id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new DeleteRecipesAttentionOrFansJson(Preferences.getUserID(), followedId)));
        RequestClient.getInstance(this).deleteRecipesAttentionOrFans(body).subscribe(new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 200) {

                    // Type 0 resets the header button to "+关注" and followFlag to "0"; type 1
                    // writes "0" into the row and redraws it.
                    if (type==0){
                        followFlag = "0";
                        author_follow_tv.setText("+关注");
                        author_follow_tv.setTextColor(getColor(R.color.color_C1635));
                        author_follow_tv.setBackgroundResource(R.drawable.fensi_shape);
                    }
                    if (type==1){
                        ifFollowed = "0";
                        authoList.get(position).setIfFollowed(ifFollowed);
                        authoAdapter.notifyItemChanged(position);
                    }
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Dispatches taps from views registered with this. The timer, serving, share and screenshot
     * branches first require token, which onResume refreshes.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.count_tv) {
            // Without a token the login screen opens; with one the timer event is sent and the
            // duration picker opens.
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("功能名称", "计时");
                    jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                    jsonObject.put("菜谱id", menuDetailBean.getId());
                    jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                    jsonObject.put("预估时间", estimateTime);
                    jsonObject.put("适宜人数", estimatePer);
                    jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                    jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                    ZhugeSDK.getInstance().track(this, "菜谱详情页-点击功能按钮", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initTime();
            }
        } else if (viewId == R.id.count_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
            }
        } else if (viewId == R.id.iv_edit_add) {//菜谱详情，量器加号
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                //份数为1时减号为灰色，增加后恢复可用
                if (num == 1) {
                    // At one serving the subtract icon is switched back to its normal look before
                    // the count rises.
                    iv_edit_subtract.setImageResource(R.drawable.reduce_normal);
                }
                //清空数据，按新的份数重算用料
                zhuLiaoList.clear();
                tiaoLiaoList.clear();
                fuLiaoList.clear();
                // Only types "0" and "2" are rescaled from the old count: an amount of "200" at
                // num 1 becomes 200 / 1 × 2 = "400.0", while seasonings (type "1") keep their
                // amount. The new value is written back into menuDetailBean, so each step scales
                // the previous result.
                for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                    switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()) {
                        case "0":
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).setUnitCount(
                                    "" + Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()) / num * (num + 1));
                            zhuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                        case "1":
                            tiaoLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                        case "2":
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).setUnitCount(
                                    "" + Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()) / num * (num + 1));
                            fuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                            break;
                    }
                }
                ingredientsListAdapter1.notifyDataSetChanged();
                ingredientsListAdapter2.notifyDataSetChanged();
                ingredientsListAdapter3.notifyDataSetChanged();

                // Incremented only after the amounts were scaled with the old value.
                num++;
                //新的份数
                tv_edit_buy_number1.setText("" + num);
            }
        } else if (viewId == R.id.iv_edit_subtract) {//菜谱详情，量器减号
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                // At one serving the subtract tap only greys the button and changes nothing else.
                if (num == 1) {
                    iv_edit_subtract.setImageResource(R.drawable.reduce_grey);
                } else {
                    //清空数据，按新的份数重算用料
                    zhuLiaoList.clear();
                    tiaoLiaoList.clear();
                    fuLiaoList.clear();
                    for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                        switch (menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType()) {
                            case "0":
                                // Reverses the scaling with the old count: "400.0" at num 2
                                // becomes 400 / 2 × 1 = "200.0".
                                menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).setUnitCount(
                                        "" + Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()) / num * (num - 1));
                                zhuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                break;
                            case "1":
                                tiaoLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                break;
                            case "2":
                                menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).setUnitCount(
                                        "" + Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()) / num * (num - 1));
                                fuLiaoList.add(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i));
                                break;
                        }
                    }
                    ingredientsListAdapter1.notifyDataSetChanged();
                    ingredientsListAdapter2.notifyDataSetChanged();
                    ingredientsListAdapter3.notifyDataSetChanged();

                    // Decremented only after the amounts were scaled with the old value.
                    num--;
                    //新的份数
                    tv_edit_buy_number1.setText("" + num);
                }
            }
        } else if (viewId == R.id.add_tv) {//加入采购清单
            // No login check here; the event and the purchase-list request carry the amounts
            // currently stored, including any serving scaling.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("数量", tv_edit_buy_number1.getText().toString());
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                ZhugeSDK.getInstance().track(this, "菜谱详情页-点击加入食材采购清单", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            createPurchaseList();
            new BuriedPoint().initBBuriedPoint(2, 3, "加入采购清单：" + menuDetailBean.getRecipesName());
        } else if (viewId == R.id.tv_share) {
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                // Buried-point event for sharing, then the share menu opens.
                new BuriedPoint().initBBuriedPoint(2, 3, "分享菜谱：" + menuDetailBean.getRecipesName());
                sharePopu();
            }
        } else if (viewId == R.id.tv_more) {
            // Opens the more-actions popup for this button.
            new MenuAttachPop(this).showDialog(tv_more);
        } else if (viewId == R.id.tv_left) {//退出
            finish();
        } else if (viewId == R.id.author_follow_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                new BuriedPoint().initBBuriedPoint(2, 3, "关注作者：" + menuDetailBean.getMemberDto().getUsername());
                follow();
            }
        } else if (viewId == R.id.screenshot_tv) {//跳转到截屏页面
            // The function event is sent before the login check, so it is recorded even for
            // logged-out taps.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("功能名称", "截屏保存");
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                ZhugeSDK.getInstance().track(this, "菜谱详情页-点击功能按钮", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (token == null) {
                LoginNewActivity.start(this);
            } else {
                // Copies every ingredient with its current amount parsed as a double, and passes
                // num and the raw serving code to the screenshot screen.
                ArrayList<MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean> ingredientsListBeanList = new ArrayList<>();
                for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                    ingredientsListBeanList.add(new MenuDetailBean.ReqIngredientsDtoListBean.IngredientsListBean(
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getName(),
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getSort(),
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getType(),
                            Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()).doubleValue(),
                            menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitName()
                    ));
                }
                MenuScreenActivity.start(this, num, estimatePer1,
                        menuDetailBean.getRecipesName(),
                        menuDetailBean.getMemberDto().getHeadImg(),
                        menuDetailBean.getMemberDto().getUsername(),
                        ingredientsListBeanList);
            }
        }
    }

    /**
     * 创建采购清单
     */
    private void createPurchaseList() {
        // Sends the recipe id, name, user id and one entry per ingredient (name, amount as double,
        // unit and "1"); a null ingredient list sends an empty one. Success shows the response
        // data as a toast, and both server and transport failures show their message.
        ArrayList<CreatePurchaseListJson.ContentList> contentLists = new ArrayList<>();
        if (menuDetailBean.getRecipesRelatedIngredientsDtoList() != null) {
            for (int i = 0; i < menuDetailBean.getRecipesRelatedIngredientsDtoList().size(); i++) {
                contentLists.add(new CreatePurchaseListJson.ContentList(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getName(),
                        Double.valueOf(menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitCount()), menuDetailBean.getRecipesRelatedIngredientsDtoList().get(i).getUnitName(),
                        "1"));
            }
        }
        CreatePurchaseListJson createPurchaseListJson = new CreatePurchaseListJson(menuDetailBean.getId(), menuDetailBean.getRecipesName(), Preferences.getUserID(),
                contentLists);
        Gson gson = new Gson();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(createPurchaseListJson));
        RequestClient.getInstance(this).createPurchaseList(body).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200) {
                    ToastUtils.showToastOnline("" + result.getData());
                } else {
                    ToastUtils.showToastOnline(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so logging in from another screen takes effect when this page
        // returns.
        token = CacheManager.getToken();
    }

    private void initTime() {
        // Cancels every timer in Constants.timers, then opens a dialog picker that shows only
        // hour, minute and second columns.
        for (int i = 0; i < Constants.timers.size(); i++) {
            Constants.timers.get(i).cancel();
        }
        if (Constants.isStart) {
            Intent intent = new Intent(getApplicationContext(), TimeCountService.class);
        }

        Calendar selectedDate = Calendar.getInstance();
        // The initial selection sets the visible time columns to 00:00:00; the date part is not
        // shown by the picker.
        selectedDate.set(2020, 4, 19, 0, 0, 0);


        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtils.dateToString(date, "HH:mm:ss");
                // A zero duration is rejected with a prompt.
                if (time.equals("00:00:00")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
                String[] split = time.split(":");
                // Converts H:M:S to milliseconds, for example 01:30:15 gives 3600000 + 1800000 +
                // 15000 = 5415000.
                long timeDistance = Long.parseLong(split[0]) * 60 * 60 * 1000;
                long i1 = Long.parseLong(split[1]) * 60 * 1000;
                long i2 = Long.parseLong(split[2]) * 1000;
                timeDistance = timeDistance + i1 + i2;//所选时长的毫秒数
                // The duration is stored in Constants and handed to TimeService before the
                // countdown dialog opens; that dialog's show callback starts the floating timer
                // service.
                Constants.timeDistance = timeDistance;
                //开启倒计时
                TimeService.startTime(timeDistance);
                //时间选择后回调
                new CountTimePop(MenuDetailsActivity.this).setTime(timeDistance).setShowWindowListener(new CountTimePop.Windowlistener() {
                    @Override
                    public void show() {
                        startFloatingService();
                    }
                }).showDialog();

            }
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.picker_view_time_layout, view -> {
                    // The custom picker layout supplies its own buttons: start commits the
                    // selection through returnData, which calls onTimeSelect, then closes; cancel
                    // only closes.
                    Button startBtn = view.findViewById(R.id.start_btn);
                    Button cancleBtn = view.findViewById(R.id.cancle_btn);
                    startBtn.setOnClickListener(v -> {
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    });
                    cancleBtn.setOnClickListener(v -> {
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

    private void startTime() {
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        observable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//在io线程进行时间间隔的消息产生
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理 Subscriber 收到的消息
                .subscribe(aLong -> {
                    //收到第一次回调后即取消
                    observable.dispose();
                    observable = null;

                });

    }

    /**
     * Starts the floating countdown service. From API level M (23) drawing over other apps needs
     * the overlay permission; without it the user is sent to that settings page with request code
     * 0 and no service starts. Constants.isStart keeps a second service from being started.
     */
    public void startFloatingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.showToast("请打开悬浮窗权限开关");
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 0);
            } else {
                if (!Constants.isStart) {
                    startService(new Intent(this, TimeCountService.class));
                }
            }
        } else {
            if (!Constants.isStart) {
                startService(new Intent(this, TimeCountService.class));
            }
        }
    }

    /**
     * 分享
     */
    private void sharePopu() {
        //组装分享数据
        final ShareDetailBean bean = new ShareDetailBean();
        // The share link is built from the recipe id and the current user id; the description,
        // title and image come from the loaded recipe.
        bean.setShareWebUrl("http://h5.example//menuDetails/index.html?id=" + menuDetailBean.getId() + "&userid=" + Preferences.getUserID());
        bean.setShareDescription(menuDetailBean.getIntroduction());
        bean.setShareTitle(menuDetailBean.getRecipesName());
        bean.setShareImgUrl(menuDetailBean.getRecipesPic());
        // The share menu receives the processing dialog so it can show it while a share is
        // recorded.
        ShareBottomPopMenu dialog = new ShareBottomPopMenu(this,msgCommonCenterPop2,menuDetailBean.getRecipesName());
        // Kept in a field so copyUrl can read it after the menu opens.
        webUrl = bean.getShareWebUrl();
        LinearLayout someView = findViewById(R.id.ll_weixinkuaizhao);
        // Cover-only recipes snapshot the first share layout, video recipes the second.
        if (menuDetailBean.getReleaseContent() == 0) {
            dialog.setMenuBitmap(getBitMap(someView));
        }else {
            dialog.setMenuBitmap(getBitMap((LinearLayout) findViewById(R.id.ll_weixinkuaizhao2)));
        }
        // The share menu can also request a fresh snapshot of the same layout through this
        // callback.
        dialog.setIonWeiXinKuaiZhao(() -> {
            CapturePictureUtils picture = new CapturePictureUtils();
            CapturePictureUtils.setBackgroundColor(Color.WHITE);
            if (menuDetailBean.getReleaseContent() == 0) {
                return CapturePictureUtils.snapshotByLinearLayout((LinearLayout) findViewById(R.id.ll_weixinkuaizhao));
            }else {
                return CapturePictureUtils.snapshotByLinearLayout((LinearLayout) findViewById(R.id.ll_weixinkuaizhao2));
            }
        });
        dialog.setContext(this)
                .setData(bean)
                .setHideCode(true)
                .setDialogListener(new ShareListener() {
                    //微信好友
                    @Override
                    public void wxSuccess() {
                        // Each platform's success callback records the share through afterShare.
                        afterShare();
                    }

                    //微信朋友圈
                    @Override
                    public void wxCircleSuccess() {
                        afterShare();
                    }

                    //微博
                    @Override
                    public void wbSuccess() {
                        afterShare();
                    }

                    //qq好友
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

                    //复制链接
                    @Override
                    public void copyUrl() {
                        // Copies the share link to the clipboard and confirms with a toast.
                        ClipboardManager svc = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        svc.setPrimaryClip(ClipData.newPlainText("Label", webUrl));
                        ToastUtils.showToast("复制成功");
                    }

                    @Override
                    public void posterImg() {
                        // The poster option fetches the QR code and builds the poster dialog.
                        getShareQrCode();
                    }

                    @Override
                    public void zxingCreate() {

                    }
                })
                .showDialog();

        // When the menu reports a share, the processing dialog is shown if asked, and the share is
        // recorded with the server; onRestart dismisses the dialog when the user comes back.
        dialog.setIRecipesInfoShare(showLoading -> {
            Logger.d("RYQ_LOG 分享 = %s", "setIRecipesInfoShare");
            if (showLoading) {
                msgCommonCenterPop2.showDialog();
            }
            recipesInfoShare();
        });
    }

    private void afterShare() {

        // Reports the share under "recipesShare" with the recipe id; success is only logged, a
        // server error shows its message.
        RequestClient.getInstance(this).afterShare("recipesShare", menuDetailBean.getId()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode() == 200) {
                    Log.e("TAG","afterShare分享成功");
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                ToastUtils.showToastOnline(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the processing dialog left open by a share once this page is visible again.
        if (msgCommonCenterPop2!=null&&msgCommonCenterPop2.getIsShow()){
            msgCommonCenterPop2.dismiss();
        }
    }

    private void recipesInfoShare() {

        // Records the share with the intent's recipe id and the user id; transport errors are only
        // logged.
        RequestClient.getInstance(this).recipesInfoShare(getIntent().getIntExtra("menu_id", 0), Preferences.getUserID()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult result) {
                int i = result.getCode();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getShareQrCode() {
        // Requests the QR image for the intent's recipe id and decodes the raw response body into
        // a Bitmap for the poster dialog, closing the body after the dialog is built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(new RecipesInfoQrCodeJson(getIntent().getIntExtra("menu_id", 0))));
        RequestClient.getInstance(this).recipesInfoQrCode(body)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        new ShareMenuPop(MenuDetailsActivity.this, menuDetailBean.getRecipesPic(), menuDetailBean.getRecipesName(),
                                menuDetailBean.getMemberDto().getHeadImg(),
                                menuDetailBean.getMemberDto().getUsername(),
                                menuDetailBean.getIntroduction(), BitmapFactory.decodeStream(body.byteStream())).showDialog();
                        body.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the snapshot background to white, then renders the given layout into a bitmap.
     */
    private Bitmap getBitMap(LinearLayout someView) {
        CapturePictureUtils picture = new CapturePictureUtils();
        CapturePictureUtils.setBackgroundColor(Color.WHITE);
        return CapturePictureUtils.snapshotByLinearLayout(someView);
    }

    private void initMenuVideo() {
        isKeepVideo = true;
        // Hooks the player's speed button to a speed chooser and closes that chooser when playback
        // stops.
        jzvdStd.setData(new MenuVideo.OnSpeedListener() {
            @Override
            public void onClickSpeed() {
                // A new chooser is built on every tap, opened at the player's current speed index.
                speedPop = new ChooseSpeedPop(MenuDetailsActivity.this, jzvdStd.speedPos);
                speedPop.setSpeedListener(new ChooseSpeedPop.OnClickSpeed() {
                    @Override
                    public void onSpeed(int speedPos, float speed) {
                        // The chosen index is stored on the player so the next chooser opens on
                        // it, and the speed is applied to the current media interface.
                        jzvdStd.speedPos = speedPos;
                        jzvdStd.mediaInterface.setSpeed(speed);
                        ToastUtils.showToastOnline("正在以" + speed + "X倍速播放");
                    }
                });
                speedPop.showDialog();
            }

            @Override
            public void onStateStop() {
                if (speedPop != null && speedPop.isShow()) {
                    speedPop.dismiss();
                }
            }
        });
        // Sets the player up again with videoUrl and videoTitle, starts it and reloads the poster.
        jzvdStd.setUp(videoUrl, videoTitle, 0);
        jzvdStd.startVideo();
        if (!isFinishing())
        Glide.with(this).load(videoImg).into(jzvdStd.posterImageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The dwell-time event is sent only if the recipe loaded.
            if (menuDetailBean != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("菜谱名称", menuDetailBean.getRecipesName());
                jsonObject.put("菜谱id", menuDetailBean.getId());
                jsonObject.put("难易程度", diffic_degree_tv.getText().toString());
                jsonObject.put("预估时间", estimateTime);
                jsonObject.put("适宜人数", estimatePer);
                jsonObject.put("作者名称", menuDetailBean.getMemberDto().getUsername());
                jsonObject.put("作者id", menuDetailBean.getMemberDto().getId());
                // The CountTimeUtil distance between nowTime and now is divided by 1000 for the
                // seconds field.
                jsonObject.put("停留时长（s）", CountTimeUtil.getDistanceTime(nowTime, System.currentTimeMillis()) / 1000L);
                ZhugeSDK.getInstance().track(this, "菜谱详情页停留时长", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isKeepVideo = false;
        // Releases every video player, then pauses Glide requests for the application context.
        Jzvd.releaseAllVideos();
        Glide.with(getApplicationContext()).pauseRequests();
    }

    private void follow() {
    }

}
