/*
 * Shows a product's reviews with filter tabs and paging, and from the same screen lets the user
 * add the product to the cart, buy it now, toggle a favourite or open a customer-service chat. The
 * `start` method puts the launch data into intent extras, `onBindView` reads them back, and every
 * `onResume` reloads page one through `loadData`. Each `loadData` call also refreshes the cart
 * badge, the favourite state and the SKU data. The fields `productSkuAttr`, `productSkuId`,
 * `productSkuKey`, `quantity` and `stock` are shared state: `loadData` and the popup built in
 * `showSku` write them, and `addCart` and the buy flow read them. The tab listeners set the review
 * filter `ifState`, and the refresh layout's listeners drive paging through `pageNum`.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ProductCommentBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ProductCommentAdapter;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.ProductComment;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityEvaluateDetailsActivity;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityVM;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopCarActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.AddCommentsbean;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.WriteOrderRequestBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.uikit.my.CommodityBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity gets its `CommodityVM` view model from the base class as `mViewModel` and is itself
 * the click listener for the bottom-bar buttons and the collection and service views.
 */
public class CommodityEvaluateActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {

    /**
     * These are the intent extra keys. `start` writes them and `onBindView` reads them, so
     * renaming a key on one side only makes `onBindView` silently fall back to its defaults.
     */
    private static final String DETAIL_BEAN = "detail_bean";
    private static final String NUM = "num";
    private static final String SKU_ATTR = "sku_attr";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_KEY = "sku_key";
    private static final String ADDRESS_ID = "address_id";
    private static final String SKU_TYPE = "sku_type";
    private Button add_cart_btn;
    private Button buy_now_btn;
    private TextView cart_tv;
    private TextView collection_tv;
    private TextView service_tv;
    /**
     * These values are replaced in `onBindView` with the merchant shop's id and name. `storeId` is
     * kept as a String for `AddCartBean`, and the buy flow parses it back to an int.
     */
    private String storeId = "1";
    private String storeName = "test";
    /**
     * The cached login token is read once in `onBindView`. While it is null, every tap handled in
     * `onClick` opens the login screen instead of acting.
     */
    private TokenBean token;
    /**
     * Set by `hasCollection` from the server answer. It decides whether a tap on `collection_tv`
     * calls `deleteCollection` or `addCollection`.
     */
    private boolean isCollection;
    private TextView tv_cart_count;
    private BottomPopupView bottomPopupView;
    private CommodityDetailBean commodityDetailBean;
    /**
     * The purchase count starts from the intent extra. The popup's text watcher then overwrites
     * it, setting 0 while the field is empty.
     */
    private int quantity;
    /**
     * Together these identify the selected SKU. The intent supplies them first, `loadData`
     * overwrites them with the first stock entry, and popup choices overwrite them again before
     * `addCart` or the buy flow reads them.
     */
    private String productSkuAttr;
    private int productSkuId;
    private String productSkuKey;
    private int addressId;
    private int skuType;
    /**
     * This field is set only inside the popup from the selected stock entry. It caps the quantity
     * field and blocks add and buy while it is 0.
     */
    private int stock;
    private TextView evaluate_tv;
    private TextView praise_tv;
    private TextView pictures_tv;
    private TextView video_tv;
    private ProductCommentAdapter mAdapter;
    private TextView percent_tv;
    private RecyclerView evaluate_rv;
    private TextView percent_tip_tv;
    private RelativeLayout no_eva_rl;
    private SmartRefreshLayout refresh_srl;
    /**
     * This list is the same instance `mAdapter` displays. `loadData` clears it on a refresh and
     * appends to it on load-more, and the item click handler indexes into it by adapter position.
     */
    private List<ProductComment.CommentListBean> mList = new ArrayList<>();
    /**
     * The page number is 1-based. It is reset to 1 by `onRefresh` and `onResume` and incremented
     * by `onLoadMore`.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SkuBean skuBean;
    /**
     * `skuList` holds one chosen value per attribute row, in row order. `skuStr` is their
     * concatenation and is compared with stock keys. `chooseList` holds the index of the chosen
     * value in each row and is handed to `GoodSizeAdapter`. For example, rows Color [Red, Blue]
     * and Size [M, XL] start as `skuList` [Red, M], `skuStr` "RedM" and `chooseList` [0, 0].
     */
    private LinkedList<String> skuList;
    private StringBuffer skuStr;
    private LinkedList<Integer> chooseList = new LinkedList<>();
    /**
     * The review filter sent with each load: 1 for the evaluate tab, 2 for the praise tab, 3 for
     * the pictures tab and 4 for the video tab. It starts at 1, matching the evaluate tab.
     */
    private int ifState = 1;

    /**
     * Packs every argument under its key. The detail bean travels as a Serializable extra because
     * `onBindView` reads it with `getSerializableExtra`. `addressId` is later passed on to
     * `WriteOrderActivity` by the buy flow.
     */
    public static void start(Context context, CommodityDetailBean commodityDetailBean, int num, String productSkuAttr, int productSkuId, String productSkuKey, int addressId,int skuType) {
        Intent starter = new Intent(context, CommodityEvaluateActivity.class);
        starter.putExtra(DETAIL_BEAN, commodityDetailBean);
        starter.putExtra(NUM, num);
        starter.putExtra(SKU_ATTR, productSkuAttr);
        starter.putExtra(SKU_ID, productSkuId);
        starter.putExtra(SKU_KEY, productSkuKey);
        starter.putExtra(ADDRESS_ID, addressId);
        starter.putExtra(SKU_TYPE, skuType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_evaluate;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        refresh_srl = findViewById(R.id.refresh_srl);
        percent_tv = findViewById(R.id.percent_tv);
        percent_tip_tv = findViewById(R.id.percent_tip_tv);
        no_eva_rl = findViewById(R.id.no_eva_rl);
        evaluate_rv = findViewById(R.id.evaluate_rv);

        add_cart_btn = findViewById(R.id.add_cart_btn);
        add_cart_btn.setOnClickListener(this);
        buy_now_btn = findViewById(R.id.buy_now_btn);
        buy_now_btn.setOnClickListener(this);

        tv_cart_count = findViewById(R.id.tv_cart_count);
        cart_tv = findViewById(R.id.cart_tv);
        cart_tv.setOnClickListener(this);
        collection_tv = findViewById(R.id.collection_tv);
        collection_tv.setOnClickListener(this);

        service_tv = findViewById(R.id.service_tv);
        service_tv.setOnClickListener(this);

        mAdapter = new ProductCommentAdapter(mList);
        evaluate_rv.setAdapter(mAdapter);
        // The adapter and this handler share `mList`, so the position maps directly to the comment
        // whose id is passed to the details screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> CommodityEvaluateDetailsActivity.start(this, mList.get(position).getId()));
        // This must run before any load, because `un_default` and `loadData` use the four tab
        // fields that `initListener` assigns.
        initListener();
    }

    /**
     * Each of the four tab listeners greys out all tabs through `un_default`, highlights its own
     * tab, stores its filter in `ifState`, and starts `autoRefresh`. The `onRefresh` callback then
     * resets `pageNum` to 1 and reloads with the new filter.
     */
    private void initListener() {
        evaluate_tv = findViewById(R.id.evaluate_tv);
        evaluate_tv.setOnClickListener(view -> {
            un_default();
            evaluate_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            evaluate_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 1;
            // `autoRefresh` goes through the `onRefresh` listener set in `onBindView`, so the page
            // reset and list clearing happen there rather than here.
            refresh_srl.autoRefresh();
        });
        praise_tv = findViewById(R.id.Praise_tv);
        praise_tv.setOnClickListener(view -> {
            un_default();
            praise_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            praise_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 2;
            refresh_srl.autoRefresh();

        });
        pictures_tv = findViewById(R.id.pictures_tv);
        pictures_tv.setOnClickListener(view -> {
            un_default();
            pictures_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            pictures_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 3;
            refresh_srl.autoRefresh();
        });
        video_tv = findViewById(R.id.video_tv);
        video_tv.setOnClickListener(view -> {
            un_default();
            video_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            video_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 4;
            refresh_srl.autoRefresh();
        });
    }

    /**
     * Puts all four tabs back in the grey, unselected style. Callers reapply the selected style to
     * one tab afterwards, so this call must come first.
     */
    public void un_default() {
        evaluate_tv.setTextColor(Color.parseColor("#FF333333"));
        evaluate_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2_unselect));
        praise_tv.setTextColor(Color.parseColor("#FF333333"));
        praise_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2_unselect));
        pictures_tv.setTextColor(Color.parseColor("#FF333333"));
        pictures_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2_unselect));
        video_tv.setTextColor(Color.parseColor("#FF333333"));
        video_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2_unselect));
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        token = CacheManager.getToken();
        commodityDetailBean = ((CommodityDetailBean) getIntent().getSerializableExtra(DETAIL_BEAN));
        storeId = String.valueOf(commodityDetailBean.getMerchantOnlineShop().getIdX());
        storeName = commodityDetailBean.getMerchantOnlineShop().getNameX();
        quantity = getIntent().getIntExtra(NUM, 1);
        productSkuAttr = getIntent().getStringExtra(SKU_ATTR);
        productSkuId = getIntent().getIntExtra(SKU_ID, 0);
        productSkuKey = getIntent().getStringExtra(SKU_KEY);
        addressId = getIntent().getIntExtra(ADDRESS_ID, 0);
        skuType = getIntent().getIntExtra(SKU_TYPE, 0);

        // `onLoadMore` advances `pageNum` and appends the next page. `onRefresh` goes back to page
        // 1 and replaces the list. Both pass the current `ifState`.
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                loadData(pageNum, pageSize,false,ifState);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(pageNum, pageSize,true,ifState);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        loadData(pageNum, pageSize,true,ifState);
    }

    /**
     * Builds the review request from the page number, a page size of 10, the filter, the store id
     * and the product id. `isRefersh` chooses between replacing and appending. Every call,
     * including load-more, also refreshes the cart count, the favourite state and the SKU data.
     */
    private void loadData(int pageNum, int pageSize, boolean isRefersh,int ifState) {
        Logger.d("pageNum = %s , pageSize = %s , ifState = %s",pageNum,pageSize,ifState);
        ProductCommentBean productCommentBean = new ProductCommentBean();
        productCommentBean.setPageNum(pageNum);
        productCommentBean.setPageSize(10);
        productCommentBean.setIfState(ifState);
        productCommentBean.setStoreId(commodityDetailBean.getMerchantOnlineShop().getIdX());
        productCommentBean.setProductId(commodityDetailBean.getId());
        // Each call observes a fresh LiveData with this activity as owner. `refresh_srl` is also
        // handed to the view model along with the request.
        mViewModel.getProComment(productCommentBean, refresh_srl).observe(this, commodityEvaluateDetailsActivityBaseResponse -> {
            // The list is cleared inside the callback rather than before the request, so the old
            // reviews stay visible until the response arrives.
            if (isRefersh) {
                mList.clear();
            }

            // Both the refresh and load-more states are finished on every response, whichever
            // gesture started the load.
            refresh_srl.finishRefresh();
            refresh_srl.finishLoadMore();

            // For example, a first page of 10 items followed by a load-more page of 4 leaves 14
            // items in `mList`.
            mList.addAll(commodityEvaluateDetailsActivityBaseResponse.getCommentList());
            mAdapter.notifyDataSetChanged();
            // The check looks at the accumulated list, not at this page. An empty load-more page
            // therefore keeps the existing list on screen.
            if (!ListUtils.isEmpty(mList)) {
                no_eva_rl.setVisibility(View.GONE);
                evaluate_rv.setVisibility(View.VISIBLE);
                // A whole-number value such as 98.0 becomes "98.0" and is trimmed to "98", then
                // shown as "98%". A value such as 97.5 is left unchanged.
                String percent = String.valueOf(commodityEvaluateDetailsActivityBaseResponse.getSatisfaction());
                if (percent.endsWith(".0")) {
                    percent = percent.replace(".0", "");
                }
                percent_tip_tv.setText("满意");
                percent_tv.setVisibility(View.VISIBLE);
                percent_tv.setText(percent + "%");
                // The tab labels embed the server's total and good-review counts and are set in
                // both branches. The praise, pictures and video tabs are made visible only in this
                // branch.
                evaluate_tv.setText(String.format("全部(%d)", commodityEvaluateDetailsActivityBaseResponse.getCommentCount()));
                praise_tv.setText(String.format("好评(%d)", commodityEvaluateDetailsActivityBaseResponse.getGoodCommentCount()));
                praise_tv.setVisibility(View.VISIBLE);
                pictures_tv.setVisibility(View.VISIBLE);
                video_tv.setVisibility(View.VISIBLE);
            } else {
                no_eva_rl.setVisibility(View.VISIBLE);
                evaluate_rv.setVisibility(View.GONE);

                percent_tip_tv.setText("暂无评价");
                percent_tv.setVisibility(View.GONE);

                evaluate_tv.setText(String.format("全部(%d)", commodityEvaluateDetailsActivityBaseResponse.getCommentCount()));
                praise_tv.setText(String.format("好评(%d)", commodityEvaluateDetailsActivityBaseResponse.getGoodCommentCount()));
            }
        });

        getCartNum();
        hasCollection();

        // Loads SKU data for the product and SKU type. On success the first stock entry becomes
        // the default selection, overwriting the SKU fields from the intent, and `skuBean` is kept
        // for `showSku`. A null result leaves the previous `skuBean` in place.
        mViewModel.getSku(commodityDetailBean.getId(), skuType).observe(this, skuBean -> {
            if (skuBean != null) {
                CommodityEvaluateActivity.this.skuBean = skuBean;
                productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
            }
        });

    }

    /**
     * Sends the shared SKU fields, `quantity` and the store to the cart. Any non-null response
     * triggers `getCartNum`, so the badge reflects the new count.
     */
    private void addCart() {
        AddCartBean addCartBean = new AddCartBean();
        addCartBean.setProductId(commodityDetailBean.getId());
        addCartBean.setProductSkuAttr(productSkuAttr);
        addCartBean.setProductSkuId(productSkuId);
        addCartBean.setProductSkuKey(productSkuKey);
        addCartBean.setQuantity(quantity);
        addCartBean.setStoreId(storeId);
        addCartBean.setStoreName(storeName);
        mViewModel.addCart(addCartBean).observe(this, addCartResponse -> {
            if (addCartResponse != null) {
                getCartNum();
            }
        });
    }

    /**
     * The badge is shown only for a non-null result with a nonzero count. A null result or a count
     * of 0 hides it.
     */
    private void getCartNum() {
        mViewModel.getCartNum().observe(this, cartNum -> {
            if (cartNum != null) {
                if (cartNum.getCartCount() != 0) {
                    tv_cart_count.setVisibility(View.VISIBLE);
                    tv_cart_count.setText("" + cartNum.getCartCount());
                } else {
                    tv_cart_count.setVisibility(View.GONE);
                }
            } else {
                tv_cart_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries the favourite state for this product with a second argument of `0L`. An answer of 0
     * sets the collection icon and `isCollection` to false; an answer of 1 sets the cancel icon
     * and `isCollection` to true.
     */
    private void hasCollection() {
        mViewModel.hasCollection(commodityDetailBean.getId(), 0L).observe(this, aDouble -> {
            Drawable drawable = null;
            if (aDouble == 0d) {
                drawable = getResources().getDrawable(R.drawable.collection);
                isCollection = false;
            } else if (aDouble == 1d) {
                drawable = getResources().getDrawable(R.drawable.cancel_collection);
                isCollection = true;
            }
            // `setCompoundDrawables` uses the drawable's own bounds, so they are set to its
            // minimum size first; otherwise the icon would not show. The icon goes in the top
            // slot.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collection_tv.setCompoundDrawables(null, drawable, null, null);
        });
    }

    /**
     * Sends a type-0 request holding only this product's id to `deleteComment`. On true it shows a
     * toast and re-queries through `hasCollection`, which updates `isCollection` and the icon. On
     * false nothing changes.
     */
    private void deleteCollection() {
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(commodityDetailBean.getId());
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(0);
        mViewModel.deleteComment(addCommentsbean).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }

    /**
     * Mirrors `deleteCollection` but calls `addComment`. On success, `hasCollection` flips
     * `isCollection` so the next tap removes the favourite.
     */
    private void addCollection() {
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(commodityDetailBean.getId());
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(0);
        mViewModel.addComment(addCommentsbean).observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_cart_btn) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            showSku(skuBean);
        } else if (view.getId() == R.id.buy_now_btn) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            showSku(skuBean);
        } else if (view.getId() == R.id.cart_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            ShopCarActivity.start(this,0);
        } else if (view.getId() == R.id.collection_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (isCollection) {
                deleteCollection();
            } else {
                addCollection();
            }
        } else if (view.getId() == R.id.service_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Builds a product card for the chat from the product's id, name and price and from
            // the first picture in its SKU stock DTO.
            CommodityBean commodityBean = new CommodityBean();
            commodityBean.setId(commodityDetailBean.getId() + "");
            commodityBean.setTitle(commodityDetailBean.getName());
            commodityBean.setPrice(commodityDetailBean.getPrice() + "");
            commodityBean.setPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());

            ProductAttachment attachment = new ProductAttachment();
            attachment.setCommodityBean(commodityBean);

            // Turns off the history, roaming, self-sync and persist options for this custom
            // message.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = false;

            config.enableRoaming = false;
            config.enableSelfSync = false;

            config.enablePersist = false;

            IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", attachment, config);

            NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service); // 保存到本地, 不会上传到服务器，也不会通知对端
            // The card is inserted locally before the session opens, so it is already in the
            // customer-service conversation when the chat screen appears.
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
        }
    }

    /**
     * Returns with a toast when no SKU data has loaded. Otherwise it builds a new bottom popup on
     * each call. The popup's `onCreate` sets up the selection and binds the quantity controls and
     * the add and buy buttons, which all read and write the activity's shared SKU fields.
     */
    private void showSku(SkuBean skuBean) {
        if (skuBean == null) {
            ToastUtils.showToast("获取规格失败");
            return;
        }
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

                        ImageView iv_goods_xpopup = findViewById(R.id.iv_goods_xpopu);
                        TextView goodsNameTv = findViewById(R.id.tv_goods_name_xpopu);
                        TextView tv_goods_price_xpopu = findViewById(R.id.tv_goods_price_xpopu);
                        TextView tv_goods_number_xpopu = findViewById(R.id.tv_goods_number_xpopu);
                        TextView tv_pcs_n = findViewById(R.id.tv_pcs_n);
                        TextView tv_count_n = findViewById(R.id.tv_count_n);
                        ImageView reduceIv = findViewById(R.id.iv_reduce_item);
                        ImageView addIv = findViewById(R.id.iv_add_item);
                        EditText tv_price_item = findViewById(R.id.tv_price_item);
                        ImageView closeIv = findViewById(R.id.iv_close_size_xpopu);
                        RecyclerView sizeRv = findViewById(R.id.rv_goods_parent_xpopu);
                        Button addBtn = findViewById(R.id.btn_add_xpopu);
                        Button buyBtn = findViewById(R.id.btn_buy_xpopu);

                        // Shows the current quantity with the caret at the end. For a quantity of
                        // 12 the selection index is 2.
                        tv_price_item.setText("" + quantity);
                        tv_price_item.setSelection(String.valueOf(quantity).length());

                        // `skuList` starts null and, once filled, is never cleared in this class.
                        // When the product has attributes, this branch therefore runs only on the
                        // first opening, and later openings restore the selection from `skuStr`.
                        if (ListUtils.isEmpty(skuList)) {
                            skuList = new LinkedList<>();
                            skuStr = new StringBuffer();

                            for (int i = 0; i < skuBean.getPmsProductAttributeValueList().size(); i++) {
                                skuList.add(skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                skuStr.append(skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                                // Adds one 0 per attribute row, marking the first value of each
                                // row as chosen to match what was just put into `skuList`.
                                chooseList.add(0);
                            }

                            // The defaults come from stock entry 0, whether or not its key equals
                            // the first-value concatenation in `skuStr`.
                            productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                            productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                            productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();

                            // A stock flag of 0 shows the stock count labels, and any other value
                            // hides them. The same rule is repeated for a restored or tapped
                            // selection.
                            if (skuBean.getPmsSkuStockList().get(0).getStockFlag() == 0) {
                                tv_pcs_n.setVisibility(View.VISIBLE);
                                tv_count_n.setVisibility(View.VISIBLE);
                            } else {
                                tv_pcs_n.setVisibility(View.GONE);
                                tv_count_n.setVisibility(View.GONE);
                            }

                            goodsNameTv.setText(commodityDetailBean.getName());
                            Glide.with(CommodityEvaluateActivity.this)
                                    .load(skuBean.getPmsSkuStockList().get(0).getPic())
                                    .into(iv_goods_xpopup);
                            tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(0).getPrice());
                            tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(0).getSkuCode());
                            tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(0).getStock() + ")");
                            // `stock` must be set here because the add and buy buttons and the
                            // quantity controls compare against it.
                            stock = skuBean.getPmsSkuStockList().get(0).getStock();
                        } else {
                            for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                                // On a later opening, the stored selection is matched against each
                                // stock key with spaces removed, by equality. For example "Red
                                // XL" becomes "RedXL", which equals "RedXL". Every matching
                                // entry overwrites the previous one, so the last match wins.
                                if (skuBean.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "").equals(skuStr.toString().replaceAll(" ", ""))) {
                                    // The matching entry refreshes the image, price, code, stock
                                    // labels, `stock` and all three SKU fields.
                                    Glide.with(CommodityEvaluateActivity.this)
                                            .load(skuBean.getPmsSkuStockList().get(i).getPic())
                                            .into(iv_goods_xpopup);
                                    tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                    tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());

                                    if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                        tv_pcs_n.setVisibility(View.VISIBLE);
                                        tv_count_n.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pcs_n.setVisibility(View.GONE);
                                        tv_count_n.setVisibility(View.GONE);
                                    }
                                    tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                    stock = skuBean.getPmsSkuStockList().get(i).getStock();

                                    productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                    productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                    productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();

                                    // On a reopened popup the quantity restarts at the minimum
                                    // order number when it is positive, otherwise at 1. For
                                    // example, a minimum of 5 shows "5" with the caret at index 1.
                                    if (commodityDetailBean.getMinOrderNum() > 0) {
                                        quantity = commodityDetailBean.getMinOrderNum();
                                        tv_price_item.setText("" + quantity);
                                        tv_price_item.setSelection(String.valueOf(quantity).length());
                                    } else {
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }

                                }
                            }
                        }

                        // The adapter receives `chooseList` itself so it can mark the chosen value
                        // in each row. The cast requires the attribute list to be an `ArrayList`
                        // instance.
                        GoodSizeAdapter adapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>) skuBean.getPmsProductAttributeValueList(), CommodityEvaluateActivity.this, chooseList);
                        sizeRv.setAdapter(adapter);

                        adapter.setListener(new GoodSizeAdapter.ClickListener() {

                            @Override
                            public void flClick(int fpos, String subChildSize, int cpos) {
                                chooseList.set(fpos, cpos);
                                skuList.set(fpos, subChildSize);

                                // `skuStr` is emptied and rebuilt from every row, so a change in
                                // one row keeps the other rows' values in place.
                                int len = skuStr.length();
                                skuStr.delete(0, len);

                                for (int i = 0; i < skuList.size(); i++) {
                                    skuStr.append(skuList.get(i).toString());
                                }
                                for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                                    if (skuBean.getPmsSkuStockList().get(i).getKey().equals(skuStr.toString())) {
                                        if (skuBean.getPmsSkuStockList().get(i).getStockFlag() == 0) {
                                            tv_pcs_n.setVisibility(View.VISIBLE);
                                            tv_count_n.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_pcs_n.setVisibility(View.GONE);
                                            tv_count_n.setVisibility(View.GONE);
                                        }
                                        Glide.with(CommodityEvaluateActivity.this)
                                                .load(skuBean.getPmsSkuStockList().get(i).getPic())
                                                .into(iv_goods_xpopup);
                                        tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                        tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());

                                        tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                        stock = skuBean.getPmsSkuStockList().get(i).getStock();

                                        productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                        productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                        productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();

                                        // A new choice resets the quantity to 1, not to the
                                        // minimum order number used when the popup is reopened.
                                        tv_price_item.setText("1");
                                        tv_price_item.setSelection(1);
                                        quantity = 1;
                                    }
                                }
                            }
                        });

                        // The checks run in order: zero stock, zero quantity, then a quantity
                        // below the minimum order. Only when all three pass does the popup close
                        // and `addCart` run. For example, with a minimum of 3 and a quantity of 2,
                        // a toast is shown and nothing is sent.
                        addBtn.setOnClickListener(view -> {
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
                            addCart();
                        });

                        // Applies the same three checks as the add button. It then builds one
                        // store entry with one line item plus a matching request list and opens
                        // `WriteOrderActivity` with mode 1 and the launch `addressId`.
                        buyBtn.setOnClickListener(view -> {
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
                            List<ShoppingCarDataBean> dataBeanList = new ArrayList<>();
                            ShoppingCarDataBean shoppingCarDataBean = new ShoppingCarDataBean();
                            // `storeId` was produced by `String.valueOf` on the shop id, or is the
                            // default "1", so it parses back to an int.
                            shoppingCarDataBean.setStoreId(Integer.parseInt(storeId));
                            shoppingCarDataBean.setStoreName(storeName);

                            List<ShoppingCarDataBean.ListBean> shoppingCarList = new ArrayList<>();
                            ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();

                            if (commodityDetailBean != null) {
                                listBean.setProductId(commodityDetailBean.getId());
                                listBean.setProductName(commodityDetailBean.getName());
                                listBean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                                listBean.setSpData(productSkuKey);
                                listBean.setQuantity(quantity);
                                // The line item takes the product's base price from the detail
                                // bean and stores the selected SKU's key as its `spData`.
                                listBean.setPrice(commodityDetailBean.getPrice());
                            }

                            shoppingCarList.add(listBean);
                            shoppingCarDataBean.setList(shoppingCarList);
                            dataBeanList.add(shoppingCarDataBean);

                            WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                            List<WriteOrderRequestBean.ListBean> writeOrderRequestBeanList = new ArrayList<>();
                            // The order request carries exactly one entry: the selected SKU id
                            // with the current quantity.
                            writeOrderRequestBeanList.add(new WriteOrderRequestBean.ListBean(productSkuId, quantity));
                            writeOrderRequestBean.setList(writeOrderRequestBeanList);

                            WriteOrderActivity.start(CommodityEvaluateActivity.this, 1, addressId, dataBeanList, writeOrderRequestBean);
                        });

                        closeIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses through the `bottomPopupView` field, which the builder
                                // assigns this popup to before it is shown.
                                bottomPopupView.dismiss();
                            }
                        });

                        addIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty field is ignored, and a value equal to `stock` is not
                                // incremented. Otherwise the new text fires the watcher, which
                                // updates `quantity`. For example, with a stock of 5, "4" becomes
                                // "5" and a further tap does nothing.
                                String num = tv_price_item.getText().toString();
                                if (num.equals("")) {
                                    return;
                                }
                                if (Integer.valueOf(num) == stock) {
                                    return;
                                }
                                tv_price_item.setText("" + (Integer.parseInt(num) + 1));
                            }
                        });

                        reduceIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty field is ignored. A value of "1" or "0" shows a toast
                                // instead of decreasing, so the buttons never take the field below
                                // 1. Any other value is decremented, and the watcher syncs
                                // `quantity`.
                                String num = tv_price_item.getText().toString();
                                if (num.equals("")) {
                                    return;
                                }

                                if (num.equals("1") || num.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                } else {
                                    tv_price_item.setText("" + (Integer.parseInt(num) - 1));
                                }
                            }
                        });

                        // Keeps `quantity` in step with the field. Empty text sets it to 0, which
                        // the add and buy buttons reject. A value above `stock` is replaced with
                        // `stock`, which fires `onTextChanged` again with an in-range value. For
                        // example, typing 12 with a stock of 8 shows "8" and sets `quantity` to 8.
                        tv_price_item.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (!s.toString().equals("")) {
                                    if (Integer.valueOf(s.toString()) > stock) {
                                        tv_price_item.setText("" + stock);
                                        tv_price_item.setSelection(String.valueOf(stock).length());
                                        quantity = stock;
                                    } else {
                                        tv_price_item.setSelection(s.length());
                                        quantity = Integer.valueOf(s.toString());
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
                });
        // Showing the popup is what runs the `onCreate` set-up above.
        bottomPopupView.show();
    }
}
