/*
 * Shows one tab of the user's order list, loaded ten rows per page from the view model and
 * filtered by an order-status type taken from the fragment arguments and by an optional search
 * keyword. Resume, becoming visible after a resume, pull-to-refresh and a new keyword all restart
 * at page 1, while load-more raises the page counter. Each response is appended to mList, which is
 * then pushed into OrderAdapterA. The adapter reports row actions through the DoSomething,
 * PassDetail, InviteFriends, delivery and pick-up callbacks. The fragment answers with server
 * calls, confirmation popups, detail screens and share posters, and after success it either
 * removes one adapter row or reloads from page 1.
 */
package com.fenvitec.dwxc.mine.fragment.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.ZXingUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.adapter.DuoBaoGuoAdapter;
import com.fenvitec.dwxc.mine.adapter.order.OrderAdapterA;
import com.fenvitec.dwxc.mine.bean.DeliveryQueryBean;
import com.fenvitec.dwxc.mine.bean.OrderBean;
import com.fenvitec.dwxc.mine.bean.OrderDetailsBean;
import com.fenvitec.dwxc.mine.bean.OrderRequestBean;
import com.fenvitec.dwxc.mine.bean.PickupCodeBean;
import com.fenvitec.dwxc.mine.fragment.BaseSearchFragment;
import com.fenvitec.dwxc.mine.pop.CollageSharePosterPop;
import com.fenvitec.dwxc.mine.ui.CollageMineOrderDetailsActivity;
import com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's callback interfaces so that row buttons and taps come back here;
 * mViewModel, used throughout, comes from the BaseSearchFragment base typed to MineVM.
 */
public class MineOrderFragment extends BaseSearchFragment<MineVM> implements OrderAdapterA.DoSomething, OrderAdapterA.PassDetail, OrderAdapterA.InviteFriends{

    /**
     * Bundle key under which newInstance stores the order-status type, read back in onCreate,
     * onResume and initView.
     */
    private static final String FRAGMENT_TYPE = "type";
    /**
     * Order id from the most recent doSomething call. The cancel popup is built only once and its
     * confirm handler reads this field, so it cancels the order tapped last rather than the one
     * tapped when the popup was created.
     */
    private int orderIdA;
    /**
     * Cancel-confirmation popup, created on the first what == 5 action and reused for later ones.
     */
    private MsgCenterPop canclePop;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRv;
    private OrderAdapterA orderAdapterA;

    /**
     * Orders gathered across loaded pages; it is emptied whenever page 1 arrives, and after each
     * response the adapter is refilled from it.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * One-based page number sent with each request; load-more increments it and every reload path
     * sets it back to 1.
     */
    private int page=1;
    /**
     * Search keyword from setParam; while it is null, no keyword is put on the request.
     */
    private String keyword;
    /**
     * Order-status filter; the value 100 sends no status at all (see loadData), and any other
     * value is sent as orderStatus and also given to the adapter.
     */
    private int type;
    private CommonSimpleWindow mCommonSimpleWindow;
    private CommonSimpleWindow mCommonSimpleWindow2;
    /**
     * Pick-up code popup; while it is non-null PickUp builds nothing, so the exit button must null
     * it before a new code can be shown.
     */
    private PopupWindow mPopupWindow;

    /**
     * Anchor view that the pick-up popup is shown below.
     */
    private FrameLayout frameLayout;
    //onResume 之后才在页面可见时重新加载
    boolean isResumeBoole=false;

    /**
     * Delivery list popup, rebuilt on every duoBaoGuo call.
     */
    public CenterPopupView duoBaoGuo;

    @Override
    public void setParam(String keyword) {
        // Starts a new search from page 1. mList is not cleared here, but loadData clears it
        // because page is 1. Uses orderAdapterA, so it must run after initView has created the
        // adapter.
        this.keyword = keyword;
        page = 1;
        orderAdapterA.clearList();
        orderAdapterA.notifyDataSetChanged();
        loadData();
    }

    /**
     * Factory that stores the status type in the arguments so that it survives fragment
     * recreation.
     */
    public static MineOrderFragment newInstance(int type) {
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks that a resume has happened, which lets setUserVisibleHint reload from then on.
        isResumeBoole=true;
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr","onCreate: "+ type);
            page=1;
            mList.clear();
            orderAdapterA.clearList();
            orderAdapterA.notifyDataSetChanged();
            loadData();
        }
    }

    /**
     * 监听是否对用户可见 如果是显示的数据
     *
     * @param isVisibleToUser true 显示 false 隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that arrive before the first onResume are ignored; later ones restart
        // the list at page 1.
        if (isVisibleToUser && isResumeBoole == true) {
            mList.clear();
            page = 1;
            orderAdapterA.clearList();
            orderAdapterA.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_product;
    }

    @Override
    protected void initView(View view) {
        // Reads the type here as well because the adapter built below takes it in its constructor.
        if (getArguments() != null) {
            type = getArguments().getInt(FRAGMENT_TYPE);
            Log.e("errr","onCreate: "+ type);
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRv = view.findViewById(R.id.rv);
        frameLayout = view.findViewById(R.id.frame_layout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(manager);
        orderAdapterA = new OrderAdapterA(getActivity(), type);
        mRv.setAdapter(orderAdapterA);
        listener();
        orderAdapterA.setDoSomething(this);
        orderAdapterA.setPassDetail(this);
        orderAdapterA.setInviteFriends(this);
        // Delivery queries from a row are forwarded to deliveryQuery1 with the row's order id.
        orderAdapterA.setIDeliveryQuery(new OrderAdapterA.DeliveryQuery() {
            @Override
            public void deliveryQuery(long orderId) {
                deliveryQuery1(orderId);
            }
        });

        orderAdapterA.setPickUpOnClick(new OrderAdapterA.PickUpOnClick() {
            @Override
            public void pickUp(int auditStatus, int orderId) {
                // An auditStatus of 14 opens the pick-up code page through the router with the
                // order id. Any other status fetches the code and shows it in a popup over
                // frameLayout.
                if (auditStatus == 14) {
                    new DefaultUriRequest(getContext(), "/PickupCode")
                            .putExtra("id", orderId)
                            .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                } else {
                    // The observer is tied to the activity's lifecycle, not the fragment's.
                    mViewModel.getPickupCode(orderId).observe(getActivity(), bean -> {
                        PickUp(frameLayout, bean);
                    });
                }


            }
        });


    }

    /**
     * Builds the pick-up popup only when none is showing. It fills in the code text, a 250×50
     * barcode of the code and, when an offline shop is present, the shop's name, address, phone
     * and logo. If the bean is null, the popup still appears but keeps its layout defaults.
     */
    private void PickUp(FrameLayout frameLayout, PickupCodeBean pickupCodeBean) {
        if (mPopupWindow == null) {
            View ui = View.inflate(getActivity(), R.layout.pick_up_pop, null);

            TextView pick_code = ui.findViewById(R.id.pick_code);
            ImageView logo_storid = ui.findViewById(R.id.pick_logo);
            TextView pick_up_name = ui.findViewById(R.id.pick_up_name);
            TextView pick_up_address = ui.findViewById(R.id.pick_address);
            TextView pick_up_phone = ui.findViewById(R.id.pick_phone);
            TextView pick_exits = ui.findViewById(R.id.pick_exit);
            ImageView iv_tiaoxingma = ui.findViewById(R.id.iv_tiaoxingma);


            if (pickupCodeBean != null) {
                pick_code.setText(pickupCodeBean.getPickupCode() + "");
                // The code is turned into a string by appending "", so a numeric code such as 1234
                // becomes "1234" before it is encoded.
                Bitmap bitmap = ZXingUtils.creatBarcode(pickupCodeBean.getPickupCode() + "", 250, 50);
                iv_tiaoxingma.setImageBitmap(bitmap);
                if (pickupCodeBean.getOfflineShop() != null) {
                    pick_up_name.setText(pickupCodeBean.getOfflineShop().getName());
                    // Joins province, city, area and street address with no separators after the
                    // label.
                    pick_up_address.setText("地址 : " + pickupCodeBean.getOfflineShop().getProvince() + pickupCodeBean.getOfflineShop().getCity() + pickupCodeBean.getOfflineShop().getArea() + pickupCodeBean.getOfflineShop().getAddress());
                    pick_up_phone.setText("电话 : " + pickupCodeBean.getOfflineShop().getPhone());

                    // A shop with onlineShopId 0 gets logo_storid_1; any other id gets
                    // logo_storid_0.
                    if (pickupCodeBean.getOfflineShop().getOnlineShopId() == 0) {
                        logo_storid.setImageDrawable(getResources().getDrawable(R.drawable.logo_storid_1));
                    } else {
                        logo_storid.setImageDrawable(getResources().getDrawable(R.drawable.logo_storid_0));
                    }
                }
            }


            // Full-screen popup anchored below frameLayout.
            mPopupWindow = new PopupWindow(ui, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mPopupWindow.showAsDropDown(frameLayout);

            // Exit both dismisses the popup and clears the field, so the next PickUp call builds a
            // fresh popup with new data.
            pick_exits.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                if (mPopupWindow != null) {
                    mPopupWindow = null;
                }
            });
        }
    }

    /**
     * Fetches the delivery records for one order and shows them in the popup; a null result shows
     * nothing. Each call adds a new observer owned by this fragment.
     */
    public void deliveryQuery1(long orderId) {
        mViewModel.deliveryQuery(orderId).observe(this, new Observer<List<DeliveryQueryBean>>() {
            @Override
            public void onChanged(List<DeliveryQueryBean> deliveryQueryBeans) {
                if (deliveryQueryBeans != null) {
                    duoBaoGuo(deliveryQueryBeans);
                }
            }
        });
    }

    /**
     * Builds a centred XPopup with a shadow that cannot be closed by an outside touch or the back
     * key, so iv_close is the only way to dismiss it. Tapping row n opens LookExpressActivity2
     * with the nth delivery record.
     */
    public void duoBaoGuo(List<DeliveryQueryBean> deliveryQueryBeans) {
        // The popup is rebuilt on each call, so its anonymous view captures the list passed in.
        duoBaoGuo = null;
        if (duoBaoGuo == null) {
            duoBaoGuo = (CenterPopupView) new XPopup.Builder(getContext())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new CenterPopupView(getContext()) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.popup_duobaoguo;
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            ImageView iv_close = this.findViewById(R.id.iv_close);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    duoBaoGuo.dismiss();
                                }
                            });
                            RecyclerView rv_duobaoguo = this.findViewById(R.id.rv_duobaoguo);
                            // The adapter is fed the same list that the item click indexes into,
                            // so positions match records.
                            DuoBaoGuoAdapter adapter = new DuoBaoGuoAdapter(deliveryQueryBeans);
                            rv_duobaoguo.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                    LookExpressActivity2.start(getContext(), deliveryQueryBeans.get(position));
                                }
                            });
                        }


                    });
        }
        duoBaoGuo.show();
    }

    /**
     * Passes the id of the first returned address to the adapter; a null or empty list leaves the
     * adapter unchanged.
     */
    private void getAddress() {
        mViewModel.getAddress().observe(this, list -> {
            if (list != null && list.size() > 0) {
                orderAdapterA.setAddressId(list.get(0).getId());
            }
        });
    }

    /**
     * Wires the pull gestures: load-more requests the next page, and refresh empties both lists
     * and starts over at page 1.
     */
    private void listener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mList.clear();
                orderAdapterA.clearList();
                orderAdapterA.notifyDataSetChanged();
                loadData();
            }
        });
    }

    /**
     * Builds the paged order request and merges the response into mList. With a page size of 10,
     * page 3 asks for the third block of ten orders.
     */
    private void loadData() {
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        // Type 100 leaves orderStatus unset, so orders of every status are requested.
        if (type != 100) {
            orderRequestBean.setOrderStatus(type);
        }
        if (keyword != null) {
            orderRequestBean.setKeyword(keyword);
        }
        orderRequestBean.setPageNum(page);
        orderRequestBean.setPageSize(10);
        // Each call registers a new observer owned by this fragment.
        mViewModel.getMyOrderList(orderRequestBean).observe(this, list -> {
            for (int i = 0; i < list.size(); i++) {
                Log.d("999999", "loadData: " + list.get(i).getId());
            }
            // The adapter is emptied before the whole of mList is added back. For example, after
            // page 1 returns 10 rows and page 2 returns 7, mList holds 17 and all 17 go back into
            // the adapter.
            orderAdapterA.clearList();
            orderAdapterA.notifyDataSetChanged();
            if (page == 1) {
                mList.clear();
            }
            mList.addAll(list);
            if (!(mList == null) && mList.size() >= 0) {
                orderAdapterA.setType(type);
                orderAdapterA.add(mList);
            }
            // An empty response past page 1 shows the "no more content" toast; an empty first page
            // shows no message.
            if (list.isEmpty()) {
                if (page > 1) {
                    ToastUtils.showToast("没有更多内容");
                }
            }
            // Both are called because the same callback serves either a load-more or a refresh.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        });
    }

    /**
     * p is the adapter position, what is the action code and integer is the order id. Codes: 1 buy
     * again, 2 confirm receipt, 3 delete, 4 cancel at once, 5 cancel after confirmation, 6 refund.
     * Any other code only records the id.
     */
    @Override
    public void doSomething(int p, int what, int integer) {
        orderIdA = integer;
        if (what == 1) {
            mViewModel.bugAgain(integer).observe(this, baseResponse -> {
                // A 200 code opens the shopping cart; any other code shows the server message as a
                // toast.
                if (baseResponse.code == 200) {
                    ShopCarActivity.start(getActivity(), 1);
                } else {
                    Toast.makeText(getActivity(), baseResponse.message, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (what == 2) {
            okReceive(integer, p);
        } else if (what == 3) {
            okPopup(integer, p);
        } else if (what == 4) {
            mViewModel.cancleOrder(integer).observe(this, response -> {
                if (response.code == 200) {
                    ToastUtils.showToast("取消订单成功");
                    // Removes row p, the position captured when the button was tapped, with no
                    // reload.
                    orderAdapterA.getList().remove(p);
                    orderAdapterA.notifyDataSetChanged();
                }
            });
        } else if (what == 5) {
            // The popup and its listener are created once; confirm reads orderIdA, which the line
            // at the top of this method updates on every call.
            if ( canclePop == null) {
                canclePop = new MsgCenterPop(getActivity());
                canclePop.setTitle("是否确认取消订单？")
                        .setConfirm("确认")
                        .setCancle("取消")
                        .setClickListener(new MsgCenterPop.IPopClickListener() {
                            @Override
                            public void onConfirm() {
                                Log.d("000099", "onConfirm: " + orderIdA);
                                mViewModel.cancleOrder(orderIdA).observe(getActivity(), response -> {
                                    if (response.code == 200) {
                                        ToastUtils.showToast("取消订单成功");
                                        // After this cancel the list is reloaded from page 1 with
                                        // the current keyword rather than having a row removed.
                                        page = 1;
                                        loadData();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                                canclePop.dismiss();
                            }
                        });
            }
                    canclePop.showDialog();
        } else if (what == 6) {
            // A successful refund shows the same toast as a cancel and then reloads from page 1
            // instead of removing a row.
            mViewModel.refundOrder(integer).observe(this, response -> {
                if (response.code == 200) {
                    ToastUtils.showToast("取消订单成功");
                    page = 1;
                    loadData();
                }
            });
        }
    }

    /**
     * Builds a dimmed (alpha 0.4), focusable confirmation window that an outside touch cannot
     * close. On confirm it calls confirmGoods for the given order id.
     */
    private void okReceive(int integer, int p) {
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("您确认订单商品已收到?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        mViewModel.confirmGoods(integer).observe(getActivity(), baseResponse -> {
                            // Removes row p once the confirm-receipt call succeeds.
                            if (baseResponse.code == 200) {
                                orderAdapterA.getList().remove(p);
                                orderAdapterA.notifyDataSetChanged();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                })
                .build();
    }

    /**
     * Same window settings as okReceive, but confirm calls deleteOrder and reports success with a
     * toast before it removes row p.
     */
    private void okPopup(int integer, int p) {
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认删除该订单?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        // Removes row p once the delete call succeeds.
                        mViewModel.deleteOrder(integer).observe(getActivity(), baseResponse -> {
                            if (baseResponse.code == 200) {
                                ToastUtils.showToast("删除订单成功");
                                orderAdapterA.getList().remove(p);
                                orderAdapterA.notifyDataSetChanged();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                })
                .build();
    }

    /**
     * Order type 5 opens the collage detail screen with only the order id. Every other type opens
     * the regular detail screen with the id and the order status. Both use request code 666 so
     * that onActivityResult can drop the order. orderType must be non-null because the comparison
     * unboxes it.
     */
    @Override
    public void passDatail(long id, Integer orderType, int orderStatus) {
        if (orderType == 5) {
            Intent intent = new Intent(getActivity(), CollageMineOrderDetailsActivity.class);
            intent.putExtra("orderId", id);
            startActivityForResult(intent, 666);
        } else {
            Intent intent = new Intent(getActivity(), MineOrderDetailsActivity.class);
            intent.putExtra("orderId", id);
            intent.putExtra("orderStatus", orderStatus);
            startActivityForResult(intent, 666);
        }
    }

    /**
     * Builds a minimal details bean from the order id, group flag, parent order id and the first
     * product's picture, name and price, then shows the share poster. The order must have at least
     * one item in getList().
     */
    @Override
    public void InviteFriends(OrderBean orderBean) {
        OrderDetailsBean orderDetailsBean = new OrderDetailsBean();
        orderDetailsBean.setId(orderBean.getId());
        orderDetailsBean.setOpenGroupFlag(orderBean.getOpenGroupFlag());
        orderDetailsBean.setParentOrderId(orderBean.getParentOrderId());

        List<OrderDetailsBean.OrderListBean> orderList = new ArrayList<>();
        List<OrderDetailsBean.OrderListBean.OrderItmeListBean> orderItmeList = new ArrayList<>();
        orderItmeList.add(new OrderDetailsBean.OrderListBean.OrderItmeListBean(
                orderBean.getList().get(0).getProductPic(),
                orderBean.getList().get(0).getProductName(),
                orderBean.getList().get(0).getProductPrice()
        ));
        orderList.add(new OrderDetailsBean.OrderListBean(orderItmeList));
        orderDetailsBean.setOrderList(orderList
        );
        new CollageSharePosterPop(getContext(), orderDetailsBean).showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 666 from a request of 666 removes rows, and data must then carry extras
        // holding orderId. Every row whose id matches is removed from the adapter's list.
        if (requestCode == 666 && resultCode == 666) {
            long orderId = data.getExtras().getLong("orderId");
            List<OrderBean> list = orderAdapterA.getList();
            for (int i = 0; i < list.size(); i++) {
                if (orderId == list.get(i).getId()) {
                    list.remove(i);
                    orderAdapterA.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the adapter's timers and closes any pick-up popup so that neither outlives the
        // fragment.
        if (orderAdapterA != null) {
            orderAdapterA.cancelAllTimers();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }
}
