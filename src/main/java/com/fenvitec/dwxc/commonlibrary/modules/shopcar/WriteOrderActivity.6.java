package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.GetOrderInfoBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.RightsCardPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.WriteOrdwe_ChuZhiKa_Pop;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements
        View.OnClickListener, WriteAdapter.MessageListener {
    WriteAdapter writeAdapter;
    private List<Integer> stored_value_card_selectCardIds = new ArrayList<>();

    private ImageView iv1_goods_manzeng;
    private ImageView iv2_goods_manzeng;
    private ImageView iv3_goods_manzeng;
    private ImageView iv4_goods_manzeng;
    private ImageView iv_manzeng_good;
    private LinearLayout ll_huangou;
    private LinearLayout ll_manJian;
    private RelativeLayout rl_manzeng_good;
    private RelativeLayout rl_manzeng_good_more;
    private RelativeLayout rl_manzeng_info;
    private TextView mTvCheapPrice;
    private TextView mTvCheapTicket;
    private TextView mTvFreightPrice;
    private TextView mTvGoodsPrice;
    private TextView mTvTotalPrice;
    private TextView tvRightsCard;
    private TextView tvRightsCount;
    private TextView tvRightsMinus;
    private TextView tv_already_choose_count;
    private TextView tv_change_reduce;
    private TextView tv_chuzhika;
    private TextView tv_full_reduce;
    private TextView tv_manzeng_count;
    private TextView tv_manzeng_good_count;
    private TextView tv_manzeng_good_price;
    private TextView tv_manzeng_good_title;
    private TextView tv_manzeng_warn;
    private TextView tv_price_heji;
    private TextView tv_youhuijuan_count;

    private RightsCardPop rightsCardPop;
    private WriteOrdwe_ChuZhiKa_Pop writeOrdwe_chuZhiKa_pop;

    WriteOrderBean lBean = new WriteOrderBean();
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    private ArrayList<CouponBean> couponBeanListOrigin = new ArrayList<>();
    private int payMode = 1;
    private double totalAmount = -1.0;
    private double moneyOne;
    private BigDecimal fullReductionAmount;
    private String rightsCardAmount;
    private ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists;
    private WriteOrderBean.StoredValueCardWrapperDtoBean storedValueCardWrapperDto;
    private List<WriteOrderBean.CartStoreListBean> myCartStoreList = new ArrayList<>();
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();
    private ArrayList<String> skuIds = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("#####0.00");
    private int addressId = 0;
    private int unit = 0;

    private WriteOrderRequestBean bean;


    private List<ShoppingCarDataBean> carList;
    private String offlineShip_xianxiadian;
    private int openGroupFlag;//1为参团
    private int menuId;
    private int mainCategoryId;
    private int activityId;
    private int activity_flag;
    private int parentOrderId;
    private int yuShouPriceType;
    private Integer newParentOrderId;
    private List<CouponBean> list = new ArrayList<>();

    private boolean isMiaoShao;
    private int type;
    private static int type1 = 1;
    private static int type2;
    private int pintuan_tag;
    private double freightAmount;
    private int isVirtualOrder;
    private long crowdFundingId;
    private long crowdFundingGradingId;
    private int dingqigou;


    /**
     * 刷新所有数据
     */
    private void ticketRefresh() {
        // Rebuilds the order-info request from the current screen state, sends it, and redraws
        // prices, cards, coupons and gifts from the reply. The local bean shadows the field, so
        // the request bean is reached only as this.bean.
        GetOrderInfoBean bean = new GetOrderInfoBean();
        bean.setPayMode(payMode);
        bean.setStoredValueCardIds(stored_value_card_selectCardIds);

        // Coupons are left out for activity_flag 1, for seckill, and for activity_flag 2 when the
        // "activity_flag" extra is present. In those cases the server gets a null coupon list.
        if ((getIntent().getSerializableExtra("activity_flag") == null || activity_flag != 2) && activity_flag != 1 && !isMiaoShao) {
            // Coupons are also left out when the first item of the first store has activity flag
            // "3" and pintuan_tag is 5. A null carList still sends coupons.
            if (carList == null || carList.get(0).getList() == null || carList.get(0).getList().get(0).getActivityFlag() == null || !"3".equals(carList.get(0).getList().get(0).getActivityFlag()) || pintuan_tag != 5) {
                bean.setCouponIdList(couponBeanList);
                // This snapshot records the coupons last actually sent. It is left untouched
                // whenever the coupon list goes out as null.
                couponBeanListOrigin.clear();
                couponBeanListOrigin.addAll(couponBeanList);
            } else {
                bean.setCouponIdList(null);
            }
        } else {
            bean.setCouponIdList(null);
        }


        if (activity_flag == 6) {
            bean.setAddressId(addressId);
            // Like the other single-product branches, this reads index 0 of this.bean.getList()
            // and of carList and its first store's items. All of them must be non-empty here.
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            bean.setOrderType(14);
            if (dingqigou == 2) {
                bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                bean.setOrderType(14);
            }
        } else if (activity_flag == 1) {
            //立即购买的产品金额
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            bean.setOrderType(9);
            // The order type ends as 9 only for payMode 1; any other pay mode sends 0.
            if (payMode == 1) {
                bean.setOrderType(9);
            } else {
                bean.setOrderType(0);
            }
        } else if (activity_flag == 5) {
            //类型5：预售
            bean.setAddressId(addressId);
            bean.setProductCount(this.bean.getList().get(0).getQuantity());
            bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
            bean.setProductSku(this.bean.getList().get(0).getId());
            bean.setStoreId(carList.get(0).getStoreId());
            bean.setStoreName(carList.get(0).getStoreName());
            bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
            bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
            bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            bean.setOrderType(8);
            bean.setPriceType(yuShouPriceType);
            bean.setParentOrderId(parentOrderId);
        } else {

//直接从购物车，来提交订单

            switch (type) {
                case 0://从购物车结算
                    //添加选定购物的选定的id集合
                    List<Integer> list = new ArrayList<>();
                    // Collects every cart item id across all stores, so cart checkout can cover
                    // several stores. Every other branch reads only the first item.
                    for (int i = 0; i < carList.size(); i++) {
                        for (int i1 = 0; i1 < carList.get(i).getList().size(); i1++) {
                            int cartId = carList.get(i).getList().get(i1).getId();
                            list.add(cartId);
                        }
                    }
                    bean.setIds(list);
                    bean.setAddressId(addressId);
                    if (isMiaoShao) {
                        //秒杀活动
                        if (payMode == 1) {
                            bean.setOrderType(1);
                        } else {
                            bean.setOrderType(0);
                        }
                        bean.setAddressId(addressId);
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());
                        bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                        bean.setProductSku(this.bean.getList().get(0).getId());
                        bean.setStoreId(carList.get(0).getStoreId());
                        bean.setStoreName(carList.get(0).getStoreName());
                        bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                        bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    }
                    // Any item with activity type 11 overrides the order type set above, including
                    // the seckill one: 11 for payMode 1, otherwise 0. Its activity id is taken
                    // only when non-null, so the last such item in cart order decides it.
                    for (int i = 0; i < carList.size(); i++) {
                        for (int i1 = 0; i1 < carList.get(i).getList().size(); i1++) {
                            ShoppingCarDataBean.ListBean listBean = carList.get(i).getList().get(i1);
                            if (listBean.getActivityType()==11) {
                                if (payMode == 1) {
                                    bean.setOrderType(11);
                                } else {
                                    bean.setOrderType(0);
                                }
                                if (listBean.getActivityid()!=null) {
                                    bean.setActivityId(listBean.getActivityid());
                                }

                            }
                        }

                    }
                    break;
                case 1:
                    bean.setAddressId(addressId);
                    // The quantity comes from myCartStoreList, not from the request bean. That
                    // list is filled only by an earlier response's observer, so this branch needs
                    // a previous refresh to have completed.
                    bean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());

                    // Without activity_flag 4, this branch sends no order type.
                    if (activity_flag == 4) {
                        bean.setOrderType(11);
                        bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    }
                    break;
                case 2:
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    if (payMode == 1) {
                        bean.setOrderType(1);
                    } else {
                        bean.setOrderType(0);
                    }
                    type = 2;

                    break;
                case 5://拼团
                    bean.setAddressId(addressId);
                    bean.setProductCount(this.bean.getList().get(0).getQuantity());
                    bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));
                    bean.setProductSku(this.bean.getList().get(0).getId());
                    bean.setStoreId(carList.get(0).getStoreId());
                    bean.setStoreName(carList.get(0).getStoreName());
                    bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    bean.setOpenGroupFlag(openGroupFlag);
                    if (openGroupFlag == 1) {
                        // The parent order id is sent only when joining an existing group, where
                        // openGroupFlag is 1.
                        bean.setParentOrderId(newParentOrderId);
                    }
                    bean.setActivityId(carList.get(0).getList().get(0).getActivityid());
                    bean.setProductSkuCode(this.bean.getList().get(0).getSkuCode());
                    // pintuan_tag 5 picks 1 or 0 by pay mode, and pintuan_tag 1 always sends 0.
                    // Other values send no order type.
                    if (pintuan_tag == 5) {
                        if (payMode == 1) {
                            bean.setOrderType(1);
                        } else {
                            bean.setOrderType(0);

                        }
                    }
                    if (pintuan_tag == 1) {
                        bean.setOrderType(0);
                    }
                    // The switch key is overwritten with pintuan_tag, so the next refresh takes
                    // the branch for that value. With pintuan_tag 1, a later call runs case 1
                    // instead of case 5. The tag and the discount labels below already read the
                    // new value.
                    type = pintuan_tag;
                    break;
                case 7:
                    // This is the only branch that checks its lists before reading them. The
                    // address is sent only when one has been set.
                    if (addressId != 0)
                        bean.setAddressId(addressId);//收货地址id
                    if (carList != null && carList.size() > 0) {
                        bean.setProductId(String.valueOf(carList.get(0).getList().get(0).getProductId()));

                        bean.setStoreId(carList.get(0).getStoreId());
                        bean.setStoreName(carList.get(0).getStoreName());
                        bean.setProductAttrKey(carList.get(0).getList().get(0).getProductAttrKey());
                    }
                    if (this.bean.getList() != null && this.bean.getList().size() > 0) {
                        bean.setProductCount(this.bean.getList().get(0).getQuantity());
                        bean.setProductSku(this.bean.getList().get(0).getId());
                    }

                    bean.setCrowdFundingId(crowdFundingId);
                    bean.setCrowdFundingGradingId(crowdFundingGradingId);
                    break;
                case 10:
                    //类型10：营养菜谱
                    bean.setRecipesId(menuId);
                    bean.setOrderType(10);
                    bean.setMainCategoryId(mainCategoryId);
                    break;
                case 12:
                    if (payMode == 1) {
                        bean.setOrderType(12);
                    } else {
                        bean.setOrderType(0);

                    }
                    bean.setActivityId(activityId);
                    break;
                case 16:
                    //线下门店id
                    bean.setOfflineShopId(offlineShip_xianxiadian);
                    bean.setOrderType(16);
                    break;
            }
        }


        // The tag is 0 for cart checkout, 4 for offline-shop orders and 1 for everything else. A
        // virtual order overrides all of these with 2.
        if (this.type == 0) {
            bean.setTag(0);
        } else if (this.type == 16) {
            bean.setTag(4);
        } else {
            bean.setTag(1);
        }
        if (isVirtualOrder == 1) {
            bean.setTag(2);
        }

        Logger.d("getOrderBean = %s", bean.toString());
        // The lambda's lBean shadows the field, which is assigned from it only further down.
        mViewModel.writeOrder(bean).observe(this, lBean -> {

            myCartStoreList.clear();
            // The list is cleared and refilled in place, keeping the same instance, before the
            // adapter is told to redraw.
            myCartStoreList.addAll(lBean.getCartStoreList());
            writeAdapter.notifyDataSetChanged();

            rightsCardAmount = lBean.getRightsCardAmount();
            storedValueCardWrapperDto = lBean.getStoredValueCardWrapperDto();
            int couponCount = 0;
            if (lBean.getCouponDto() != null && !ListUtils.isEmpty(lBean.getCouponDto().getCouponList())) {
                for (int i = 0; i < lBean.getCouponDto().getCouponList().size(); i++) {
                    // A coupon counts as chosen only when its isSelect value prints as exactly
                    // "0.0". An integer 0 would print "0" and not be counted.
                    if ("0.0".equals("" + lBean.getCouponDto().getCouponList().get(i).getIsSelect())) {
                        couponCount++;
                    }
                }
            }
            // A non-null card wrapper is required here. With no enabled cards the label reads
            // "可选0张". Otherwise it shows the selected count when any card is selected, and the
            // enabled count when none is.
            if (storedValueCardWrapperDto.getEnableCardList().size() == 0) {
                tvRightsCount.setVisibility(View.VISIBLE);
                tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
            } else {
                if (!ListUtils.isEmpty(storedValueCardWrapperDto.getSelectCardIds())) {
                    tvRightsCount.setVisibility(View.VISIBLE);
                    tvRightsCount.setText("已选" + storedValueCardWrapperDto.getSelectCardIds().size() + "张");
                } else {
                    tvRightsCount.setVisibility(View.VISIBLE);
                    tvRightsCount.setText("可选" + storedValueCardWrapperDto.getEnableCardList().size() + "张");
                }
            }

            // Without chosen coupons, the label falls back to the size of the returned coupon
            // list, or 0 when there is none.
            if (couponCount != 0) {
                tv_youhuijuan_count.setVisibility(View.VISIBLE);
                tv_youhuijuan_count.setText("已选" + couponCount + "张");
            } else {
                tv_youhuijuan_count.setVisibility(View.VISIBLE);
                if (lBean.getCouponDto() != null) {
                    if (lBean.getCouponDto().getCouponList() != null) {
                        tv_youhuijuan_count.setText("可选" + lBean.getCouponDto().getCouponList().size() + "张");
                    } else {
                        tv_youhuijuan_count.setText("可选" + "0张");
                    }
                } else {
                    tv_youhuijuan_count.setText("可选" + couponCount + "张");
                }
            }

            if (writeOrdwe_chuZhiKa_pop != null) {
                writeOrdwe_chuZhiKa_pop.setStoredValueCardWrapperDto(lBean.getStoredValueCardWrapperDto());

            }

            if (rightsCardPop != null) {
                rightsCardPop.setStoredValueCardWrapperDto(lBean.getStoredValueCardWrapperDto());
                rightsCardPop.setMoney(lBean.getCalcAmount().getPayAmount());
            }
            tv_chuzhika.setText("-¥" + lBean.getStoredValueCardWrapperDto().getSelectCardAmount());
            tvRightsCard.setText("-¥" + lBean.getStoredValueCardWrapperDto().getSelectCardAmount());
            tvRightsMinus.setText("-¥" + lBean.getCalcAmount().getPromotionAmount());
            // storedValueCardLists must already be non-null. It is refilled in the order of the
            // enabled card list.
            if (storedValueCardLists.size() > 0) {
                storedValueCardLists.clear();
            }
            //经传过来的可用的stored_vlaue_car_list拿到id;
            List<WriteOrderBean.StoredValueCardWrapperDtoBean.DisableCardList> disableCardLists = lBean.getStoredValueCardWrapperDto().getEnableCardList();

            List<Integer> selectCardIds = lBean.getStoredValueCardWrapperDto().getSelectCardIds();
            List<SaveOrderBean.StoredValueCardList> data = new ArrayList<>();
            // Only enabled cards whose id appears in selectCardIds are kept. An id listed twice
            // there adds the card twice.
            for (int i = 0; i < disableCardLists.size(); i++) {
                for (int j = 0; j < selectCardIds.size(); j++) {
                    if (disableCardLists.get(i).getId() == selectCardIds.get(j)) {
                        SaveOrderBean.StoredValueCardList storedValueCardList = new SaveOrderBean.StoredValueCardList();
                        storedValueCardList.setId(disableCardLists.get(i).getId());
                        storedValueCardList.setCardName(disableCardLists.get(i).getCardName());
                        storedValueCardList.setCardBalance("" + disableCardLists.get(i).getCardBalance());
                        storedValueCardList.setUseAmount(disableCardLists.get(i).getUseAmount());
                        data.add(storedValueCardList);
                    }
                }
            }
            storedValueCardLists.addAll(data);

            if (skuIds.size() > 0) {
                skuIds.clear();
            }
            List<String> cardSkuIds = lBean.getStoredValueCardWrapperDto().getCardSkuIds();
            if (!ListUtils.isEmpty(cardSkuIds)) {
                skuIds.addAll(cardSkuIds);
            }

            //满减金额
            BigDecimal fullReductionAmount = lBean.getCalcAmount().getFullReductionAmount();
            // A positive amount shows the row and a null amount hides it. Zero or a negative
            // amount leaves the row as it was.
            if (fullReductionAmount != null) {
                if (fullReductionAmount.compareTo(BigDecimal.ZERO) == 1) {
                    ll_manJian.setVisibility(View.VISIBLE);
                    tv_full_reduce.setText("-¥" + fullReductionAmount);
                }
            } else {
                ll_manJian.setVisibility(View.GONE);
            }

            //换购
            BigDecimal exchangeDisCountAmount = lBean.getCalcAmount().getExchangeDisCountAmount();
            // Same rule as the full-reduction row: shown above zero, hidden on null, unchanged
            // otherwise.
            if (exchangeDisCountAmount != null) {
                if (exchangeDisCountAmount.compareTo(BigDecimal.ZERO) == 1) {
                    ll_huangou.setVisibility(View.VISIBLE);
                    tv_change_reduce.setText("-¥" + exchangeDisCountAmount);
                }
            } else {
                ll_huangou.setVisibility(View.GONE);
            }

            //满赠
            Integer fullReductionGiftFlag = lBean.getFullReductionGiftFlag();
            //用fullReductionGiftFlag是否满足满赠条件
            if (fullReductionGiftFlag != null) {
                // Flag 0 shows the gift block and flag 1 hides it. Null or any other value leaves
                // it as it was.
                if (fullReductionGiftFlag == 0) {
                    rl_manzeng_info.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(lBean.getFullReductionGiftStr())) {
                        tv_manzeng_warn.setText(lBean.getFullReductionGiftStr());
                    }
                    if (lBean.getReductionGiftProductDtos() != null && lBean.getReductionGiftProductDtos().size() > 0) {
                        // Gifts are appended to the field list, which is not cleared here. The
                        // count label reads the response list, while the single-gift view and the
                        // thumbnails read the field list.
                        reductionGiftProductDtos.addAll(lBean.getReductionGiftProductDtos());
                        if (reductionGiftProductDtos.size() == 1) {
                            rl_manzeng_good.setVisibility(View.VISIBLE);
                            rl_manzeng_good_more.setVisibility(View.GONE);
                            OmsFullReductionGiftProductDto omsFullReductionGiftProductDto = reductionGiftProductDtos.get(0);
                            GlideUtil.setGrid(this, omsFullReductionGiftProductDto.getProductPic(), iv_manzeng_good);
                            tv_manzeng_good_title.setText(omsFullReductionGiftProductDto.getProductName());
                            tv_manzeng_good_price.setText("¥" + omsFullReductionGiftProductDto.getPrice());
                            tv_manzeng_good_count.setText("x" + omsFullReductionGiftProductDto.getQuantity());
                        } else {
                            rl_manzeng_good.setVisibility(View.GONE);
                            rl_manzeng_good_more.setVisibility(View.VISIBLE);
                            tv_manzeng_count.setText("共" + lBean.getReductionGiftProductDtos().size() + "件");
                            if (reductionGiftProductDtos.size() == 2) {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.GONE);
                                iv4_goods_manzeng.setVisibility(View.GONE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                            } else if (reductionGiftProductDtos.size() == 3) {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                iv4_goods_manzeng.setVisibility(View.GONE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                            } else {
                                iv1_goods_manzeng.setVisibility(View.VISIBLE);
                                iv2_goods_manzeng.setVisibility(View.VISIBLE);
                                iv3_goods_manzeng.setVisibility(View.VISIBLE);
                                iv4_goods_manzeng.setVisibility(View.VISIBLE);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(0).getProductPic(), iv1_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(1).getProductPic(), iv2_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(2).getProductPic(), iv3_goods_manzeng);
                                GlideUtil.setGrid(this, reductionGiftProductDtos.get(3).getProductPic(), iv4_goods_manzeng);
                            }
                        }
                    }
                    //满赠成功
                } else if (fullReductionGiftFlag == 1) {
                    //满赠失败
                    rl_manzeng_info.setVisibility(View.GONE);
                }
            }
            this.lBean = lBean;

            // totalAmount holds the pay amount, while moneyOne holds the goods total. The pattern
            // "#####0.00" prints 12.5 as "12.50". Freight is appended unformatted, so 5.0 prints
            // as "+¥5.0".
            totalAmount = lBean.getCalcAmount().getPayAmount();
            moneyOne = lBean.getCalcAmount().getTotalAmount();
            mTvGoodsPrice.setText("¥" + df.format(lBean.getCalcAmount().getTotalAmount()));
            freightAmount = lBean.getCalcAmount().getFreightAmount();
            tv_price_heji.setText("¥" + df.format(totalAmount));
            mTvFreightPrice.setText("+¥" + freightAmount);
            mTvTotalPrice.setText("¥" + df.format(totalAmount) + " (" + unit + "件)");
            tv_already_choose_count.setText("已选" + lBean.getCalcAmount().getCouponCount() + "张");
            tv_price_heji.setText("¥" + df.format(totalAmount));
            // Types 7 and 10 label the promotion amount. Every other type labels the coupon
            // amount: it clears the label at zero and leaves it unchanged when the amount is null
            // or negative.
            if (type != 7 && type != 10) {
                BigDecimal couponAmount = lBean.getCalcAmount().getCouponAmount();
                if (couponAmount != null) {
                    int result = couponAmount.compareTo(BigDecimal.ZERO);
                    if (result == 1) {
                        String format1 = df.format(lBean.getCalcAmount().getCouponAmount());
                        mTvCheapTicket.setText("优惠¥" + format1);
                    } else if (result == 0) {
                        mTvCheapTicket.setText("");
                    }
                }
            } else {
                String format1 = df.format(lBean.getCalcAmount().getPromotionAmount());
                mTvCheapTicket.setText("优惠¥" + format1);
            }

            // The minus line follows the same split: the promotion amount for types 7 and 10, and
            // the coupon amount to two places otherwise.
            if (type == 10 || type == 7) {
                mTvCheapPrice.setText("-¥" + lBean.getCalcAmount().getPromotionAmount());
            } else {
                BigDecimal couponAmount = lBean.getCalcAmount().getCouponAmount();
                mTvCheapPrice.setText("-¥" + MathUtil.bigDecimalToDouble(couponAmount, 2));
            }
        });


    }


}
