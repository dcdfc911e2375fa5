package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.BannerPagerAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.StringUtils;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class CommodityDetailsActivity extends BaseMVVMActivity<CommodityVM>
        implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView tv_time, tv_time_day, tv_time_hour, tv_time_minute, tv_time_second;
    /**
     * Milliseconds for the countdown timer. It keeps its previous value when the time limit flag
     * is neither 1 nor 2.
     */
    private long distanceTime;
    private CountDownTimer countDownTimer;
    private TextView seckill_tip, seckill_tip_tv;
    private TokenBean token;
    private int memberLevelId;
    private RelativeLayout seckill_rl;
    private LinearLayout group_bottom_ll;
    private LinearLayout pre_bottom_ll;
    private LinearLayout pre_bottom_ll_dingqigou;
    private TextView single_money_tv, group_money_tv;
    private TextView now_price_tv, old_price_tv, reduc_price_tv, old_price_tv2;
    private ImageView imageView6;
    private TextView sales_price_tv;
    private ViewPager vp_banner;
    private TextView tv_step;
    private CommodityDetailBean commodityDetailBean;
    private LinearLayout detail_ll;
    private TextView tv_price1;
    private TextView commodity_name_tv, specifications_tv;
    private Button add_cart_btn;
    private BottomPopupView bottomPopupView;
    private ImageView iv_vedio;
    LandLayoutVideo player_vedio;
    private boolean haveVedio;
    /**
     * Holds the chosen value's index for each attribute row. GoodSizeAdapter reads it and flClick
     * updates it in place.
     */
    private LinkedList<Integer> chooseList;
    /**
     * Holds the chosen value text for each attribute row. When empty, the next popup builds the
     * selection again.
     */
    private LinkedList<String> skuList;
    /**
     * Holds the chosen values forward, a comma, the values reversed and a comma, for example
     * "AB,BA,". It is matched against stock keys.
     */
    private StringBuffer skuStr;
    /**
     * The count to buy. The TextWatcher keeps it equal to the number typed, clamped to stock, with
     * 0 for empty text.
     */
    private int quantity;
    private String productSkuAttr;
    private int productSkuId;
    private String storeId;
    private String productSkuKey;
    private int memberLevelId_memberShipCardInfo;
    private String videoUrl;
    private String videoPic;
    private TextView commodity_price_tv;
    private TextView original_price_tv;
    private ImageView vip_card_tv;
    private RelativeLayout rl_yugao;
    private TextView tv_yugao;
    /**
     * The selected SKU's activity flag. Null selects the plain order path.
     */
    private Integer activityFlag;
    private int openGroupFlag;
    private int parentOrderId;
    private int skuType;
    private int newStoreId;
    /**
     * Raw stock of the selected SKU. Exactly 0 blocks every buy path, and it is the upper limit
     * for the count field.
     */
    private int stock;
    private String newSkuCode;
    private int addressId;
    private TextView all_pre_tv;
    private TextView litter_pre_tv;
    private int bannerPageSize;
    private int dingqigou;
    private String groupMembers;
    private LinearLayout ll_cart;
    private List<CommodityDetailBean.PmsMemberCardDiscountDto> mList;
    private String orderId;
    private int pintuan_Tag;
    private LinearLayout price_ll;
    private RelativeLayout rl_top;
    private RelativeLayout rl_yuyueliucheng;
    private int storeIds;
    private LinearLayout type_label_ll;
    private LinearLayout vip_ll;
    private String storeName;
    private List<LocalMedia> bannerPicList;
    private Integer newParentOrderId;
    private Integer pintuan_activityFlag;
    private int pinTuanType;

    /**
     * Builds and shows the bottom popup for choosing a SKU from carData2. A null carData2 only
     * shows a toast. status picks the buttons: 0 shows the add and buy row, 1 and 2 show a single
     * confirm button that adds to cart (1) or opens order writing (2). paymentMethodTV's text
     * chooses the reservation price and order type. isVirtualOrder is passed on only by the status
     * 2 group path.
     */
    private void showSku(SkuBean carData2, int status, int isVirtualOrder, TextView paymentMethodTV) {
        if (carData2 == null) {
            ToastUtils.showToastOnline("获取规格失败");
            return;
        }

        // The popup is kept in bottomPopupView so the close icon can dismiss it. Its contents are
        // built in onCreate from the current field values.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_goods_size;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView iv_goods_xpopu = findViewById(R.id.iv_goods_xpopu);
                        TextView tv_goods_name_xpopu = findViewById(R.id.tv_goods_name_xpopu);
                        TextView tv_count_n = findViewById(R.id.tv_count_n);
                        TextView tv_goods_price_xpopu = findViewById(R.id.tv_goods_price_xpopu);
                        TextView tv_goods_number_xpopu = findViewById(R.id.tv_goods_number_xpopu);
                        TextView vip_goods_price_huaheng = findViewById(R.id.vip_goods_price_huaheng);
                        TextView tv_pcs_n = findViewById(R.id.tv_pcs_n);
                        ImageView iv_reduce_item = findViewById(R.id.iv_reduce_item);
                        ImageView iv_add_item = findViewById(R.id.iv_add_item);
                        EditText tv_price_item = findViewById(R.id.tv_price_item);
                        ImageView iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                        RecyclerView rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                        LinearLayout detail_ll = findViewById(R.id.detail_ll);
                        Button btn_add_xpopu = findViewById(R.id.btn_add_xpopu);
                        Button btn_buy_xpopu = findViewById(R.id.btn_buy_xpopu);
                        Button btn_ok_xpopu = findViewById(R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(R.id.tv_goods_price_vip_xpopu);
                        ImageView vip_card_tvp_xpopu = findViewById(R.id.vip_card_tvp_xpopu);
                        LinearLayout gouwu_ll = findViewById(R.id.gouwu_ll);
                        Button btn_add_gouwu = findViewById(R.id.btn_add_gouwu);

                        // Any status other than 0, 1 or 2 keeps the visibilities from the layout.
                        if (status == 0) {
                            detail_ll.setVisibility(View.VISIBLE);
                            btn_ok_xpopu.setVisibility(View.GONE);
                            gouwu_ll.setVisibility(View.GONE);
                        } else if (status == 1 || status == 2) {
                            detail_ll.setVisibility(View.GONE);
                            gouwu_ll.setVisibility(View.GONE);
                            btn_ok_xpopu.setVisibility(View.VISIBLE);
                        }
                        // Before the first display, quantity is raised to the minimum order number
                        // when it is lower. With a minimum of 5, a quantity of 2 becomes 5 and a
                        // quantity of 8 stays 8. A minimum of 0 or less leaves quantity unchanged.
                        if (commodityDetailBean.getMinOrderNum() > 0 && quantity < commodityDetailBean.getMinOrderNum()) {
                            quantity = commodityDetailBean.getMinOrderNum();
                        }
                        tv_price_item.setText(quantity + "");
                        // The cursor is placed after the last digit. For quantity 12 the selection
                        // index is 2.
                        tv_price_item.setSelection(String.valueOf(quantity).length());
                        // An empty skuList means the selection has not been built yet, so it is
                        // built here. It comes from the detail's preselected SKU key if one
                        // exists, otherwise from the first value of every attribute. When skuList
                        // already has entries, the else branch reuses the stored skuStr to find
                        // the SKU again. chooseList is only appended to here, so it must already
                        // exist.
                        if (ListUtils.isEmpty(skuList)) {
                            skuList = new LinkedList<>();
                            skuStr = new StringBuffer();
                            for (int i = 0; i < carData2.getPmsProductAttributeValueList().size(); i++) {

                            }
                            // With a preselected key, the stock entry whose key equals it exactly
                            // supplies the SKU fields. Every attribute value whose text appears
                            // inside that key is appended to skuList and skuStr in attribute
                            // order, and its index within its row goes into chooseList.
                            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getKey())) {
                                for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                    if (commodityDetailBean.getPmsSkuStockDto().getKey().equals(carData2.getPmsSkuStockList().get(i).getKey())) {
                                        for (int j = 0; j < carData2.getPmsProductAttributeValueList().size(); j++) {
                                            for (int k = 0; k < carData2.getPmsProductAttributeValueList().get(j).getSubList().size(); k++) {
                                                if (commodityDetailBean.getPmsSkuStockDto().getKey().contains(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k))) {
                                                    skuList.add(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k));
                                                    skuStr.append(carData2.getPmsProductAttributeValueList().get(j).getSubList().get(k));
                                                    chooseList.add(k);
                                                }
                                            }
                                        }
                                        // skuStr is built as the chosen values in attribute order,
                                        // a comma, the same values in reverse order, and a closing
                                        // comma. For chosen values "A" then "B" it becomes
                                        // "AB,BA,". A later contains(key + ",") check then matches
                                        // a stock key stored as either "AB" or "BA".
                                        skuStr.append(",");
                                        for (int k = skuList.size() - 1; k >= 0; k--) {
                                            skuStr.append(skuList.get(k));
                                        }
                                        skuStr.append(",");
                                        // The chosen entry's spData, id and key become
                                        // productSkuAttr, productSkuId and productSkuKey, which
                                        // the cart and order calls send.
                                        productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                        productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                        productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                        // stockFlag 0 shows the stock count labels; any other
                                        // value hides them.
                                        if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                                        Glide.with(CommodityDetailsActivity.this)
                                                .load(carData2.getPmsSkuStockList().get(i).getPic())
                                                .into(iv_goods_xpopu);
                                        Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s",
                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                carData2.getPmsSkuStockList().get(i).getVipNextPrice(),
                                                carData2.getPmsSkuStockList().get(i).getOriginalPrice(),
                                                carData2.getPmsSkuStockList().get(i).getIsVipPrice()
                                        );
                                        // pintuan_activityFlag is unboxed for this comparison, so
                                        // it must be non-null whenever the popup is built. Both
                                        // price arguments are the SKU price; only the original
                                        // price differs.
                                        if (pintuan_activityFlag == 3) {
                                            if (pinTuanType == 1) {
                                                CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                        carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                            }
                                            if (pinTuanType == 2) {
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }

                                        } else {
                                            // Activity flag 5 is the reservation type marked 预定
                                            // further down. Its popup price depends on the payment
                                            // label: "全款预定" shows the pre-sale price and "定金预定"
                                            // shows the SKU price. Any other label leaves the
                                            // price text unchanged. The VIP price views are hidden
                                            // in both cases.
                                            if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                                if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                    tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                    tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                    tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                    tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                }

                                            } else {
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                                // token == null is the same test the buttons below
                                                // use to send the user to login. mallPrice3 receives
                                                // it together with the member card level.
                                                CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                        commodityDetailBean.getIsVipPrice(),
                                                        memberLevelId_memberShipCardInfo,
                                                        token == null,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                        }

                                        newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                        tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                        // Negative stock is displayed as "(0)". The stock field
                                        // below keeps the raw value.
                                        if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                            tv_pcs_n.setText("(0)");
                                        } else {
                                            tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                        }
                                        stock = carData2.getPmsSkuStockList().get(i).getStock();
                                        // Only a stock of exactly 0 greys out the confirm button,
                                        // labels it 已售罄 and disables it. Any other value restores
                                        // the active look and the 确认 label.
                                        if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                            btn_ok_xpopu.setText("已售罄");
                                            btn_ok_xpopu.setEnabled(false);
                                        } else {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                            btn_ok_xpopu.setText("确认");
                                            btn_ok_xpopu.setEnabled(true);
                                        }
                                    }
                                }
                            } else {

                                // Without a preselected key, the first value of every attribute is
                                // chosen, and index 0 is recorded for each row. The first entry of
                                // the stock list supplies the SKU fields; its key is not compared
                                // with these values.
                                for (int i = 0; i < carData2.getPmsProductAttributeValueList().size(); i++) {
                                    skuList.add(carData2.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                    skuStr.append(carData2.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                    chooseList.add(0);
                                }
                                productSkuAttr = carData2.getPmsSkuStockList().get(0).getSpData();
                                productSkuId = carData2.getPmsSkuStockList().get(0).getId();
                                productSkuKey = carData2.getPmsSkuStockList().get(0).getKey();
                                if (carData2.getPmsSkuStockList().get(0).getStockFlag() == 0) {
                                    tv_pcs_n.setVisibility(View.VISIBLE);
                                    tv_count_n.setVisibility(View.VISIBLE);
                                } else {
                                    tv_pcs_n.setVisibility(View.GONE);
                                    tv_count_n.setVisibility(View.GONE);
                                }
                                tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                                Glide.with(CommodityDetailsActivity.this)
                                        .load(carData2.getPmsSkuStockList().get(0).getPic())
                                        .into(iv_goods_xpopu);
                                // Unlike the preselected path, this default path passes
                                // vipNextPrice as the second price.
                                CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                        carData2.getPmsSkuStockList().get(0).getPrice() + "",
                                        carData2.getPmsSkuStockList().get(0).getVipNextPrice() + "",
                                        carData2.getPmsSkuStockList().get(0).getOriginalPrice() + "");

                                newSkuCode = carData2.getPmsSkuStockList().get(0).getSkuCode();
                                tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(0).getSkuCode());
                                if (carData2.getPmsSkuStockList().get(0).getStock() < 0) {
                                    tv_pcs_n.setText("(0)");
                                } else {
                                    tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(0).getStock() + ")");
                                }
                                stock = carData2.getPmsSkuStockList().get(0).getStock();
                                if (carData2.getPmsSkuStockList().get(0).getStock() == 0) {
                                    btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                    btn_ok_xpopu.setText("已售罄");
                                    btn_ok_xpopu.setEnabled(false);
                                } else {
                                    btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                    btn_ok_xpopu.setText("确认");
                                    btn_ok_xpopu.setEnabled(true);
                                }
                            }
                        } else {
                            // The popup is being reopened. Every stock entry whose key plus a
                            // comma appears in the stored skuStr is applied again. Quantity is
                            // reset to the minimum order number, or to 1, on each match, so a
                            // count typed before closing is not kept.
                            tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                            for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                if (skuStr.toString().replaceAll(" ", "").contains(carData2.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "") + ",")) {
                                    Glide.with(CommodityDetailsActivity.this)
                                            .load(carData2.getPmsSkuStockList().get(i).getPic())
                                            .into(iv_goods_xpopu);
                                    if (pintuan_activityFlag == 3) {
                                        if (pinTuanType == 1) {
                                            CommonMallPrice.mallPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                    carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                    carData2.getPmsSkuStockList().get(i).getPrice() + "",
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                        }
                                        if (pinTuanType == 2) {
                                            CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }

                                    } else {
                                        if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                            if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            }

                                        } else {
                                            vip_goods_price_huaheng.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                    }
                                    newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                    tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                    if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);
                                    }
                                    if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                        tv_pcs_n.setText("(0)");
                                    } else {
                                        tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                    }
                                    if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                        btn_ok_xpopu.setText("已售罄");
                                        btn_ok_xpopu.setEnabled(false);
                                    } else {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                        btn_ok_xpopu.setText("确认");
                                        btn_ok_xpopu.setEnabled(true);
                                    }
                                    stock = carData2.getPmsSkuStockList().get(i).getStock();
                                    productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                    productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                    productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                    if (commodityDetailBean.getMinOrderNum() > 0) {
                                        quantity = commodityDetailBean.getMinOrderNum();
                                        tv_price_item.setText(quantity + "");
                                        tv_price_item.setSelection(String.valueOf(quantity).length());
                                    } else {
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }
                                }
                            }
                        }
                        // The cast only works if the attribute list really is an ArrayList; any
                        // other List type throws ClassCastException. The adapter receives the same
                        // chooseList instance that flClick updates below.
                        GoodSizeAdapter goodSizeAdapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) carData2.getPmsProductAttributeValueList(),
                                CommodityDetailsActivity.this,
                                chooseList);
                        rv_goods_parent_xpopu.setAdapter(goodSizeAdapter);
                        goodSizeAdapter.setListener(new GoodSizeAdapter.ClickListener() {
                            @Override
                            public void flClick(int titlePosition, String key2, int position) {
                                // titlePosition is the attribute row, position is the value index
                                // within that row, and key2 is the value text. set() needs both
                                // lists to already hold one entry per row; otherwise it throws
                                // IndexOutOfBoundsException.
                                chooseList.set(titlePosition, position);
                                skuList.set(titlePosition, key2);
                                // skuStr is rebuilt from scratch after every tap. It uses the same
                                // layout as the first pass: forward values, comma, reversed
                                // values, comma. With three rows holding "A", "B" and "C" it
                                // becomes "ABC,CBA,". So only a key in exactly forward or exactly
                                // reverse order can match; "BAC," is found in neither half.
                                int len = skuStr.length();

                                skuStr.delete(0, len);

                                for (int i = 0; i < skuList.size(); i++) {
                                    skuStr.append(skuList.get(i));
                                }
                                skuStr.append(",");
                                for (int k = skuList.size() - 1; k >= 0; k--) {
                                    skuStr.append(skuList.get(k));
                                }
                                skuStr.append(",");
                                // index counts the stock entries that match the new selection. The
                                // popup price is written only for the first match. Every other
                                // field below is overwritten by each match, so when several keys
                                // match, the last matching entry decides the selected SKU.
                                int index = 0;
                                for (int i = 0; i < carData2.getPmsSkuStockList().size(); i++) {
                                    // Spaces are removed from both sides and the key is trimmed
                                    // before matching, so a key stored as "A B" still matches
                                    // "AB,BA,". The trailing comma stops a shorter key from
                                    // matching inside a longer value sequence.
                                    if (skuStr.toString().replaceAll(" ", "").contains(carData2.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "") + ",")) {
                                        index += 1;
                                        Glide.with(CommodityDetailsActivity.this)
                                                .load(carData2.getPmsSkuStockList().get(i).getPic())
                                                .into(iv_goods_xpopu);
                                        // Only a vipNextPrice above zero takes this branch. A null
                                        // value or zero falls through to the group-buy,
                                        // reservation or plain pricing branches below.
                                        if (carData2.getPmsSkuStockList().get(i).getVipNextPrice() != null && carData2.getPmsSkuStockList().get(i).getVipNextPrice().doubleValue() > 0) {
                                            if (index == 1) {
                                                if (pintuan_activityFlag == 3 && pinTuanType == 2) {
                                                    CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                            tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                                } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                                    if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                        tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                        vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                        tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                        tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                        vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    vip_goods_price_huaheng.setVisibility(View.GONE);
                                                    CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                            tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                            commodityDetailBean.getIsVipPrice(),
                                                            memberLevelId_memberShipCardInfo,
                                                            token == null,
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getPrice(),
                                                            carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                                }
                                            }
                                            // Every member level except 4 gets the member price
                                            // panel. mList is rebuilt with one entry per member
                                            // price. The saving text is the SKU price minus that
                                            // member price: a price of 100 and a member price of
                                            // 88 put a saving of 12 into the text. An empty member
                                            // price list leaves mList empty while the panel still
                                            // shows.
                                            if (commodityDetailBean.getMemberLevelId() != 4) {
                                                vip_ll.setVisibility(View.VISIBLE);
                                                mList = new ArrayList<>();
                                                List<SkuBean.PmsSkuStockListBean.MemberPriceListBean> memberPriceList
                                                        = carData2.getPmsSkuStockList().get(i).getMemberPriceList();
                                                if (!ListUtils.isEmpty(memberPriceList)) {
                                                    for (int j = 0; j < memberPriceList.size(); j++) {
                                                        CommodityDetailBean.PmsMemberCardDiscountDto pmsMemberCardDiscountDto
                                                                = new CommodityDetailBean.PmsMemberCardDiscountDto(
                                                                Long.valueOf(memberPriceList.get(j).getMemberLevelId()),
                                                                memberPriceList.get(j).getMemberLevelName(),
                                                                "预计可剩下" + carData2.getPmsSkuStockList().get(i).getPrice().subtract(memberPriceList.get(j).getMemberPrice()) + "元",
                                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                                memberPriceList.get(j).getMemberPrice()
                                                        );

                                                        mList.add(pmsMemberCardDiscountDto);
                                                    }
                                                }
                                            }
                                        } else if (pintuan_activityFlag == 3) {
                                            if (pinTuanType == 2) {
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, tv_goods_price_xpopu,
                                                        tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                            if (pinTuanType == 1) {
                                                tv_goods_price_xpopu.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            }
                                            if (pinTuanType == 2) {
                                                tv_goods_price_xpopu.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            }
                                            vip_ll.setVisibility(View.GONE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {
                                            if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                                tv_goods_price_xpopu.setText(TextUtil.setText￥("¥" + carData2.getPmsSkuStockList().get(i).getPrice(), 13, 17));
                                                tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                                vip_goods_price_huaheng.setVisibility(View.GONE);
                                            }
                                        } else {
                                            vip_ll.setVisibility(View.GONE);
                                            vip_goods_price_huaheng.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), tv_goods_price_xpopu,
                                                    tv_goods_price_vip_xpopu, vip_card_tvp_xpopu,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                        newSkuCode = carData2.getPmsSkuStockList().get(i).getSkuCode();
                                        tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(i).getSkuCode());
                                        if (carData2.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        if (carData2.getPmsSkuStockList().get(i).getStock() < 0) {
                                            tv_pcs_n.setText("(0)");
                                        } else {
                                            tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(i).getStock() + ")");
                                        }
                                        stock = carData2.getPmsSkuStockList().get(i).getStock();
                                        if (carData2.getPmsSkuStockList().get(i).getStock() == 0) {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                            btn_ok_xpopu.setText("已售罄");
                                            btn_ok_xpopu.setEnabled(false);
                                        } else {
                                            btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                            btn_ok_xpopu.setText("确认");
                                            btn_ok_xpopu.setEnabled(true);
                                        }
                                        productSkuAttr = carData2.getPmsSkuStockList().get(i).getSpData();
                                        productSkuId = carData2.getPmsSkuStockList().get(i).getId();
                                        productSkuKey = carData2.getPmsSkuStockList().get(i).getKey();
                                        if (commodityDetailBean.getMinOrderNum() > 0) {
                                            quantity = commodityDetailBean.getMinOrderNum();
                                            tv_price_item.setText(quantity + "");
                                            tv_price_item.setSelection(String.valueOf(quantity).length());
                                        } else {
                                            tv_price_item.setText("1");
                                            tv_price_item.setSelection(1);
                                            quantity = 1;
                                        }
                                        // The main page title shows the product name with the
                                        // chosen key in brackets, and the spec label shows the key
                                        // alone.
                                        commodity_name_tv.setText(commodityDetailBean.getName() + "(" + productSkuKey + ")");
                                        specifications_tv.setText(productSkuKey);
                                        // bannerPicList is cleared and refilled in the same loop
                                        // as views. Index j in the pager and index j in the
                                        // preview list then refer to the same picture.
                                        bannerPicList.clear();
                                        //轮播图
                                        List<View> views = new ArrayList<>();
                                        for (int j = 0; j < carData2.getPmsSkuStockList().get(i).getPicList().size(); j++) {
                                            View bannerView;
                                            // The first picture always gets the video page layout,
                                            // whatever videoFlag says. Later pictures get a plain
                                            // picture page loaded through GlideUtil.
                                            if (j == 0) {
                                                bannerView = View.inflate(CommodityDetailsActivity.this, R.layout.vedio_banner_item, null);
                                                player_vedio = bannerView.findViewById(R.id.player_vedio);
                                                iv_vedio = bannerView.findViewById(R.id.iv_vedio);
                                                ImageView iv_belt_pic = bannerView.findViewById(R.id.iv_belt_pic);
                                                iv_vedio.setOnClickListener(CommodityDetailsActivity.this::onClick);
                                                views.add(bannerView);
                                            } else {
                                                bannerView = View.inflate(CommodityDetailsActivity.this, R.layout.view_detail_pic, null);
                                                ImageView iv_detail_pic = bannerView.findViewById(R.id.iv_detail_pic);
                                                iv_detail_pic.setOnClickListener(CommodityDetailsActivity.this::onClick);
                                                GlideUtil.setGrid(CommodityDetailsActivity.this, carData2.getPmsSkuStockList().get(i).getPicList().get(j).getPic(), iv_detail_pic);
                                                views.add(bannerView);// 装进view集合
                                            }
                                            LocalMedia media = new LocalMedia();
                                            media.setPath(carData2.getPmsSkuStockList().get(i).getPicList().get(j).getPic());
                                            media.setChooseModel(carData2.getPmsSkuStockList().get(i).getPicList().get(j).getType());
                                            bannerPicList.add(media);
                                        }
                                        // The page indicator restarts at page 1 of the picture
                                        // count: 4 pictures show "1/4". An empty picture list
                                        // shows "1/0".
                                        bannerPageSize = carData2.getPmsSkuStockList().get(i).getPicList().size();
                                        tv_step.setText(1 + "/" + bannerPageSize);
                                        //创建适配器填充数据
                                        BannerPagerAdapter adapter = new BannerPagerAdapter(views);

                                        vp_banner.setAdapter(adapter);
                                        // videoFlag 0 marks the chosen SKU as having a video. Any
                                        // other value hides the duration label and clears
                                        // haveVedio.
                                        if (carData2.getPmsSkuStockList().get(i).getVideoFlag() == 0) {
                                            haveVedio = true;
                                            tv_time.setVisibility(View.VISIBLE);
                                            // The length shown comes from the detail's preselected
                                            // SKU DTO, while the video URL and cover come from the
                                            // SKU just chosen.
                                            if (!TextUtils.isEmpty(commodityDetailBean.getPmsSkuStockDto().getVideoLength())) {
                                                // videoLength is a number of seconds. It must be
                                                // digits only, or Integer.valueOf throws. It is
                                                // multiplied by 1000 in int arithmetic, so values
                                                // above 2147483 seconds overflow. Minute and second
                                                // parts of one digit get a leading zero, so 1 minute
                                                // 5 seconds is shown as 01'05''.
                                                int videoSecTime = Integer.valueOf(commodityDetailBean.getPmsSkuStockDto().getVideoLength()).intValue() * 1000;
                                                String videoMin = CountTimeUtil.formatMinute(videoSecTime);
                                                if (videoMin.length() == 1) {
                                                    videoMin = "0" + videoMin;
                                                }
                                                String videoSec = CountTimeUtil.formatSecond(videoSecTime);
                                                if (videoSec.length() == 1) {
                                                    videoSec = "0" + videoSec;
                                                }

                                                tv_time.setText(String.format("%s'%s''", videoMin, videoSec));
                                            }
                                            videoUrl = carData2.getPmsSkuStockList().get(i).getVideoUrl();
                                            // The video cover is the chosen SKU's first picture,
                                            // so its picture list must not be empty when videoFlag
                                            // is 0.
                                            videoPic = carData2.getPmsSkuStockList().get(i).getPicList().get(0).getPic();
                                        } else {
                                            haveVedio = false;
                                            tv_time.setVisibility(View.GONE);
                                        }
                                        if (!StringUtils.isEmpty(carData2.getPmsSkuStockList().get(i).getActivityNotice())) {
                                            rl_yugao.setVisibility(View.VISIBLE);
                                            tv_yugao.setText(carData2.getPmsSkuStockList().get(i).getActivityNotice());
                                        } else {
                                            rl_yugao.setVisibility(View.GONE);
                                        }

                                        // activityFlag keeps the chosen SKU's flag. The buy and
                                        // confirm handlers use it to pick the order path, and null
                                        // selects the plain one.
                                        activityFlag = carData2.getPmsSkuStockList().get(i).getActivityFlag();
                                        Logger.d("price = %s , vipNextPrice =%s , originalPrice = %s , isVipPrice =%s , activityFlag = %s , vipPrice = %s",
                                                carData2.getPmsSkuStockList().get(i).getPrice(),
                                                carData2.getPmsSkuStockList().get(i).getVipNextPrice(),
                                                carData2.getPmsSkuStockList().get(i).getOriginalPrice(),
                                                carData2.getPmsSkuStockList().get(i).getIsVipPrice(),
                                                carData2.getPmsSkuStockList().get(i).getActivityFlag(),
                                                carData2.getPmsSkuStockList().get(i).getPrice()
                                        );
                                        // The page header follows the activity type. Group buy is
                                        // decided by the page-level pintuan_activityFlag 3. The
                                        // SKU's own flag then gives 2 for seckill with a
                                        // countdown, 1 and 4 for a price with the original struck
                                        // through, 5 for reservation, and plain pricing for
                                        // anything else.
                                        if (pintuan_activityFlag == 3) {
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            //拼团
                                            if (pinTuanType == 2) {
                                                seckill_rl.setVisibility(View.VISIBLE);
                                                CommonMallPrice.mallpinPrice2(getContext(), memberLevelId, now_price_tv, old_price_tv, old_price_tv2, imageView6,
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getPrice(),
                                                        carData2.getPmsSkuStockList().get(i).getOriginalPrice());

                                                single_money_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getVipPrice());
                                                group_money_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());

                                            }
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 2) {//秒杀
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            seckill_rl.setVisibility(View.VISIBLE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            price_ll.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            now_price_tv.setText(carData2.getPmsSkuStockList().get(i).getPrice() + "");
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            old_price_tv.setText(carData2.getPmsSkuStockList().get(i).getOriginalPrice() + "");
                                            // TimeLimitFlag 1 counts down to the start time and 2
                                            // counts down to the end time. Both times are parsed
                                            // with the pattern "yyyy-MM-dd HH:mm:ss". For any
                                            // other flag, distanceTime keeps whatever value it
                                            // held before.
                                            long currentTime = System.currentTimeMillis();
                                            if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 1) {
                                                seckill_tip_tv.setText("距离开始还剩:");
                                                long startTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, startTime);
                                            } else if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 2) {
                                                seckill_tip_tv.setText("距离结束还剩:");
                                                long endTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, endTime);
                                            }
                                            // The timer ticks once per second. The day label is
                                            // made visible only while the day part is above 0.
                                            countDownTimer = new CountDownTimer(distanceTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)).intValue() > 0) {
                                                        tv_time_day.setVisibility(View.VISIBLE);
                                                        tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                                    }
                                                    tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                                    tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                                    tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                                                }

                                                @Override
                                                public void onFinish() {

                                                }
                                            };
                                            countDownTimer.start();
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 1) {
                                            type_label_ll.setVisibility(View.VISIBLE);
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            sales_price_tv.setVisibility(View.VISIBLE);
                                            sales_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            original_price_tv.setVisibility(View.GONE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            vip_card_tv.setVisibility(View.GONE);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 4) {
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice());
                                            sales_price_tv.setVisibility(View.VISIBLE);
                                            sales_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                            sales_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            vip_card_tv.setVisibility(View.GONE);
                                            tv_price1.setVisibility(View.VISIBLE);
                                        } else if (carData2.getPmsSkuStockList().get(i).getActivityFlag() == 5) {//预定
                                            pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                                            pre_bottom_ll.setVisibility(View.VISIBLE);
                                            group_bottom_ll.setVisibility(View.GONE);
                                            ll_cart.setVisibility(View.GONE);
                                            seckill_rl.setVisibility(View.VISIBLE);
                                            sales_price_tv.setVisibility(View.GONE);
                                            seckill_tip.setBackgroundColor(Color.WHITE);
                                            seckill_tip.setText(carData2.getPmsSkuStockList().get(i).getActivityTypeName());
                                            now_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPrice() + "");
                                            old_price_tv.setText("已定" + carData2.getPmsSkuStockList().get(i).getSales() + "份");
                                            commodity_price_tv.setText("¥" + carData2.getPmsSkuStockList().get(i).getPreSalePrice());
                                            vip_card_tv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yudingjia));
                                            rl_yuyueliucheng.setVisibility(View.VISIBLE);
                                            Logger.d("priceType = %s", carData2.getPmsSkuStockList().get(i).getPriceType());
                                            // priceType decides which reservation payment options
                                            // can be picked. With 0, the full-payment control is
                                            // greyed out and disabled. With 1, the two labels swap
                                            // places, the first control is disabled, and the top
                                            // area is hidden. With 2, both controls stay enabled.
                                            // Any other value leaves the controls as they were.
                                            // The label texts matter, because the price display
                                            // and the order type later compare paymentMethodTV's
                                            // text against these exact strings.
                                            switch (carData2.getPmsSkuStockList().get(i).getPriceType()) {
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
                                            if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 1) {
                                                seckill_tip_tv.setText("距离开始还剩:");
                                                long startTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, startTime);
                                            } else if (carData2.getPmsSkuStockList().get(i).getTimeLimitFlag() == 2) {
                                                seckill_tip_tv.setText("距离结束还剩:");
                                                long endTime = DateUtils.dateToTimeStamp(carData2.getPmsSkuStockList().get(i).getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss");
                                                distanceTime = CountTimeUtil.getDistanceTime(currentTime, endTime);
                                            }

                                            // The reservation countdown uses the same start and
                                            // end rule and the same tick layout as the seckill
                                            // branch above.
                                            countDownTimer = new CountDownTimer(distanceTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    if (Integer.valueOf(CountTimeUtil.formatDay(millisUntilFinished)).intValue() > 0) {
                                                        tv_time_day.setVisibility(View.VISIBLE);
                                                        tv_time_day.setText(CountTimeUtil.formatDay(millisUntilFinished) + "天");
                                                    }
                                                    tv_time_hour.setText(CountTimeUtil.formatHour(millisUntilFinished));
                                                    tv_time_minute.setText(CountTimeUtil.formatMinute(millisUntilFinished));
                                                    tv_time_second.setText(CountTimeUtil.formatSecond(millisUntilFinished));
                                                }

                                                @Override
                                                public void onFinish() {

                                                }
                                            };
                                            countDownTimer.start();
                                        } else {
                                            pre_bottom_ll_dingqigou.setVisibility(View.GONE);
                                            pre_bottom_ll.setVisibility(View.GONE);
                                            group_bottom_ll.setVisibility(View.GONE);
                                            ll_cart.setVisibility(View.VISIBLE);
                                            type_label_ll.setVisibility(View.GONE);
                                            add_cart_btn.setBackgroundColor(Color.parseColor("#FF164677"));
                                            add_cart_btn.setEnabled(true);
                                            price_ll.setVisibility(View.VISIBLE);
                                            reduc_price_tv.setVisibility(View.GONE);
                                            seckill_rl.setVisibility(View.GONE);
                                            rl_yuyueliucheng.setVisibility(View.GONE);
                                            tv_price1.setVisibility(View.GONE);
                                            original_price_tv.setVisibility(View.GONE);
                                            CommonMallPrice.mallPrice3(getContext(), commodity_price_tv, sales_price_tv, vip_card_tv,
                                                    commodityDetailBean.getIsVipPrice(),
                                                    memberLevelId_memberShipCardInfo,
                                                    token == null,
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getPrice(),
                                                    carData2.getPmsSkuStockList().get(i).getOriginalPrice());
                                        }
                                    }

                                }

                                // This runs when no stock entry matched, or more than one did. It
                                // falls back to the entry at list index position. position is the
                                // index of the tapped value inside its own attribute row, so it
                                // must be smaller than the size of the stock list.
                                if (index != 1) {
                                    Glide.with(CommodityDetailsActivity.this)
                                            .load(carData2.getPmsSkuStockList().get(position).getPic())
                                            .into(iv_goods_xpopu);
                                    original_price_tv.setVisibility(View.GONE);
                                    CommonMallPrice.mallPrice3(getContext(), commodity_price_tv,
                                            sales_price_tv, vip_card_tv,
                                            commodityDetailBean.getIsVipPrice(),
                                            memberLevelId_memberShipCardInfo,
                                            token == null,
                                            carData2.getPmsSkuStockList().get(position).getPrice(),
                                            carData2.getPmsSkuStockList().get(position).getPrice(),
                                            carData2.getPmsSkuStockList().get(position).getOriginalPrice());
                                    newSkuCode = carData2.getPmsSkuStockList().get(position).getSkuCode();
                                    tv_goods_number_xpopu.setText("编号:" + carData2.getPmsSkuStockList().get(position).getSkuCode());
                                    if (carData2.getPmsSkuStockList().get(position).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);
                                    }
                                    if (carData2.getPmsSkuStockList().get(position).getStock() < 0) {
                                        tv_pcs_n.setText("(0)");
                                    } else {
                                        tv_pcs_n.setText("(" + carData2.getPmsSkuStockList().get(position).getStock() + ")");
                                    }
                                    stock = carData2.getPmsSkuStockList().get(position).getStock();
                                    if (carData2.getPmsSkuStockList().get(position).getStock() == 0) {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_d9d9d9__radius4));
                                        btn_ok_xpopu.setText("已售罄");
                                        btn_ok_xpopu.setEnabled(false);
                                    } else {
                                        btn_ok_xpopu.setBackground(getDrawable(R.drawable.bg_ff9c1635_radius4));
                                        btn_ok_xpopu.setText("确认");
                                        btn_ok_xpopu.setEnabled(true);
                                    }
                                    productSkuAttr = carData2.getPmsSkuStockList().get(position).getSpData();
                                    productSkuId = carData2.getPmsSkuStockList().get(position).getId();
                                    productSkuKey = carData2.getPmsSkuStockList().get(position).getKey();
                                    if (commodityDetailBean.getMinOrderNum() > 0) {
                                        quantity = commodityDetailBean.getMinOrderNum();
                                        tv_price_item.setText(quantity + "");
                                        tv_price_item.setSelection(String.valueOf(quantity).length());
                                    } else {
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }
                                    commodity_name_tv.setText(commodityDetailBean.getName() + "(" + productSkuKey + ")");
                                    specifications_tv.setText(productSkuKey);
                                }
                            }
                        });

                        // Add to cart runs its checks in this order: logged in, stock not exactly
                        // 0, quantity not 0, quantity not below the minimum order number. The
                        // first failure shows a toast and stops. After a pass, the popup closes,
                        // the spec label gets the raw skuStr (for example "AB,BA,"), and addCart
                        // runs.
                        btn_add_xpopu.setOnClickListener(v -> {//加入购物车
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToast("请选择购买数量");
                                return;
                            }
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToast("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }
                            dismiss();
                            specifications_tv.setText(skuStr.toString());
                            addCart();
                        });
                        // This runs the same checks and steps as the add-to-cart button above. For
                        // status 0, 1 and 2 its row is hidden by the visibility code at the top of
                        // onCreate.
                        btn_add_gouwu.setOnClickListener(v -> {
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToast("请选择购买数量");
                                return;
                            }
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToast("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }
                            dismiss();
                            specifications_tv.setText(skuStr.toString());
                            addCart();
                        });

                        // The tracking event is sent before the login, stock and quantity checks.
                        // Every tap is recorded, including taps that stop at one of the checks
                        // below.
                        btn_buy_xpopu.setOnClickListener(v -> {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("商品名称", commodityDetailBean.getName());
                                jsonObject.put("商品编号", commodityDetailBean.getId());
                                jsonObject.put("商品价格", commodityDetailBean.getPrice());
                                jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                                jsonObject.put("数量", quantity);
                                ZhugeSDK.getInstance().track(CommodityDetailsActivity.this, "商品详情页-立即购买-点击确定", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (token == null) {
                                LoginNewActivity.start(CommodityDetailsActivity.this);
                                return;
                            }
                            if (stock == 0) {
                                ToastUtils.showToastOnline("当前库存为0，请重新选择");
                                return;
                            }
                            if (quantity == 0) {
                                ToastUtils.showToastOnline("请选择购买数量");
                                return;
                            }
                            if (commodityDetailBean.getMinOrderNum() > quantity) {
                                ToastUtils.showToastOnline("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                return;
                            }

                            dismiss();
                            List<ShoppingCarDataBean> shoppingCarDataBeanList = new ArrayList<>();
                            ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
                            // storeId must be a decimal integer string; Integer.parseInt throws
                            // NumberFormatException on anything else, including null.
                            shoppingCarDataBean.setStoreId(Integer.parseInt(storeId));
                            shoppingCarDataBean.setStoreName(storeName);
                            List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                            ShoppingCarDataBean.ListBean bean = new ShoppingCarDataBean.ListBean();
                            if (commodityDetailBean != null) {
                                bean.setProductId(commodityDetailBean.getId());
                                bean.setId(commodityDetailBean.getId());
                                bean.setProductName(commodityDetailBean.getName());
                                // The product picture is always the first picture of the
                                // preselected SKU DTO, not of the SKU chosen in the popup. That
                                // picture list must not be empty.
                                bean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                bean.setSpData(productSkuKey);
                                bean.setProductAttrKey(productSkuKey);
                                bean.setQuantity(quantity);
                                bean.setPrice(commodityDetailBean.getPrice());
                                bean.setActivityid(commodityDetailBean.getActivityId());
                            }
                            list.add(bean);
                            shoppingCarDataBean.setList(list);
                            shoppingCarDataBeanList.add(shoppingCarDataBean);
                            WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                            List<WriteOrderRequestBean.ListBean> listBeans = new ArrayList<>();
                            // This path sends only the sku id and quantity. The status 2 confirm
                            // path below also sends newSkuCode.
                            listBeans.add(new WriteOrderRequestBean.ListBean(productSkuId, quantity));
                            writeOrderRequestBean.setList(listBeans);
                            Logger.i("跳转 -1");
                            Logger.i("跳转 预览订单");
                            // skuType 1 opens order writing in mode 3 with the group fields.
                            // Otherwise, a non-null activityFlag passes the activity id, which
                            // must then be non-null because intValue() unboxes it. The remaining
                            // case opens mode 1 with the store and sku code only.
                            if (skuType == 1) {
                                Logger.i("跳转 -2");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 3, addressId, shoppingCarDataBeanList, writeOrderRequestBean, openGroupFlag, parentOrderId, newStoreId, newSkuCode, tv_price_item.getText().toString());
                            } else if (activityFlag != null) {
                                Logger.i("跳转 -3");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList, writeOrderRequestBean,
                                        activityFlag.intValue(), newStoreId, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue());
                            } else {
                                Logger.i("跳转 -4");
                                WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList, writeOrderRequestBean,
                                        newStoreId, newSkuCode, tv_price_item.getText().toString());
                            }
                        });

                        // Status 1 repeats the add-to-cart checks with system toasts. Status 2
                        // repeats the buy-now flow, but routes with storeIds, the sku code and the
                        // reservation payment type. Other status values do nothing on confirm.
                        btn_ok_xpopu.setOnClickListener(v -> {
                            if (status == 1) {
                                if (token == null) {
                                    LoginNewActivity.start(CommodityDetailsActivity.this);
                                    return;
                                }
                                if (stock == 0) {
                                    Toast.makeText(CommodityDetailsActivity.this, "当前库存为0，请重新选择", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (quantity == 0) {
                                    Toast.makeText(CommodityDetailsActivity.this, "请选择购买数量", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > quantity) {
                                    Toast.makeText(CommodityDetailsActivity.this, "商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dismiss();
                                specifications_tv.setText(skuStr.toString());
                                addCart();
                            } else if (status == 2) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("商品名称", commodityDetailBean.getName());
                                    jsonObject.put("商品编号", commodityDetailBean.getId());
                                    jsonObject.put("商品价格", commodityDetailBean.getPrice());
                                    jsonObject.put("商品vip价格", commodityDetailBean.getPrice());
                                    jsonObject.put("数量", quantity);
                                    ZhugeSDK.getInstance().track(CommodityDetailsActivity.this, "商品详情页-立即购买-点击确定", jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (token == null) {
                                    LoginNewActivity.start(CommodityDetailsActivity.this);
                                    return;
                                }
                                if (stock == 0) {
                                    ToastUtils.showToastOnline("当前库存为0，请重新选择");
                                    return;
                                }
                                if (quantity == 0) {
                                    ToastUtils.showToastOnline("请选择购买数量");
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > quantity) {
                                    ToastUtils.showToastOnline("商品最小起购量为" + commodityDetailBean.getMinOrderNum() + "件");
                                    return;
                                }
                                dismiss();
                                List<ShoppingCarDataBean> shoppingCarDataBeanList = new ArrayList<>();
                                ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
                                shoppingCarDataBean.setStoreId(Integer.parseInt(storeId));
                                shoppingCarDataBean.setStoreName(storeName);
                                List<ShoppingCarDataBean.ListBean> list = new ArrayList<>();
                                ShoppingCarDataBean.ListBean bean = new ShoppingCarDataBean.ListBean();
                                if (commodityDetailBean != null) {
                                    bean.setActivityid(commodityDetailBean.getActivityId());
                                    // activityFlag is passed as its decimal text, or null when the
                                    // detail has no flag.
                                    bean.setActivityFlag(commodityDetailBean.getActivityFlag() == null ? null : commodityDetailBean.getActivityFlag() + "");
                                    bean.setProductId(commodityDetailBean.getId());
                                    bean.setId(commodityDetailBean.getId());
                                    bean.setProductName(commodityDetailBean.getName());
                                    bean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                    bean.setSpData(productSkuKey);
                                    bean.setProductAttrKey(productSkuKey);
                                    bean.setQuantity(quantity);
                                    bean.setPrice(commodityDetailBean.getPrice());
                                }
                                list.add(bean);
                                shoppingCarDataBean.setList(list);
                                shoppingCarDataBeanList.add(shoppingCarDataBean);
                                WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                                List<WriteOrderRequestBean.ListBean> listBeans = new ArrayList<>();
                                Logger.d("productSkuId = %s ， newSkuCode = %s", productSkuId, newSkuCode);
                                listBeans.add(new WriteOrderRequestBean.ListBean(productSkuId, quantity, newSkuCode));
                                writeOrderRequestBean.setList(listBeans);
                                // When groupMembers is "1", this order opens a group, and orderId
                                // is parsed as its parent order id. orderId must then hold only
                                // digits. The skuType == 1 call below unboxes newParentOrderId, so
                                // that path needs it to be set here or earlier.
                                if ("1".equals(groupMembers)) {
                                    openGroupFlag = 1;
                                    newParentOrderId = Integer.valueOf(orderId);
                                }
                                Log.d("CommodityDetailsActivit", "onCreate: " + skuType + "--" + activityFlag + "--" + newStoreId);
                                Logger.i("跳转 预览订单");
                                if (skuType == 1) {
                                    Logger.i("跳转 -5");
                                    WriteOrderActivity.start(CommodityDetailsActivity.this, 3, addressId,
                                            shoppingCarDataBeanList, writeOrderRequestBean, openGroupFlag, parentOrderId, newStoreId, newSkuCode,
                                            newParentOrderId.intValue(), pintuan_Tag, tv_price_item.getText().toString(), isVirtualOrder);
                                } else if (activityFlag != null) {
                                    // The reservation order type comes from the label text of
                                    // paymentMethodTV. "全款预定" gives 2 and "定金预定" gives 0. Any
                                    // other text also leaves 0, because 0 is the starting value.
                                    if (activityFlag == 5) {
                                        int type = 0;
                                        if (paymentMethodTV.getText().toString().equals("全款预定")) {
                                            type = 2;
                                        } else if (paymentMethodTV.getText().toString().equals("定金预定")) {
                                            type = 0;
                                        }
                                        Logger.i("跳转 -6");
                                        WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                                writeOrderRequestBean, activityFlag.intValue(), storeIds, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue(), type);
                                    } else {
                                        Logger.i("跳转 -7");
                                        // Activity flags other than 5 pass dingqigou as the first
                                        // argument of this start overload.
                                        WriteOrderActivity.start(dingqigou, CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                                writeOrderRequestBean, activityFlag.intValue(), storeIds, newSkuCode, tv_price_item.getText().toString(), commodityDetailBean.getActivityId().intValue());
                                    }
                                } else {
                                    Logger.i("跳转 -8");
                                    WriteOrderActivity.start(CommodityDetailsActivity.this, 1, addressId, shoppingCarDataBeanList,
                                            writeOrderRequestBean, storeIds, newSkuCode, tv_price_item.getText().toString());
                                }
                            }
                        });

                        iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored popup reference is used here, so the dismiss call
                                // acts on the popup this view belongs to.
                                bottomPopupView.dismiss();
                            }
                        });

                        // Empty text counts as 0. The increase stops only when the count equals
                        // stock exactly. The new text goes through the TextWatcher, which clamps
                        // it to stock and updates quantity.
                        iv_add_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String txt = tv_price_item.getText().toString();
                                if (txt == null || "".equals(txt)) {
                                    txt = "0";
                                }
                                if (Integer.valueOf(txt) == stock) {
                                    ToastUtils.showToast("数量超出范围");
                                    return;
                                }
                                tv_price_item.setText((Integer.parseInt(txt) + 1) + "");

                            }
                        });

                        // Empty text does nothing. "1" or "0" cannot go lower, and a positive
                        // minimum order number is a floor. With a minimum of 5, the count steps 6
                        // to 5 and then stops with a toast.
                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String txt = tv_price_item.getText().toString();
                                if ("".equals(txt)) {
                                    return;
                                }
                                if (txt.equals("1") || txt.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                    return;
                                }
                                if (commodityDetailBean.getMinOrderNum() > 0 && txt.equals((commodityDetailBean.getMinOrderNum() + ""))) {
                                    ToastUtils.showToast("该商品最小起购量为" + commodityDetailBean.getMinOrderNum());
                                    return;
                                }
                                tv_price_item.setText((Integer.parseInt(txt) - 1) + "");
                            }
                        });


                        // This watcher is the only place where typed text becomes quantity. Empty
                        // text sets quantity to 0. A number above stock is replaced by stock: with
                        // stock 10, typing 12 shows "10" and sets quantity to 10. The setText call
                        // re-enters this watcher once with the clamped value, which then takes the
                        // else branch. The minimum order number is not applied here; the confirm
                        // buttons check it instead.
                        tv_price_item.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!s.toString().equals("")) {
                                    // Integer.valueOf throws NumberFormatException on any text
                                    // that is not a plain integer. The check above it only
                                    // excludes the empty string.
                                    if (Integer.valueOf(s.toString()) > stock) {
                                        tv_price_item.setText(stock + "");
                                        tv_price_item.setSelection(String.valueOf(stock).length());
                                        quantity = stock;
                                    } else {
                                        tv_price_item.setSelection(s.length());
                                        quantity = Integer.valueOf(s.toString()).intValue();
                                    }
                                } else {
                                    quantity = 0;
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }

                    /**
                     * 当库存预警值为空时按默认值预警
                     * 0|3
                     */
                    private void funAllarmeDice(TextView tv_pcs_n, int i) {
                        int stock = carData2.getPmsSkuStockList().get(i).getStock() - carData2.getPmsSkuStockList().get(i).getLockStock();
                        if (carData2.getPmsSkuStockList().get(i).getLowStock() != null && !"0".equals(carData2.getPmsSkuStockList().get(i).getLowStock())) {
                            if (stock <= Integer.parseInt(carData2.getPmsSkuStockList().get(i).getLowStock())) {
                                tv_pcs_n.setText("(" + stock + ")");
                                tv_pcs_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                            }
                        } else {
                            if (stock < 4) {
                                tv_pcs_n.setText("(" + stock + ")");
                                tv_pcs_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                            }
                        }
                    }

                }).show();
    }

}
