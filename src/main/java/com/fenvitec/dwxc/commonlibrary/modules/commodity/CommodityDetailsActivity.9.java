package com.fenvitec.dwxc.commonlibrary.modules.commodity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxBusCommodityBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.CommentServiceAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.JigsawPuzzleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ShopInfoAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.SuitTitleAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ActivityRuleStrBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.MapDistance;
import com.fenvitec.dwxc.commonlibrary.util.UrlPassPathUtils;
import com.fenvitec.dwxc.commonlibrary.widget.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen that fills its views from a CommodityDetailBean and lays them out
 * differently for each activity type.
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /*门店id*/
    private String storeId;
    private String nameX;
    private String pic;
    private String qrCodeUrl;
    private int storeIds;
    private TextView shop_num_tv;
    private TextView tv_xiangqing;
    private TextView tv_zitiyunshu;
    private TextView tv_kuaidiyunshu;
    private LinearLayout select_sku_ll;
    private ImageView iv_doorsshop;
    private ImageView iv_shop_to;
    private TextView tv_dwxc;
    private TextView tv_kuajing_name;
    private TextView fahuo_address_tv;

    /*秒杀部分*/
    private Button add_cart_btn;
    private RelativeLayout seckill_rl;
    private TextView seckill_tip;
    private TextView seckill_tip_tv;
    private TextView original_price_tv;
    private TextView now_price_tv;
    private TextView old_price_tv;
    private LinearLayout seckill_bottom_ll;
    private ConstraintLayout seckill_left_cons;
    private TextView tv_time;
    private ImageView iv_vedio;
    private ImageView vip_card_tv;
    private LinearLayout vip_ll;
    /*拼团*/
    private LinearLayout ll_pintuan;
    private LinearLayout group_bottom_ll;
    private LinearLayout price_ll;
    private ImageView imageView6;
    private TextView single_money_tv;
    private TextView group_money_tv;
    private TextView tv_start_group;
    private TextView tv_sold_out;
    private TextView tv_already_robbed;
    private TextView tv_jigsawPuzzle;
    private JigsawPuzzleAdapter jigsawPuzzleAdapter;
    private ArrayList<CommodityDetailBean.OpeningRecordMainDto.RecordDtoList> jigsawPuzzleList;
    private TextView tv_price1;
    private LinearLayout sales_ll;
    private TextView sales_price_tv;
    private LinearLayout type_label_ll;
    private LinearLayout ll_cart;
    private List<CommodityDetailBean.PmsMemberCardDiscountDto> mList;

    private TextView sales_tv;

    private ViewPager vp_banner;
    private TextView commodity_price_tv;
    private TextView commodity_name_tv;
    private TextView commodity_detail_tv;
    private TextView coupon_tv;
    private TextView tv_step;
    private TextView tv_shouqing;
    private BannerPagerAdapter pagerAdapter;
    private int bannerPageSize;
    private WebView introduce_webview;
    private WebView param_webview;
    private WebView pack_webview;

    private LinearLayout advert_ll;
    private TextView advertising_tv;
    private TextView advertising_look_tv;
    private TextView evaluate_percent_tv;
    private TextView evaluate_num_tv;
    private TextView jump_evaluate_tv;
    private RecyclerView evaluate_rv;
    private CommentAdapter commentAdapter;
    private CommentServiceAdapter serviceAdapter;

    private RelativeLayout suit_rl;
    private TextView suit_title_tv;
    private TextView suit_old_total_tv;
    private TextView suit_total_tv;
    private SuitTitleAdapter suitTitleAdapter;
    private SuitAdapter suitAdapter;

    private Button buy_now_btn;
    private int id_2;
    private int productId1;

    private String videoUrl;
    private String videoPic;
    private String groupMembers;
    private Integer activityFlag;

    private LinearLayout ll_two;
    private LinearLayout ll_one;
    private TextView tv_cishu_one;
    private TextView tv_cishu_two;
    private TextView tv_cishu_three;
    private TextView tv_cishu_four;
    private TextView tv_qiding;
    private TextView tv_jianshu;
    private LinearLayout ll_dingqigou;
    /**
     * distanceTime is milliseconds until the countdown target. It starts at 0 and is reused when
     * timeLimitFlag is neither 1 nor 2.
     */
    private long distanceTime = 0;
    private RelativeLayout rl_yugao;
    private TextView tv_yugao;

    private ArrayList<CommodityDetailBean.PackagePromotionDtoListBean> packagePromotionDtoListBeans;
    private int memberLevelId;
    private int memberLevelId_memberShipCardInfo;
    private CommodityDetailBean commodityDetailBean;
    private TextView specifications_tv;
    private String newSkuCode;
    private RelativeLayout rl_top;
    private TextView tv_time_day;
    private TextView tv_time_second;
    private TextView tv_time_minute;
    private TextView tv_time_hour;
    private CountDownTimer countDownTimer;
    private TextView all_pre_tv;
    private TextView litter_pre_tv;
    private LinearLayout pre_bottom_ll;
    private ShopInfoAdapter shopInfoAdapter;
    private TokenBean token;
    private RelativeLayout rl_yuyueliucheng;
    private LinearLayout pre_bottom_ll_dingqigou;
    private TextView all_pre_tv_dingqigou;
    private TextView litter_pre_tv_dingqigou;
    private LinearLayout ll_ziying;
    private LinearLayout ll_kuajing;
    private TextView reduc_price_tv;
    private ArrayList<ActivityRuleStrBean> activityRuleStrBeanslist;
    /**
     * skuType is 1 for group buy and 0 otherwise, set in the activity branches of onChanged.
     */
    private int skuType;
    private TextView old_price_tv2;
    LandLayoutVideo player_vedio;
    private RelativeLayout rl_right;
    private CommodityDetailBean.MerchantOfflineShopList merchantOfflineShopList1;

    private TextView tv_weizhi;
    private TextView tv_juli;
    private TextView tv_name;

    @Override
    public void onPageSelected(int position) {

    }
    /**
     * Binds one product detail to the screen. A null bean closes the activity, and the later steps
     * depend on fields set by the earlier ones.
     */
    private void onChanged(CommodityDetailBean commodityDetailBean) {
        showLoadSuccess();

        if (commodityDetailBean != null) {

            //诸葛埋点
            try {
                // A failure while building the analytics properties is only printed, and binding
                // continues.
                JSONObject zhuGeProperty = new JSONObject();
                zhuGeProperty.put("商品名称", commodityDetailBean.getName());
                zhuGeProperty.put("商品编号", commodityDetailBean.getId());
                zhuGeProperty.put("商品价格", commodityDetailBean.getPrice());
                zhuGeProperty.put("商品vip价格", commodityDetailBean.getPrice());
                ZhugeSDK.getInstance().track(this, "进入商品详情页", zhuGeProperty);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            fahuo_address_tv.setText(commodityDetailBean.getShipmentPlacePrivinceName());
            if (commodityDetailBean.getMerchantOnlineShop() != null) {
                tv_dwxc.setText(commodityDetailBean.getMerchantOnlineShop().getNameX());
            }
            new BuriedPoint().initBBuriedPoint(3, 3, "查看商品详情：" + commodityDetailBean.getName());
            //会员专享
            if (commodityDetailBean.getMemberLevelId() == 4 || "0".equals(commodityDetailBean.getStock())
                    || commodityDetailBean.getPrice() == null || commodityDetailBean.getPrice().doubleValue() == 0.0) {
                vip_ll.setVisibility(View.GONE);
            }
            // A null discount list leaves mList as it was.
            if (commodityDetailBean.getMemberCardDiscountList() != null) {
                mList = commodityDetailBean.getMemberCardDiscountList();
            }
            // The sale type list is replaced on each bind; getSaleTypeList must not be null, since
            // addAll throws on null.
            saleTypelist.clear();
            saleTypelist.addAll(commodityDetailBean.getSaleTypeList());
            saleTypeAdapter.notifyDataSetChanged();
            //配送方式：0.快递 1.自提
            if (commodityDetailBean.getDeliveryMode() != null) {
                // deliveryMode is a JSON array of string codes; for example, ["0"] shows only the
                // express label. Each label is set both ways, so a rebind cannot leave an earlier
                // state.
                List<String> list = JSONArray.parseArray(commodityDetailBean.getDeliveryMode(), String.class);
                if (list.contains("0")) {
                    tv_kuaidiyunshu.setVisibility(View.VISIBLE);
                } else {
                    tv_kuaidiyunshu.setVisibility(View.GONE);
                }
                if (list.contains("1")) {
                    tv_zitiyunshu.setVisibility(View.VISIBLE);
                } else {
                    tv_zitiyunshu.setVisibility(View.GONE);
                }
            } else {
                tv_kuaidiyunshu.setVisibility(View.GONE);
                tv_zitiyunshu.setVisibility(View.GONE);
            }
            CommodityDetailBean.MerchantOnlineShopBean merchantOnlineShop = commodityDetailBean.getMerchantOnlineShop();
            storeIds = merchantOnlineShop.getIdX();

            //门店按距离由近到远排序
            List<CommodityDetailBean.MerchantOfflineShopList> merchantOfflineShopList = commodityDetailBean.getMerchantOfflineShopList();
            merchantOfflineShopList.forEach(System.out::println);
            // The offline stores are sorted nearest first because the code below reads get(0) as
            // the nearest store for the name, address and distance rows and for
            // merchantOfflineShopList1.
            Collections.sort(merchantOfflineShopList, new Comparator<CommodityDetailBean.MerchantOfflineShopList>() {
                @Override
                public int compare(CommodityDetailBean.MerchantOfflineShopList o1, CommodityDetailBean.MerchantOfflineShopList o2) {
                    String longitudeAndLatitude1 = o1.getLongitudeAndLatitude();
                    String longitudeAndLatitude2 = o2.getLongitudeAndLatitude();
                    if (longitudeAndLatitude1 != null && longitudeAndLatitude2 != null) {
                        String[] split1 = longitudeAndLatitude1.split(",");
                        String[] split2 = longitudeAndLatitude2.split(",");
                        // Each coordinate string must be "longitude,latitude", matching the
                        // argument order used with Constants.longitude and Constants.latitude. A
                        // value with no comma, or a part that is not a number, makes the split
                        // index or Double.valueOf throw.
                        double distance1 = MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split1[0]), Double.valueOf(split1[1]));
                        double distance2 = MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split2[0]), Double.valueOf(split2[1]));
                        return new Double(distance1).compareTo(new Double(distance2));
                    } else {
                        // A store without coordinates compares equal to every other store, so its
                        // place next to located stores is left to the sort.
                        return 0;
                    }
                }
            });

            merchantOfflineShopList.forEach(System.out::println);
            if (merchantOnlineShop != null) {
                // The id is kept as a string so it can be compared with "0" below.
                storeId = merchantOnlineShop.getIdX() + "";
                storeName = merchantOnlineShop.getNameX();
                GlideUtil.setGrid(this, merchantOnlineShop.getPic(), iv_doorsshop);
                nameX = merchantOnlineShop.getNameX();
                tv_kuajing_name.setText(merchantOnlineShop.getNameX());
                pic = merchantOnlineShop.getPic();
                GlideUtil.setGrid(this, merchantOnlineShop.getPic(), iv_shop_to);
                qrCodeUrl = merchantOnlineShop.getQrCodeUrl();
            }
            // With no offline stores, the store count row is hidden and merchantOfflineShopList1
            // keeps its previous value.
            if (merchantOfflineShopList == null || merchantOfflineShopList.size() == 0) {
                shop_num_tv.setVisibility(View.GONE);
            } else {
                // merchantOfflineShopList1 holds the nearest store after the sort.
                merchantOfflineShopList1 = merchantOfflineShopList.get(0);
                tv_xiangqing.setText(merchantOfflineShopList.size() + "个门店");
                tv_name.setText(merchantOfflineShopList.get(0).getName() + "(" + merchantOfflineShopList.get(0).getAddress() + ")");
                tv_weizhi.setText(merchantOfflineShopList.get(0).getCity() + merchantOfflineShopList.get(0).getArea() + merchantOfflineShopList.get(0).getAddress());
                String longitudeAndLatitude = merchantOfflineShopList.get(0).getLongitudeAndLatitude();
                if (longitudeAndLatitude != null) {
                    String[] split = longitudeAndLatitude.split(",");
                    // The distance is shown exactly as MapDistance.getDistance returns it, with no
                    // rounding.
                    tv_juli.setText("距离您" + MapDistance.getDistance(Constants.longitude, Constants.latitude, Double.valueOf(split[0]), Double.valueOf(split[1])) + "km");
                }
            }
            // storeId "0" shows ll_ziying and any other id shows ll_kuajing. This block never
            // hides either one.
            if ("0".equals(storeId)) {
                ll_ziying.setVisibility(View.VISIBLE);
            } else {
                ll_kuajing.setVisibility(View.VISIBLE);
            }

            List<CommodityDetailBean.ProductMerchantRecommandList> productMerchantRecommandList2 = commodityDetailBean.getProductMerchantRecommandList();
            if (productMerchantRecommandList2 != null) {
                productMerchantRecommandList.clear();
                productMerchantRecommandList.addAll(productMerchantRecommandList2);
                if (productMerchantRecommandList != null) {
                    for (int i = 0; i < productMerchantRecommandList.size(); i++) {
                        // Each recommended product carries the viewed item's member level so the
                        // shop adapter can price by it.
                        productMerchantRecommandList.get(i).setMemberLevel(commodityDetailBean.getMemberLevelId());
                    }
                    shopInfoAdapter.notifyDataSetChanged();
                }
            }

            // The bean is stored on the activity so later handlers can read this product.
            this.commodityDetailBean = commodityDetailBean;
            previewFlag = commodityDetailBean.getPreviewFlag();
            // Only a non-empty SKU key updates the specification text and newSkuCode. Otherwise
            // newSkuCode keeps its previous value.
            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())) {
                specifications_tv.setText(commodityDetailBean.getPmsSkuStockDto().getKey());
                newSkuCode = commodityDetailBean.getPmsSkuStockDto().getSkuCode();
            }
            // The whole bean is posted on RxBus so subscribers elsewhere get the same detail data.
            RxBus.get().post(new RxBusCommodityBean(commodityDetailBean));
            //活动展示
            Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s , vipPrice = %s , memberLevelId = %s", commodityDetailBean.getPrice(),
                    commodityDetailBean.getVipNextPrice(),
                    commodityDetailBean.getOriginalPrice(),
                    commodityDetailBean.getIsVipPrice(),
                    commodityDetailBean.getPrice(), memberLevelId);
            // The notice banner shows for every flag except 5; pre-sale shows the notice in
            // original_price_tv instead.
            if (!StringUtils.isEmpty(commodityDetailBean.getActivityNotice())) {
                if (commodityDetailBean.getActivityFlag() != null) {
                    if (commodityDetailBean.getActivityFlag() == 5) {
                        rl_yugao.setVisibility(View.GONE);
                    } else {
                        rl_yugao.setVisibility(View.VISIBLE);
                        tv_yugao.setText(commodityDetailBean.getActivityNotice());
                    }
                } else {
                    rl_yugao.setVisibility(View.VISIBLE);
                    tv_yugao.setText(commodityDetailBean.getActivityNotice());
                }
            } else {
                rl_yugao.setVisibility(View.GONE);
            }

            Logger.d("activityFlag = %s", commodityDetailBean.getActivityFlag());
            // activityFlag picks the layout. Null or 12 uses plain pricing. 0 or 2 is the
            // flash-sale branch, 3 is group buy, 1 is the sale label, 4 is full reduction, 5 is
            // pre-sale and 6 is periodic purchase. Any other value changes nothing in this block.
            if (commodityDetailBean.getActivityFlag() != null && commodityDetailBean.getActivityFlag() != 12) {
                if (commodityDetailBean.getActivityFlag() != 0 && commodityDetailBean.getActivityFlag() != 2) {
                    if (commodityDetailBean.getActivityFlag() == 3) {//拼团
                        // pintuan_activityFlag is set only in the group-buy branch.
                        pintuan_activityFlag = commodityDetailBean.getActivityFlag();
                        ll_pintuan.setVisibility(View.VISIBLE);
                        CommonMallPrice.mallpinPrice2(this, memberLevelId, now_price_tv, old_price_tv, old_price_tv2, imageView6, commodityDetailBean.getPrice(), commodityDetailBean.getPrice(), commodityDetailBean.getOriginalPrice());

                        if (commodityDetailBean.getOpeningRecordMainDto() != null) {
                            Logger.d("openingRecordMainDto = %s ", commodityDetailBean.getOpeningRecordMainDto().toString());
                            tv_jigsawPuzzle.setText("已有" + commodityDetailBean.getOpeningRecordMainDto().getGroupCount() + "人参与活动");
                            jigsawPuzzleList.addAll(commodityDetailBean.getOpeningRecordMainDto().getRecordDtoList());
                            jigsawPuzzleAdapter.notifyDataSetChanged();
                        }
                        // groupMembers "1" switches the start button to the join-group label.
                        if ("1".equals(groupMembers)) {

                            tv_start_group.setText("我要参团");
                        }
                        findViewById(R.id.view).setVisibility(View.GONE);
                        reduc_price_tv.setVisibility(View.GONE);
                        price_ll.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);
                        seckill_left_cons.setBackground(getResources().getDrawable(R.mipmap.theleft));
                        rl_right.setBackground(getResources().getDrawable(R.mipmap.theright));
                        // skuType is 1 only for group buy and 0 for every other branch.
                        skuType = 1;
                        select_sku_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        group_bottom_ll.setVisibility(View.VISIBLE);
                        seckill_rl.setVisibility(View.VISIBLE);
                        reduc_price_tv.setVisibility(View.GONE);
                        price_ll.setVisibility(View.GONE);
                        single_money_tv.setText("¥" + commodityDetailBean.getVipPrice());
                        group_money_tv.setText("¥" + commodityDetailBean.getPrice());
                        seckill_tip.setText("");
                        seckill_tip.setBackground(getResources().getDrawable(R.mipmap.jigsawpuzzle));
                        seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                        Logger.d("Stock = %s , LimitStock = %s", commodityDetailBean.getStock(), commodityDetailBean.getLimitStock());
                        // Stock and limitStock arrive as numeric strings, and Integer.valueOf
                        // throws if either is null or not a number.
                        if (Integer.valueOf(commodityDetailBean.getStock()) <= 0) {
                            tv_sold_out.setVisibility(View.VISIBLE);
                        }
                        // The sold-out check uses the smaller of limitStock and stock. Limit 5
                        // with stock 0, or limit 0 with stock 10, shows tv_already_robbed and
                        // hides ll_pintuan. Limit 3 with stock 10 changes nothing.
                        if (Integer.valueOf(commodityDetailBean.getLimitStock()) > Integer.valueOf(commodityDetailBean.getStock())) {
                            if (Integer.valueOf(commodityDetailBean.getStock()) <= 0) {
                                tv_already_robbed.setVisibility(View.VISIBLE);
                                ll_pintuan.setVisibility(View.GONE);
                            }
                        } else {
                            if (Integer.valueOf(commodityDetailBean.getLimitStock()) <= 0) {
                                tv_already_robbed.setVisibility(View.VISIBLE);
                                ll_pintuan.setVisibility(View.GONE);
                            }
                        }

                        // The group list is requested only for group buy.
                        getGroupList();

                        long currentTime = System.currentTimeMillis();
                        // timeLimitFlag 1 counts down to the start time and 2 counts down to the
                        // end time, both parsed as "yyyy-MM-dd HH:mm:ss". Any other value leaves
                        // distanceTime as it was, which is 0 on first bind.
                        if (commodityDetailBean.getTimeLimitFlag() == 1) {
                            seckill_tip_tv.setText("距离开始还剩:");
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                            seckill_tip_tv.setText("距离结束还剩:");
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        // The timer ticks once a second with the milliseconds left and redraws the
                        // day, hour, minute and second fields. onFinish does nothing, so the last
                        // drawn values stay on screen.
                        countDownTimer = new CountDownTimer(distanceTime, 1000) {
                            /**
                             * @param millisUntilFinished The amount of time until finished.
                             */
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // formatDay returns a numeric string. The day field is shown only
                                // while at least one full day remains.
                                if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                    tv_time_day.setVisibility(View.VISIBLE);
                                    tv_time_day.setTextColor(getColor(R.color.color_6C0024));
                                    tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                }
                                tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                            }

                            /**
                             * Callback fired when the time is up.
                             */
                            @Override
                            public void onFinish() {
                            }
                        }.start();
                    } else if (commodityDetailBean.getActivityFlag() == 1) {
                        activityFlag = commodityDetailBean.getActivityFlag();
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 55");
                        getSku(0, 0);
                        type_label_ll.setVisibility(View.VISIBLE);
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        original_price_tv.setVisibility(View.GONE);
                        reduc_price_tv.setVisibility(View.GONE);
                        vip_card_tv.setVisibility(View.GONE);
                    } else if (commodityDetailBean.getActivityFlag() == 4) {//满减价
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 44");
                        getSku(0, 0);
                        activityFlag = commodityDetailBean.getActivityFlag();
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        reduc_price_tv.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);

                        vip_card_tv.setVisibility(View.GONE);

                        tv_price1.setVisibility(View.VISIBLE);
                        tv_price1.setText("满减");
                        if (commodityDetailBean.getFullDiscountStr() != null && !"".equals(commodityDetailBean.getFullDiscountStr())) {
                            sales_ll.setVisibility(View.VISIBLE);
                            sales_tv.setText(commodityDetailBean.getFullDiscountStr());
                        }
                    } else if (commodityDetailBean.getActivityFlag() == 5) {//预售
                        activityFlag = commodityDetailBean.getActivityFlag();
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 33");
                        getSku(0, 0);
                        pre_bottom_ll.setVisibility(View.VISIBLE);
                        group_bottom_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                        seckill_rl.setVisibility(View.VISIBLE);
                        seckill_left_cons.setBackground(getResources().getDrawable(R.mipmap.theleft));
                        rl_right.setBackground(getResources().getDrawable(R.mipmap.theright));
                        seckill_tip.setBackgroundColor(Color.WHITE);
                        seckill_tip.setText(commodityDetailBean.getActivityTypeName());
                        // Pre-sale and flash-sale prices are shown as bare numbers, without the ¥
                        // sign.
                        now_price_tv.setText(commodityDetailBean.getPrice() + "");
                        old_price_tv.setText("已定" + commodityDetailBean.getSales() + "份");
                        commodity_price_tv.setText(commodityDetailBean.getPreSalePrice());
                        vip_card_tv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yudingjia));
                        rl_yuyueliucheng.setVisibility(View.VISIBLE);
                        List<ActivityRuleStrBean> activityRuleStrBeanslist1 = GsonUtil.analysisArray(commodityDetailBean.getActivityRuleStr(), ActivityRuleStrBean.class);
                        // The rule list is replaced rather than appended to, so a rebind does not
                        // repeat the pre-sale steps.
                        activityRuleStrBeanslist.clear();
                        activityRuleStrBeanslist.addAll(activityRuleStrBeanslist1);
                        yuYueLiuChengAdapter.notifyDataSetChanged();
                        if (!StringUtils.isEmpty(commodityDetailBean.getActivityNotice())) {
                            original_price_tv.setText(commodityDetailBean.getActivityNotice());
                        } else {
                            original_price_tv.setVisibility(View.GONE);
                        }
                        Logger.d("priceType = %s", commodityDetailBean.getPriceType());
                        // priceType 0 greys out and disables all_pre_tv, labelled full payment. 1
                        // does the same with the two labels swapped, and also hides the divider
                        // and rl_top. 2 enables all_pre_tv. Other values keep whatever state the
                        // layout already had.
                        switch (commodityDetailBean.getPriceType()) {
                            case 0:
                                all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                all_pre_tv.setEnabled(false);
                                all_pre_tv.setText("全款预定");
                                litter_pre_tv.setText("定金预定");
                                break;
                            case 1:
                                all_pre_tv.setBackgroundColor(Color.parseColor("#D9D9D9"));
                                all_pre_tv.setEnabled(false);
                                all_pre_tv.setText("定金预定");
                                litter_pre_tv.setText("全款预定");
                                findViewById(R.id.view).setVisibility(View.GONE);
                                rl_top.setVisibility(View.GONE);
                                break;
                            case 2:
                                all_pre_tv.setText("全款预定");
                                all_pre_tv.setEnabled(true);
                                litter_pre_tv.setText("定金预定");
                                break;
                        }
                        long currentTime = System.currentTimeMillis();
                        if (commodityDetailBean.getTimeLimitFlag() == 1) {
                            seckill_tip_tv.setText("距离开始还剩:");
                            seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                        } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                            seckill_tip_tv.setText("距离结束还剩:");
                            seckill_tip_tv.setTextColor(getColor(R.color.color_6C0024));
                            distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        countDownTimer = new CountDownTimer(distanceTime, 1000) {
                            /**
                             * @param millisUntilFinished The amount of time until finished.
                             */
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                    tv_time_day.setVisibility(View.VISIBLE);
                                    tv_time_day.setTextColor(getColor(R.color.color_6C0024));
                                    tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                }
                                tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                            }

                            /**
                             * Callback fired when the time is up.
                             */
                            @Override
                            public void onFinish() {
                            }
                        }.start();
                    } else if (commodityDetailBean.getActivityFlag() == 6) {//定期购
                        skuType = 0;
                        Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 22");
                        getSku(0, 0);
                        activityFlag = commodityDetailBean.getActivityFlag();
                        commodity_price_tv.setText("¥" + commodityDetailBean.getPrice());
                        sales_price_tv.setVisibility(View.VISIBLE);
                        sales_price_tv.setText("¥" + commodityDetailBean.getOriginalPrice());
                        sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        reduc_price_tv.setVisibility(View.GONE);
                        original_price_tv.setVisibility(View.GONE);
                        vip_card_tv.setVisibility(View.GONE);
                        tv_price1.setVisibility(View.VISIBLE);
                        tv_price1.setText("定期");
                        pre_bottom_ll_dingqigou.setVisibility(View.VISIBLE);
                        pre_bottom_ll.setVisibility(View.GONE);
                        group_bottom_ll.setVisibility(View.GONE);
                        ll_cart.setVisibility(View.GONE);
                        all_pre_tv_dingqigou.setText(commodityDetailBean.getOriginalPrice() + "\n单独购买");
                        litter_pre_tv_dingqigou.setText(commodityDetailBean.getMinOrderNum() + "期起订\n定期购");
                        ll_dingqigou.setVisibility(View.VISIBLE);
                        // The rule string is parsed as JSON into the nested ActivityRuleStrBean,
                        // and bean is then used without a null check.
                        CommodityDetailBean.ActivityRuleStrBean bean = GsonUtil.getBean(
                                commodityDetailBean.getActivityRuleStr(),
                                CommodityDetailBean.ActivityRuleStrBean.class);
                        tv_qiding.setText(Html.fromHtml(getFromHtml(bean.getMinPhaseNum(), "期起订")));
                        // planNum is comma-separated and fills up to four slots in order; "1,2,4"
                        // fills three. Entries past the fourth are not shown. planType "1" labels
                        // each slot per week, and any other value labels it per month.
                        String[] planNum = bean.getPlanNum().split(",");
                        if (planNum.length >= 1) {
                            ll_one.setVisibility(View.VISIBLE);
                            tv_cishu_one.setVisibility(View.VISIBLE);
                            tv_cishu_one.setText(Html.fromHtml(getFromHtml(planNum[0], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        if (planNum.length >= 2) {
                            tv_cishu_two.setVisibility(View.VISIBLE);
                            tv_cishu_two.setText(Html.fromHtml(getFromHtml(planNum[1], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));

                        }
                        if (planNum.length >= 3) {
                            ll_two.setVisibility(View.VISIBLE);
                            tv_cishu_three.setVisibility(View.VISIBLE);
                            tv_cishu_three.setText(Html.fromHtml(getFromHtml(planNum[2], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        if (planNum.length >= 4) {
                            tv_cishu_four.setVisibility(View.VISIBLE);
                            tv_cishu_four.setText(Html.fromHtml(getFromHtml(planNum[3], "次/" + ("1".equals(bean.getPlanType()) ? "周" : "月"))));
                        }
                        tv_jianshu.setText(Html.fromHtml(getFromHtml(bean.getMinOrderNum(), "件起")));
                    }
                } else {//秒杀
                    skuType = 0;
                    Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 66");
                    getSku(0, 0);
                    activityFlag = commodityDetailBean.getActivityFlag();
                    Logger.d("activity_flag = %s", activityFlag);
                    // Both values show ll_cart, and only flag 2 also hides seckill_bottom_ll.
                    if (activityFlag == 0) {
                        ll_cart.setVisibility(View.VISIBLE);
                    } else {
                        ll_cart.setVisibility(View.VISIBLE);
                        seckill_bottom_ll.setVisibility(View.GONE);
                    }
                    seckill_tip.setText("秒杀");
                    seckill_tip.setBackgroundColor(Color.WHITE);
                    findViewById(R.id.view).setVisibility(View.GONE);
                    seckill_rl.setVisibility(View.VISIBLE);
                    reduc_price_tv.setVisibility(View.GONE);
                    price_ll.setVisibility(View.GONE);
                    original_price_tv.setVisibility(View.GONE);
                    now_price_tv.setText(commodityDetailBean.getPrice() + "");
                    old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    old_price_tv.setText(commodityDetailBean.getOriginalPrice() + "");
                    long currentTime = System.currentTimeMillis();
                    if (commodityDetailBean.getTimeLimitFlag() == 1) {
                        seckill_tip_tv.setText("距离开始还剩:");
                        distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else if (commodityDetailBean.getTimeLimitFlag() == 2) {
                        seckill_tip_tv.setText("距离结束还剩:");
                        distanceTime = CountTimeUtil.getDistanceTime(currentTime, DateUtils.dateToTimeStamp(commodityDetailBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                    countDownTimer = new CountDownTimer(distanceTime, 1000) {
                        /**
                         * @param millisUntilFinished The amount of time until finished.
                         */
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)) > 0) {
                                tv_time_day.setVisibility(View.VISIBLE);
                                tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                            }
                            tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                            tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                            tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                        }

                        /**
                         * Callback fired when the time is up.
                         */
                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    //秒杀与普通自定义
                    if (activityFlag == 0) {//普通
                        // After the flash-sale setup, activityFlag 0 is rewritten to 2, so code
                        // running later sees 2 for both inputs. The cart and bottom-bar choice
                        // above must read the value before this rewrite.
                        activityFlag = 2;
                    }
                }
            } else {
                skuType = 0;
                Log.d("CommodityDetailsActivit", "makeUpGroupValidate: 77");
                getSku(0, 0);
                price_ll.setVisibility(View.VISIBLE);
                original_price_tv.setVisibility(View.GONE);
                // The last flag passed tells the pricing helper whether no token is held.
                CommonMallPrice.mallPrice3(this, commodity_price_tv, sales_price_tv, vip_card_tv, commodityDetailBean.getIsVipPrice(), memberLevelId_memberShipCardInfo, token == null, commodityDetailBean.getPrice(), commodityDetailBean.getPrice(), commodityDetailBean.getOriginalPrice());
            }
            if(!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())){
                commodity_name_tv.setText(commodityDetailBean.getName()+"("+commodityDetailBean.getPmsSkuStockDto().getKey()+")");
            }else{
                commodity_name_tv.setText(commodityDetailBean.getName());
            }
            commodity_detail_tv.setText(commodityDetailBean.getSubTitle());
            if (TextUtils.isEmpty(commodityDetailBean.getAdvertising())) {
                advert_ll.setVisibility(View.GONE);
            } else {
                advertising_tv.setText(commodityDetailBean.getAdvertising());
            }
            if (TextUtils.isEmpty(commodityDetailBean.getAdvertisingUrl())) {
                advertising_look_tv.setVisibility(View.GONE);
            } else {
                advertising_look_tv.setVisibility(View.VISIBLE);
            }
            advertising_look_tv.setOnClickListener(v -> {
                UrlPassPathUtils.passtype(this, commodityDetailBean.getAdvertisingUrl());
            });
            //videoFlag 为 0 时展示视频
            if (commodityDetailBean.getPmsSkuStockDto().getVideoFlag() == 0) {
                haveVedio = true;
                tv_time.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getVideoLength())) {
                    // videoLength is whole seconds as a string and is converted to milliseconds.
                    // The minute and second parts are padded to two digits, so parts "1" and "5"
                    // display as 01'05''.
                    long videoLeng = Integer.valueOf(commodityDetailBean.getPmsSkuStockDto().getVideoLength()) * 1000;
                    String videoLengM = CountTimeUtil.formatMinute(videoLeng);
                    if (videoLengM.length() == 1) {
                        videoLengM = "0" + videoLengM;
                    }
                    String videoLengS = CountTimeUtil.formatSecond(videoLeng);
                    if (videoLengS.length() == 1) {
                        videoLengS = "0" + videoLengS;
                    }
                    tv_time.setText(String.format("%s'%s''", videoLengM, videoLengS));
                }
                videoUrl = commodityDetailBean.getPmsSkuStockDto().getVideoUrl();
                // With videoFlag 0, the first picture is also the video cover, so picList needs at
                // least one entry.
                videoPic = commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic();
            } else {
                haveVedio = false;
                tv_time.setVisibility(View.GONE);
            }
            // Playback state is reset on every bind because the video view on page 0 is inflated
            // anew below.
            isPlay = false;
            alreadyPlay = false;

            // The counter starts at "1/" followed by the page count, one page per picture.
            bannerPageSize = commodityDetailBean.getPmsSkuStockDto().getPicList().size();
            tv_step.setText("1/" + bannerPageSize);
            bannerPicList.clear();
            //第一页为视频封面，其余为商品图
            List<View> views = new ArrayList<>();
            for (int i = 0; i < commodityDetailBean.getPmsSkuStockDto().getPicList().size(); i++) {
                // Page 0 always uses the video layout and later pages use the picture layout.
                // bannerPicList gets one entry per page in the same order, so a pager index also
                // indexes bannerPicList.
                if (i == 0) {
                    View view = View.inflate(this, R.layout.vedio_banner_item, null);
                    player_vedio = view.findViewById(R.id.player_vedio);
                    iv_vedio = view.findViewById(R.id.iv_vedio);
                    iv_vedio.setOnClickListener(this);
                    GlideUtil.setGrid(this, commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic(), iv_vedio);
                    ImageView iv_belt_pic = view.findViewById(R.id.iv_belt_pic);
                    if (commodityDetailBean.getBeltPic() != null) {
                        if (!commodityDetailBean.getBeltPic().equals("")) {
                            iv_belt_pic.setVisibility(View.VISIBLE);
                            GlideUtil.setGrid(this, commodityDetailBean.getBeltPic(), iv_belt_pic);
                        } else {
                            iv_belt_pic.setVisibility(View.GONE);
                        }
                    } else {
                        iv_belt_pic.setVisibility(View.GONE);
                    }

                    views.add(view);
                } else {
                    View view = View.inflate(this, R.layout.view_detail_pic, null);
                    ImageView iv_detail_pic = view.findViewById(R.id.iv_detail_pic);
                    iv_detail_pic.setOnClickListener(this);
                    GlideUtil.setGrid(this, commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic(), iv_detail_pic);
                    views.add(view);
                }
                LocalMedia bannerPic = new LocalMedia();
                bannerPic.setPath(commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getPic());
                bannerPic.setChooseModel(commodityDetailBean.getPmsSkuStockDto().getPicList().get(i).getType());
                bannerPicList.add(bannerPic);

            }
            // A new adapter is built on every bind, so pages from an earlier bind are dropped.
            pagerAdapter = new BannerPagerAdapter(views);
            vp_banner.setAdapter(pagerAdapter);
            coupon_tv.setText(commodityDetailBean.getCouponName());
            serviceList.clear();
            // An empty service list hides the service section, while a null list leaves its
            // visibility unchanged.
            if (commodityDetailBean.getServiceList() != null && commodityDetailBean.getServiceList().size() == 0) {
                findViewById(R.id.ll_fuwu).setVisibility(View.GONE);
            }
            if (commodityDetailBean.getServiceList() != null) {
                serviceList.addAll(commodityDetailBean.getServiceList());
                serviceAdapter.notifyDataSetChanged();
            }
            //商品详情、规格参数、售后说明
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileDetailHtml())) {
                // Every img tag is forced to full width, then each height attribute is cut out,
                // from "height" up to its closing quote. For example, <img src="a.png"
                // height="300" /> becomes <img  width="100%" src="a.png"  />. Any "height" text
                // counts, including inside style values, and the loop stops when none is left or
                // no quote-then-space follows it.
                String html = commodityDetailBean.getMobileDetailHtml().replace("<img", "<img  width=\"100%\"");
                while (html.contains("height")) {
                    int start = html.indexOf("height");
                    // The search starts at the value's opening quote and looks for a quote
                    // followed by a space, so end lands on the closing quote; adding one keeps
                    // that quote in the cut. replace removes every copy of the same text at once.
                    int end = html.indexOf("\" ", html.indexOf("\"", start));
                    if (end != -1) {
                        end = end + 1;
                        html = html.replace(html.substring(start, end), "");
                    } else {
                        break;
                    }
                }
                introduce_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileSpecificationsHtml())) {
                String html = commodityDetailBean.getMobileSpecificationsHtml().replace("<img", "<img  width=\"100%\"");
                param_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
            if (!TextUtils.isEmpty(commodityDetailBean.getMobileAfterSaleHtml())) {
                String html = commodityDetailBean.getMobileAfterSaleHtml().replace("<img", "<img  width=\"100%\"");
                pack_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            //用户评价
            if (commodityDetailBean.getCommentList().size() > 0) {
                commendList1.clear();
                commendList.addAll(commodityDetailBean.getCommentList());
                commendList1.add(commendList.get(0));
                if (commodityDetailBean.getCommentList().size() > 1) {
                    commendList1.add(commendList.get(1));
                }
                commentAdapter.notifyDataSetChanged();
                evaluate_num_tv.setText(String.format("用户评价（%d）", commodityDetailBean.getCommentCount()));
                String percent = String.valueOf(commodityDetailBean.getSatisfaction());
                // Satisfaction drops a trailing ".0", so 98.0 shows "98%" while 97.5 shows
                // "97.5%".
                if (percent.endsWith(".0")) {
                    percent = percent.replace(".0", "");
                }
                evaluate_percent_tv.setText(String.format("%s%%", percent));
                jump_evaluate_tv.setText("满意");
            } else {
                evaluate_rv.setVisibility(View.GONE);
                evaluate_num_tv.setText("用户评价");
                evaluate_percent_tv.setText("");
                jump_evaluate_tv.setText("暂无评价");
            }

            //套装组合
            if (commodityDetailBean.getPackagePromotionDtoList() != null && commodityDetailBean.getPackagePromotionDtoList().size() > 0) {
                suit_rl.setVisibility(View.VISIBLE);
                suit_title_tv.setText("套装组合（" + commodityDetailBean.getPackagePromotionDtoList().size() + "）");
                if (commodityDetailBean.getPackagePromotionDtoList() != null) {
                    for (int i = 0; i < commodityDetailBean.getPackagePromotionDtoList().size(); i++) {
                        // The first suit is marked checked and every other suit is cleared, so
                        // exactly one is selected when the title list redraws.
                        if (i == 0) {
                            commodityDetailBean.getPackagePromotionDtoList().get(0).setCheck(true);
                        } else {
                            commodityDetailBean.getPackagePromotionDtoList().get(i).setCheck(false);
                        }
                    }
                }
                id_2 = commodityDetailBean.getPackagePromotionDtoList().get(0).getId();
                // The first suit must have at least one product; id_2 and productId1 come from
                // that first suit and its first product.
                productId1 = commodityDetailBean.getPackagePromotionDtoList().get(0).getPackagePromotionProductList().get(0).getProductId();
                packagePromotionDtoListBeans.addAll(commodityDetailBean.getPackagePromotionDtoList());
                suitTitleAdapter.notifyDataSetChanged();
                suitAdapter.setNewData(commodityDetailBean.getPackagePromotionDtoList().get(0).getPackagePromotionProductList());
                suit_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(0).getPromotionPrice());
                suit_old_total_tv.setText(commodityDetailBean.getPackagePromotionDtoList().get(0).getPrice());
                suit_old_total_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // Only a stock of exactly "0" greys out and disables both purchase buttons and shows
            // the sold-out mark.
            if ("0".equals(commodityDetailBean.getStock())) {
                add_cart_btn.setBackgroundColor(Color.parseColor("#D9D9D9"));
                buy_now_btn.setBackgroundColor(Color.parseColor("#D9D9D9"));
                buy_now_btn.setText("已售罄");
                add_cart_btn.setEnabled(false);
                buy_now_btn.setEnabled(false);
                tv_shouqing.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

}
