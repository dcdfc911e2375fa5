/*
 * Shows the shopping cart grouped by store in an expandable list, where the user can select,
 * delete or favourite items, change quantities, switch an item's SKU, claim store coupons and
 * check out the selected items. Cart data arrives from ShopCarVM through LiveData observers in
 * initData and shopCarListR. Each item gets countdown text for time-limited offers, and the list
 * is stored in the datas field and handed to ShoppingCarAdapter by initExpandableListViewData.
 * Each successful write (delete, favourite, count, select, SKU change, coupon popup close) calls
 * shopCarListR to reload. A title-bar label switches between a normal mode with total and order
 * button and an edit mode with the rl_complete panel, and each reload re-applies the mode the
 * label currently shows.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ShopCarAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ShoppingCarAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.SpDataBeab;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.UpdateSpecificationBean;
import com.fenvitec.dwxc.commonlibrary.modules.mine.adapter.ShopCarCouponAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.DeleteBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.vm.ShopCarVM;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.DateUtils;
import com.fenvitec.dwxc.commonlibrary.util.LifeCountdownTimer;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShopDetailsBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description 购物车管理
 */
public class HomeShopsCarFragmet extends BaseMVVMFragment<ShopCarVM> implements View.OnClickListener, TitleBar2View.OnTitleBar2Listener {

    /**
     * Bundle keys written by newInstance and read back in initView; missing arguments leave
     * isActivity false and passType 0.
     */
    private static final String INTENT_TYPE = "intent_type";
    private static final String PASS_PAGE = "pass_page";
    ExpandableListView elvShoppingCar;
    ImageView ivSelectAll;
    LinearLayout llSelectAll;
    Button btnOrder;
    Button btnDelete;
    Button btn_remove_collection;
    RecyclerView rv_shop_car;
    private TextView tv_discounts;
    TextView tvTotalPrice;
    TextView tvTitlebarLeft;
    /**
     * Adapter for the grouped cart. Its getData() is what the order, delete and favourite actions
     * scan for selectStatus, so it must exist (built by initExpandableListView at the end of
     * initView) before any of those clicks arrive.
     */
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * True when the fragment fills a standalone screen: the left title view then finishes the
     * activity; otherwise initView hides that view.
     */
    private boolean isActivity;
    /**
     * Latest cart list from the view model, cleared and refilled on every load. Long-press delete
     * and the coupon popup index into it by group and child position, so those positions only line
     * up with the list most recently passed to the adapter.
     */
    private List<ShoppingCarDataBean> datas = new ArrayList<>();
    RelativeLayout rlTotalPrice;
    RelativeLayout rl;
    ImageView ivNoContant;
    RelativeLayout rlNoContant;
    TextView tv_mesy;
    private List<CouponBean> shopCarTicketList = new ArrayList<>();
    /**
     * Timer created with this fragment as owner and an interval argument of 1000, then handed to
     * ShoppingCarAdapter together with the list's views.
     */
    private LifeCountdownTimer mDjs;
    private CommonSimpleWindow mCommonSimpleWindow;
    private CommonSimpleWindow mCommonSimpleWindow2;
    private CommonSimpleWindow longDelSimplePopu;
    private ShopDetailsBottomPop shopDetailsBottomPop;
    /**
     * Origin page from the arguments; the empty-cart browse button opens the same route for 0 and
     * 1 and does nothing for any other value.
     */
    private int passType;
    private int cartId;
    //推荐商品
    private ArrayList<RecommendGoodsBean> recommendGoodsBeans = new ArrayList<>();
    private ShopCarAdapter recommendAdapter;
    TitleBar2View tb_shop_car;
    Button btn_look_shop_car;
    LinearLayout ll_recommend_for_you;
    LinearLayout rl_complete;//完成
    /**
     * Current SKU popup built by showSku; its close icon dismisses through this reference.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Current coupon popup built by ticketPopupK; refreshCoupons dismisses it once the store has
     * no coupons left.
     */
    private BottomPopupView bottomPopupView3;
    /**
     * Replaced each time the coupon popup is created; refreshCoupons pushes reloaded coupons into
     * whichever instance is current.
     */
    private ShopCarCouponAdapter shopCarCouponAdapter;
    /**
     * RxBus subscription made in initView and disposed in onDestroyView, so the handler that
     * clears the adapter stops with the view.
     */
    private Disposable disposable;

    /**
     * Packs the hosting mode and origin page into the arguments; initView reads them back, so they
     * must be set before the fragment is attached.
     */
    public static HomeShopsCarFragmet newInstance(boolean isActivity, int passType) {
        HomeShopsCarFragmet callFragment = new HomeShopsCarFragmet();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_TYPE, isActivity);
        bundle.putInt(PASS_PAGE, passType);
        callFragment.setArguments(bundle);
        return callFragment;
    }

    /**
     * Wraps the activity in a Gloading status view only once; a retry from that view calls
     * onLoadRetry.
     */
    @Override
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(this::onLoadRetry);
        }
    }

    /**
     * When the fragment becomes visible again it resets to normal (non-edit) mode, reloads cart
     * and recommendations through initData and refreshes the unread badge. Unlike onResume it does
     * not check for a token first.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
            mTitleView2.getmRightTV2().setText("编辑");
            tv_mesy.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            rl_complete.setVisibility(View.GONE);
            initData();
            updateMsg();
        }

    }

    /**
     * Dispatches the bottom-bar buttons by view id: checkout, move to favourites, delete and the
     * coupon pop.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_order) {
            List<ShoppingCarDataBean> data = shoppingCarAdapter.getData();
            // Local list that shadows the datas field, so building the order never changes what
            // the cart shows.
            List<ShoppingCarDataBean> datas = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                List<ShoppingCarDataBean.ListBean> list1 = new ArrayList<>();
                ShoppingCarDataBean shoppingCarDataBean = data.get(i);
                List<ShoppingCarDataBean.ListBean> list = shoppingCarDataBean.getList();
                boolean select = false;
                for (int j = 0; j < list.size(); j++) {
                    ShoppingCarDataBean.ListBean listBean = list.get(j);
                    int selectStatus = listBean.getSelectStatus();

                    // Only items with selectStatus 1 are copied. A store keeps its id and name but
                    // only its selected items, and stores with none are left out. Example: store A
                    // with x selected and y not, store B with nothing selected gives one entry, A
                    // holding only x.
                    if (selectStatus == 1) {
                        list1.add(listBean);
                        select = true;
                    }
                }
                if (select) {
                    ShoppingCarDataBean shoppingCarDataBean1 = new ShoppingCarDataBean();
                    shoppingCarDataBean1.setStoreId(shoppingCarDataBean.getStoreId());
                    shoppingCarDataBean1.setStoreName(shoppingCarDataBean.getStoreName());
                    shoppingCarDataBean1.setList(list1);
                    datas.add(shoppingCarDataBean1);
                }
            }

            // With at least one selected item, every copied item becomes one request line of
            // (productSkuId, quantity), in store order; with none, only a toast is shown.
            if (datas.size() > 0) {
                WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                ArrayList<WriteOrderRequestBean.ListBean> listBg = new ArrayList<>();
                boolean isLimit = false;
                for (int i = 0; i < datas.size(); i++) {
                    List<ShoppingCarDataBean.ListBean> list = datas.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        WriteOrderRequestBean.ListBean listBean = new WriteOrderRequestBean.ListBean();
                        listBean.setId(list.get(j).getProductSkuId());
                        listBean.setQuantity(list.get(j).getQuantity());
                        listBg.add(listBean);
                        // isLimit turns true as soon as any selected item carries a useTime above
                        // 1000; useTime is the countdown value set during loading for time-limited
                        // items, and 0 or less for others leaves it false.
                        if (list.get(j).getUseTime() > 1000) {
                            isLimit = true;
                        }

                    }
                }

                writeOrderRequestBean.setList(listBg);
                // Passes 0, the per-store selection and the flattened request to
                // WriteOrderActivity.
                WriteOrderActivity.start(getActivity(), 0, datas, writeOrderRequestBean, isLimit);
            } else {
                ToastUtils.showToast("请选择要购买的商品");
            }

        } else if (view.getId() == R.id.btn_remove_collection) {
            //移入收藏
            List<ShoppingCarDataBean> data = shoppingCarAdapter.getData();
            // Map from group index to the selected items' product ids; every store gets an entry,
            // possibly empty, so emptiness is checked afterwards.
            HashMap<Integer, ArrayList<Integer>> map = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                List<ShoppingCarDataBean.ListBean> list = data.get(i).getList();
                ArrayList<Integer> integers = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    int selectStatus = list.get(j).getSelectStatus();
                    if (selectStatus == 1) {
                        long productId = list.get(j).getProductId();
                        // The long product id goes through its string form into an Integer; an id
                        // beyond int range would throw NumberFormatException here.
                        integers.add(Integer.valueOf(String.valueOf(productId)));
                    }
                }
                map.put(i, integers);
            }

            // 判断是否商品选中
            boolean select = false;
            // Any group with a non-empty id list counts as a selection; only then is the
            // confirmation opened.
            for (Integer integer : map.keySet()) {
                if (map.get(integer) != null && map.get(integer).size() > 0) {
                    select = true;
                }
            }

            if (select) {
                removeCollection(map);
            } else {
                ToastUtils.showToast("没有商品被选中");
            }
        } else if (view.getId() == R.id.btn_delete) {
            //删除
            HashMap<Integer, ArrayList<Long>> integerArrayListHashMap = deleteChoose();
            onDelete(integerArrayListHashMap);
        } else if (view.getId() == R.id.tv_discounts) {
            //优惠券
            shopDetailsBottomPop = new ShopDetailsBottomPop(getContext());
            shopDetailsBottomPop.showDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops_car;
    }

    /**
     * Subscribes to cart events, adjusts padding, reads arguments, binds views and listeners, and
     * finally builds the list adapter. The adapter comes last because its constructor receives the
     * views found above.
     */
    @Override
    protected void initView(View rootView) {

        // Any ShoppingCarDataBean posted on RxBus clears the adapter's list; the event's content
        // is ignored.
        disposable = RxBus.get().toObservable(ShoppingCarDataBean.class).subscribe(new Consumer<ShoppingCarDataBean>() {
            @Override
            public void accept(ShoppingCarDataBean shoppingCarDataBean) throws Exception {
                if (shoppingCarAdapter != null) {
                    shoppingCarAdapter.clearList();
                }
            }
        });


        RelativeLayout rl_shop = findView(R.id.rl_shops);
        // Adds 15dp of top padding, rounded up to whole pixels: density 3.0 gives 45 px, density
        // 2.75 gives 41.25 and so 42 px.
        int margin = (int) Math.ceil(getResources().getDisplayMetrics().density * 15);
        rl_shop.setPadding(rl_shop.getPaddingLeft(), rl_shop.getPaddingTop() + margin, rl_shop.getPaddingRight(), rl_shop.getPaddingBottom());

        // Arguments are read here rather than in onCreate, so isActivity and passType are only
        // valid after initView has run.
        if (getArguments() != null) {
            isActivity = getArguments().getBoolean(INTENT_TYPE);
            passType = getArguments().getInt(PASS_PAGE);
        }

        tv_mesy = rootView.findViewById(R.id.tv_mesy);
        elvShoppingCar = rootView.findViewById(R.id.elv_shopping_car);
        ivSelectAll = rootView.findViewById(R.id.iv_select_all);
        llSelectAll = rootView.findViewById(R.id.ll_select_all);
        btnOrder = rootView.findViewById(R.id.btn_order);
        btnOrder.setOnClickListener(this);
        btnDelete = rootView.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        tv_discounts = rootView.findViewById(R.id.tv_discounts);
        tv_discounts.setOnClickListener(this);
        btn_remove_collection = rootView.findViewById(R.id.btn_remove_collection);
        btn_remove_collection.setOnClickListener(this);

        tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
        rlTotalPrice = rootView.findViewById(R.id.rl_total_price);
        rl = rootView.findViewById(R.id.rl);
        ivNoContant = rootView.findViewById(R.id.iv_no_contant);
        rlNoContant = rootView.findViewById(R.id.rl_no_contant);
        ll_recommend_for_you = rootView.findViewById(R.id.ll_recommend_for_you);
        ll_recommend_for_you.setVisibility(View.GONE);
        rv_shop_car = rootView.findViewById(R.id.rv_shop_car);
        tb_shop_car = rootView.findViewById(R.id.tb_shop_car);
        btn_look_shop_car = rootView.findViewById(R.id.btn_look_shop_car);
        // The timer must exist before initExpandableListView, which passes it to the adapter.
        mDjs = new LifeCountdownTimer(this, 1000);
        // Empty-cart browse button: both handled passType values open the same route.
        btn_look_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passType == 0) {
                    Router.startUri(getContext(), "/product_mall");
                } else if (passType == 1) {
                    Router.startUri(getContext(), "/product_mall");
                }
            }
        });
        // When embedded rather than hosted as an activity, the left title view is hidden because
        // onLeftViewClick would do nothing there.
        if (!isActivity) {
            mTitleView2.getmLeftTV().setVisibility(View.GONE);
        }
        // Recommendation adapter shares the recommendGoodsBeans list; initData refills that list
        // in place and calls notifyDataSetChanged.
        recommendAdapter = new ShopCarAdapter(recommendGoodsBeans, getActivity());
        rv_shop_car.setAdapter(recommendAdapter);
        rv_shop_car.addItemDecoration(new SpaceItemCentreDecoration(4, 3));
        rl_complete = rootView.findViewById(R.id.rl_complete);
        // Must run after every view above is bound, because the adapter and its listeners capture
        // them.
        initExpandableListView();
    }

    /**
     * Reloads only the cart (no recommendations). Each emission annotates time-limited items,
     * replaces datas and redraws the list. Every successful write in this fragment ends by calling
     * this.
     */
    private void shopCarListR() {

        //获取购物车数据
        mViewModel.getShopCarList().observe(this, list -> {

            if (list != null && list.size() > 0) {
                datas.clear();
                for (int i = 0; i < list.size(); i++) {
                    for (int n = 0; n < list.get(i).getList().size(); n++) {
                        // Items with timeLimitFlag 1 get the distance from now to their start time
                        // and the "time until start" label; flag 2 uses the end time and the "time
                        // until end" label. Null, 0 and other flags are left as sent. Times are
                        // parsed with the pattern yyyy-MM-dd HH:mm:ss.
                        if (list.get(i).getList().get(n).getTimeLimitFlag() != null && list.get(i).getList().get(n).getTimeLimitFlag() > 0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            ShoppingCarDataBean.ListBean listBean = list.get(i).getList().get(n);
                            if (listBean.getTimeLimitFlag() == 1) {
                                long distanceTime = CountTimeUtil.getDistanceTime(currentTimeMillis, DateUtils.dateToTimeStamp(listBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                                list.get(i).getList().get(n).setUseTime(distanceTime);
                                list.get(i).getList().get(n).setContent("距离开始还剩:");
                            } else if (listBean.getTimeLimitFlag() == 2) {
                                long distanceTime = CountTimeUtil.getDistanceTime(currentTimeMillis, DateUtils.dateToTimeStamp(listBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                                list.get(i).getList().get(n).setUseTime(distanceTime);
                                list.get(i).getList().get(n).setContent("距离结束还剩:");
                            }
                        }
                    }
                }
            }
            // datas is replaced even for an empty or null result, which leaves it empty and makes
            // initExpandableListViewData show the empty-cart view.
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
            initExpandableListViewData(datas);
        });
    }

    /**
     * Reads the total unread count from the NIM message service; the badge is shown only above
     * zero, with its text given by ReminderSettings.unreadMessageShowRule.
     */
    private void updateMsg() {
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        tv_mesy.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        if (unreadNum > 0)
            tv_mesy.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(unreadNum)));
    }

    /**
     * Reloads only when CacheManager holds a token. It first forces normal mode (label back to
     * "编辑", total and order button visible, rl_complete hidden), then loads cart and
     * recommendations, refreshes the badge and loads the cart again through shopCarListR.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ======================");
        if (CacheManager.getToken() != null) {

            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
            mTitleView2.getmRightTV2().setText("编辑");
            tv_mesy.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            rl_complete.setVisibility(View.GONE);
            initData();
            updateMsg();
            shopCarListR();
        }
    }

    /**
     * Loads the cart with the same time-limit annotation as shopCarListR, and also loads the
     * recommendation list.
     */
    private void initData() {

        //获取购物车数据
        mViewModel.getShopCarList().observe(this, list -> {
            if (list != null && list.size() > 0) {
                datas.clear();
                for (int i = 0; i < list.size(); i++) {
                    for (int n = 0; n < list.get(i).getList().size(); n++) {
                        if (list.get(i).getList().get(n).getTimeLimitFlag() != null && list.get(i).getList().get(n).getTimeLimitFlag() > 0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            ShoppingCarDataBean.ListBean listBean = list.get(i).getList().get(n);
                            if (listBean.getTimeLimitFlag() == 1) {
                                long distanceTime = CountTimeUtil.getDistanceTime(currentTimeMillis, DateUtils.dateToTimeStamp(listBean.getTimeLimitStartTime(), "yyyy-MM-dd HH:mm:ss"));
                                list.get(i).getList().get(n).setUseTime(distanceTime);
                                list.get(i).getList().get(n).setContent("距离开始还剩:");
                            } else if (listBean.getTimeLimitFlag() == 2) {
                                long distanceTime = CountTimeUtil.getDistanceTime(currentTimeMillis, DateUtils.dateToTimeStamp(listBean.getTimeLimitEndTime(), "yyyy-MM-dd HH:mm:ss"));
                                list.get(i).getList().get(n).setUseTime(distanceTime);
                                list.get(i).getList().get(n).setContent("距离结束还剩:");
                            }
                        }
                    }
                }
            }
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
            initExpandableListViewData(datas);
        });

        //获取推荐商品
        mViewModel.getGoodsRecommend(1).observe(this, list -> {
            recommendGoodsBeans.clear();
            recommendGoodsBeans.addAll(list);
            if (recommendGoodsBeans != null && recommendGoodsBeans.size() > 0) {
                ll_recommend_for_you.setVisibility(View.VISIBLE);
            }
            recommendAdapter.notifyDataSetChanged();
        });
    }
    /**
     * Request body shared by the SKU flow: onShowSku sets the cart item id and current quantity,
     * and the popup fills product, SKU id, attributes and key, then updates quantity as the user
     * edits it.
     */
    private UpdateSpecificationBean updateBean = new UpdateSpecificationBean();
    /**
     * Creates the cart adapter and wires the list's child click and long click, plus the adapter
     * callbacks for delete, favourite, count change, coupon popup, select all and SKU change. Each
     * callback that writes to the server reloads the cart through shopCarListR on success.
     */
    private void initExpandableListView() {
        //把适配器传给ListView
        shoppingCarAdapter = new ShoppingCarAdapter(getActivity(), elvShoppingCar, mDjs, llSelectAll, ivSelectAll, btnOrder, btnDelete, btn_remove_collection, rlTotalPrice, tvTotalPrice);
        elvShoppingCar.setAdapter(shoppingCarAdapter);

        // Positions index the adapter's current data. Returning false leaves the click to the
        // list's default handling.
        elvShoppingCar.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                List<ShoppingCarDataBean> data = shoppingCarAdapter.getData();
                ShoppingCarDataBean.ListBean listBean = data.get(groupPosition).getList().get(childPosition);
                listBean.getStock();
                // publicStatus 1 blocks navigation with a toast; any other value opens the detail
                // route with the product id and the store id converted to Integer.
                if (listBean.getPublicStatus() == 1) {
                    ToastUtils.showToast("该商品已下架");
                } else {
                    new DefaultUriRequest(getActivity(), "/commodity_details").putExtra("commodity_id", data.get(groupPosition).getList().get(childPosition).getProductId()).
                            putExtra("newStoreId", Integer.valueOf(data.get(groupPosition).getList().get(childPosition).getStoreId())).start();
                }

                return false;
            }
        });
        // Positions come from view tags tag_group and tag_child on the pressed row, not from the
        // list position argument; each tag must hold an Integer, or the unboxing cast throws.
        // Returning true consumes the press.
        elvShoppingCar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int groupPosition = (int) view.getTag(R.id.tag_group);
                int childPosition = (int) view.getTag(R.id.tag_child);
                Log.d("TAG", "groupPosition=" + groupPosition + "===========childPosition=" + childPosition);
                delPop(groupPosition, childPosition);
                return true;
            }
        });

        // Adapter-side delete with the same flow as onDelete: flattens the per-group cart ids,
        // asks for confirmation with the count in the message, and reloads on success or toasts on
        // failure.
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete(HashMap<Integer, ArrayList<Long>> map) {
                List<Long> ids = new ArrayList<>();
                DeleteBean deleteBean = new DeleteBean();
                for (Integer integer : map.keySet()) {
                    for (int i = 0; i < map.get(integer).size(); i++) {
                        ids.add(map.get(integer).get(i));
                    }
                }

                if (ids.size() > 0) {
                    mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                            .setMessage("确认要删除这" + ids.size() + "种商品嘛?").negativeContent("取消")
                            .positiveContent("确定").setBackgroundDarkEnable(true)
                            .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false)
                            .setListener(new IPupClickListener() {
                                @Override
                                public boolean onConfirm() {
                                    deleteBean.setIds(ids);
                                    mViewModel.deleteShopCar(deleteBean).observe(getActivity(), aBoolean -> {
                                        if (aBoolean) {
                                            shopCarListR();
                                        } else {
                                            ToastUtils.showToast("请求失败");
                                        }
                                    });
                                    return false;
                                }

                                @Override
                                public boolean onCancel() {
                                    return false;
                                }
                            }).build();
                } else {
                    ToastUtils.showToast("请选择要删除的商品");
                }
            }

        });

        // Adapter-side move to favourites with the same flow as removeCollection: flattened
        // product ids, type 0, and a success toast plus reload on every result emitted.
        shoppingCarAdapter.setRemoveCollection(new ShoppingCarAdapter.RemoveCollection() {
            @Override
            public void onRemoveCollection(HashMap<Integer, ArrayList<Integer>> map) {
                List<Integer> ids = new ArrayList<>();
                AddCommentsbean addCommentsbean = new AddCommentsbean();

                for (Integer index : map.keySet()) {
                    for (int i = 0; i < map.get(index).size(); i++) {
                        ids.add(map.get(index).get(i));
                    }
                }
                mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity())
                        .setMessage("确认要将这" + ids.size() + "种商品移入我的收藏?").negativeContent("取消")
                        .positiveContent("确定").setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false)
                        .setListener(new IPupClickListener() {
                            @Override
                            public boolean onConfirm() {
                                addCommentsbean.setIds(ids);
                                addCommentsbean.setType(0);
                                mViewModel.addComments(addCommentsbean).observe(getActivity(), aBoolean -> {
                                    ToastUtils.showToast("收藏成功");
                                    shopCarListR();
                                });

                                return false;
                            }

                            @Override
                            public boolean onCancel() {
                                return false;
                            }
                        }).build();
            }
        });

        // Sends the new quantity for one cart id. Code 200 reloads the cart; any other code toasts
        // the server message and leaves the displayed list unchanged.
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(int groupPos, int childPos, long cartId, int countNum) {
                mViewModel.goodsCount(cartId, countNum).observe(getActivity(), response -> {
                    if (response.code == 200) {
                        shopCarListR();
                    } else {
                        Log.e("TAG", "onChangeCount失败:======");
                        ToastUtils.showToast("" + response.message);
                    }
                });
            }
        });

        shoppingCarAdapter.setTicketPopup(new ShoppingCarAdapter.TicketPopup() {
            @Override
            public void ticketPopup(int groupPos) {
                ticketPopupK(groupPos);
            }
        });
        // Sends the selection status for the given ids; only code 200 reloads, so on failure the
        // list keeps its previous state.
        shoppingCarAdapter.setOnSelectAll(new ShoppingCarAdapter.OnSelectAll() {
            @Override
            public void onSelectAll(ArrayList<Integer> ids, int status) {
                ShopCarSelectBean shopCarSelectBean = new ShopCarSelectBean();
                shopCarSelectBean.setIds(ids);
                shopCarSelectBean.setStatus(status);
                mViewModel.selectGoods(shopCarSelectBean).observe(getActivity(), response -> {
                    if (response.code == 200) {
                        shopCarListR();
                    }
                });
            }
        });

        // Fetches SKUs for the product, records the cart item id and its current quantity in
        // updateBean, then opens the SKU popup; showSku handles a null result with a toast.
        shoppingCarAdapter.setOnShowSkuListener(new ShoppingCarAdapter.OnSkuListener() {
            @Override
            public void onShowSku(int productId, String productName, int productItem, int productAdd, int productReduce, String productSpec, int quantity) {
                mViewModel.getSku(productId).observe(getActivity(), skuBean -> {
                    updateBean.setId(productItem);
                    updateBean.setQuantity(quantity);
                    showSku(skuBean, productName, productAdd, productReduce, productSpec, quantity);
                });
            }
        });
    }

    /**
     * Confirms and deletes a single item addressed by group and child position in datas, sending
     * its cart id as a one-element list.
     */
    private void delPop(int groupPos, int childPos) {


        longDelSimplePopu = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确定要删除这件商品吗？").negativeContent("取消")
                .positiveContent("确定").setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        // The position is read when the user confirms, not when the dialog opens.
                        // The id goes through intValue before widening back to long.
                        int id = datas.get(groupPos).getList().get(childPos).getId().intValue();
                        List<Long> ids = new ArrayList<>();
                        ids.add((long) id);
                        DeleteBean deleteBean = new DeleteBean();
                        deleteBean.setIds(ids);
                        mViewModel.deleteShopCar(deleteBean).observe(getActivity(), aBoolean -> {
                            if (aBoolean) {
                                shopCarListR();
                            } else {
                                ToastUtils.showToast("请求失败");
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();
    }

    /**
     * Bottom popup listing the given store's coupons. Back press and outside touch are disabled,
     * so the close icon or an emptied coupon list are the only ways out.
     */
    private void ticketPopupK(int groupPos) {
        XPopup.Builder builder1 = new XPopup.Builder(getActivity()).hasShadowBg(true);
        bottomPopupView3 = (BottomPopupView) builder1
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new BottomPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {


                        return R.layout.item_pop_coupon_botttom;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        List<CouponBean> shopCarTicketList1 = new ArrayList<>();

                        ImageView iv_close = findViewById(R.id.iv_close);
                        RecyclerView couponRV = findViewById(R.id.coupon_rv);
                        shopCarCouponAdapter = new ShopCarCouponAdapter(HomeShopsCarFragmet.this.getActivity());
                        couponRV.setAdapter(shopCarCouponAdapter);


                        // Coupons are set only when the store has some; otherwise the new adapter
                        // starts with no data.
                        if (datas.get(groupPos).getCouponList() != null && datas.get(groupPos).getCouponList().size() > 0) {
                            shopCarCouponAdapter.setData(datas.get(groupPos).getCouponList());
                        }

                        shopCarCouponAdapter.setGetTicket(new ShopCarCouponAdapter.GetTicket() {
                            @Override
                            public void getTicket(int posHuo, int positionk) {
                                // After a successful claim the cart is reloaded for this store's
                                // coupons; a false result changes nothing.
                                mViewModel.getCoupon(posHuo).observe(HomeShopsCarFragmet.this.getActivity(), (Observer<Boolean>) aBoolean -> {
                                    if (aBoolean){
                                        refreshCoupons(groupPos);
                                    }
                                });
                            }
                        });

                        // Closing reloads the whole cart so any claimed coupons are reflected in
                        // the list.
                        iv_close.setOnClickListener(v -> {
                            dismiss();
                            shopCarListR();
                        });
                    }
                }).show();
    }

    /**
     * Reloads the cart and, for the same group index, either refreshes the popup's coupons or,
     * when none remain, dismisses the popup and reloads the cart again. A non-empty result with
     * fewer groups than groupPos would be out of range here.
     */
    private void refreshCoupons(int groupPos) {

        mViewModel.getShopCarList().observe(this, list -> {
            if (list != null && list.size() > 0) {
                if (list.get(groupPos).getCouponList()!= null && list.get(groupPos).getCouponList().size() > 0){
                    shopCarCouponAdapter.setData(list.get(groupPos).getCouponList());
                } else {
                    bottomPopupView3.dismiss();
                    shopCarListR();
                }
            }
        });
    }

    /**
     * Non-empty data is handed to the adapter and all groups are expanded. The mode the title
     * label shows is then re-applied: "编辑" means normal mode and "完成" means edit mode, and any
     * other label resets to normal mode. Empty or null data shows the empty-cart view and clears
     * the label.
     */
    private void initExpandableListViewData(List<ShoppingCarDataBean> list) {
        if (list != null && list.size() > 0) {
            shoppingCarAdapter.setData(list);

            // Every group is expanded after each setData, and group clicks are consumed, so stores
            // can never be collapsed.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                elvShoppingCar.expandGroup(i);
            }

            elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i,
                                            long l) {
                    return true;
                }
            });
            rlNoContant.setVisibility(View.GONE);
            elvShoppingCar.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            // A length above 1 separates the two-character mode labels from the empty label set by
            // the empty-cart branch.
            if (mTitleView2.getmRightTV2().getText().toString() != null && mTitleView2.getmRightTV2().getText().length() > 1) {
                if ("编辑".equals(mTitleView2.getmRightTV2().getText().toString())) {
                    mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
                    rlTotalPrice.setVisibility(View.VISIBLE);
                    btnOrder.setVisibility(View.VISIBLE);
                    rl_complete.setVisibility(View.GONE);
                } else if ("完成".equals(mTitleView2.getmRightTV2().getText().toString())) {
                    mTitleView2.getmRightTV().setVisibility(View.INVISIBLE);
                    rlTotalPrice.setVisibility(View.GONE);
                    btnOrder.setVisibility(View.GONE);
                    rl_complete.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleView2.getmRightTV2().setText("编辑");
                mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
                rlTotalPrice.setVisibility(View.VISIBLE);
                btnOrder.setVisibility(View.VISIBLE);
                rl_complete.setVisibility(View.GONE);
            }

        } else {
            // Empty cart: label cleared so onRightView2Click matches neither mode, list and bottom
            // bar hidden, rl_complete shown.
            mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
            mTitleView2.getmRightTV2().setText("");
            rlNoContant.setVisibility(View.VISIBLE);
            elvShoppingCar.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            rl_complete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the SKU-change popup. It starts from the SKU whose spData equals the item's current
     * spec, lets the user pick other attribute values to switch SKU, edit the quantity within
     * stock and minimum-order limits, and on confirm sends updateBean.
     */
    private void showSku(SkuBean skuBeanK, String skuName, int productAdd, int productReduce, String productSpec, int quantity) {
        if (skuBeanK == null) {
            ToastUtils.showToast("获取规格失败");
            return;
        }
        // If several SKUs share the same spData the last one wins. The popup reads this SKU
        // unconditionally, so productSpec is expected to match one of them.
        SkuBean.PmsSkuStockListBean firstShowSku = null;
        for (int i = 0; i < skuBeanK.getPmsSkuStockList().size(); i++) {
            if (productSpec.equals(skuBeanK.getPmsSkuStockList().get(i).getSpData())) {
                firstShowSku = skuBeanK.getPmsSkuStockList().get(i);
            }
        }
        if (integerList != null && integerList.size() > 0){
            integerList.clear();
        }

        // Indices of the current attribute values in each attribute's sub-list, handed to
        // GoodSizeAdapter with the attribute list.
        integerList = jsonChange(skuBeanK, productSpec);
        SkuBean.PmsSkuStockListBean finalFirstShowSku = firstShowSku;
        bottomPopupView = (BottomPopupView) new XPopup.Builder(getActivity()).hasShadowBg(true).asCustom(new BottomPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_shop_car_goods_size;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView iv_goods_xpopu = findViewById(R.id.iv_goods_xpopu);
                        TextView tv_goods_name_xpopu = findViewById(R.id.tv_goods_name_xpopu);
                        TextView tv_goods_price_xpopu = findViewById(R.id.tv_goods_price_xpopu);
                        TextView tv_goods_number_xpopu = findViewById(R.id.tv_goods_number_xpopu);
                        TextView tv_pcs_n = findViewById(R.id.tv_pcs_n);
                        TextView tv_count_n = findViewById(R.id.tv_count_n);
                        EditText tv_price_item = findViewById(R.id.tv_price_item);
                        RecyclerView rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                        Button button = findViewById(R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(R.id.tv_goods_price_vip_xpopu);
                        TextView vip_card_tvp_xpopu = findViewById(R.id.vip_card_tvp_xpopu);
                        LinearLayout detail_ll = findViewById(R.id.detail_ll);
                        detail_ll.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        tv_price_item.setText(quantity + "");
                        // updateBean starts out describing the matched SKU, so confirming without
                        // touching attributes resends the current SKU with the edited quantity.
                        updateBean.setProductId(finalFirstShowSku.getProductId());
                        updateBean.setProductSkuAttr(finalFirstShowSku.getSpData());
                        updateBean.setProductSkuId(finalFirstShowSku.getId());
                        updateBean.setProductSkuKey(finalFirstShowSku.getKey());

                        // The SKU key is split on spaces into per-attribute parts; strings keeps
                        // them in order for replacement, and skuStr holds them joined with no
                        // separator. Example: key "Red L" gives ["Red","L"] and "RedL".
                        String[] split = finalFirstShowSku.getKey().split(" ");
                        LinkedList<String> strings = new LinkedList<>();
                        ImageView iv_reduce_item = findViewById(R.id.iv_reduce_item);
                        ImageView iv_add_item = findViewById(R.id.iv_add_item);
                        ImageView iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                        skuStr = new StringBuffer();
                        for (int i = 0; i < split.length; i++) {
                            strings.add(split[i]);
                            skuStr.append(split[i]);
                        }
                        // stockFlag 0 shows the remaining-stock line; any other value hides it.
                        if (finalFirstShowSku.getStockFlag() == 0) {
                            tv_pcs_n.setVisibility(View.VISIBLE);
                            tv_count_n.setVisibility(View.VISIBLE);
                        } else {
                            tv_pcs_n.setVisibility(View.GONE);
                            tv_count_n.setVisibility(View.GONE);
                        }
                        tv_goods_name_xpopu.setText(skuName);
                        Glide.with(HomeShopsCarFragmet.this.getActivity()).load(finalFirstShowSku.getPic()).into(iv_goods_xpopu);
                        // A positive VIP price shows both prices plus the VIP tag; a null or
                        // non-positive VIP price shows only the normal price.
                        if (finalFirstShowSku.getVipPrice() != null && finalFirstShowSku.getVipPrice().doubleValue() > 0) {
                            tv_goods_price_xpopu.setText("¥" + finalFirstShowSku.getPrice());
                            tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                            vip_card_tvp_xpopu.setVisibility(View.VISIBLE);
                            tv_goods_price_vip_xpopu.setText("¥" + finalFirstShowSku.getVipPrice());
                        } else {
                            tv_goods_price_xpopu.setText("¥" + finalFirstShowSku.getPrice());
                            tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                            vip_card_tvp_xpopu.setVisibility(View.GONE);
                        }

                        tv_goods_number_xpopu.setText("编号:" + finalFirstShowSku.getSkuCode());
                        tv_pcs_n.setText("（剩余库存数量:" + finalFirstShowSku.getStock() + "）");
                        // Stock of the shown SKU caps the add button, the text watcher and the
                        // confirm check.
                        stock = finalFirstShowSku.getStock();
                        //规格

                        GoodSizeAdapter adapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) skuBeanK.getPmsProductAttributeValueList(), HomeShopsCarFragmet.this.getActivity(), integerList);
                        rv_goods_parent_xpopu.setAdapter(adapter);

                        // The adapter reports the attribute index and the chosen value. That part
                        // is replaced, skuStr is rebuilt, and every SKU whose key, stripped of
                        // spaces, contains skuStr refreshes the display and updateBean; the last
                        // match wins. Example: ["Red","L"] with index 1 set to "M" gives "RedM",
                        // which matches key "Red M".
                        adapter.setListener(new GoodSizeAdapter.ClickListener() {
                            @Override
                            public void flClick(int i, String value, int stockInt) {//点击的索引 点击的值
                                strings.set(i, value);
                                int quantity1 = skuStr.length();
                                skuStr.delete(0, quantity1);
                                for (int i1 = 0; i1 < strings.size(); i1++) {
                                    skuStr.append(strings.get(i1));
                                }

                                for (int i2 = 0; i2 < skuBeanK.getPmsSkuStockList().size(); i2++) {
                                    // Containment rather than equality, so with no exact key any
                                    // longer key containing skuStr still matches; with no match at
                                    // all, the display and updateBean keep the previous SKU.
                                    if (skuBeanK.getPmsSkuStockList().get(i2).getKey().trim().replaceAll(" ", "").contains(skuStr.toString())) {
                                        if (skuBeanK.getPmsSkuStockList().get(i2).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        Glide.with(HomeShopsCarFragmet.this.getActivity()).load(skuBeanK.getPmsSkuStockList().get(i2).getPic()).into(iv_goods_xpopu);
                                        if (skuBeanK.getPmsSkuStockList().get(i2).getVipPrice() != null && skuBeanK.getPmsSkuStockList().get(i2).getVipPrice().doubleValue() > 0) {
                                            tv_goods_price_xpopu.setText("¥" + skuBeanK.getPmsSkuStockList().get(i2).getPrice());
                                            tv_goods_price_vip_xpopu.setVisibility(View.VISIBLE);
                                            vip_card_tvp_xpopu.setVisibility(View.VISIBLE);
                                            tv_goods_price_vip_xpopu.setText("¥" + skuBeanK.getPmsSkuStockList().get(i2).getVipPrice());
                                        } else {
                                            tv_goods_price_xpopu.setText("¥" + skuBeanK.getPmsSkuStockList().get(i2).getPrice());
                                            tv_goods_price_vip_xpopu.setVisibility(View.GONE);
                                            vip_card_tvp_xpopu.setVisibility(View.GONE);
                                        }
                                        tv_goods_number_xpopu.setText("编号:" + skuBeanK.getPmsSkuStockList().get(i2).getSkuCode());
                                        tv_pcs_n.setText("（剩余库存数量:" + skuBeanK.getPmsSkuStockList().get(i2).getStock() + "）");
                                        stock = skuBeanK.getPmsSkuStockList().get(i2).getStock();
                                        updateBean.setProductId(skuBeanK.getPmsSkuStockList().get(i2).getProductId());
                                        updateBean.setProductSkuAttr(skuBeanK.getPmsSkuStockList().get(i2).getSpData());
                                        updateBean.setProductSkuId(skuBeanK.getPmsSkuStockList().get(i2).getId());
                                        updateBean.setProductSkuKey(skuBeanK.getPmsSkuStockList().get(i2).getKey());
                                        // Switching SKU keeps the quantity already in updateBean
                                        // rather than resetting it. The price and image of the
                                        // match are also kept in updatePrice and updatePic.
                                        tv_price_item.setText(updateBean.getQuantity() + "");
                                        updatePrice = skuBeanK.getPmsSkuStockList().get(i2).getPrice();
                                        updatePic = skuBeanK.getPmsSkuStockList().get(i2).getPic();

                                    }
                                }

                            }

                        });

                        // Confirm is refused when the shown SKU has 0 stock or the typed quantity
                        // is below getMinOrderNum (an empty field counts as 0). The popup closes
                        // before the request; code 200 reloads the cart and other codes are only
                        // logged.
                        button.setOnClickListener(view -> {
                            if (stock == 0) {
                                ToastUtils.showToast("当前库存为0，请重新选择");
                                return;
                            }

                            String strText = tv_price_item.getText().toString();
                            int strQuantity = TextUtils.isEmpty(strText) ? 0 : Integer.valueOf(strText);
                            if (strQuantity < skuBeanK.getMinOrderNum()) {
                                ToastUtils.showToast("商品最小起购量为" + skuBeanK.getMinOrderNum() + "件");
                                return;
                            }
                            dismiss();
                            mViewModel.updateSpecication(updateBean).observe(HomeShopsCarFragmet.this.getActivity(), response -> {
                                if (response.code == 200) {
                                    shopCarListR();
                                } else {
                                    Log.e("TAG", "666------------" + response.message);
                                }
                            });
                        });

                        iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomPopupView.dismiss();
                            }
                        });
                        // Adds one unless the field already equals stock; an empty field counts as
                        // 0. Because the text changes, the watcher below also runs and caps the
                        // value at stock.
                        iv_add_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String quantity = tv_price_item.getText().toString();
                                if (TextUtils.isEmpty(quantity)) {
                                    quantity = "0";
                                }
                                // Only equality with stock blocks the add; values above stock are
                                // capped by the text watcher instead.
                                if (Integer.valueOf(quantity) == (stock)) {
                                    ToastUtils.showToast("数量超出范围");
                                    return;
                                }
                                tv_price_item.setText(Integer.parseInt(quantity) + 1 + "");
                                // The minus icon is dark when the new value exceeds both the
                                // minimum order and 1, grey otherwise. Example with minimum 2: 3
                                // is dark, 2 is grey.
                                if (Integer.valueOf(quantity) + 1 > skuBeanK.getMinOrderNum() && Integer.valueOf(quantity) + 1 > 1) {
                                    Logger.d("黑色");
                                    iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                } else {
                                    Logger.d("灰色");
                                    iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian));
                                }
                                updateBean.setQuantity(Integer.parseInt(tv_price_item.getText().toString()));
                            }
                        });

                        // Sets the minus icon for the starting quantity with the same rule; a
                        // value at or below the limit keeps the layout's default background.
                        String tv_price_itemSK = tv_price_item.getText().toString();
                        if (!TextUtils.isEmpty(tv_price_itemSK) && Integer.valueOf(tv_price_itemSK) > skuBeanK.getMinOrderNum() && Integer.valueOf(tv_price_itemSK) > 1) {
                            Logger.d("黑色");
                            iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                        }

                        // Removing one is refused for an empty field, for "1" or "0", and for any
                        // value at or below the minimum order, so the result never drops below
                        // max(minimum, 1). Example with minimum 2: 3 becomes 2, and 2 stays with a
                        // toast.
                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String quantity = tv_price_item.getText().toString();
                                if (quantity.equals("")) {
                                    return;
                                } else if (quantity.equals("1") || quantity.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                    return;
                                } else {
                                    if (Integer.valueOf(quantity) <= skuBeanK.getMinOrderNum()) {
                                        ToastUtils.showToast("商品最小起购量为" + skuBeanK.getMinOrderNum() + "件");
                                        return;
                                    }
                                    tv_price_item.setText(Integer.parseInt(quantity) - 1 + "");
                                    if (Integer.valueOf(quantity) - 1 > skuBeanK.getMinOrderNum() && Integer.valueOf(quantity) - 1 > 1) {
                                        Logger.d("黑色");
                                        iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                    } else {
                                        Logger.d("灰色");
                                        iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian));
                                    }
                                    updateBean.setQuantity(Integer.parseInt(tv_price_item.getText().toString()));
                                }
                            }
                        });

                        // Keeps updateBean.quantity in step with every edit, whether typed or from
                        // the buttons.
                        tv_price_item.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence str, int start, int before, int count) {
                                if (!str.toString().equals("")) {
                                    // A value above stock is replaced by stock with the cursor
                                    // moved to the end. The setText runs this watcher again, which
                                    // then takes the else branch and records stock as the
                                    // quantity. Example: stock 5, typed 8, field shows 5.
                                    if (Integer.valueOf(str.toString()) > stock) {
                                        tv_price_item.setText(stock + "");
                                        tv_price_item.setSelection(String.valueOf(stock).length());
                                        updateBean.setQuantity(stock);
                                    } else {
                                        tv_price_item.setSelection(str.length());
                                        HomeShopsCarFragmet.this.quantity = Integer.valueOf(str.toString());
                                        updateBean.setQuantity(HomeShopsCarFragmet.this.quantity);
                                    }

                                    if (Integer.valueOf(str.toString()) > skuBeanK.getMinOrderNum() && Integer.valueOf(str.toString()) > 1) {
                                        iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                        Logger.d("黑色");
                                    } else {
                                        Logger.d("灰色");
                                        iv_reduce_item.setBackground(HomeShopsCarFragmet.this.getActivity().getResources().getDrawable(R.mipmap.after_jian));
                                    }
                                } else {
                                    // Clearing the field records quantity 0, which the confirm
                                    // button rejects against the minimum order.
                                    HomeShopsCarFragmet.this.quantity = 0;
                                    updateBean.setQuantity(HomeShopsCarFragmet.this.quantity);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    }
                }).show();

    }

    /**
     * Attribute-value indices for the current item, refilled by showSku on each opening through
     * jsonChange.
     */
    private List<Integer> integerList = new ArrayList<>();

    /**
     * Parses productSpec as a JSON list of key/value pairs. For each attribute, in attribute-list
     * order, whose name equals a key, it adds the index of that key's value in the attribute's
     * sub-list. Example: attributes Color [Red, Blue] and Size [S, M] with spec Color=Blue, Size=S
     * give [1, 0]. An empty spec gives an empty list, and values not found add nothing.
     */
    public List<Integer> jsonChange(SkuBean skuBean, String productSpec) {
        List<Integer> skuIds = new ArrayList<>();
        if (!TextUtils.isEmpty(productSpec)) {
            Gson gson = new Gson();
            List<SpDataBeab> spDataBeabs = gson.fromJson(productSpec, new TypeToken<List<SpDataBeab>>() {
            }.getType());
            for (int i = 0; i < skuBean.getPmsProductAttributeValueList().size(); i++) {
                for (int j = 0; j < spDataBeabs.size(); j++) {
                    // Attribute names and values are compared with equals, so case and spacing
                    // must match exactly.
                    if (skuBean.getPmsProductAttributeValueList().get(i).getProductAttributeName().equals(spDataBeabs.get(j).getKey())) {
                        for (int k = 0; k < skuBean.getPmsProductAttributeValueList().get(i).getSubList().size(); k++) {

                            if (skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(k).equals(spDataBeabs.get(j).getValue())) {
                                skuIds.add(k);
                            }
                        }

                    }
                }
            }
        }
        return skuIds;
    }

    /**
     * Finishes the host activity only in activity mode; in embedded mode this view is hidden by
     * initView.
     */
    @Override
    public void onLeftViewClick(TextView left) {
        if (isActivity) {
            getActivity().finish();
        }
    }

    /**
     * Opens the message route; the unread badge is refreshed by updateMsg on return.
     */
    @Override
    public void onRightViewClick(TextView right) {
        new DefaultUriRequest(getActivity(), "/msg").start();
    }

    /**
     * Toggles edit mode by the label text. "编辑" switches to "完成", hides the message icon, badge,
     * total and order button and shows rl_complete. "完成" reverses this and recomputes the badge,
     * and any other text (the empty-cart label) does nothing.
     */
    @Override
    public void onRightView2Click(TextView right2) {

        if ("编辑".equals(right2.getText().toString())) {
            right2.setText("完成");
            mTitleView2.getmRightTV().setVisibility(View.INVISIBLE);
            tv_mesy.setVisibility(View.INVISIBLE);
            rlTotalPrice.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            rl_complete.setVisibility(View.VISIBLE);
        } else if ("完成".equals(right2.getText().toString())) {
            right2.setText("编辑");
            mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
            updateMsg();
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            rl_complete.setVisibility(View.GONE);
        }
    }

    private int productId;
    private int productSkuId;
    private String productSkuKey;
    private BigDecimal updatePrice;
    private String updatePic;
    /**
     * Stock of the SKU currently shown in the popup, overwritten on each attribute switch.
     */
    private int stock;
    private int quantity;
    private String productSkuAttr;
    private SkuBean skuBean;
    /**
     * Joined key parts of the currently chosen attribute values, rebuilt in place on each
     * attribute click.
     */
    private StringBuffer skuStr;

    /**
     * Flattens the per-group product ids, then asks for confirmation with the count in the
     * message. On confirm it sends them as type 0 and, for every result emitted, toasts success
     * and reloads the cart.
     */
    public void removeCollection(HashMap<Integer, ArrayList<Integer>> removeCollection) {
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();

        for (Integer index : removeCollection.keySet()) {
            for (int i = 0; i < removeCollection.get(index).size(); i++) {
                ids.add(removeCollection.get(index).get(i));
            }
        }
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认要将这" + ids.size() + "种商品移入我的收藏?").negativeContent("取消")
                .positiveContent("确定").setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        addCommentsbean.setIds(ids);
                        addCommentsbean.setType(0);

                        mViewModel.addComments(addCommentsbean).observe(getActivity(), aBoolean -> {
                            ToastUtils.showToast("收藏成功");
                            shopCarListR();
                        });

                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();
    }

    /**
     * Collects the cart ids (not product ids) of items with selectStatus 1, keyed by group index.
     * Every group gets an entry, so an empty selection yields a map of empty lists rather than an
     * empty map.
     */
    public HashMap<Integer, ArrayList<Long>> deleteChoose() {
        List<ShoppingCarDataBean> data = shoppingCarAdapter.getData();
        HashMap<Integer, ArrayList<Long>> map = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            List<ShoppingCarDataBean.ListBean> list = data.get(i).getList();
            ArrayList<Long> integers = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                int selectStatus = list.get(j).getSelectStatus();
                if (selectStatus == 1) {
                    long id = list.get(j).getId();
                    integers.add(Long.valueOf(String.valueOf(id)));
                }
            }
            map.put(i, integers);
        }
        return map;
    }

    /**
     * Flattens the cart ids in map key iteration order. With none it only toasts; otherwise it
     * confirms with the count, and on confirm a true result reloads the cart while false shows a
     * failure toast.
     */
    public void onDelete(HashMap<Integer, ArrayList<Long>> map) {
        List<Long> ids = new ArrayList<>();
        DeleteBean deleteBean = new DeleteBean();
        for (Integer integer : map.keySet()) {
            for (int i = 0; i < map.get(integer).size(); i++) {
                ids.add(map.get(integer).get(i));
            }
        }

        if (ids.size() > 0) {
            mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                    .setMessage("确认要删除这" + ids.size() + "种商品嘛?").negativeContent("取消")
                    .positiveContent("确定").setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f).setFocusable(true).cancelOutside(false)
                    .setListener(new IPupClickListener() {
                        @Override
                        public boolean onConfirm() {
                            deleteBean.setIds(ids);
                            mViewModel.deleteShopCar(deleteBean).observe(getActivity(), aBoolean -> {
                                if (aBoolean) {
                                    shopCarListR();
                                } else {
                                    ToastUtils.showToast("请求失败");
                                }
                            });

                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            return false;
                        }
                    }).build();
        } else {
            ToastUtils.showToast("请选择要删除的商品");
        }
    }

    /**
     * The subscription is disposed before the base class tears the views down, so an event posted
     * later cannot reach a dead adapter.
     */
    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Releases the ImmersionBar state tied to this fragment after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
    }
}
