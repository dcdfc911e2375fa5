package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.NewRequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.json.OrderTicketQueryJson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.WriteOrderCouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.bean.RiqiBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Order-filling screen. It holds the cart, address and coupon state, and re-queries coupons
 * whenever the address or the cart quantities change.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    /**
     * Store groups sent back with every coupon query so prices can be worked out per store.
     */
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;
    private double moneyOne;
    private double freightAmount;
    private int productCount;
    /**
     * Rebuilt on every coupon response. It holds only coupons whose isSelect is 0 and whose
     * couponType is 3.
     */
    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();
    private WriteOrderCouponAdapter writeOrderCouponAdapter;
    private Map<String, Object> suitableResult = new HashMap<>();
    private List<CouponBean> list = new ArrayList<>();
    private List<CouponBean> unavailablelList = new ArrayList<>();
    /**
     * Coupon list sent by refreshList.
     */
    private ArrayList<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Coupon list sent by ticketAdapterInit, and only when it is called with a non-zero argument.
     */
    private ArrayList<CouponBean> couponBeanListOrigin = new ArrayList<>();

    private RelativeLayout rl_no_address;

    private RelativeLayout rl_yes_address;

    /**
     * Stays 0 until addressInit loads an address or one is picked on the address screen.
     */
    private int addressId = 0;
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();

    private TextView tv_tag;

    private TextView mIvN2;

    private TextView mTvAddressWriteOrder;

    private TextView mTvCallWriteOrder;

    private TextView mTvDetailAddressWriteOrder;

    private ArrayList<String> timeList;

    private TextView tv_dingqigou;

    private String planDesc;

    private String planNum;

    private String OrderNum;

    private String PhaseNum;

    private ArrayList<RiqiBean> riqiBeans;

    private WriteOrderRequestBean bean;

    private ArrayList<String> riqiBeanList;

    private int planType;

    private int isSelectPoision;

    private List<ShoppingCarDataBean> carList;

    /**
     * Reset to true each time ticketAdapterInit puts a non-empty coupon list into the adapter.
     */
    boolean isCLick = true;


    /**
     * 加载订单可用与不可用优惠券列表
     */
    private void ticketAdapterInit(int i) {
        // Product ids from every store in the cart. A null carList gives an empty id list rather
        // than failing. The count sent below is the number of cart lines, not the summed quantity:
        // two lines of 3 items each send 2.
        List<Integer> list = new ArrayList<>();
        if (carList != null) {
            for (int i1 = 0; i1 < carList.size(); i1++) {
                for (int j = 0; j < carList.get(i1).getList().size(); j++) {
                    list.add(carList.get(i1).getList().get(j).getId());
                }
            }
        }
        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
        requestOrderTicket.setCalcAmount(moneyOne);
        // The first load always asks with use type 0, whatever argument is passed in.
        requestOrderTicket.setUseType(0);
        requestOrderTicket.setProductIdList(list);
        requestOrderTicket.setFreightAmount(freightAmount);
        requestOrderTicket.setProductCount(list.size());
        requestOrderTicket.setCartStoreList(responseCartStoreList);
        if (i != 0) {
            requestOrderTicket.setCouponList(couponBeanListOrigin);
        }
        requestOrderTicket.setMemberReceiveAddressList(addressList);
        Gson gson = new Gson();
        OrderTicketQueryJson orderTicketQueryJson = new OrderTicketQueryJson(Preferences.getUserID(), list);
        String s = gson.toJson(orderTicketQueryJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        NewRequestOrderTicket newRequestOrderTicket = new NewRequestOrderTicket(Preferences.getUserID(), list);
        mViewModel.orderTicket(
                requestOrderTicket
        ).observe(this, orderTicketBean -> {
            // All three lists are emptied before the response is read. When the response is null
            // they stay empty.
            this.list.clear();
            unavailablelList.clear();
            yunFeijianListBeanList.clear();
            if (orderTicketBean != null) {
                suitableResult = orderTicketBean.getSuitableResult();
                // Every coupon goes into the displayed list. Those with isSelect 0 and couponType
                // 3 are also copied into yunFeijianListBeanList, so one coupon can sit in both.
                for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                    List<ShopCouponBean.CouponListBean> couponList = orderTicketBean.getCouponList();
                    if (orderTicketBean.getCouponList().get(j).getIsSelect()
                            == 0) {
                        if (orderTicketBean.getCouponList().get(j).getCouponType() == 3) {
                            yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(
                                    couponList.get(j).getAmount(),
                                    couponList.get(j).getConditionSub(),
                                    couponList.get(j).getConditionSubIos(),
                                    couponList.get(j).getConditionTotal(),
                                    couponList.get(j).getConditionUnit(),
                                    couponList.get(j).getCouponType(),
                                    couponList.get(j).getCreateTime(),
                                    couponList.get(j).getEffectiveEndTime(),
                                    couponList.get(j).getEffectiveStartTime(),
                                    couponList.get(j).getEffectiveType(),
                                    couponList.get(j).getGetInvalidDays(),
                                    null,
                                    couponList.get(j).getId(),
                                    0,
                                    couponList.get(j).getIsSelect(),
                                    couponList.get(j).getName(),
                                    couponList.get(j).getPicBright(),
                                    couponList.get(j).getPicDark(),
                                    null,
                                    couponList.get(j).getServiceType(),
                                    couponList.get(j).getSubDateStr(),
                                    couponList.get(j).getUseStatus(),
                                    couponList.get(j).getUseType()));


                        }
                    }
                    int j1 = j;
                    this.list.add(new CouponBean(

                            orderTicketBean.getCouponList().get(j1).getUseStatus(),
                            orderTicketBean.getCouponList().get(j1).getCouponType(),
                            0,
                            0,
                            new BigDecimal(orderTicketBean.getCouponList().get(j1).getAmount()),
                            new BigDecimal(orderTicketBean.getCouponList().get(j1).getConditionSub()),
                            new BigDecimal(orderTicketBean.getCouponList().get(j1).getConditionTotal()),
                            orderTicketBean.getCouponList().get(j1).getEffectiveEndTime(),
                            orderTicketBean.getCouponList().get(j1).getEffectiveStartTime(),
                            orderTicketBean.getCouponList().get(j1).getId(),
                            orderTicketBean.getCouponList().get(j1).getName(),

                            null,
                            orderTicketBean.getCouponList().get(j1).getUseType(),

                            null,
                            null,
                            orderTicketBean.getCouponList().get(j1).getPicBright(),
                            orderTicketBean.getCouponList().get(j1).getPicDark(),
                            orderTicketBean.getCouponList().get(j1).getServiceType(),
                            orderTicketBean.getCouponList().get(j1).getIsSelect(),
                            orderTicketBean.getCouponList().get(j1).getConditionUnit(),
                            orderTicketBean.getCouponList().get(j1).getSubDateStr()


                    ));
                }
                // Unusable coupons are only collected here. They are not handed to the adapter in
                // this callback.
                for (int j = 0; j < orderTicketBean.getUnUsableCouponList().size(); j++) {
                    int finalJ = j;
                    unavailablelList.add(new CouponBean(
                            orderTicketBean.getUnUsableCouponList().get(j).getUseStatus(),
                            orderTicketBean.getUnUsableCouponList().get(j).getCouponType(),
                            0,
                            0,
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(finalJ).getAmount()),
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(finalJ).getConditionSub()),
                            new BigDecimal(orderTicketBean.getUnUsableCouponList().get(finalJ).getConditionTotal()),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getEffectiveEndTime(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getEffectiveStartTime(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getId(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getName(),
                            null,
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getUseType(),
                            null,
                            null,

                            orderTicketBean.getUnUsableCouponList().get(finalJ).getPicBright(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getPicDark(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getServiceType(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getIsSelect(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getConditionUnit(),
                            orderTicketBean.getUnUsableCouponList().get(finalJ).getSubDateStr()

                    ));
                }

            }
            // The adapter is only updated when at least one coupon came back. With an empty or
            // null response it keeps showing its previous data.
            if (this.list != null && this.list.size() > 0) {
                Logger.d("list = %s", this.list.size());
                writeOrderCouponAdapter.setData(this.list, 0);
                isCLick = true;
                writeOrderCouponAdapter.setCLick(isCLick);
            }
        });

    }

    /**
     * 优惠券重新结算
     */
    private void refreshList(int i) {
        // Reads carList without a null check, so this must run after the cart has been set.
        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < carList.size(); j++) {
            for (int j1 = 0; j1 < carList.get(j).getList().size(); j1++) {
                list.add(carList.get(j).getList().get(j1).getId());
            }
        }
        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
        requestOrderTicket.setCalcAmount(moneyOne);
        // Unlike the first load, the caller's use type is sent. It is also passed to the adapter
        // together with the result.
        requestOrderTicket.setUseType(i);
        requestOrderTicket.setProductIdList(list);
        requestOrderTicket.setFreightAmount(freightAmount);
        // Sends couponBeanList, not couponBeanListOrigin, so the server recalculates against the
        // current selection.
        requestOrderTicket.setCouponList(couponBeanList);
        requestOrderTicket.setProductCount(list.size());
        requestOrderTicket.setCartStoreList(responseCartStoreList);
        requestOrderTicket.setMemberReceiveAddressList(addressList);
        mViewModel.orderTicket(
                requestOrderTicket
        ).observe(this, orderTicketBean -> {
            // The unusable list is not cleared here. It keeps whatever the last ticketAdapterInit
            // call put in it.
            this.list.clear();
            yunFeijianListBeanList.clear();
            for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                List<ShopCouponBean.CouponListBean> couponList = orderTicketBean.getCouponList();
                if (orderTicketBean.getCouponList().get(j).getIsSelect()
                        == 0) {
                    if (orderTicketBean.getCouponList().get(j).getCouponType() == 3) {
                        yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(
                                couponList.get(j).getAmount(),
                                couponList.get(j).getConditionSub(),
                                couponList.get(j).getConditionSubIos(),
                                couponList.get(j).getConditionTotal(),
                                couponList.get(j).getConditionUnit(),
                                couponList.get(j).getCouponType(),
                                couponList.get(j).getCreateTime(),
                                couponList.get(j).getEffectiveEndTime(),
                                couponList.get(j).getEffectiveStartTime(),
                                couponList.get(j).getEffectiveType(),
                                couponList.get(j).getGetInvalidDays(),
                                null,
                                couponList.get(j).getId(),
                                0,
                                couponList.get(j).getIsSelect(),
                                couponList.get(j).getName(),
                                couponList.get(j).getPicBright(),
                                couponList.get(j).getPicDark(),
                                null,
                                couponList.get(j).getServiceType(),
                                couponList.get(j).getSubDateStr(),
                                couponList.get(j).getUseStatus(),
                                couponList.get(j).getUseType()));


                    }
                }
                int j1 = j;
                this.list.add(new CouponBean(
                        orderTicketBean.getCouponList().get(j1).getUseStatus(),
                        orderTicketBean.getCouponList().get(j1).getCouponType(),
                        0,
                        0,
                        new BigDecimal(orderTicketBean.getCouponList().get(j1).getAmount()),
                        new BigDecimal(orderTicketBean.getCouponList().get(j1).getConditionSub()),
                        new BigDecimal(orderTicketBean.getCouponList().get(j1).getConditionTotal()),
                        orderTicketBean.getCouponList().get(j1).getEffectiveEndTime(),
                        orderTicketBean.getCouponList().get(j1).getEffectiveStartTime(),
                        orderTicketBean.getCouponList().get(j1).getId(),
                        orderTicketBean.getCouponList().get(j1).getName(),

                        null,
                        orderTicketBean.getCouponList().get(j1).getUseType(),

                        null,
                        null,
                        orderTicketBean.getCouponList().get(j1).getPicBright(),
                        orderTicketBean.getCouponList().get(j1).getPicDark(),
                        orderTicketBean.getCouponList().get(j1).getServiceType(),
                        orderTicketBean.getCouponList().get(j1).getIsSelect(),
                        orderTicketBean.getCouponList().get(j1).getConditionUnit(),
                        orderTicketBean.getCouponList().get(j1).getSubDateStr()


                ));
            }

            // An empty result clears the adapter here, whereas the first load leaves old data in
            // place.
            if (this.list != null && this.list.size() > 0) {
                Logger.d("list = %s", this.list.size());
                writeOrderCouponAdapter.setData(this.list, i);

            } else {
                writeOrderCouponAdapter.clearList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("WriteOrderActivity", "onActivityResult: " + resultCode + "--" + requestCode);
        // 291/291 means an address was picked. Its id replaces addressId, and coupons are
        // re-queried because freight and eligibility depend on the address.
        if (requestCode == 291 && resultCode == 291) {
            Bundle bundle = data.getExtras();
            AddressBean addressBean = (AddressBean) bundle.getSerializable("myBean");
            addressId = addressBean.getId();
            changeAddress(addressBean);
            ticketRefresh();
        } else if (requestCode == 999 && resultCode == 666) {
            writeMethodKDData();
            addressInit();
            ticketRefresh();
        } else if (requestCode == 291 && resultCode == 222) {
            addressInit();
            ticketRefresh();
        } else if (requestCode == 2) {
            if (data != null) {
                planType = data.getIntExtra("planType", 0);
                planDesc = data.getStringExtra("planDesc");
                planNum = data.getStringExtra("planNum");
                PhaseNum = data.getStringExtra("PhaseNum");
                OrderNum = data.getStringExtra("OrderNum");
                riqiBeans = (ArrayList<RiqiBean>) data.getSerializableExtra("riqiBeans");
                riqiBeanList = (ArrayList<String>) data.getSerializableExtra("riqiBeanList");
                timeList = (ArrayList<String>) data.getSerializableExtra("timeList");
                isSelectPoision = data.getIntExtra("isSelectPoision", 0);
                productCount = data.getIntExtra("productCount", 0);
                tv_dingqigou.setText(planDesc);
                // The new quantity is written only to the first item of the first entry in both
                // the request bean and the cart. Both lists must be non-empty. initData then
                // recomputes with that quantity.
                bean.getList().get(0).setQuantity(productCount);
                carList.get(0).getList().get(0).setQuantity(productCount);
                initData();
            }
        }

    }



    /**
     * Shows the first address whose defaultStatus is 0, with mIvN2 visible, and stops there. Until
     * one is found, each non-default entry redraws the first address with mIvN2 hidden. If no
     * entry has status 0, the first address stays on screen. An empty or null list changes no
     * view, so the no-address layout is not shown from here.
     */
    private void addressInit() {
        mViewModel.getAddress().observe(this, addressBeans -> {
            if (addressBeans != null && addressBeans.size() > 0) {
                rl_no_address.setVisibility(View.GONE);
                rl_yes_address.setVisibility(View.VISIBLE);
                // The tag label is hidden first and only shown again when the chosen address has a
                // non-empty tag.
                tv_tag.setVisibility(View.GONE);
                for (int i = 0; i < addressBeans.size(); i++) {
                    if (addressBeans.get(i).getDefaultStatus() == 0) {

                        mIvN2.setVisibility(View.VISIBLE);

                        addressId = addressBeans.get(i).getId();
                        AddressBean addressBean = addressBeans.get(i);
                        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
                        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
                        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
                        String tag = addressBean.getTag();
                        if (tag != null && tag.length() > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(tag);

                        }

                        return;

                    } else {
                        mIvN2.setVisibility(View.GONE);

                        addressId = addressBeans.get(0).getId();
                        AddressBean addressBean = addressBeans.get(0);
                        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
                        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
                        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
                        String tag = addressBean.getTag();
                        if (tag != null && tag.length() > 0) {
                            tv_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(tag);
                        }
                    }
                }

            }
        });
    }

    /**
     * Fills the address views from a picked address without touching the layout visibility. A
     * non-null but empty tag still makes the label visible, which differs from addressInit.
     */
    private void changeAddress(AddressBean addressBean) {
        mTvAddressWriteOrder.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getRegion());
        mTvDetailAddressWriteOrder.setText(addressBean.getDetailAddress());
        mTvCallWriteOrder.setText(addressBean.getName() + " " + addressBean.getPhoneNumber());
        String tag = addressBean.getTag();
        if (tag != null) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        // defaultStatus 0 is the value that shows mIvN2, matching addressInit.
        if (addressBean.getDefaultStatus() == 0) {
            mIvN2.setVisibility(View.VISIBLE);
        } else {
            mIvN2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
