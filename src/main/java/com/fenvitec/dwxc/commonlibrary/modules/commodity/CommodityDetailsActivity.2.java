package com.fenvitec.dwxc.commonlibrary.modules.commodity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.GroupCommodityAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.JigsawPuzzleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.LabelAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SalesDetailAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ShopInfoAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.YuYueLiuChengAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ActivityRuleStrBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.LabelBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

/**
 * @description 商品详情页面
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {

    //活动规则
    private ArrayList<ActivityRuleStrBean> activityRuleStrBeanslist;
    private Button add_cart_btn;
    private ImageView address_iv;
    private TextView address_tv;
    private LinearLayout advert_ll;
    private TextView advertising_look_tv;
    private TextView advertising_tv;
    private AppBarLayout al_shop_detail;
    private TextView all_pre_tv;
    private TextView all_pre_tv_dingqigou;
    private LinearLayout appoint_ll;
    private RecyclerView appoint_rv;
    private Button buy_now_btn;
    private TextView cart_tv;
    private TextView cart_tv_dingqigou;
    //视频
    private ImageView close_vedio;
    private TextView collection_tv;
    private CommentAdapter commentAdapter;
    private LinearLayout comment_ll;
    private LinearLayout commodity_bottom_ll;
    private LinearLayout commodity_detail_ll;
    private TextView commodity_detail_tv;
    private View commodity_line;
    private LinearLayout commodity_ll;
    private TextView commodity_name_tv;
    private TextView commodity_price_tv;
    private LinearLayout commodity_tab;
    private TextView commodity_tv;
    private ConstraintLayout constq;
    private ImageView coupon_iv;
    private RecyclerView coupon_rv;
    private TextView coupon_tv;
    private View detail_line;
    private LinearLayout detail_ll;
    private TextView detail_tv;
    private View evaluate_line;
    private LinearLayout evaluate_ll;
    private TextView evaluate_num_tv;
    private TextView evaluate_percent_tv;
    private RecyclerView evaluate_rv;
    private TextView evaluate_tv;
    private TextView fahuo_address_tv;
    private GroupCommodityAdapter groupCommodityAdapter;
    private LinearLayout group_bottom_ll;
    private TextView group_change_tv;
    private TextView group_collect_tv;
    private ConstraintLayout group_ctl;
    private ImageView group_iv;
    private LinearLayout group_ll;
    private TextView group_money_tv;
    private TextView group_msg_tv;
    private RelativeLayout group_rl;
    private RecyclerView group_rv;
    private TextView group_tip_tv;
    private TextView group_title_tv;
    private TextView group_tv;
    private ImageView imageView6;
    private View introduce_line;
    private RelativeLayout introduce_ll;
    private TextView introduce_sub_tv;
    private TextView introduce_tv;
    private WebView introduce_webview;
    private ImageView iv_back;
    private ImageView iv_doorsshop;
    private ImageView iv_more;
    private ImageView iv_share;
    private ImageView iv_shop_to;
    private JigsawPuzzleAdapter jigsawPuzzleAdapter;
    private ArrayList<CommodityDetailBean.OpeningRecordMainDto.RecordDtoList> jigsawPuzzleList;
    private TextView jump_evaluate_tv;
    private LabelAdapter labelAdapter;
    private TextView label_down_tv;
    private RecyclerView label_rv;
    private TextView label_top_tv;
    private TextView litter_pre_tv;
    private TextView litter_pre_tv_dingqigou;
    private LinearLayout llHead;
    private LinearLayout ll_cart;
    private LinearLayout ll_dingqigou;
    //自营和跨境
    private LinearLayout ll_kuajing;
    private LinearLayout ll_one;
    private LinearLayout ll_pintuan;
    private LinearLayout ll_tab;
    private LinearLayout ll_two;
    private LinearLayout ll_ziying;
    private TextView msg_num_tv;
    //倒计时
    private long nowTime;
    private TextView now_price_tv;
    private NestedScrollView nsv_good;
    private TextView old_price_tv;
    private TextView old_price_tv2;
    private TextView open_vip_tv;
    private TextView original_price_tv;
    private View pack_line;
    private RelativeLayout pack_ll;
    private TextView pack_sub_tv;
    private TextView pack_tv;
    private WebView pack_webview;
    //多件套装
    private ArrayList<CommodityDetailBean.PackagePromotionDtoListBean> packagePromotionDtoListBeans;
    private View param_line;
    private RelativeLayout param_ll;
    private TextView param_sub_tv;
    private TextView param_tv;
    private WebView param_webview;
    private LinearLayout pre_bottom_ll;
    private LinearLayout pre_bottom_ll_dingqigou;
    private TextView pre_collect_tv;
    private TextView pre_collect_tv_dingqigou;
    private TextView pre_msg_tv;
    private TextView pre_msg_tv_dingqigou;
    private TextView pre_tv;
    private LinearLayout price_ll;
    private LinearLayout recommend_detail_ll;
    private View recommend_line;
    private LinearLayout recommend_ll;
    private SlidingTabLayout recommend_tab;
    private TextView recommend_tv;
    private ViewPager recommend_vp;
    private TextView reduc_price_tv;
    private RelativeLayout rl_right;
    private RelativeLayout rl_top;
    private RelativeLayout rl_yugao;
    private RelativeLayout rl_yuyueliucheng;
    private RecyclerView rv_jigsawPuzzle;
    private SalesDetailAdapter salesAdapter;
    private ImageView sales_iv;
    private LinearLayout sales_ll;


    /**
     * Binds every view by id, wires click listeners and creates the list adapters with their
     * backing lists, then calls listener(). Order matters in two places: each list must exist
     * before its adapter is built, and listener() runs before fahuo_address_tv is bound.
     */
    @Override
    protected void initView() {

        // Wall-clock milliseconds, taken once when the views are set up. If the device clock
        // changes afterward, anything measured against this value shifts with it.
        nowTime = System.currentTimeMillis();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();


        // Resource ids are case-sensitive, and this one is tv_Start_Group with a capital S;
        // tv_Already_robbed below is written the same way.
        tv_start_group = (TextView) findViewById(R.id.tv_Start_Group);

        imageView6 = (ImageView) findViewById(R.id.imageView6);
        old_price_tv2 = (TextView) findViewById(R.id.old_price_tv2);
        ll_pintuan = (LinearLayout) findViewById(R.id.ll_pintuan);
        tv_jigsawPuzzle = (TextView) findViewById(R.id.tv_jigsawPuzzle);


        rv_jigsawPuzzle = (RecyclerView) findViewById(R.id.rv_jigsawPuzzle);
        // The list is created before its adapter because the adapter receives it in its
        // constructor. The same order is kept for activityRuleStrBeanslist,
        // packagePromotionDtoListBeans and splitList below.
        jigsawPuzzleList = new ArrayList<>();
        jigsawPuzzleAdapter = new JigsawPuzzleAdapter(R.layout.item_jigsawpuzzlelist, jigsawPuzzleList);
        jigsawPuzzleAdapter.setIJigsawPuzzle(new JigsawPuzzleAdapter.JigsawPuzzle() {
            @Override
            public void setJigsawPuzzle(int id, int position) {
                // Only a null token sends the user to the login screen. Any non-null token goes
                // straight to makeUpGroupValidate with the tapped item's id and row position.
                if (token == null) {
                    LoginNewActivity.start(CommodityDetailsActivity.this);

                } else {
                    makeUpGroupValidate(id, position);

                }
            }
        });
        rv_jigsawPuzzle.setAdapter(jigsawPuzzleAdapter);

        seckill_left_cons = (ConstraintLayout) findViewById(R.id.seckill_left_cons);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);

        // The field name differs from its layout id, content_cl.
        constq = (ConstraintLayout) findViewById(R.id.content_cl);
        tv_dwxc = (TextView) findViewById(R.id.tv_dwxc);
        vp_banner = (ViewPager) findViewById(R.id.vp_banner);
        // setOnPageChangeListener keeps a single listener and replaces any earlier one. With this
        // call, the activity itself receives the banner's page events.
        vp_banner.setOnPageChangeListener(this);

        tv_go_store = (TextView) findViewById(R.id.tv_go_store);
        close_vedio = (ImageView) findViewById(R.id.close_vedio);
        close_vedio.setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        tv_step = (TextView) findViewById(R.id.tv_step);
        ll_cart = (LinearLayout) findViewById(R.id.ll_cart);
        add_cart_btn = (Button) findViewById(R.id.add_cart_btn);
        // Passing this::onClick and passing this both end in the same onClick, so the two styles
        // mixed in this method dispatch the same way.
        add_cart_btn.setOnClickListener(this::onClick);
        buy_now_btn = (Button) findViewById(R.id.buy_now_btn);
        buy_now_btn.setOnClickListener(this::onClick);
        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        cart_tv = (TextView) findViewById(R.id.cart_tv);
        cart_tv.setOnClickListener(this::onClick);
        collection_tv = (TextView) findViewById(R.id.collection_tv);
        pre_collect_tv = (TextView) findViewById(R.id.pre_collect_tv);
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        pre_tv.setOnClickListener(this::onClick);
        collection_tv.setOnClickListener(this::onClick);
        pre_collect_tv.setOnClickListener(this::onClick);
        service_tv = (TextView) findViewById(R.id.service_tv);
        service_tv.setOnClickListener(this::onClick);
        commodity_bottom_ll = (LinearLayout) findViewById(R.id.commodity_bottom_ll);
        introduce_webview = (WebView) findViewById(R.id.introduce_webview);
        param_webview = (WebView) findViewById(R.id.param_webview);
        pack_webview = (WebView) findViewById(R.id.pack_webview);
        introduce_sub_tv = (TextView) findViewById(R.id.introduce_sub_tv);
        param_sub_tv = (TextView) findViewById(R.id.param_sub_tv);
        pack_sub_tv = (TextView) findViewById(R.id.pack_sub_tv);
        nsv_good = (NestedScrollView) findViewById(R.id.nsv_good);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        msg_num_tv = (TextView) findViewById(R.id.msg_num_tv);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_back.setOnClickListener(this::onClick);
        iv_more.setOnClickListener(this::onClick);
        iv_share.setOnClickListener(this::onClick);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        commodity_ll = (LinearLayout) findViewById(R.id.commodity_ll);
        evaluate_ll = (LinearLayout) findViewById(R.id.evaluate_ll);
        recommend_ll = (LinearLayout) findViewById(R.id.recommend_ll);
        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
        commodity_ll.setOnClickListener(this::onClick);
        evaluate_ll.setOnClickListener(this::onClick);
        recommend_ll.setOnClickListener(this::onClick);
        detail_ll.setOnClickListener(this::onClick);
        commodity_tv = (TextView) findViewById(R.id.commodity_tv);
        commodity_line = findViewById(R.id.commodity_line);
        evaluate_tv = (TextView) findViewById(R.id.evaluate_tv);
        jump_evaluate_tv = (TextView) findViewById(R.id.jump_evaluate_tv);
        jump_evaluate_tv.setOnClickListener(this::onClick);
        evaluate_line = findViewById(R.id.evaluate_line);
        recommend_tv = (TextView) findViewById(R.id.recommend_tv);
        recommend_line = findViewById(R.id.recommend_line);
        detail_tv = (TextView) findViewById(R.id.detail_tv);
        detail_line = findViewById(R.id.detail_line);
        introduce_ll = (RelativeLayout) findViewById(R.id.introduce_ll);
        param_ll = (RelativeLayout) findViewById(R.id.param_ll);
        pack_ll = (RelativeLayout) findViewById(R.id.pack_ll);
        introduce_ll.setOnClickListener(this::onClick);
        param_ll.setOnClickListener(this::onClick);
        pack_ll.setOnClickListener(this::onClick);
        introduce_tv = (TextView) findViewById(R.id.introduce_tv);
        introduce_line = findViewById(R.id.introduce_line);
        param_tv = (TextView) findViewById(R.id.param_tv);
        param_line = findViewById(R.id.param_line);
        pack_tv = (TextView) findViewById(R.id.pack_tv);
        pack_line = findViewById(R.id.pack_line);
        al_shop_detail = (AppBarLayout) findViewById(R.id.al_shop_detail);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        commodity_detail_ll = (LinearLayout) findViewById(R.id.commodity_detail_ll);
        comment_ll = (LinearLayout) findViewById(R.id.comment_ll);
        recommend_detail_ll = (LinearLayout) findViewById(R.id.recommend_detail_ll);
        commodity_name_tv = (TextView) findViewById(R.id.commodity_name_tv);
        commodity_detail_tv = (TextView) findViewById(R.id.commodity_detail_tv);
        reduc_price_tv = (TextView) findViewById(R.id.reduc_price_tv);
        reduc_price_tv.setOnClickListener(this::onClick);
        commodity_price_tv = (TextView) findViewById(R.id.commodity_price_tv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
        vip_card_tv = (ImageView) findViewById(R.id.vip_card_tv);
        sales_price_tv = (TextView) findViewById(R.id.sales_price_tv);
        original_price_tv = (TextView) findViewById(R.id.original_price_tv);
        advert_ll = (LinearLayout) findViewById(R.id.advert_ll);
        advertising_tv = (TextView) findViewById(R.id.advertising_tv);
        advertising_look_tv = (TextView) findViewById(R.id.advertising_look_tv);
        select_sku_ll = (LinearLayout) findViewById(R.id.select_sku_ll);
        specifications_tv = (TextView) findViewById(R.id.specifications_tv);
        specifications_iv = (ImageView) findViewById(R.id.specifications_iv);
        specifications_iv.setOnClickListener(this::onClick);
        coupon_rv = (RecyclerView) findViewById(R.id.coupon_rv);
        coupon_tv = (TextView) findViewById(R.id.coupon_tv);
        coupon_iv = (ImageView) findViewById(R.id.coupon_iv);
        coupon_iv.setOnClickListener(this::onClick);
        address_tv = (TextView) findViewById(R.id.address_tv);
        address_iv = (ImageView) findViewById(R.id.address_iv);
        address_iv.setOnClickListener(this::onClick);
        service_rv = (RecyclerView) findViewById(R.id.service_rv);
        service_iv = (ImageView) findViewById(R.id.service_iv);
        service_iv.setOnClickListener(this::onClick);
        evaluate_rv = (RecyclerView) findViewById(R.id.evaluate_rv);
        pre_msg_tv = (TextView) findViewById(R.id.pre_msg_tv);
        pre_msg_tv.setOnClickListener(this::onClick);
        evaluate_num_tv = (TextView) findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = (TextView) findViewById(R.id.evaluate_percent_tv);
        recommend_tab = (SlidingTabLayout) findViewById(R.id.recommend_tab);
        recommend_vp = (ViewPager) findViewById(R.id.recommend_vp);
        seckill_rl = (RelativeLayout) findViewById(R.id.seckill_rl);
        seckill_tip = (TextView) findViewById(R.id.seckill_tip);
        now_price_tv = (TextView) findViewById(R.id.now_price_tv);
        old_price_tv = (TextView) findViewById(R.id.old_price_tv);
        seckill_tip_tv = (TextView) findViewById(R.id.seckill_tip_tv);
        tv_time_day = (TextView) findViewById(R.id.tv_time_day);
        tv_time_hour = (TextView) findViewById(R.id.tv_time_hour);
        tv_time_minute = (TextView) findViewById(R.id.tv_time_minute);
        tv_time_second = (TextView) findViewById(R.id.tv_time_second);
        vip_ll = (LinearLayout) findViewById(R.id.vip_ll);
        vip_ll.setOnClickListener(this);
        vip_tv = (TextView) findViewById(R.id.vip_tv);
        vip_tv.setOnClickListener(this::onClick);
        open_vip_tv = (TextView) findViewById(R.id.open_vip_tv);
        open_vip_tv.setOnClickListener(this::onClick);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        // This check runs once, right after the views are bound, so it sees only the text the
        // layout starts with. Later changes to specifications_tv do not update tvSelect from here.
        // The comparison is against the exact text "请选择".
        if (!specifications_tv.getText().equals("请选择")) {
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setVisibility(View.GONE);
        }
        commentAdapter = new CommentAdapter(commendList1, this);
        evaluate_rv.setAdapter(commentAdapter);
        serviceAdapter = new CommentServiceAdapter(serviceList, this);
        service_rv.setAdapter(serviceAdapter);
        commodity_tab = (LinearLayout) findViewById(R.id.commodity_tab);
        // The video close button starts out hidden.
        close_vedio.setVisibility(View.GONE);

        label_rv = (RecyclerView) findViewById(R.id.label_rv);
        // Two default-constructed entries give the label list two rows from the start. labelBeans
        // is not cleared here, so each further call to initView adds two more.
        labelBeans.add(new LabelBean());
        labelBeans.add(new LabelBean());
        labelAdapter = new LabelAdapter(labelBeans);
        label_rv.setAdapter(labelAdapter);
        sales_tv = (TextView) findViewById(R.id.sales_tv);
        sales_ll = (LinearLayout) findViewById(R.id.sales_ll);
        sales_rv = (RecyclerView) findViewById(R.id.sales_rv);
        salesAdapter = new SalesDetailAdapter();
        sales_rv.setAdapter(salesAdapter);
        sales_iv = (ImageView) findViewById(R.id.sales_iv);
        sales_iv.setOnClickListener(this::onClick);
        shop_iv = (ImageView) findViewById(R.id.shop_iv);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        shop_num_tv = (TextView) findViewById(R.id.shop_num_tv);
        shop_more_iv = (ImageView) findViewById(R.id.shop_more_iv);
        store_name_tv = (TextView) findViewById(R.id.store_name_tv);
        store_distance_tv = (TextView) findViewById(R.id.store_distance_tv);
        store_address_tv = (TextView) findViewById(R.id.store_address_tv);
        store_address_detail_tv = (TextView) findViewById(R.id.store_address_detail_tv);
        group_ctl = (ConstraintLayout) findViewById(R.id.group_ctl);
        group_ll = (LinearLayout) findViewById(R.id.group_ll);
        group_title_tv = (TextView) findViewById(R.id.group_title_tv);
        group_change_tv = (TextView) findViewById(R.id.group_change_tv);
        group_change_tv.setOnClickListener(this::onClick);
        group_rv = (RecyclerView) findViewById(R.id.group_rv);
        groupCommodityAdapter = new GroupCommodityAdapter();
        group_rv.setAdapter(groupCommodityAdapter);
        group_tip_tv = (TextView) findViewById(R.id.group_tip_tv);
        group_iv = (ImageView) findViewById(R.id.group_iv);
        appoint_ll = (LinearLayout) findViewById(R.id.appoint_ll);
        appoint_rv = (RecyclerView) findViewById(R.id.appoint_rv);
        seckill_bottom_ll = (LinearLayout) findViewById(R.id.seckill_bottom_ll);
        seckill_tv = (TextView) findViewById(R.id.seckill_tv);
        seckill_msg_tv = (TextView) findViewById(R.id.seckill_msg_tv);
        seckill_collect_tv = (TextView) findViewById(R.id.seckill_collect_tv);
        seckill_buy_tv = (TextView) findViewById(R.id.seckill_buy_tv);
        seckill_buy_tv.setOnClickListener(this);
        group_bottom_ll = (LinearLayout) findViewById(R.id.group_bottom_ll);
        group_tv = (TextView) findViewById(R.id.group_tv);
        group_tv.setOnClickListener(this::onClick);
        group_msg_tv = (TextView) findViewById(R.id.group_msg_tv);
        group_msg_tv.setOnClickListener(this::onClick);
        group_collect_tv = (TextView) findViewById(R.id.group_collect_tv);
        group_collect_tv.setOnClickListener(this::onClick);
        single_rl = (RelativeLayout) findViewById(R.id.single_rl);
        single_rl.setOnClickListener(this::onClick);
        single_money_tv = (TextView) findViewById(R.id.single_money_tv);
        group_rl = (RelativeLayout) findViewById(R.id.group_rl);
        group_rl.setOnClickListener(this::onClick);
        group_money_tv = (TextView) findViewById(R.id.group_money_tv);
        // Both labels swallow clicks without acting on them
        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_sold_out.setOnClickListener(view -> {

        });
        tv_already_robbed = (TextView) findViewById(R.id.tv_Already_robbed);
        tv_already_robbed.setOnClickListener(view -> {
        });
        rl_yuyueliucheng = findViewById(R.id.rl_yuyueliucheng);
        rl_top = findViewById(R.id.rl_top);
        yuyueliucheng_rv = (RecyclerView) findViewById(R.id.yuyueliucheng_rv);
        activityRuleStrBeanslist = new ArrayList<>();
        yuYueLiuChengAdapter = new YuYueLiuChengAdapter(R.layout.item_yuyueliucheng_layout, activityRuleStrBeanslist);
        yuyueliucheng_rv.setAdapter(yuYueLiuChengAdapter);

        pre_bottom_ll = (LinearLayout) findViewById(R.id.pre_bottom_ll);
        // findViewById returns the same view that was bound earlier, so the click listener
        // attached to pre_tv above stays in place.
        pre_tv = (TextView) findViewById(R.id.pre_tv);
        all_pre_tv = (TextView) findViewById(R.id.all_pre_tv);
        all_pre_tv.setOnClickListener(this);
        litter_pre_tv = (TextView) findViewById(R.id.litter_pre_tv);
        litter_pre_tv.setOnClickListener(this::onClick);
        type_label_ll = (LinearLayout) findViewById(R.id.type_label_ll);
        label_top_tv = (TextView) findViewById(R.id.label_top_tv);
        label_down_tv = (TextView) findViewById(R.id.label_down_tv);
        tv_price1 = (TextView) findViewById(R.id.tv_price1);
        pre_bottom_ll_dingqigou = (LinearLayout) findViewById(R.id.pre_bottom_ll_dingqigou);
        pre_msg_tv_dingqigou = (TextView) findViewById(R.id.pre_msg_tv_dingqigou);
        pre_collect_tv_dingqigou = (TextView) findViewById(R.id.pre_collect_tv_dingqigou);
        cart_tv_dingqigou = (TextView) findViewById(R.id.cart_tv_dingqigou);
        all_pre_tv_dingqigou = (TextView) findViewById(R.id.all_pre_tv_dingqigou);
        litter_pre_tv_dingqigou = (TextView) findViewById(R.id.litter_pre_tv_dingqigou);
        ll_dingqigou = (LinearLayout) findViewById(R.id.ll_dingqigou);
        tv_qiding = (TextView) findViewById(R.id.tv_qiding);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        tv_cishu_one = (TextView) findViewById(R.id.tv_cishu_one);
        tv_cishu_two = (TextView) findViewById(R.id.tv_cishu_two);
        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        tv_cishu_three = (TextView) findViewById(R.id.tv_cishu_three);
        tv_cishu_four = (TextView) findViewById(R.id.tv_cishu_four);
        tv_jianshu = (TextView) findViewById(R.id.tv_jianshu);

        pre_msg_tv_dingqigou.setOnClickListener(this);
        pre_collect_tv_dingqigou.setOnClickListener(this);
        cart_tv_dingqigou.setOnClickListener(this);
        all_pre_tv_dingqigou.setOnClickListener(this);
        litter_pre_tv_dingqigou.setOnClickListener(this);
        suit_rl = (RelativeLayout) findViewById(R.id.suit_rl);
        suit_title_tv = (TextView) findViewById(R.id.suit_title_tv);
        suit_more_iv = (ImageView) findViewById(R.id.suit_more_iv);
        suit_more_iv.setOnClickListener(this::onClick);
        suit_title_rv = (RecyclerView) findViewById(R.id.suit_title_rv);
        suit_rv = (RecyclerView) findViewById(R.id.suit_rv);
        suit_total_tv = (TextView) findViewById(R.id.suit_total_tv);
        suit_old_total_tv = (TextView) findViewById(R.id.suit_old_total_tv);
        suit_buy_tv = (TextView) findViewById(R.id.suit_buy_tv);
        suit_buy_tv.setOnClickListener(this::onClick);

        packagePromotionDtoListBeans = new ArrayList<>();
        suitTitleAdapter = new SuitTitleAdapter(R.layout.item_suit_title_layout, packagePromotionDtoListBeans);
        suit_title_rv.setAdapter(suitTitleAdapter);
        suitAdapter = new SuitAdapter();
        suit_rv.setAdapter(suitAdapter);
        RecyclerView rv_sale_type = (RecyclerView) findViewById(R.id.rv_sale_type);
        rv_sale_type.setAdapter(saleTypeAdapter);
        iv_doorsshop = findViewById(R.id.iv_doorsshop);

        tv_xiangqing = findViewById(R.id.tv_xiangqing);
        tv_name = findViewById(R.id.tv_name);
        tv_weizhi = findViewById(R.id.tv_weizhi);
        tv_juli = (TextView) findViewById(R.id.tv_juli);
        // Tapping the distance text calls goDiTu().
        tv_juli.setOnClickListener(view -> {
            goDiTu();
        });

        ll_ziying = (LinearLayout) findViewById(R.id.ll_ziying);
        ll_kuajing = (LinearLayout) findViewById(R.id.ll_kuajing);
        iv_shop_to = findViewById(R.id.iv_shop_to);
        tv_kuajing_name = findViewById(R.id.tv_kuajing_name);

        //推荐店铺
        RecyclerView rv_shop_info = (RecyclerView) findViewById(R.id.rv_shop_info);

        // The adapter is given productMerchantRecommandList here, and the click handler below
        // reads the same field. If the field were later pointed at a different list, click
        // positions would index a list the adapter was never given.
        shopInfoAdapter = new ShopInfoAdapter(R.layout.adapter_shop_info, productMerchantRecommandList);
        rv_shop_info.setAdapter(shopInfoAdapter);
        shopInfoAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            // The tapped position indexes productMerchantRecommandList directly, so that list's
            // order must match the rows the adapter shows. The item id is sent as commodity_id and
            // its store id as newStoreId.
            new DefaultUriRequest(CommodityDetailsActivity.this, "/commodity_details").putExtra("commodity_id",productMerchantRecommandList.get(position1).getId())
                    .putExtra("newStoreId",productMerchantRecommandList.get(position1).getStoreId())
                    .start();
            // Finishing right after starting the request means tapping a recommended product
            // replaces this detail screen instead of stacking another one. Back then returns to
            // whatever opened this page.
            finish();
        });

        tv_kuaidiyunshu = findViewById(R.id.tv_kuaidiyunshu);
        tv_zitiyunshu = findViewById(R.id.tv_zitiyunshu);
        RelativeLayout rl_dwxc = (RelativeLayout) findViewById(R.id.rl_dwxc);
        // Opens the /experience_store route without finishing, so this page stays on the back
        // stack.
        rl_dwxc.setOnClickListener(view -> {
            new DefaultUriRequest(this, "/experience_store").start();
        });

        tv_shouqing = findViewById(R.id.tv_shouqing);

        //优惠券
        RecyclerView couponRecyclerView = (RecyclerView) findViewById(R.id.coupon_rv);
        splitList = new ArrayList<>();
        voucherAdapter = new CouponAdapter(R.layout.adapter_coupon, splitList);
        couponRecyclerView.setAdapter(voucherAdapter);

        rl_yugao = (RelativeLayout) findViewById(R.id.rl_yugao);
        tv_yugao = (TextView) findViewById(R.id.tv_yugao);

        // Runs after almost every view above is bound, so listener() can reach them.
        // fahuo_address_tv is looked up only after this call, so on the first run that field is
        // still null while listener() executes.
        listener();

        fahuo_address_tv = (TextView) findViewById(R.id.fahuo_address_tv);

    }

}
