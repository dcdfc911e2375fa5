package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.util.Log;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener , WriteAdapter.MessageListener {
    private int type;
    private int activity_flag;
    private WriteOrderRequestBean bean;
    private List<ShoppingCarDataBean>carList;
    private ArrayList<Integer> couponIdList = new ArrayList<>();
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    private ArrayList<CouponBean> couponBeanListOrigin = new ArrayList<>();
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();
    private double moneyOne;
    private double freightAmount;
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();
    private Map<String, Object> suitableResult = new HashMap<>();
    private List<CouponBean> list = new ArrayList<>();
    /**
     * 是否定期购，为 2 时不可更改商品数量
     */
    private int dingqigou;
    private HashMap<String, String> generateConfirmOrderPurchaseQuantity;
    /**
     * 线下门店订单--门店Id
     */
    private String offlineShipId = null;

    /**
     * 商品数量改变通知
     *
     * @param position 父级position
     * @param position2 子级position
     * @param spuId skuSpuId
     * @param totalCount 当前数量
     * @param stockId stockId
     */
    @Override
    public void goodsCount(int position, int position2, long spuId, int totalCount, int stockId) {

        // Only offline store orders get this quantity map, keyed by stock id, quantity and store
        // id. Otherwise it is set to null so a map from an earlier call is not kept.
        if (offlineShipId != null) {
            generateConfirmOrderPurchaseQuantity = new HashMap<>();
            generateConfirmOrderPurchaseQuantity.put("skuId", stockId + "");
            generateConfirmOrderPurchaseQuantity.put("quantity", totalCount + "");
            generateConfirmOrderPurchaseQuantity.put("offLineStoreId", offlineShipId + "");
            for (Map.Entry<String, String> entry : generateConfirmOrderPurchaseQuantity.entrySet()) {
                Logger.d(" %s == %s ", entry.getKey(), entry.getValue());
            }

        } else {
            generateConfirmOrderPurchaseQuantity = null;

        }


        switch (type) {
            case 0:
                mViewModel.goodsCount(spuId, totalCount).observe(this, goodsCount -> {
                    if (goodsCount.code == 200) {
                        // The list is only changed after the server answers with code 200. On any
                        // other code the quantity stays as it was and the server message is shown.
                        bean.getList().get(position2).setQuantity(totalCount);
                        initData();
                    } else {
                        Log.e("TAG", "onChangeCount失败:======");
                        ToastUtils.showToast(goodsCount.message + "");
                    }
                });
                break;
            // When activity_flag is 6 and dingqigou is 2, the change is refused and nothing is
            // updated or reloaded. Otherwise both copies of the quantity are changed before
            // initData() runs.
            case 1:
                //  订单数量修改
                if (activity_flag == 6 && dingqigou == 2) {
                    ToastUtils.showToast("定期购商品不可更改数量");
                } else {
                    // bean's list is indexed by the child position alone, while carList needs the
                    // parent and then the child position.
                    bean.getList().get(position2).setQuantity(totalCount);
                    carList.get(position).getList().get(position2).setQuantity(totalCount);
                    initData();
                }

                break;
            // Like case 1, but with no dingqigou check and no server call.
            case 2:
                //  订单数量修改
                bean.getList().get(position2).setQuantity(totalCount);
                carList.get(position).getList().get(position2).setQuantity(totalCount);
                initData();
                break;
            default:
        }
    }

    /**
     * 获取订单可用优惠券
     */
    private void ticketInit() {
        List<Integer> productIdList = new ArrayList<>();
        // A null or empty carList still sends the request, with an empty id list and a product
        // count of 0.
        if (!ListUtils.isEmpty(carList))
            for (int i = 0; i < carList.size(); i++) {
                for (int j = 0; j < carList.get(i).getList().size(); j++) {
                    productIdList.add(carList.get(i).getList().get(j).getId());
                }
            }
        RequestOrderTicket ticket = new RequestOrderTicket();
        ticket.setCalcAmount(moneyOne);
        ticket.setUseType(0);
        ticket.setProductIdList(productIdList);
        ticket.setFreightAmount(freightAmount);
        // This counts cart lines, one id per line, not the summed quantities.
        ticket.setProductCount(productIdList.size());
        ticket.setCartStoreList(responseCartStoreList);
        ticket.setMemberReceiveAddressList(addressList);

        mViewModel.orderTicket(ticket).observe(this, couponBean -> {
            // The list is cleared before the null check, so a null response leaves it empty and
            // the block below adds nothing.
            list.clear();
            if (couponBean != null) {
                suitableResult = couponBean.getSuitableResult();

                yunFeijianListBeanList.clear();
                for (int i = 0; i < couponBean.getCouponList().size(); i++) {
                    List<ShopCouponBean.CouponListBean> couponList = couponBean.getCouponList();
                    // Coupons with isSelect 0 and couponType 3 are copied into
                    // yunFeijianListBeanList as well. Every coupon, these included, is also added
                    // to list below.
                    if (couponBean.getCouponList().get(i).getIsSelect() == 0  && couponBean.getCouponList().get(i).getCouponType() == 3) {
                        WriteOrderBean.CouponDtoBean.CouponListBean couponListBean = new WriteOrderBean.CouponDtoBean.CouponListBean(
                                couponList.get(i).getAmount()
                                , couponList.get(i).getConditionSub()
                                , couponList.get(i).getConditionSubIos()
                                , couponList.get(i).getConditionTotal()
                                , couponList.get(i).getConditionUnit()
                                , couponList.get(i).getCouponType()
                                , couponList.get(i).getCreateTime()
                                , couponList.get(i).getEffectiveEndTime()
                                , couponList.get(i).getEffectiveStartTime()
                                , couponList.get(i).getEffectiveType()
                                , couponList.get(i).getGetInvalidDays()
                                , null
                                , couponList.get(i).getId()
                                , 0
                                , couponList.get(i).getIsSelect()
                                , couponList.get(i).getName()
                                , couponList.get(i).getPicBright()
                                , couponList.get(i).getPicDark()
                                , null
                                , couponList.get(i).getServiceType()
                                , couponList.get(i).getSubDateStr()
                                , couponList.get(i).getUseStatus()
                                , couponList.get(i).getUseType()
                        );
                        yunFeijianListBeanList.add(couponListBean);
                    }
                    list.add(new com.fenvitec.dwxc.commonlibrary.bean.CouponBean(
                            couponBean.getCouponList().get(i).getUseStatus()
                            , couponBean.getCouponList().get(i).getCouponType()
                            , 0
                            , 0
                            , new BigDecimal(couponBean.getCouponList().get(i).getAmount())
                            , new BigDecimal(couponBean.getCouponList().get(i).getConditionSub())
                            , new BigDecimal(couponBean.getCouponList().get(i).getConditionTotal())
                            , couponBean.getCouponList().get(i).getEffectiveEndTime()
                            , couponBean.getCouponList().get(i).getEffectiveStartTime()
                            , couponBean.getCouponList().get(i).getId()
                            , couponBean.getCouponList().get(i).getName()
                            , null
                            , couponBean.getCouponList().get(i).getUseType()
                            , null, null
                            , couponBean.getCouponList().get(i).getPicBright()
                            , couponBean.getCouponList().get(i).getPicDark()
                            , couponBean.getCouponList().get(i).getServiceType()
                            , couponBean.getCouponList().get(i).getIsSelect()
                            , couponBean.getCouponList().get(i).getConditionUnit()
                            , couponBean.getCouponList().get(i).getSubDateStr()));
                }

            }



            if (list != null && list.size() > 0) {
                couponBeanList.addAll(list);
                // couponBeanListOrigin is replaced with only the latest response, while
                // couponBeanList and couponIdList are appended to.
                couponBeanListOrigin.clear();
                couponBeanListOrigin.addAll(list);

                // Only coupons whose isSelect is 0 have their ids collected.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsSelect() == 0) {
                        couponIdList.add(list.get(i).getId());
                    }
                }



            }
        });
    }

}
