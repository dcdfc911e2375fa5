package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.WriteAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.RequestOrderTicket;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.WriteOrderCouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.WriteOrderVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order-filling screen that keeps the current cart, address, freight and coupon selection, and
 * shows popups for delivery choice and coupons.
 */
public class WriteOrderActivity extends BaseMVVMActivity<WriteOrderVM> implements View.OnClickListener, WriteAdapter.MessageListener {

    private WriteOrderRequestBean bean;
    private BottomPopupView bottomPopupView2, bottomPopupView3;
    private CenterPopupView knowCenterPopupView;
    private ShopCarExpressFragment shopCarExpressFragment;
    private ShopCarOnselfFragment shopCarOnselfFragment;
    private WriteOrderCouponAdapter writeOrderCouponAdapter;


    private ArrayList<Integer> couponIdList = new ArrayList();
    private ArrayList<CouponBean> couponBeanList = new ArrayList();
    private List<ShoppingCarDataBean> carList;
    private int isOne = 0;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private List<WriteOrderBean.MemberReceiveAddressListBean> addressList = new ArrayList<>();
    private List<WriteOrderBean.CartStoreListBean> responseCartStoreList;
    private double freightAmount;
    private double moneyOne;
	

    private List<WriteOrderBean.CouponDtoBean.CouponListBean> yunFeijianListBeanList = new ArrayList<>();
    /**
     * Replaced on each non-null coupon recalculation reply.
     */
    private Map<String, Object> suitableResult = new HashMap<>();
    private List<CouponBean> list = new ArrayList<>();
    private List<CouponBean> unavailablelList=new ArrayList<>();
    boolean isCLick = true;





    private void centerPopup() {
        // This popup ignores outside touches and the back key. Only btn_ok closes it.
        knowCenterPopupView = (CenterPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_invoice_know;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        Button btn_ok = findViewById(R.id.btn_ok);
                        btn_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                knowCenterPopupView.dismiss();
                            }
                        });
                    }
                }).show();
    }


    /**
     * Bottom sheet for choosing the delivery method, with an express tab and a store-pickup tab.
     */
    public void bottomPopupView2() {
        bottomPopupView2 = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_express_way;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        TabLayout tablayout_express_way = findViewById(R.id.tablayout_express_way);
                        ViewPager vp_express_way = findViewById(R.id.vp_express_way);
                        ImageView iv_x_close = findViewById(R.id.iv_x_close);

                        // New fragments are created only when neither one is attached to a
                        // fragment manager. Otherwise the existing fragments list is reused.
                        if (!shopCarExpressFragment.isAdded() && !shopCarOnselfFragment.isAdded()) {
                            fragments.clear();
                            shopCarExpressFragment = new ShopCarExpressFragment();
                            shopCarOnselfFragment = new ShopCarOnselfFragment();
                            fragments.add(shopCarExpressFragment);
                            fragments.add(shopCarOnselfFragment);
                        }
                        // Titles are appended each time the popup is created. The page count
                        // follows fragments, so only indexes 0 and 1 of titles are ever read.
                        titles.add("快递运输");
                        titles.add("门店自提");
                        // Pages are hosted by the activity's fragment manager, not by the popup,
                        // so they share the activity's fragment lifecycle.
                        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int i) {
                                return fragments.get(i);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return titles.get(position);
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                super.destroyItem(container, position, object);
                            }
                        };
                        vp_express_way.setAdapter(adapter);
                        tablayout_express_way.setupWithViewPager(vp_express_way);

                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing empties the fragment list, so the next creation starts
                                // from an empty list unless the fragments are still attached.
                                bottomPopupView2.dismiss();
                                fragments.clear();
                                shopCarExpressFragment.onDestroy();
                                shopCarOnselfFragment.onDestroy();
                            }
                        });

                    }

                }).show();

    }

    /**
     * 优惠券弹框
     */

    public void bottomPopupView3() {

        // The coupon list starts empty in the adapter until ticketAdapterInit or a server reply
        // fills it.
        bottomPopupView3 = (BottomPopupView) new XPopup.Builder(WriteOrderActivity.this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(WriteOrderActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.xpopup_shop_car_cheaper_ticket;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        // The two colors are read once when the popup is created and shared by
                        // both tab listeners. color_9C1635 marks the active tab, and color_9A9A9A
                        // marks the other.
                        final int color = getResources().getColor(R.color.color_9C1635);
                        final int color1 = getResources().getColor(R.color.color_9A9A9A);


                        TextView tv_use = findViewById(R.id.tv_use);
                        ImageView iv_x_close = findViewById(R.id.iv_x_close);

                        TextView tv_can_use = findViewById(R.id.tv_can_use);
                        ImageView iv_red_can_use = findViewById(R.id.iv_red_can_use);
                        TextView tv_cannot_use = findViewById(R.id.tv_cannot_use);
                        ImageView iv_cannot_use = findViewById(R.id.iv_cannot_use);
                        TextView tv_ok = findViewById(R.id.tv_ok);

                        RecyclerView coupon_rv = findViewById(R.id.coupon_rv);
                        LinearLayout ll_can_use = findViewById(R.id.ll_can_use);
                        LinearLayout ll_cannot_use = findViewById(R.id.ll_cannot_use);


                        // Product ids are flattened across every store in responseCartStoreList.
                        // For example, stores holding 2 and 3 items give 5 ids and productCount 5.
                        // An empty or null store list gives 0.
                        List<Integer> productList = new ArrayList<>();

                        if (!ListUtils.isEmpty(responseCartStoreList)) {
                            for (int i = 0; i < responseCartStoreList.size(); i++) {
                                for (int j = 0; j < responseCartStoreList.get(i).getList().size(); j++) {
                                    productList.add(responseCartStoreList.get(i).getList().get(j).getId());
                                }
                            }
                        }

                        RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
                        requestOrderTicket.setCalcAmount(moneyOne);
                        requestOrderTicket.setProductIdList(productList);
                        requestOrderTicket.setFreightAmount(freightAmount);
                        requestOrderTicket.setProductCount(productList.size());
                        requestOrderTicket.setCartStoreList(responseCartStoreList);
                        writeOrderCouponAdapter = new WriteOrderCouponAdapter(WriteOrderActivity.this);
                        coupon_rv.setAdapter(writeOrderCouponAdapter);
                        writeOrderCouponAdapter.setOnSelectClick(new WriteOrderCouponAdapter.OnSelectClick() {
                            @Override
                            public void onSelectClick(int couponType, double sub, List<CouponBean> idList, boolean isSelect, int couponId) {
                                // Any selection change turns isCLick off and pushes that state
                                // into the adapter before the server recalculates, so the adapter
                                // knows a reply is pending.
                                isCLick = false;
                                writeOrderCouponAdapter.setCLick(isCLick);
                                // couponBeanList is replaced with the adapter's current list on
                                // every tap. When a non-empty server reply arrives, it is replaced
                                // again with the server's list.
                                couponBeanList.clear();
                                couponBeanList.addAll(idList);
                                // couponIdList records selected coupon ids in the order they were
                                // picked. Selecting adds the id even if it is already present.
                                // Deselecting removes entries whose value equals couponId; the
                                // Integer is unboxed, so the values are compared, not object
                                // identity.
                                if (isSelect) {
                                    couponIdList.add(couponId);
                                } else {
                                    for (int i = 0; i < couponIdList.size(); i++) {
                                        if (couponIdList.get(i) == couponId) {
                                            couponIdList.remove(i);
                                        }
                                    }
                                }
                                // A recalculation request is only sent when the adapter passes a
                                // non-empty list. A null or empty idList changes only the local id
                                // and bean lists.
                                if (idList != null && idList.size() > 0) {
                                    // This productList is built from carList, not from
                                    // responseCartStoreList as in the outer one it shadows. Its
                                    // size becomes productCount, so three cart items give
                                    // productCount 3.
                                    List<Integer> productList = new ArrayList<>();

                                    if (!ListUtils.isEmpty(carList)) {
                                        for (int i = 0; i < carList.size(); i++) {
                                            for (int j = 0; j < carList.get(i).getList().size(); j++) {
                                                productList.add(carList.get(i).getList().get(j).getId());
                                            }
                                        }
                                    }

                                    RequestOrderTicket requestOrderTicket = new RequestOrderTicket();
                                    requestOrderTicket.setCalcAmount(moneyOne);
                                    // useType 0 is set only on this recalculation request.
                                    requestOrderTicket.setUseType(0);
                                    requestOrderTicket.setProductIdList(productList);
                                    requestOrderTicket.setFreightAmount(freightAmount);
                                    requestOrderTicket.setProductCount(productList.size());
                                    requestOrderTicket.setCartStoreList(responseCartStoreList);
                                    requestOrderTicket.setCouponList(idList);
                                    requestOrderTicket.setMemberReceiveAddressList(addressList);

                                    mViewModel.orderTicket(requestOrderTicket)
                                            .observe(WriteOrderActivity.this, orderTicketBean -> {

                                                // suitableResult is only replaced by a non-null
                                                // reply. A null reply keeps the previous value.
                                                if (orderTicketBean != null) {
                                                    suitableResult = orderTicketBean.getSuitableResult();
                                                }

                                                // Both lists are emptied before refilling, even when
                                                // the reply is null or has no coupons. In that case
                                                // the adapter is not given new data, but
                                                // ticketAdapterInit(1) and ticketRefresh() still
                                                // run.
                                                yunFeijianListBeanList.clear();
                                                list.clear();

                                                if (orderTicketBean != null && !ListUtils.isEmpty(orderTicketBean.getCouponList())) {

                                                    for (int j = 0; j < orderTicketBean.getCouponList().size(); j++) {
                                                        List<ShopCouponBean.CouponListBean> orderTicketBeanCouponList = orderTicketBean.getCouponList();
                                                        // Only coupons with isSelect 0 and couponType 3 are
                                                        // copied into yunFeijianListBeanList. Every coupon
                                                        // in the reply, whatever its type, goes into list.
                                                        if (orderTicketBean.getCouponList().get(j).getIsSelect() == 0 && orderTicketBean.getCouponList().get(j).getCouponType() == 3) {


                                                            yunFeijianListBeanList.add(new WriteOrderBean.CouponDtoBean.CouponListBean(orderTicketBeanCouponList.get(j).getAmount(),
                                                                    orderTicketBeanCouponList.get(j).getConditionSub(), orderTicketBeanCouponList.get(j).getConditionSubIos(), orderTicketBeanCouponList.get(j).getConditionTotal(),
                                                                    orderTicketBeanCouponList.get(j).getConditionUnit(), orderTicketBeanCouponList.get(j).getCouponType(), orderTicketBeanCouponList.get(j).getCreateTime(),
                                                                    orderTicketBeanCouponList.get(j).getEffectiveEndTime(), orderTicketBeanCouponList.get(j).getEffectiveStartTime(), orderTicketBeanCouponList.get(j).getEffectiveType(),
                                                                    orderTicketBeanCouponList.get(j).getGetInvalidDays(), null, orderTicketBeanCouponList.get(j).getId(), 0, orderTicketBeanCouponList.get(j).getIsSelect(), orderTicketBeanCouponList.get(j).getName(),
                                                                    orderTicketBeanCouponList.get(j).getPicBright(), orderTicketBeanCouponList.get(j).getPicDark(), null, orderTicketBeanCouponList.get(j).getServiceType(), orderTicketBeanCouponList.get(j).getSubDateStr(),
                                                                    orderTicketBeanCouponList.get(j).getUseStatus(), orderTicketBeanCouponList.get(j).getUseType()));
                                                        }

                                                        // Amount, conditionSub and conditionTotal become
                                                        // BigDecimal for CouponBean. The two zeros and the
                                                        // nulls fill fields that this reply does not supply.
                                                        list.add(new CouponBean(orderTicketBean.getCouponList().get(j).getUseStatus(),
                                                                orderTicketBean.getCouponList().get(j).getCouponType(),
                                                                0, 0,
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getAmount()),
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionSub()),
                                                                new BigDecimal(orderTicketBean.getCouponList().get(j).getConditionTotal()),
                                                                orderTicketBean.getCouponList().get(j).getEffectiveEndTime(),
                                                                orderTicketBean.getCouponList().get(j).getEffectiveStartTime(),
                                                                orderTicketBean.getCouponList().get(j).getId(),
                                                                orderTicketBean.getCouponList().get(j).getName(), null, orderTicketBean.getCouponList().get(j).getUseType(), null, null, orderTicketBean.getCouponList().get(j).getPicBright(),
                                                                orderTicketBean.getCouponList().get(j).getPicDark(), orderTicketBean.getCouponList().get(j).getServiceType(), orderTicketBean.getCouponList().get(j).getIsSelect(),
                                                                orderTicketBean.getCouponList().get(j).getConditionUnit(), orderTicketBean.getCouponList().get(j).getSubDateStr()));
                                                    }
                                                }
                                                // list is never null here, so only the size decides
                                                // whether the adapter and couponBeanList are reset
                                                // to the server's result.
                                                if (list != null && list.size() > 0) {
                                                    writeOrderCouponAdapter.setSelAlreadyBoolean(false);
                                                    Logger.d("list = %s", list.size());
                                                    writeOrderCouponAdapter.setData(list, 0);

                                                    // This overrides the list copied from the adapter at
                                                    // the start of the tap, so the server's view of the
                                                    // coupons wins.
                                                    couponBeanList.clear();
                                                    couponBeanList.addAll(list);


                                                }
                                                ticketAdapterInit(1);
                                                ticketRefresh();

                                            });


                                }

                            }
                        });

                        // The first opening of the coupon popup calls ticketAdapterInit(0), and
                        // every later opening calls ticketAdapterInit(1). isOne is a one-way flag:
                        // it is never reset to 0 here.
                        if (isOne == 0) {
                            ticketAdapterInit(0);
                            isOne = 1;
                        } else {
                            ticketAdapterInit(1);
                        }

                        ll_cannot_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Logger.d("list = %s", unavailablelList.size());

                                // The unavailable tab passes mode 1 to the adapter, and the
                                // available tab passes mode 0. Each tab also shows its own marker
                                // icon and hides the other's.
                                writeOrderCouponAdapter.setData(unavailablelList, 1);

                                tv_cannot_use.setTextColor(color);
                                tv_can_use.setTextColor(color1);
                                iv_cannot_use.setVisibility(View.VISIBLE);
                                iv_red_can_use.setVisibility(View.INVISIBLE);
                            }
                        });


                        ll_can_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Logger.d("list = %s", list.size());
                                writeOrderCouponAdapter.setData(list, 0);

                                tv_cannot_use.setTextColor(color1);
                                tv_can_use.setTextColor(color);
                                iv_cannot_use.setVisibility(View.INVISIBLE);
                                iv_red_can_use.setVisibility(View.VISIBLE);
                            }
                        });



                        tv_use.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the coupon usage rules in the in-app web page.
                                H5Activity.startActivity(WriteOrderActivity.this, Constants.COUPON_RULE_URL, "使用说明");
                            }
                        });
                        iv_x_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        // OK and close both only dismiss the popup. The chosen coupons are already
                        // held in couponIdList and couponBeanList, so nothing is committed here.
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }

                }).show();

    }

}
