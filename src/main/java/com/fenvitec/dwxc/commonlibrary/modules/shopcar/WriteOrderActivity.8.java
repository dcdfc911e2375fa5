package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.OmsFullReductionGiftProductDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SaveOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.SmsCouponListDto;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.zhuge.analysis.stat.ZhugeSDK;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    private static int type1 = 1;

    private List<CouponBean> list = new ArrayList<>();
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> couponListBeanList;
    private List<ShoppingCarDataBean> carList;

    private BigDecimal exchangeAmount; //换购金额
    private OmsFullReductionGiftProductDto reductionExchangeProductDtos; //换购商品
    private List<OmsFullReductionGiftProductDto> reductionGiftProductDtos = new ArrayList<>();  //满减赠送商品
    private List<SmsCouponListDto> reductionGiftCouponDtos = new ArrayList<>();  //满减赠送优惠券
    private Map<String, Object> suitableResult = new HashMap<>();
    private BigDecimal fullReductionAmount;   //满减金额
    private Integer newParentOrderId;   //后台返回的parentOrderId，判断购物车拼团要不要开团
    private int priceType;  //后台返回的预售定金还是全款标识
    private int yuShouPriceType;
    private long crowdFundingId;  //众筹id
    private long crowdFundingGradingId;  //众筹等级id
    private int ontrailOrderId; //尾款id
    private WriteOrderRequestBean bean;
    private int type;
    private String note;
    private ArrayList<Integer> couponIdList = new ArrayList<>();
    private boolean isMiaoShao; //是否是秒杀
    private int activityFlag_gouwuche_miaosha;  //购物车秒杀参数
    private int activityId_gouwuche_miaosha;
    private int activityId;
    private int activityIds;
    private int activity_flag;
    private int pintuan_tag;
    private int dingqigou;
    private HashMap<String, String> generateConfirmOrderPurchaseQuantity;
    private int isVirtualOrder;
    private int mainCategoryId;
    private int menuId;
    private int openGroupFlag;
    private int parentOrderId;
    private ArrayList<String> riqiBeanList;
    private ArrayList<SaveOrderBean.StoredValueCardList> storedValueCardLists;
    private ArrayList<String> timeList;
    private TextView tv_chuzhika;
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;
    /**
     * 0 means no address has been selected yet; saveOrder checks for it.
     */
    private int addressId = 0;
    private SaveOrderBean saveOrderBean = new SaveOrderBean();
    private int invoideId = -1;
    private int invoiceType = -1;
    private List<WriteOrderBean.CartStoreListBean> myCartStoreList = new ArrayList<>();
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();
    private List<Integer> stored_value_card_selectCardIds = new ArrayList<>();
    private ArrayList<String> skuIds = new ArrayList<>();
    private String orderDeliveryType = null;
    private String offlineShipId = null;
    private String dataTimeSlotList = "";

    private TextView mTvTotalPrice, mTvFreightPrice, mTvCheapPrice;

    private String PhaseNum, OrderNum, planNum;
    private int planType;
    private int isSelectPoision;


    /**
     * Value 1 keeps the activity order types; value 2 requires a selected card in saveOrder.
     */
    private int payMode = 1; //支付方式

    /**
     * Builds saveOrderBean from the screen state, then submits through centerPay or
     * ZhiFu_generateOrder. It returns early without submitting when the address is missing, when a
     * periodic purchase selection is missing, or when payMode 2 has no card selected. Fields set
     * before an early return stay on the reused saveOrderBean.
     */
    private void saveOrder() {
        saveOrderBean.setPayMode(payMode);
        Log.d("WriteOrderActivity", "saveOrder: 11111");
        List<SaveOrderBean.ListBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(xianXiaCarBeans)) {
            SaveOrderBean.ListBean listBean = new SaveOrderBean.ListBean();
            Logger.d("xianXiaCarBeans = %s", xianXiaCarBeans.toString());
            for (int j = 0; j < xianXiaCarBeans.size(); j++) {
            }
            listBean.setNote(note);
            list.add(listBean);
            saveOrderBean.setList(list);
        }

        if (type != 10 && type != 7) {
            if (null != carList) {
                for (int i = 0; i < carList.size(); i++) {
                    SaveOrderBean.ListBean listBean = new SaveOrderBean.ListBean();
                    // One ListBean is built per store. orderType and activityId live on the shared
                    // saveOrderBean, so the last store processed decides them. Every case reads
                    // get(0), so each store's list must be non-empty.
                    switch (type) {
                        case 12: {
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            // Across these activity types, payMode 1 keeps the activity order type
                            // and any other payMode falls back to 0, an ordinary order.
                            if (payMode == 1) {
                                saveOrderBean.setOrderType(12);
                            } else {
                                saveOrderBean.setOrderType(0);
                            }
                            saveOrderBean.setActivityId(activityIds);
                            break;
                        }
                        case 0: {
                            // A cart checkout sends the cart line ids of every item in the store,
                            // not a product and sku.
                            List<Integer> list1 = new ArrayList<>();
                            for (int j = 0; j < carList.get(i).getList().size(); j++) {
                                list1.add(carList.get(i).getList().get(j).getId());
                            }
                            listBean.setIds(list1);
                            //购物车限时秒杀
                            if (isMiaoShao) {
                                if (payMode == 1) {
                                    saveOrderBean.setOrderType(1);    //秒杀订单固定为 1
                                } else {
                                    saveOrderBean.setOrderType(0);
                                }
                                // The seckill quantity comes from the first item of the first
                                // store in myCartStoreList, and the sku from the first entry of
                                // bean. This assumes a single-item checkout.
                                listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                                listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                                listBean.setProductSku(bean.getList().get(0).getId());
                                saveOrderBean.setActivityId(activityId_gouwuche_miaosha);
                                saveOrderBean.setActivityFlag(activityFlag_gouwuche_miaosha);
                            }
                            // This rescans every store on each pass of the outer loop. Any item
                            // with activityType 11 overrides the order type set above, including
                            // the seckill type 1. The activity id changes only when the item's id
                            // is not null, and the last matching item wins.
                            for (int l = 0; l < carList.size(); l++) {
                                for (int j = 0; j < carList.get(l).getList().size(); j++) {

                                    if (carList.get(l).getList().get(j).getActivityType() == 11) {
                                        if (payMode == 1) {
                                            saveOrderBean.setOrderType(11);
                                        } else {
                                            saveOrderBean.setOrderType(0);
                                        }
                                        if (carList.get(l).getList().get(j).getActivityid() != null) {
                                            saveOrderBean.setActivityId(carList.get(l).getList().get(j).getActivityid());
                                        }

                                    }
                                }
                            }


                            break;
                        }
                        case 1: {
                            // Types 1 and 2 read the quantity from myCartStoreList, while types 3,
                            // 5 and 6 read it from carList.
                            listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 2: {
                            listBean.setProductCount(myCartStoreList.get(0).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 3: {
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 5: {
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            listBean.setProductSku(bean.getList().get(0).getId());
                            break;
                        }
                        case 6: {
                            listBean.setProductSku(bean.getList().get(0).getId());
                            listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                            listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            break;
                        }
                        case 7: {
                            if (carList != null && carList.size() > 0) {
                                listBean.setProductCount(carList.get(i).getList().get(0).getQuantity());
                                listBean.setProductId(carList.get(i).getList().get(0).getProductId());
                            }
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                listBean.setProductSku(bean.getList().get(0).getId());
                            }
                            break;
                        }
                    }

                    // Note, store and way 0 are set for every type, after the type-specific
                    // fields.
                    listBean.setNote(carList.get(i).getRemark());
                    listBean.setStoreId((carList.get(i).getStoreId()));
                    listBean.setStoreName(carList.get(i).getStoreName());
                    listBean.setWay(0);
                    list.add(listBean);
                }

                saveOrderBean.setList(list);
            }


        }
        // -1 means no invoice was chosen, so the bean's invoice fields stay untouched.
        if (invoideId != -1) {
            saveOrderBean.setInvoiceId(invoideId);
        }
        if (invoiceType != -1) {
            saveOrderBean.setInvoiceType(invoiceType);
        }
        // An address is required unless orderDeliveryType is "1", which is tracked below as store
        // pickup.
        if (addressId == 0 && !"1".equals(orderDeliveryType)) {
            ToastUtils.showToastOnline("请选择配送地址");
            return;
        }
        saveOrderBean.setMemberReceiveAddressId(addressId);
        saveOrderBean.setPayType(0);
        // Type 0 uses tag 0, type 16 uses tag 4 and every other type uses tag 1. A virtual order
        // then overrides this with 2.
        if (type == 0) {
            saveOrderBean.setTag(0);
        } else if(type == 16) {
            saveOrderBean.setTag(4);
        }
        else saveOrderBean.setTag(1);
        if (isVirtualOrder == 1) {
            saveOrderBean.setTag(2);  //虚拟订单的tag为2
        }

        // A menuId of -1 means no recipe, so order type 10 and the recipe fields are left unset.
        if (type == 10) {
            if (menuId != -1) {
                saveOrderBean.setOrderType(10);
                saveOrderBean.setRecipesId(menuId);
                saveOrderBean.setMainCategoryId(mainCategoryId);
            }

        }
        if (type == 3) {
            saveOrderBean.setOpenGroupFlag(openGroupFlag);
            // parentOrderId is sent only when joining a group and only if it is non-zero.
            if (openGroupFlag == 1) {
                if (parentOrderId != 0) {
                    saveOrderBean.setParentOrderId(parentOrderId);
                }
            }
        } else if (type == 5) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            // A null or 0 parent id opens a new group; any other value joins that parent order.
            if (newParentOrderId == null || newParentOrderId == 0) {
                saveOrderBean.setOpenGroupFlag(0);
            } else {
                saveOrderBean.setOpenGroupFlag(1);
                saveOrderBean.setParentOrderId(newParentOrderId);
            }
            if (pintuan_tag == 5) {
                if (payMode == 1) {
                    saveOrderBean.setOrderType(5); //拼团
                } else {
                    saveOrderBean.setOrderType(0);
                }
            }
            // pintuan_tag 1 always sends an ordinary order, whatever the payMode.
            if (pintuan_tag == 1) {
                saveOrderBean.setOrderType(0);  //普通订单
            }
        } else if (type == 7) {
            saveOrderBean.setCrowdFundingId(crowdFundingId);
            saveOrderBean.setCrowdFundingGradingId(crowdFundingGradingId);
        } else if (type == 6) {
            saveOrderBean.setActivityId(activityId);
            saveOrderBean.setPriceType(priceType);
            saveOrderBean.setOntrailOrderId(ontrailOrderId);
        } else if (type == 2) {
            if (payMode == 1) {
                saveOrderBean.setOrderType(1);
            } else {
                saveOrderBean.setOrderType(0);
            }
            saveOrderBean.setActivityId(activityId);
        }
        //设置优惠券
        saveOrderBean.setCouponIdList(couponIdList);
        //设置换购金额
        if (exchangeAmount != null)
            saveOrderBean.setExchangeAmount(exchangeAmount);
        //满减金额
        if (fullReductionAmount != null)
            saveOrderBean.setFullReductionAmount(fullReductionAmount);
        if (reductionExchangeProductDtos != null)
            saveOrderBean.setReductionExchangeProductDtos(reductionExchangeProductDtos);
        //设置满减赠送优惠券
        if (reductionGiftCouponDtos != null && reductionGiftCouponDtos.size() > 0)
            saveOrderBean.setReductionGiftCouponDtos(reductionGiftCouponDtos);
        //设置满减赠送商品
        if (reductionGiftProductDtos != null && reductionGiftProductDtos.size() > 0)
            saveOrderBean.setReductionGiftProductDtos(reductionGiftProductDtos);
        saveOrderBean.setCouponList(couponListBeanList);

        //这些活动订单不使用运费优惠
        if ((getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            suitableResult = null;
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null && "3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
            suitableResult = null;
        }

        saveOrderBean.setSuitableResult(suitableResult);
        // With suitableResult cleared, the freight reduction coupons are appended to the coupon
        // list instead.
        if (suitableResult == null) {
            saveOrderBean.getCouponList().addAll(yunFeijianListBeanList);
        }
        //这些活动订单不使用优惠券
        if ((getIntent().getSerializableExtra("activity_flag") != null && activity_flag == 2) || activity_flag == 1 || activity_flag == 5 || isMiaoShao) {
            saveOrderBean.setCouponIdList(null);
        } else if (carList != null && carList.get(0).getList() != null && carList.get(0).getList().get(0).getActivityFlag() != null && "3".equals(carList.get(0).getList().get(0).getActivityFlag()) && pintuan_tag == 5) {
            saveOrderBean.setCouponIdList(null);
        }
        // These activity_flag blocks run after the type block, so they override the orderType and
        // activityId set there. Flag 5 forces order type 8 whatever the payMode is.
        if (activity_flag == 1) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            if (payMode == 1) {
                saveOrderBean.setOrderType(9);
            } else {
                saveOrderBean.setOrderType(0);
            }

        }
        if (activity_flag == 4) {
            if (payMode == 1) {
                saveOrderBean.setOrderType(11);
            } else {
                saveOrderBean.setOrderType(0);
            }
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
        }
        if (activity_flag == 5) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            saveOrderBean.setOrderType(8);
            saveOrderBean.setPriceType(yuShouPriceType);
            saveOrderBean.setParentOrderId(parentOrderId);
        }
        saveOrderBean.setOrderDeliveryType(orderDeliveryType);
        saveOrderBean.setOfflineShipId(offlineShipId);
        saveOrderBean.setPackUpTime(dataTimeSlotList);

        // Type 16 is set after the activity_flag blocks, so it wins over them. The periodic
        // purchase block below can still change it to 14.
        if (type == 16) {
            saveOrderBean.setOrderType(16);
        }

        // Periodic purchase: each missing selection shows a toast and aborts the submit. A
        // planType of 0 is treated as unset. isSelectPoision must be a valid index into timeList.
        if (activity_flag == 6 && dingqigou == 2) {
            saveOrderBean.setActivityId(carList.get(0).getList().get(0).getActivityid());
            saveOrderBean.setOrderType(14);
            if (planType != 0) {
                saveOrderBean.setPlanType(planType);
            }
            if(planNum==null){
                ToastUtils.showToast("请选择定期购计划");
                return;
            }else {
                saveOrderBean.setPlanNum(planNum);
            }
            if(PhaseNum==null){
                ToastUtils.showToast("请选择定期购计划");
                return;
            }else {
                saveOrderBean.setPhaseNum(PhaseNum);
            }
            if(OrderNum==null){
                ToastUtils.showToast("请选择每次数量");
                return;
            }else {
                saveOrderBean.setPhaseQuantity(OrderNum);
            }
            if(ListUtils.isEmpty(riqiBeanList)){
                ToastUtils.showToast("请选择日期");
                return;
            }else {
                saveOrderBean.setPlanSelectDateList(riqiBeanList);
            }
            if(ListUtils.isEmpty(timeList)){
                ToastUtils.showToast("请选择时间段");
                return;
            }else {
                saveOrderBean.setPickUpTime(timeList.get(isSelectPoision));
            }
        }

        saveOrderBean.setStoredValueCardList(storedValueCardLists);
        saveOrderBean.setCardSkuIds(skuIds);

        // This block is analytics only. A JSONException is printed and the submit still continues.
        try {
            JSONObject object = new JSONObject();

            // A delivery type other than "0" or "1" adds no delivery key.
            switch (orderDeliveryType) {
                case "0":
                    object.put("配送方式", "快递运输");
                    break;
                case "1":
                    object.put("配送方式", "门店自提");
                    break;
            }
            object.put("订单金额", mTvTotalPrice.getText().toString());
            object.put("运费", mTvFreightPrice.getText().toString());
            object.put("优惠券", mTvCheapPrice.getText().toString());

            // The product fields come from the first item only. The vip price is always sent as
            // "0".
            if (!ListUtils.isEmpty(carList)) {
                object.put("商品名称", carList.get(0).getList().get(0).getProductName());
                object.put("商品编号", carList.get(0).getList().get(0).getProductId());
                object.put("商品价格", carList.get(0).getList().get(0).getPrice());
            }
            object.put("商品vip价格", "0");
            if (null != generateConfirmOrderPurchaseQuantity) {
                object.put("商品数量", generateConfirmOrderPurchaseQuantity.get("quantity"));
            }


            ZhugeSDK.getInstance().track(WriteOrderActivity.this, "填写订单-点击提交订单", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("saveOrderBean = %s", saveOrderBean.toString());

        // The stored value text must be non-empty and at least two characters long; the first two
        // characters are dropped before the rest is compared with "0.0". A 6-character text yields
        // characters 2 to 5 as the amount. With a non-zero amount and payMode 1, the order goes
        // through centerPay with that amount; otherwise it goes through ZhiFu_generateOrder.
        if (tv_chuzhika.getText().toString() != null && !"".equals(tv_chuzhika.getText().toString()) && payMode == 1 && !"0.0".equals(tv_chuzhika.getText().toString().substring(2, tv_chuzhika.getText().toString().length())))
            centerPay(tv_chuzhika.getText().toString().substring(2, tv_chuzhika.getText().toString().length()));
        else {
            // payMode 2 needs at least one selected card.
            if (stored_value_card_selectCardIds.size() == 0 && payMode == 2) {
                ToastUtils.showToast("请选择权益卡");
                return;
            }
            ZhiFu_generateOrder();
        }
    }

}
