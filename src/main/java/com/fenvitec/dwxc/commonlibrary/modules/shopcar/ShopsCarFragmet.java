/*
 * Shows the shopping cart as a tree of stores, activity groups and item rows, loaded from
 * ShopCarVM into shoppingCarDataBeans and shown through RvGroupOneAdapter above a recommendation
 * grid. Selection, quantity, delete and move-to-favorites actions go to the view model, and a
 * successful reply mostly calls initData again, so the screen is rebuilt from the server rather
 * than patched locally. Checkout walks the same tree, flattens the selected rows per store,
 * rejects some activity mixes and opens WriteOrderActivity. The title text "编辑"/"完成"
 * ("Edit"/"Done") is the edit-mode state. The cart reloads in onResume when a token is cached, and
 * whenever the fragment is shown again.
 */
package com.fenvitec.dwxc.commonlibrary.modules.shopcar;

import android.os.Bundle;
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

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.CommonMallPrice;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.RvGroupOneAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.RvGroupTwoAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ShopCarAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.ShoppingCarAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMFragment;
import com.fenvitec.dwxc.commonlibrary.bean.CouponBean;
import com.fenvitec.dwxc.commonlibrary.bean.RecommendGoodsBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShopCarSelectBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean2;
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
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.LifeCountdownTimer;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShopDetailsBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.recycleview.SpaceItemCentreDecoration;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Cart screen built on a ShopCarVM view model; it handles its own button clicks and the title
 * bar's left, right and second-right clicks, which makes up the edit-mode toggle and the message
 * entry.
 */
public class ShopsCarFragmet extends BaseMVVMFragment<ShopCarVM> implements View.OnClickListener , TitleBar2View.OnTitleBar2Listener {
    private static final String TAG = "ShopsCarFragmet";
    private static final String INTENT_TYPE = "intent_type";
    private static final String PASS_PAGE = "pass_page";
    /**
     * Read from the INTENT_TYPE argument in initView; when false the title's left view is hidden
     * and onLeftViewClick does nothing, and when true that click finishes the host activity.
     */
    private boolean isActivity;
    LinearLayout llSelectAll;
    Button btnOrder;
    Button btnDelete;
    Button btn_remove_collection;
    TextView tvTotalPrice;
    RelativeLayout rlTotalPrice;
    RelativeLayout rl;
    ImageView ivNoContant;
    RelativeLayout rlNoContant;
    RecyclerView rv_shop_car;
    TitleBar2View tb_shop_car;
    ImageView ivSelectAll;
    LinearLayout rl_complete;
    /**
     * Rewritten on every select-all tap from the current cart data, so its value before a tap
     * never decides what is sent.
     */
    boolean isSelectAll = true;
    private List<CouponBean> shopCarTicketList = new ArrayList<>();
    /**
     * Backing list for recommendAdapter; initDatagetGoodsRecommend clears and refills it in place,
     * so the adapter built from it in initView can be refreshed with notifyDataSetChanged.
     */
    private ArrayList<RecommendGoodsBean> recommendGoodsBeans = new ArrayList<>();
    private List<ShoppingCarDataBean> datas = new ArrayList<>();
    private ShoppingCarAdapter shoppingCarAdapter;
    private ShopCarCouponAdapter shopCarCouponAdapter;
    private BottomPopupView bottomPopupView;
    private BottomPopupView bottomPopupView3;
    private CommonSimpleWindow mCommonSimpleWindow;
    private CommonSimpleWindow mCommonSimpleWindow2;
    /**
     * Concatenated spec-value text built from a SKU key in the spec popup and rebuilt on each
     * attribute tap; it is matched against SKU keys with all spaces removed.
     */
    private StringBuffer skuStr;
    /**
     * Remaining stock of the SKU currently picked in the spec popup; it blocks confirming at zero
     * and caps the quantity field, the plus button and typed input.
     */
    private int stock;
    /**
     * Last quantity typed into the spec popup, or 0 when the field is emptied; the same value is
     * copied into updateBean.
     */
    private int quantity;
    /**
     * Request body for changing a cart row's specification; the spec popup fills product id, spec
     * data, SKU id, key, price and quantity step by step before updateSpecication sends it.
     */
    private UpdateSpecificationBean updateBean = new UpdateSpecificationBean();
    private int productId;
    private int productSkuId;
    private String updatePic;
    private BigDecimal updatePrice;
    private String productSkuKey;
    private String productSkuAttr;
    /**
     * Indices of the preselected value within each attribute's value list, as returned by
     * jsonChange, handed to GoodSizeAdapter to mark the starting selection.
     */
    private List<Integer> integerList = new ArrayList<>();
    private SkuBean skuBean;
    private CommonSimpleWindow longDelSimplePopu;
    private int cartId;
    private LifeCountdownTimer mDjs;
    private RvGroupOneAdapter rvGroupOneAdapter;
    private ShopCarAdapter recommendAdapter;

    /**
     * The cart tree shared by the whole screen: initData clears and refills it in place and then
     * notifies rvGroupOneAdapter, which was built from this list; checkout, select-all, delete and
     * move-to-favorites all read selection state from it.
     */
    private ArrayList<ShoppingCarDataBean2.CartStoreDtoList> shoppingCarDataBeans = new ArrayList<>();
    /**
     * Subscription to ShoppingCarDataBean bus events made in initView and disposed in
     * onDestroyView.
     */
    private Disposable disposable;
    private ShopDetailsBottomPop shopDetailsBottomPop;
    LinearLayout ll_recommend_for_you;
    private RelativeLayout rl_group;
    private TextView tv_discounts;

    TextView tv_mesy;

    public ShopsCarFragmet() {
    }

    /**
     * Puts both flags in the arguments Bundle under INTENT_TYPE and PASS_PAGE; initView reads them
     * back with the same keys into isActivity and passType.
     */
    public static ShopsCarFragmet newInstance(boolean isActivity, int passPage) {
        ShopsCarFragmet fragmet = new ShopsCarFragmet();
        Bundle bundle = new Bundle();
        bundle.putBoolean(INTENT_TYPE, isActivity);
        bundle.putInt(PASS_PAGE, passPage);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    /**
     * Wraps the host activity in a loading-status holder only once, while mHolder is still null;
     * its retry action calls onLoadRetry.
     */
    @Override
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(() -> onLoadRetry());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            mTitleView2.getmRightTV2().setVisibility(View.VISIBLE);
            mTitleView2.getmRightTV2().setText("编辑");
            tv_mesy.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            rl_complete.setVisibility(View.GONE);

            initData();
            initDatagetGoodsRecommend();
            ImmersionBarUtil.BarForWhite(getActivity());
            updateMsg();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_order) {
            // Collects the group activity id of every selected row with activity type 11, one
            // entry per row, so repeats are expected here and are removed before the
            // single-activity check below.
            ArrayList<Integer> listWithoutDuplicates = new ArrayList<>();

            // Receives one ShoppingCarDataBean per store that has at least one selected row, each
            // holding that store's rows flattened from all of its activity groups.
            List<ShoppingCarDataBean> temp2 = new ArrayList<>();
            for (int i = 0; i < shoppingCarDataBeans.size(); i++) {
                List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList> cartStoreActivityList = shoppingCarDataBeans.get(i).getCartStoreActivityList();
                List<ShoppingCarDataBean.ListBean> listBeans = new ArrayList<>();
                // Set only by a selected ordinary row; a group's exchange item alone never makes
                // its store count as chosen.
                boolean isCheck = false;
                for (int j = 0; j < cartStoreActivityList.size(); j++) {
                    List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> resOmsCartItemDtoList = cartStoreActivityList.get(j).getResOmsCartItemDtoList();
                    ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean exchangeCartItemDto = cartStoreActivityList.get(j).getExchangeCartItemDto();
                    // An exchange item, when the group has one, is copied into the store's
                    // flattened rows whatever the selection state, but it only reaches the order
                    // if some ordinary row in the same store is selected.
                    if (exchangeCartItemDto != null) {
                        ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                        listBean.setId(exchangeCartItemDto.getId());
                        listBean.setMemberId(exchangeCartItemDto.getMemberId());
                        listBean.setMemberNickname(exchangeCartItemDto.getMemberNickname());
                        listBean.setProductBrand(exchangeCartItemDto.getProductBrand());
                        listBean.setProductCategoryId(exchangeCartItemDto.getProductCategoryId());
                        listBean.setProductId(exchangeCartItemDto.getProductId());
                        listBean.setProductSn(exchangeCartItemDto.getProductSn());
                        listBean.setProductName(exchangeCartItemDto.getProductName());
                        listBean.setProductSubTitle(exchangeCartItemDto.getProductSubTitle());
                        listBean.setProductPic(exchangeCartItemDto.getProductPic());
                        listBean.setProductSkuId(exchangeCartItemDto.getProductSkuId());
                        listBean.setProductSkuCode(exchangeCartItemDto.getProductSkuCode());
                        listBean.setQuantity(exchangeCartItemDto.getQuantity());
                        listBean.setProductAttrKey(exchangeCartItemDto.getProductAttrKey());
                        listBean.setProductAttr(exchangeCartItemDto.getProductAttr());
                        listBean.setSpData(exchangeCartItemDto.getSpData());
                        listBean.setPublicStatus(exchangeCartItemDto.getPublicStatus());
                        listBean.setStoreName(exchangeCartItemDto.getStoreName());
                        listBean.setActivityType(cartStoreActivityList.get(j).getActivieyType());
                        // Maps the group's activity type to the flag string: 1 gives "2", 5 gives
                        // "3", 9 gives "1", 11 gives "4", and any other type leaves the flag null.
                        switch (cartStoreActivityList.get(j).getActivieyType()) {
                            case 1:
                                listBean.setActivityFlag("2");
                                break;
                            case 5:
                                listBean.setActivityFlag("3");
                                break;
                            case 9:
                                listBean.setActivityFlag("1");
                                break;
                            case 11:
                                listBean.setActivityFlag("4");
                                break;
                            default:
                                listBean.setActivityFlag(null);
                                break;
                        }
                        listBean.setStoreId(exchangeCartItemDto.getStoreId());
                        listBean.setDeleteStatus(exchangeCartItemDto.getDeleteStatus());
                        listBean.setAttrType(exchangeCartItemDto.getAttrType());
                        listBeans.add(listBean);
                    }

                    // Only rows with selectStatus 1 are flattened; unselected rows in the store
                    // are left out of the order.
                    for (int k = 0; k < resOmsCartItemDtoList.size(); k++) {
                        if (resOmsCartItemDtoList.get(k).getSelectStatus() == 1) {
                            isCheck = true;
                            if (resOmsCartItemDtoList.get(k).getActivityType() == 11) {
                                listWithoutDuplicates.add(cartStoreActivityList.get(j).getActivieyId());
                            }

                            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                            // A group activity id of 0 means the group carries none, so the row's
                            // own activity id is used instead.
                            if (cartStoreActivityList.get(j).getActivieyId() != 0) {
                                listBean.setActivityid(cartStoreActivityList.get(j).getActivieyId());
                            } else {
                                listBean.setActivityid(resOmsCartItemDtoList.get(k).getActivityid());
                            }
                            listBean.setId(resOmsCartItemDtoList.get(k).getId());
                            listBean.setMemberId(resOmsCartItemDtoList.get(k).getMemberId());
                            listBean.setMemberNickname(resOmsCartItemDtoList.get(k).getMemberNickname());
                            listBean.setProductBrand(resOmsCartItemDtoList.get(k).getProductBrand());
                            listBean.setProductCategoryId(resOmsCartItemDtoList.get(k).getProductCategoryId());
                            listBean.setProductId(resOmsCartItemDtoList.get(k).getProductId());
                            listBean.setProductSn(resOmsCartItemDtoList.get(k).getProductSn());
                            listBean.setProductName(resOmsCartItemDtoList.get(k).getProductName());
                            listBean.setProductSubTitle(resOmsCartItemDtoList.get(k).getProductSubTitle());
                            listBean.setProductPic(resOmsCartItemDtoList.get(k).getProductPic());
                            listBean.setProductSkuId(resOmsCartItemDtoList.get(k).getProductSkuId());
                            listBean.setProductSkuCode(resOmsCartItemDtoList.get(k).getProductSkuCode());
                            listBean.setQuantity(resOmsCartItemDtoList.get(k).getQuantity());
                            listBean.setProductAttrKey(resOmsCartItemDtoList.get(k).getProductAttrKey());
                            listBean.setProductAttr(resOmsCartItemDtoList.get(k).getProductAttr());
                            listBean.setSpData(resOmsCartItemDtoList.get(k).getSpData());
                            listBean.setPublicStatus(resOmsCartItemDtoList.get(k).getPublicStatus());
                            listBean.setStoreName(resOmsCartItemDtoList.get(k).getStoreName());
                            // The activity type is copied from the row itself, while the flag
                            // below is still taken from the enclosing group's type, so the two can
                            // differ for one row.
                            listBean.setActivityType(resOmsCartItemDtoList.get(k).getActivityType());
                            switch (cartStoreActivityList.get(j).getActivieyType()) {
                                case 1:
                                    listBean.setActivityFlag("2");
                                    break;
                                case 5:
                                    listBean.setActivityFlag("3");
                                    break;
                                case 9:
                                    listBean.setActivityFlag("1");
                                    break;
                                case 11:
                                    listBean.setActivityFlag("4");
                                    break;
                                default:
                                    listBean.setActivityFlag(null);
                                    break;
                            }
                            listBean.setStoreId(resOmsCartItemDtoList.get(k).getStoreId());
                            listBean.setDeleteStatus(resOmsCartItemDtoList.get(k).getDeleteStatus());
                            listBean.setAttrType(resOmsCartItemDtoList.get(k).getAttrType());
                            listBeans.add(listBean);
                        }

                    }
                }

                // Stores whose rows are all unselected are dropped here, so temp2 is empty when
                // nothing is selected.
                if (isCheck) {
                    ShoppingCarDataBean bean = new ShoppingCarDataBean();
                    bean.setStoreId(shoppingCarDataBeans.get(i).getStoreId());
                    bean.setStoreName(shoppingCarDataBeans.get(i).getStoreName());
                    bean.setList(listBeans);
                    temp2.add(bean);
                }
            }

            Logger.d("tempStores = %s", temp2);
            if (temp2.size() > 0) {
                // Joins every flattened row's activity type into one digit string and refuses
                // checkout when it contains both "1" and "9"; for example rows of types 1, 0 and 9
                // give "109", which shows the toast and returns.
                StringBuilder b = new StringBuilder();
                for (int i2 = 0; i2 < temp2.size(); i2++) {
                    for (int j = 0; j < temp2.get(i2).getList().size(); j++) {
                        Log.d(TAG, "extracted: " + temp2.get(i2).getList().get(j).getActivityType());
                        b.append(temp2.get(i2).getList().get(j).getActivityType());
                        temp2.get(i2).getList().get(j).getActivityType();
                    }
                }
                if (b.toString().contains("1") && b.toString().contains("9")) {
                    ToastUtils.showToast("多个活动商品不能一起下单");
                    return;
                }
                // A LinkedHashSet removes repeated activity ids while keeping first-seen order;
                // for example [7, 7, 8] becomes [7, 8], and with two distinct ids checkout is
                // refused.
                LinkedHashSet<Integer> uniqueSet = new LinkedHashSet<>(listWithoutDuplicates);

                // 创建一个新的 ArrayList，包含去重后的元素
                ArrayList<Integer> listWithoutDuplicates2 = new ArrayList<>(uniqueSet);
                Logger.d("listWithoutDuplicates = %s", listWithoutDuplicates2);
                if (listWithoutDuplicates2.size() > 1) {
                    ToastUtils.showToast("满减商品只能同时参加一场活动");
                    return;
                }
                // Builds the order request with one entry per flattened row, exchange items
                // included, where the entry id is the SKU id rather than the cart row id.
                WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                ArrayList<WriteOrderRequestBean.ListBean> list = new ArrayList<>();
                boolean isFullReduction = false;
                for (int i2 = 0; i2 < temp2.size(); i2++) {
                    List<ShoppingCarDataBean.ListBean> list1 = temp2.get(i2).getList();
                    for (int j = 0; j < list1.size(); j++) {
                        WriteOrderRequestBean.ListBean listBean = new WriteOrderRequestBean.ListBean();
                        listBean.setId(list1.get(j).getProductSkuId());
                        listBean.setQuantity(list1.get(j).getQuantity());
                        list.add(listBean);
                        // Becomes true as soon as any flattened row has activity type 1 and stays
                        // true for the rest of the loop.
                        isFullReduction = isFullReduction || temp2.get(i2).getList().get(j).getActivityType() == 1;
                    }
                }
                List<String> skuCodeList = new ArrayList<>();
                // The SKU code list and the store id are taken from the first chosen store only,
                // while the request list above and temp2 cover every chosen store.
                for (int i3 = 0; i3 < temp2.get(0).getList().size(); i3++) {
                    skuCodeList.add(temp2.get(0).getList().get(i3).getProductSkuCode());
                }
                writeOrderRequestBean.setList(list);
                writeOrderRequestBean.setSkucode(skuCodeList);
                writeOrderRequestBean.setStoreId(temp2.get(0).getStoreId());
                WriteOrderActivity.start(getActivity(),
                        0,
                        temp2,
                        writeOrderRequestBean,
                        isFullReduction,
                        writeOrderRequestBean.getStoreId(),
                        true);
            } else {
                ToastUtils.showToast("请选择要购买的商品");
            }

        } else if (viewId == R.id.btn_remove_collection) {
            onCollection();

        } else if (viewId == R.id.btn_delete) {
            onDelete();

        } else if (viewId == R.id.tv_discounts) {
            // Creates a new discounts popup on each tap rather than reusing the last one.
            shopDetailsBottomPop = new ShopDetailsBottomPop(getContext());
            shopDetailsBottomPop.showDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shops_car2;
    }

    /**
     * Called once per created view; the listener setup methods below must run after
     * rvGroupOneAdapter is assigned, because they register callbacks on it directly.
     */
    @Override
    protected void initView(View view) {
        // Records an analytics event for entering the cart page each time the view is created.
        ZhugeSDK.getInstance().track(getContext(), "进入购物车页面");

        ImmersionBarUtil.BarForWhite(getActivity());
        // Any ShoppingCarDataBean posted on the bus clears the cart adapter's list; the event's
        // contents are ignored, and nothing happens before the adapter exists.
        disposable = RxBus.get().toObservable(ShoppingCarDataBean.class)
                .subscribe(new Consumer<ShoppingCarDataBean>() {
                    @Override
                    public void accept(ShoppingCarDataBean shoppingCarDataBean) throws Exception {
                        if (shoppingCarAdapter != null)
                            shoppingCarAdapter.clearList();

                    }
                });
        if (getArguments() != null) {
            isActivity = getArguments().getBoolean(INTENT_TYPE);
            passType = getArguments().getInt(PASS_PAGE);
        }
        tv_mesy = view.findViewById(R.id.tv_mesy);
        ivSelectAll = view.findViewById(R.id.iv_select_all);
        llSelectAll = view.findViewById(R.id.ll_select_all);
        btnOrder = view.findViewById(R.id.btn_order);
        btnOrder.setOnClickListener(this);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        tv_discounts = view.findViewById(R.id.tv_discounts);
        tv_discounts.setOnClickListener(this);
        btn_remove_collection = view.findViewById(R.id.btn_remove_collection);
        btn_remove_collection.setOnClickListener(this);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        rlTotalPrice = view.findViewById(R.id.rl_total_price);
        rl = view.findViewById(R.id.rl);
        ivNoContant = view.findViewById(R.id.iv_no_contant);
        rlNoContant = view.findViewById(R.id.rl_no_contant);
        ll_recommend_for_you = view.findViewById(R.id.ll_recommend_for_you);
        ll_recommend_for_you.setVisibility(View.GONE);
        rv_shop_car = view.findViewById(R.id.rv_shop_car);
        tb_shop_car = view.findViewById(R.id.tb_shop_car);
        btn_look_shop_car = view.findViewById(R.id.btn_look_shop_car);
        mDjs = new LifeCountdownTimer(this, 1000);
        RecyclerView rv_group_one = view.findViewById(R.id.rv_group_one);
        rl_group = view.findViewById(R.id.rl_group);


        // The store adapter is created with shoppingCarDataBeans itself and assigned in the same
        // expression, so the setup calls that follow can use rvGroupOneAdapter.
        rv_group_one.setAdapter(rvGroupOneAdapter = new RvGroupOneAdapter(shoppingCarDataBeans));
        rvGroupOneAdapterInterfaceSelectAll();
        rvGroupOneAdapterInterfaceQuantity();
        // A long press reports a cart row id, widened to long here because DeleteBean takes a list
        // of Long ids.
        rvGroupOneAdapter.setIOnLongCLick(new RvGroupOneAdapter.OnLongCLick() {
            @Override

            public void onLongCLick(int id) {
                delPops((long) id);
            }

        });
        // The empty-cart button opens the "/product_mall" route for passType 0 or 1; any other
        // passType leaves the tap without effect.
        btn_look_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passType == 0) {
                    Router.startUri(getContext(), "/product_mall");
                } else if (passType == 1) {
                    Router.startUri(getContext(), "/product_mall");
                }
            }
        });

        // When embedded rather than shown as its own page, the title's back view is hidden.
        if (!isActivity) {
            mTitleView2.getmLeftTV().setVisibility(View.GONE);
        }

        recommendAdapter = new ShopCarAdapter(recommendGoodsBeans, getActivity());
        rv_shop_car.setAdapter(recommendAdapter);
        // Recommendations share rv_shop_car through one ShopCarAdapter over recommendGoodsBeans,
        // refreshed in place by initDatagetGoodsRecommend.
        rv_shop_car.addItemDecoration(new SpaceItemCentreDecoration(4, 3));


        rl_complete = view.findViewById(R.id.rl_complete);
        // The message icon opens the "/msg" route, the same target as onRightViewClick.
        ImageView ivRight = (ImageView) findView(R.id.tv_righty);
        ivRight.setOnClickListener(v -> {
            new DefaultUriRequest(getActivity(), "/msg").start();
        });

        // Toggles edit mode by reading this view's own text: "编辑" switches to the bulk-action bar
        // and shows "完成", and "完成" restores the price and checkout bar. Any other text, such as
        // the empty text set for an empty cart, makes the tap do nothing.
        TextView rightTv2 = (TextView) findView(R.id.tv_right2y);
        rightTv2.setOnClickListener(v -> {
            if ("编辑".equals(rightTv2.getText().toString())) {
                rightTv2.setText("完成");
                mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
                rlTotalPrice.setVisibility(View.GONE);
                btnOrder.setVisibility(View.GONE);

                rl_complete.setVisibility(View.VISIBLE);

            } else if ("完成".equals(rightTv2.getText().toString())) {
                rightTv2.setText("编辑");
                mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
                rlTotalPrice.setVisibility(View.VISIBLE);
                btnOrder.setVisibility(View.VISIBLE);
                rl_complete.setVisibility(View.GONE);

            }
        });
        // Only the recommendations are requested here; the cart itself is first loaded from
        // onResume or onHiddenChanged.
        initDatagetGoodsRecommend();


        initExpandableListView();
    }

    /**
     * Reads the total unread count from the messaging client's MsgService; the badge is shown only
     * when the count is above zero, with its text produced by
     * ReminderSettings.unreadMessageShowRule.
     */
    private void updateMsg() {
        int unReadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        tv_mesy.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        if (unReadCount > 0) {
            tv_mesy.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(unReadCount)));
        }
    }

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
            initDatagetGoodsRecommend();
        }
    }


    /**
     * Each call observes whatever getCartList returns with this fragment as the lifecycle owner,
     * and every emission rebuilds shoppingCarDataBeans from scratch, recomputes each store's
     * select_shop flag, the total and the checkout count, then notifies rvGroupOneAdapter.
     */
    private void initData() {
        mViewModel.getCartList().observe(this, shoppingCarDataBeanData -> {
            shoppingCarDataBeans.clear();
            List<ShoppingCarDataBean2.CartStoreDtoList> cartStoreDtoList = shoppingCarDataBeanData.getCartStoreDtoList();
            if (!ListUtils.isEmpty(cartStoreDtoList)) {

                rl_group.setVisibility(View.VISIBLE);
                rlNoContant.setVisibility(View.GONE);
                ll_recommend_for_you.setVisibility(View.VISIBLE);

                rl.setVisibility(View.VISIBLE);
                int count = 0;
                for (int i = 0; i < cartStoreDtoList.size(); i++) {

                    // Only eligible rows count, meaning stock above 0 and publicStatus not 1.
                    // Example: a store with row A (stock 5, selected) and row B (stock 0,
                    // unselected) stays fully selected and adds 1 to count; a store with no
                    // eligible rows also stays true.
                    boolean isAllChildSelect = true;
                    List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList> cartStoreActivityList = cartStoreDtoList.get(i).getCartStoreActivityList();
                    for (int j = 0; j < cartStoreActivityList.size(); j++) {
                        List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> listBeans = cartStoreActivityList.get(j).getResOmsCartItemDtoList();
                        for (int k = 0; k < listBeans.size(); k++) {
                            if (listBeans.get(k).getStock() > 0 && listBeans.get(k).getPublicStatus() != 1) {
                                if (listBeans.get(k).getSelectStatus() == 0) {
                                    //不是全选
                                    isAllChildSelect = false;
                                } else {
                                    count += 1;
                                }
                            }
                        }
                    }
                    // The store flag set here is what the store checkbox handler later reads to
                    // decide whether to send status 0 or 1.
                    cartStoreDtoList.get(i).setSelect_shop(isAllChildSelect);
                }
                // The total is parsed through its string form and given two decimals, so 12.5
                // shows as "¥12.50"; setScale(2) without a rounding mode throws
                // ArithmeticException if the amount has more than two decimal places.
                tvTotalPrice.setText("¥" + new BigDecimal("" + shoppingCarDataBeanData.getTotalAmount()).setScale(2));
                // With 3 eligible selected rows the button reads "结算(3件)"; count never goes
                // negative, so the second branch covers the zero case.
                if (count > 0) {
                    btnOrder.setText("结算(" + count + "件)");
                } else if (count == 0) {
                    btnOrder.setText("结算");
                }
                // Stores are added only after their select_shop flags are set, so the adapter
                // refresh below sees the updated flags.
                shoppingCarDataBeans.addAll(cartStoreDtoList);

                rvGroupOneAdapter.notifyDataSetChanged();

            } else {
                // Empty-cart state: clearing the second right title text means neither "编辑" nor
                // "完成" matches, so the edit toggles do nothing until a reload sets the text again.
                mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
                mTitleView2.getmRightTV2().setText("");
                rlNoContant.setVisibility(View.VISIBLE);
                rl_group.setVisibility(View.GONE);
                ll_recommend_for_you.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);

                // The bulk-action bar is made visible in the empty state as well.
                rl_complete.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests recommendations with argument 1 and replaces the list contents on each emission;
     * the section is shown when results exist but is never hidden here.
     */
    private void initDatagetGoodsRecommend() {

        mViewModel.getGoodsRecommend(1).observe(this, recommendGoodsBeanArrayList -> {
            recommendGoodsBeans.clear();

            recommendGoodsBeans.addAll(recommendGoodsBeanArrayList);
            if (recommendGoodsBeans != null && recommendGoodsBeans.size() > 0) {
                ll_recommend_for_you.setVisibility(View.VISIBLE);
            }

            recommendAdapter.notifyDataSetChanged();
        });

    }

    /**
     * RvGroupOneAdapter全选接口
     */
    private void rvGroupOneAdapterInterfaceSelectAll() {
// 全选
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gathers the ids of every eligible row (stock above 0, publicStatus not 1) across
                // all stores, and clears allSelected if any of them is unselected. Example: three
                // eligible rows with one unselected sends status 1 for all three ids; all three
                // selected sends status 0.
                ArrayList<Integer> ids = new ArrayList<>();
                boolean allSelected = true;
                for (int i = 0; i < shoppingCarDataBeans.size(); i++) {
                    List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList> cartStoreActivityList = shoppingCarDataBeans.get(i).getCartStoreActivityList();
                    for (int j = 0; j < cartStoreActivityList.size(); j++) {
                        List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> listBeans = cartStoreActivityList.get(j).getResOmsCartItemDtoList();
                        for (int k = 0; k < listBeans.size(); k++) {
                            if (listBeans.get(k).getStock() > 0 && listBeans.get(k).getPublicStatus() != 1) {
                                ids.add(listBeans.get(k).getId());
                                if (listBeans.get(k).getSelectStatus() == 0) {
                                    allSelected = false;
                                }
                            }
                        }
                    }
                }
                ShopCarSelectBean shopCarSelectBean = new ShopCarSelectBean();
                shopCarSelectBean.setIds(ids);
                // isSelectAll is derived from the cart data on each tap: status 1 is sent unless
                // every eligible row is already selected, in which case status 0 is sent.
                isSelectAll = !allSelected;
                // After this branch isSelectAll ends up equal to allSelected, and the icon changes
                // at once, before the server replies.
                if (isSelectAll) {
                    isSelectAll = false;
                    ivSelectAll.setBackgroundResource(R.drawable.shop_sel_y_r);
                    shopCarSelectBean.setStatus(1);
                } else {
                    isSelectAll = true;
                    ivSelectAll.setBackgroundResource(R.drawable.shop_sel_n);
                    shopCarSelectBean.setStatus(0);
                }
                Logger.d("ShopCarSelectBean = %s", shopCarSelectBean);
                // A code of 200 reloads both the cart and the recommendations; any other code
                // leaves the screen unchanged without a message.
                mViewModel.selectGoods(shopCarSelectBean).observe(getActivity(), base -> {

                    if (base.code == 200) {
                        initData();
                        initDatagetGoodsRecommend();
                    }
                });
            }
        });
        // 店铺勾选：切换该店铺下所有可选商品
        rvGroupOneAdapter.addChildClickViewIds(R.id.iv_select);
        rvGroupOneAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Collects the eligible rows of the tapped store only and sends the opposite of
                // the store's select_shop flag from the last initData: a fully selected store
                // sends 0, otherwise 1.
                if (view.getId() == R.id.iv_select) {
                    ArrayList<Integer> ids = new ArrayList<>();
                    List<ShoppingCarDataBean2.CartStoreDtoList> data = adapter.getData();

                    List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList> cartStoreActivityList = data.get(position).getCartStoreActivityList();
                    for (int j = 0; j < cartStoreActivityList.size(); j++) {
                        List<ShoppingCarDataBean2.CartStoreDtoList.CartStoreActivityList.ListBean> listBeans = cartStoreActivityList.get(j).getResOmsCartItemDtoList();
                        for (int k = 0; k < listBeans.size(); k++) {
                            if (listBeans.get(k).getStock() > 0 && listBeans.get(k).getPublicStatus() != 1) {
                                ids.add(listBeans.get(k).getId());
                            }
                        }
                    }


                    ShopCarSelectBean shopCarSelectBean = new ShopCarSelectBean();
                    shopCarSelectBean.setIds(ids);
                    if (data.get(position).isSelect_shop()) {
                        shopCarSelectBean.setStatus(0);
                    } else {
                        shopCarSelectBean.setStatus(1);
                    }
                    Logger.d("ShopCarSelectBean = %s", shopCarSelectBean);
                    mViewModel.selectGoods(shopCarSelectBean).observe(getActivity(), base -> {
                        if (base.code == 200) {
                            initData();
                        }
                    });
                }
            }
        });
        // Row- and group-level selection from the nested adapters arrives already resolved to ids
        // and a status, which are forwarded unchanged; success reloads the cart only.
        rvGroupOneAdapter.setIonSelectAll(new RvGroupTwoAdapter.onSelectAll() {
            @Override
            public void onSelectAll(ArrayList<Integer> ids, int status) {
                ShopCarSelectBean shopCarSelectBean = new ShopCarSelectBean();
                shopCarSelectBean.setIds(ids);
                shopCarSelectBean.setStatus(status);
                Logger.d("ShopCarSelectBean = %s", shopCarSelectBean);
                mViewModel.selectGoods(shopCarSelectBean).observe(getActivity(), base -> {
                    if (base.code == 200) {
                        initData();
                    }
                });
            }
        });
    }


    /**
     * A quantity change from a row is sent as cart id and new count; success reloads the cart, and
     * any other code shows the server message in a toast without reloading.
     */
    private void rvGroupOneAdapterInterfaceQuantity() {
        rvGroupOneAdapter.setmChangeCountListener(new RvGroupOneAdapter.ChangeCountListener() {

            @Override
            public void ChangeCountListener(int id, int quantity) {
                Logger.d("id == %s num == %s", id, quantity);
                mViewModel.goodsCount(id, quantity).observe(getActivity(), baseResponse1 -> {
                    if (baseResponse1.code == 200)
                        initData();
                    else {
                        ToastUtils.showToast("" + baseResponse1.message);
                    }
                });
            }
        });

    }

    /**
     * Builds a confirm window for deleting one cart row; on confirm the id is wrapped in a
     * one-element list, a true reply reloads the cart, and a false reply shows a failure toast.
     */
    private void delPops(Long ids) {

        longDelSimplePopu = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确定要删除这件商品吗？")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        List<Long> ids2 = new ArrayList<>();
                        ids2.add(ids);
                        DeleteBean bean = new DeleteBean();
                        bean.setIds(ids2);
                        mViewModel.deleteShopCar(bean).observe(getActivity(), onDelete -> {
                            if (onDelete) {
                                initData();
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
     * Opens the spec popup for one cart row. The starting SKU is the stock entry whose spData
     * equals specifications, with the last match winning, and integerList gets the matching
     * attribute indices from jsonChange before the popup is built.
     */
    private void showSku(SkuBean skuBean, String title, int meatIndex, int index, String specifications, int quantity) {
        SkuBean.PmsSkuStockListBean init = null;
        for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
            if (specifications.equals(skuBean.getPmsSkuStockList().get(i).getSpData())) {
                init = skuBean.getPmsSkuStockList().get(i);
            }
        }
        SkuBean.PmsSkuStockListBean finalInit = init;
        if (integerList != null && integerList.size() > 0) {
            integerList.clear();
        }
        if (skuBean == null) {
            ToastUtils.showToast("获取规格失败");
            return;
        }


        // Replaces the shared index list with a fresh one parsed from the row's spec JSON.
        integerList = jsonChange(skuBean, specifications);


        // Builds the bottom popup inline; its onCreate wires every control, and all of them read
        // and write the shared stock, skuStr and updateBean fields.
        bottomPopupView = (BottomPopupView) new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(getActivity()) {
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
                        ImageView iv_reduce_item = findViewById(R.id.iv_reduce_item);
                        ImageView ivAddItem = (ImageView) findViewById(R.id.iv_add_item);
                        EditText etItem = (EditText) findViewById(R.id.tv_price_item);
                        ImageView iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                        RecyclerView rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                        Button btn_ok_xpopu = findViewById(R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(R.id.tv_goods_price_vip_xpopu);
                        TextView vip_goods_price_huaheng = findViewById(R.id.vip_goods_price_huaheng);
                        ImageView vip_card_tvp_xpopu = findViewById(R.id.vip_card_tvp_xpopu);
                        LinearLayout detail_ll = findViewById(R.id.detail_ll);
                        detail_ll.setVisibility(View.GONE);
                        btn_ok_xpopu.setVisibility(View.VISIBLE);
                        etItem.setText("" + quantity);
                        // 规格变更参数：产品ID、规格、SKU ID、规格键
                        updateBean.setProductId(finalInit.getProductId());
                        updateBean.setProductSkuAttr(finalInit.getSpData());
                        updateBean.setProductSkuId(finalInit.getId());
                        updateBean.setProductSkuKey(finalInit.getKey());
/***********规格拼装****************/
                        String[] ss = finalInit.getKey().split(" ");
                        LinkedList<String> list = new LinkedList<>();

                        skuStr = new StringBuffer();
                        for (int i = 0; i < ss.length; i++) {
                            list.add(ss[i]);
                            skuStr.append(ss[i]);

                        }


                        // A stock flag of 0 shows the remaining-stock labels; any other value
                        // hides them.
                        if (finalInit.getStockFlag() == 0) {
                            tv_pcs_n.setVisibility(View.VISIBLE);
                            tv_count_n.setVisibility(View.VISIBLE);
                        } else {
                            tv_pcs_n.setVisibility(View.GONE);
                            tv_count_n.setVisibility(View.GONE);

                        }

                        tv_goods_name_xpopu.setText(title);
                        Glide.with(getActivity()).load(finalInit.getPic()).into(iv_goods_xpopu);
                        // The member price is passed only when the SKU has a member price list and
                        // the member level id is not 4, and that list is indexed by the member
                        // level id.
                        CommonMallPrice.mallPrice(getContext(), skuBean.getMemberLevelId(), tv_goods_price_xpopu,
                                tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                "" + finalInit.getPrice(), "" + finalInit.getVipPrice(), ListUtils.isEmpty(finalInit.getMemberPriceList()) || skuBean.getMemberLevelId() == 4 ? null : "" + finalInit.getMemberPriceList().get(skuBean.getMemberLevelId()).getMemberPrice());
                        // Drops the first character of the price text just rendered, so "¥19.90"
                        // is stored as "19.90".
                        updateBean.setPrice(tv_goods_price_xpopu.getText().toString().substring(1, tv_goods_price_xpopu.getText().toString().length()));


                        tv_goods_number_xpopu.setText("编号:" + finalInit.getSkuCode());
                        tv_pcs_n.setText("（剩余库存数量:" + finalInit.getStock() + "）");
                        stock = finalInit.getStock();
                        // The adapter gets integerList, so the attribute values of the row's
                        // current spec start out marked.
                        GoodSizeAdapter goodSizeAdapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) skuBean.getPmsProductAttributeValueList(), getActivity(), integerList);
                        rv_goods_parent_xpopu.setAdapter(goodSizeAdapter);
                        goodSizeAdapter.setListener(new GoodSizeAdapter.ClickListener() {
                            @Override
                            public void flClick(int positionss, String idd, int type) {


                                // The list is cleared before the tapped value is added, so skuStr
                                // always holds just the last tapped value.
                                if (!ListUtils.isEmpty(list)) {
                                    list.clear();
                                }

                                list.add(idd);

                                int length = skuStr.length();
                                skuStr.delete(0, length);
                                for (int i = 0; i < list.size(); i++) {

                                    skuStr.append(list.get(i));
                                }

                                // Every SKU whose space-free key contains skuStr updates the popup
                                // in turn, so the last match wins. Example: keys "A X", "A Y" and
                                // "B X" with "X" tapped match the first and third, leaving the
                                // third's price, stock and ids.
                                for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {

                                    if (skuBean.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "").contains(skuStr.toString().trim().replaceAll(" ", ""))) {

                                        if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);

                                        }

                                        Glide.with(getActivity()).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
                                        CommonMallPrice.mallPrice(getContext(), skuBean.getMemberLevelId(), tv_goods_price_xpopu,
                                                tv_goods_price_vip_xpopu, vip_goods_price_huaheng, vip_card_tvp_xpopu,
                                                "" + skuBean.getPmsSkuStockList().get(i).getPrice(), "" + skuBean.getPmsSkuStockList().get(i).getVipPrice(), ListUtils.isEmpty(finalInit.getMemberPriceList()) || skuBean.getMemberLevelId() == 4 ? null : "" + skuBean.getPmsSkuStockList().get(i).getMemberPriceList().get(skuBean.getMemberLevelId()).getMemberPrice());


                                        tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());
                                        tv_pcs_n.setText("（剩余库存数量:" + skuBean.getPmsSkuStockList().get(i).getStock() + "）");
                                        stock = skuBean.getPmsSkuStockList().get(i).getStock();
                                        // 规格变更参数：产品ID、规格、SKU ID、规格键
                                        updateBean.setProductId(skuBean.getPmsSkuStockList().get(i).getProductId());
                                        updateBean.setProductSkuAttr(skuBean.getPmsSkuStockList().get(i).getSpData());
                                        updateBean.setProductSkuId(skuBean.getPmsSkuStockList().get(i).getId());
                                        updateBean.setProductSkuKey(skuBean.getPmsSkuStockList().get(i).getKey());
                                        // The price is read back from the text only after
                                        // mallPrice has rendered the newly matched SKU, so it
                                        // follows that SKU.
                                        updateBean.setPrice(tv_goods_price_xpopu.getText().toString().substring(1, tv_goods_price_xpopu.getText().toString().length()));
                                        // Refills the quantity field from updateBean, which the
                                        // plus, minus and typing handlers keep equal to the field.
                                        etItem.setText("" + updateBean.getQuantity());
                                        updatePrice = skuBean.getPmsSkuStockList().get(i).getPrice();
                                        updatePic = skuBean.getPmsSkuStockList().get(i).getPic();
                                    }
                                }


                            }
                        });

                        btn_ok_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirming is blocked when the picked SKU has no stock or the
                                // typed quantity is below the product's minimum order number.
                                if (stock == 0) {
                                    ToastUtils.showToast("当前库存为0，请重新选择");
                                    return;
                                }

                                if (Integer.valueOf(etItem.getText().toString()) < skuBean.getMinOrderNum()) {
                                    ToastUtils.showToast("商品最小起购量为" + skuBean.getMinOrderNum() + "件");
                                    return;
                                }


                                // The popup closes before the request; a 200 reply does nothing
                                // further here, so the cart list is not reloaded by this path, and
                                // other codes are only logged.
                                dismiss();
                                mViewModel.updateSpecication(updateBean).observe(getActivity(), baseResponse1 -> {

                                    if (baseResponse1.code == 200) {

                                    } else {
                                        Log.e("TAG", "666------------" + baseResponse1.message);
                                    }
                                });

                            }
                        });
                        iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                bottomPopupView.dismiss();
                            }
                        });
                        // Plus is a no-op on an empty field and is refused once the value equals
                        // stock, for example stock 5 with "5" showing. Setting the new text also
                        // runs the TextWatcher, which keeps updateBean in step.
                        ivAddItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String quantityText = etItem.getText().toString();
                                if (quantityText.equals("")) {
                                    return;
                                }
                                if (Integer.valueOf(quantityText) == stock) {
                                    ToastUtils.showToast("数量超出范围");
                                    return;
                                }
                                etItem.setText("" + (Integer.parseInt(quantityText) + 1));
                                // The minus icon turns dark only when the new value exceeds both
                                // the minimum order number and 1; for example with a minimum of 2,
                                // going from 2 to 3 darkens it.
                                if ((Integer.valueOf(quantityText) + 1) > skuBean.getMinOrderNum() && (Integer.valueOf(quantityText) + 1) > 1) {
                                    Logger.d("黑色");
                                    iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                } else {
                                    Logger.d("灰色");
                                    iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian));
                                }
                                updateBean.setQuantity(Integer.parseInt(etItem.getText().toString()));


                            }
                        });

                        // Sets the minus icon's starting colour from the quantity put in the field
                        // when the popup opened.
                        String quantityText = etItem.getText().toString();
                        if (!TextUtils.isEmpty(quantityText)) {
                            if (Integer.valueOf(quantityText) > skuBean.getMinOrderNum() && Integer.valueOf(quantityText) > 1) {
                                Logger.d("黑色");
                                iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                            }
                        }

                        // Minus is refused at "1" or "0" and at or below the minimum order number.
                        // Example: with a minimum of 2, "3" becomes "2" and the icon turns grey,
                        // since 2 is not above 2; a further tap is refused.
                        iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String quantityText = etItem.getText().toString();
                                if (quantityText.equals("")) {
                                    return;
                                } else if (quantityText.equals("1") || quantityText.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                    return;
                                } else {
                                    if (Integer.valueOf(quantityText) <= skuBean.getMinOrderNum()) {
                                        ToastUtils.showToast("商品最小起购量为" + skuBean.getMinOrderNum() + "件");
                                        return;
                                    }
                                    etItem.setText("" + (Integer.parseInt(quantityText) - 1));
                                    if ((Integer.valueOf(quantityText) - 1) > skuBean.getMinOrderNum() && (Integer.valueOf(quantityText) - 1) > 1) {
                                        Logger.d("黑色");
                                        iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                    } else {
                                        Logger.d("灰色");
                                        iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian));
                                    }
                                    updateBean.setQuantity(Integer.parseInt(etItem.getText().toString()));
                                }
                            }
                        });

                        // Typed values above stock are clamped: with stock 5, typing "8" sets the
                        // text to "5", which runs this watcher again and takes the in-range
                        // branch. An empty field sets the quantity to 0.
                        etItem.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                if (!s.toString().equals("")) {

                                    if (Integer.valueOf(s.toString()) > stock) {
                                        etItem.setText("" + stock);
                                        etItem.setSelection(String.valueOf(stock).length());
                                        updateBean.setQuantity(stock);
                                    } else {
                                        etItem.setSelection(s.length());
                                        ShopsCarFragmet.this.quantity = Integer.valueOf(s.toString());
                                        updateBean.setQuantity(ShopsCarFragmet.this.quantity);
                                    }

                                    if (Integer.valueOf(s.toString()) > skuBean.getMinOrderNum() && Integer.valueOf(s.toString()) > 1) {
                                        iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian_huo));
                                        Logger.d("黑色");
                                    } else {
                                        Logger.d("灰色");
                                        iv_reduce_item.setBackground(getActivity().getResources().getDrawable(R.mipmap.after_jian));

                                    }

                                } else {
                                    ShopsCarFragmet.this.quantity = 0;
                                    updateBean.setQuantity(ShopsCarFragmet.this.quantity);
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
     * Parses the spec JSON into key and value pairs and, for each product attribute in
     * attribute-list order, adds the index of the value matching the same-named key. Example:
     * attributes Color [Red, Blue] and Size [S, M] with pairs Size=M and Color=Blue give [1, 1].
     * An empty string gives an empty list.
     */
    public List<Integer> jsonChange(SkuBean skuBean, String string) {
        List<Integer> integerList = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            List<SpDataBeab> skuList = gson.fromJson(string, new TypeToken<List<SpDataBeab>>() {
            }.getType());
            for (int i = 0; i < skuBean.getPmsProductAttributeValueList().size(); i++) {
                for (int j = 0; j < skuList.size(); j++) {
                    if (skuBean.getPmsProductAttributeValueList().get(i).getProductAttributeName().equals(skuList.get(j).getKey())) {
                        for (int u = 0; u < skuBean.getPmsProductAttributeValueList().get(i).getSubList().size(); u++) {
                            if (skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(u).equals(skuList.get(j).getValue())) {
                                integerList.add(u);
                            }
                        }
                    }
                }
            }
        }
        return integerList;
    }

    /**
     * Finishes the host activity only when the fragment was created as a standalone page; when
     * embedded the click is ignored.
     */
    @Override
    public void onLeftViewClick(TextView textView) {
        if (isActivity)
            getActivity().finish();

    }

    /**
     * Opens the "/msg" route from the title bar's right view.
     */
    @Override
    public void onRightViewClick(TextView textView) {
        new DefaultUriRequest(getActivity(), "/msg").start();
    }

    /**
     * Title-bar version of the edit toggle that also handles the unread badge: INVISIBLE keeps its
     * space in the layout while editing, and any text other than "编辑" or "完成" leaves everything
     * unchanged.
     */
    @Override
    public void onRightView2Click(TextView textView) {

        if ("编辑".equals(textView.getText().toString())) {
            textView.setText("完成");
            mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
            tv_mesy.setVisibility(View.INVISIBLE);
            rlTotalPrice.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            rl_complete.setVisibility(View.VISIBLE);

        } else if ("完成".equals(textView.getText().toString())) {
            textView.setText("编辑");
            mTitleView2.getmRightTV().setVisibility(View.VISIBLE);
            tv_mesy.setVisibility(View.VISIBLE);
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            rl_complete.setVisibility(View.GONE);

        }
    }

    /**
     * Set from the PASS_PAGE argument in initView and read only by the empty-cart button.
     */
    private int passType;
    Button btn_look_shop_car;


    /**
     * 移入收藏
     */
    private void onCollection() {
        // Collects every row with selectStatus 1, with no stock or publicStatus filter, unlike
        // select-all; with none selected it shows a toast and returns before building the dialog.
        List<Integer> integers = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();

        if (!ListUtils.isEmpty(shoppingCarDataBeans)) {
            for (int k = 0; k < shoppingCarDataBeans.size(); k++) {
                for (int p = 0; p < shoppingCarDataBeans.get(k).getCartStoreActivityList().size(); p++) {
                    for (int j = 0; j < shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().size(); j++) {
                        if (shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().get(j).getSelectStatus() == 1) {
                            integers.add(shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().get(j).getId());
                        }
                    }
                }
            }
        }
        if (integers.size() <= 0) {
            ToastUtils.showToast("没有商品被选中");
            return;
        }
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        // The confirm text shows how many rows were collected; on confirm the request carries
        // those ids with type 0, and each emission shows the success toast and reloads the cart
        // without checking the emitted value.
        mCommonSimpleWindow = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认要将这" + integers.size() + "种商品移入我的收藏?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        addCommentsbean.setIds(integers);
                        addCommentsbean.setType(0);
                        Logger.d("addCommentsbean = %s", addCommentsbean);
                        mViewModel.addComments(addCommentsbean).observe(getActivity(), isSuccess -> {
                            ToastUtils.showToast("收藏成功");
                            initData();
                        });
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                }).build();
    }

    private void initExpandableListView() {

    }


    public void onDelete() {
        // Ids are collected as Long values because DeleteBean takes List<Long>; the walk is the
        // same as for move-to-favorites and also has no stock filter.
        List<Long> integers = new ArrayList<>();
        DeleteBean deleteBean = new DeleteBean();
        if (!ListUtils.isEmpty(shoppingCarDataBeans)) {
            for (int k = 0; k < shoppingCarDataBeans.size(); k++) {
                for (int p = 0; p < shoppingCarDataBeans.get(k).getCartStoreActivityList().size(); p++) {
                    for (int j = 0; j < shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().size(); j++) {
                        if (shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().get(j).getSelectStatus() == 1) {
                            integers.add(Long.valueOf(shoppingCarDataBeans.get(k).getCartStoreActivityList().get(p).getResOmsCartItemDtoList().get(j).getId()));
                        }
                    }
                }
            }
        }
        if (integers.size() <= 0) {
            ToastUtils.showToast("请选择要删除的商品");
            return;
        }
        mCommonSimpleWindow2 = new CommonSimpleWindow.Builder(getActivity())
                .setMessage("确认要删除这" + integers.size() + "种商品嘛?")
                .negativeContent("取消")
                .positiveContent("确定")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setFocusable(true)
                .cancelOutside(false)
                .setListener(new IPupClickListener() {
                    @Override
                    public boolean onConfirm() {
                        deleteBean.setIds(integers);
                        // A true reply reloads both the cart and the recommendations; false shows
                        // a failure toast and leaves the list as it was.
                        mViewModel.deleteShopCar(deleteBean).observe(getActivity(), onDelete -> {
                            if (onDelete) {
                                initData();
                                initDatagetGoodsRecommend();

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

/****************************ImmersionBar设置***********************************/

    @Override
    public void onDestroyView() {
        // Disposing the bus subscription here stops posted events from clearing the adapter after
        // this fragment's view is gone; initView subscribes again for a new view.
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the immersion status-bar state tied to this fragment when the fragment itself
        // is destroyed.
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
    }


}
