/*
 * Shows a paged, filterable list of evaluations for one item, with a bottom bar for add-to-cart,
 * buy-now, cart, favorite and customer-service actions. The two static start methods fill
 * different intent extras: initView reads the list query values and loads page one, and onBindView
 * reads the product and SKU values and wires pull-to-refresh and load-more to loadData. Filter
 * tabs set ifState and trigger a refresh, and loadData sends that value as the status. Cart and
 * buy-now need a token, which onResume re-reads, and open a bottom popup; the SKU and quantity
 * chosen there are written into fields that addCart and the buy-now handoff read.
 */
package com.example.kitchen.pinglun;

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
import com.fenvitec.dwxc.commonlibrary.adapter.GoodSizeAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.EvaluateListBean;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.json.EvaluateListJson;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.adapter.ProductCommentAdapter2;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.AddCartBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.CommodityDetailBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.bean.SkuBean;
import com.fenvitec.dwxc.commonlibrary.modules.commodity.vm.CommodityEvaluateDetailsActivity2;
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
import com.example.kitchen.R;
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

public class KitchenCommodityEvaluateActivity extends BaseMVVMActivity<CommodityVM> implements View.OnClickListener {


    /**
     * Intent extra keys used by the second start overload and read back in onBindView; type,
     * relationId and evaluateScoreRatio use literal keys instead.
     */
    private static final String DETAIL_BEAN = "detail_bean";
    private static final String NUM = "num";
    private static final String SKU_ATTR = "sku_attr";
    private static final String SKU_ID = "sku_id";
    private static final String SKU_KEY = "sku_key";
    private static final String ADDRESS_ID = "address_id";
    private static final String SKU_TYPE = "sku_type";
    private SmartRefreshLayout refresh_srl;
    private TextView percent_tv, percent_tip_tv;
    private RelativeLayout no_eva_rl;
    private RecyclerView evaluate_rv;
    private ProductCommentAdapter2 mAdapter;
    private BottomPopupView bottomPopupView;
    private Button add_cart_btn, buy_now_btn;
    private TextView cart_tv, collection_tv, service_tv;
    private TextView tv_cart_count;
    private SkuBean skuBean;
    /**
     * Selected value for each attribute row, in attribute order. While it is null or empty the
     * popup treats itself as opened for the first time and picks the first value of every row.
     */
    private LinkedList<String> skuList;
    /**
     * Concatenation of skuList, rebuilt after each choice and compared against the SKU stock keys
     * to find the matching SKU.
     */
    private StringBuffer skuStr;

    //addCart params
    private String productSkuAttr;
    /**
     * These start from the intent extras and are overwritten by whichever SKU the popup matches;
     * addCart and the buy-now handoff read the current values.
     */
    private int productSkuId;
    private String productSkuKey;
    /**
     * quantity mirrors the popup's count field: the text watcher keeps it at or below stock and
     * sets it to 0 when the field is empty. stock comes from the matched SKU, and a value of 0
     * blocks both popup buttons.
     */
    private int quantity, stock;
    /**
     * Parsed with Integer.parseInt when buying now, so it has to stay a numeric string.
     */
    private String storeId = "1";
    private String storeName = "test";
    /**
     * Set only from the hasCollection response; it decides whether a tap on the favorite button
     * adds or deletes.
     */
    private boolean isCollection;
    private CommodityDetailBean commodityDetailBean;
    private TokenBean token;
    private int addressId;
    private int skuType;
    /**
     * Backing list shared with mAdapter: a refresh clears it and each response appends a page, and
     * the item click looks entries up here by adapter position.
     */
    private List<EvaluateListBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page counter: onRefresh resets it to 1 and onLoadMore increments it before the
     * request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Selected child index per attribute row, shared with GoodSizeAdapter so it can highlight the
     * current choice. It is kept between popup openings, so a reopened popup shows the earlier
     * selection.
     */
    private LinkedList<Integer> chooseList = new LinkedList<>();

    private TextView evaluate_tv, praise_tv, pictures_tv, video_tv;
    private int type, relationId;
    private int evaluateScoreRatio;
    /**
     * Active filter tab: 1 all, 2 praise, 3 pictures, 4 video, as set by the tab listeners;
     * loadData sends it as the status.
     */
    private int ifState = 1;

    /**
     * Opens the page for an evaluation list. initView reads these three extras; when the other
     * overload is used they read back as 0.
     */
    public static void start(Context context, int type, int relationId, int evaluateScoreRatio) {
        Intent intent = new Intent(context, KitchenCommodityEvaluateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("relationId", relationId);
        intent.putExtra("evaluateScoreRatio", evaluateScoreRatio);
        context.startActivity(intent);
    }

    /**
     * Opens the page with purchase context. The bean is read back with getSerializableExtra in
     * onBindView, and the numeric extras default to 0, or 1 for the quantity, when absent.
     */
    public static void start(Context context, CommodityDetailBean bean, int num, String sku_attr, int sku_id, String sku_key, int addressId, int skuType) {
        Intent intent = new Intent(context, KitchenCommodityEvaluateActivity.class);
        intent.putExtra(DETAIL_BEAN, bean);
        intent.putExtra(NUM, num);
        intent.putExtra(SKU_ATTR, sku_attr);
        intent.putExtra(SKU_ID, sku_id);
        intent.putExtra(SKU_KEY, sku_key);
        intent.putExtra(ADDRESS_ID, addressId);
        intent.putExtra(SKU_TYPE, skuType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_evaluate_kitchen;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        type = getIntent().getIntExtra("type", 0);
        relationId = getIntent().getIntExtra("relationId", 0);

        evaluateScoreRatio = getIntent().getIntExtra("evaluateScoreRatio", 0);
        refresh_srl = findViewById(R.id.refresh_srl);
        percent_tv = findViewById(R.id.percent_tv);
        percent_tip_tv = findViewById(R.id.percent_tip_tv);
        no_eva_rl = findViewById(R.id.no_eva_rl);

        evaluate_rv = findViewById(R.id.evaluate_rv);

        add_cart_btn = findViewById(R.id.add_cart_btn);
        // All five bottom-bar views share onClick, which tells them apart by view id.
        add_cart_btn.setOnClickListener(this::onClick);
        buy_now_btn = findViewById(R.id.buy_now_btn);
        buy_now_btn.setOnClickListener(this::onClick);
        tv_cart_count = findViewById(R.id.tv_cart_count);
        cart_tv = findViewById(R.id.cart_tv);
        cart_tv.setOnClickListener(this::onClick);
        collection_tv = findViewById(R.id.collection_tv);
        collection_tv.setOnClickListener(this::onClick);
        service_tv = findViewById(R.id.service_tv);
        service_tv.setOnClickListener(this::onClick);

        //评论

        mAdapter = new ProductCommentAdapter2(mList);
        evaluate_rv.setAdapter(mAdapter);
        // The position indexes mList directly. This works because the adapter was built on the
        // same list and every change to it is followed by notifyDataSetChanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityEvaluateDetailsActivity2.start(this, mList.get(position));
        });

        //筛选
        initListener();

        // The first page is requested directly with the all filter (ifState 1) and the refresh
        // flag set, without going through the refresh layout's animation.
        loadData(pageNum, pageSize, true, ifState);
    }

    /**
     * Each tab first resets all four tabs through un_default and then highlights itself, so
     * exactly one tab looks selected. It then sets ifState and calls autoRefresh, which ends in
     * onRefresh: the page goes back to 1 and the list is replaced with the filtered results.
     */
    private void initListener() {
        evaluate_tv = findViewById(R.id.evaluate_tv);
        evaluate_tv.setOnClickListener(v -> {
            un_default();
            evaluate_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            evaluate_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 1;
            refresh_srl.autoRefresh();
        });
        praise_tv = findViewById(R.id.Praise_tv);
        praise_tv.setOnClickListener(v -> {
            un_default();
            praise_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            praise_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 2;
            refresh_srl.autoRefresh();
        });
        pictures_tv = findViewById(R.id.pictures_tv);
        pictures_tv.setOnClickListener(v -> {
            un_default();
            pictures_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            pictures_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 3;
            refresh_srl.autoRefresh();
        });
        video_tv = findViewById(R.id.video_tv);
        video_tv.setOnClickListener(v -> {
            un_default();
            video_tv.setTextColor(Color.parseColor("#FFFFFFFF"));
            video_tv.setBackground(getResources().getDrawable(R.drawable.bg_solid_withred_radius2));
            ifState = 4;
            refresh_srl.autoRefresh();
        });
    }

    /**
     * Puts all four filter tabs back into the unselected text colour and background. Every tab
     * listener calls this before styling its own view.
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
    protected void onBindView(Bundle savedInstanceState
    ) {
        // Purchase extras are read here. When the page was opened with the list-only overload, the
        // bean is null, quantity is 1 and the ids are 0.
        token = CacheManager.getToken();
        commodityDetailBean = (CommodityDetailBean) getIntent().getSerializableExtra(DETAIL_BEAN);
        quantity = getIntent().getIntExtra(NUM, 1);
        productSkuAttr = getIntent().getStringExtra(SKU_ATTR);
        productSkuId = getIntent().getIntExtra(SKU_ID, 0);
        productSkuKey = getIntent().getStringExtra(SKU_KEY);
        addressId = getIntent().getIntExtra(ADDRESS_ID, 0);
        skuType = getIntent().getIntExtra(SKU_TYPE, 0);
        // Load-more and refresh both go through loadData with the current filter. Only the refresh
        // flag differs, and it decides whether the response replaces mList or is appended to it.
        refresh_srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so after page 1 has been shown the first
                // load-more asks for page 2.
                pageNum++;
                loadData(pageNum, pageSize, false, ifState);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData(pageNum, pageSize, true, ifState);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = CacheManager.getToken();
        // The favorite state is only queried when logged in and when a product bean exists, which
        // is only when the page was started with the purchase overload.
        if (token != null && commodityDetailBean != null) {
            hasCollection();
        }
        // The page counter is kept, so the next load-more after returning asks for the page after
        // the ones already shown.
    }

    /**
     * Builds the list query from the stored type and relationId plus the given page and status.
     * The page size sent is fixed at 10.
     */
    private void loadData(int page, int limit, boolean refresh, int status) {
        EvaluateListJson evaluateListJson = new EvaluateListJson();
        evaluateListJson.setPageNum(page);
        evaluateListJson.setPageSize(10);
        evaluateListJson.setType(type);
        evaluateListJson.setRelationId(relationId);
        evaluateListJson.setStatus(status);
        Logger.d("evaluateListJson = %s", evaluateListJson.toString());
        // On a refresh, the list is cleared inside the callback rather than before the request, so
        // the old entries stay visible until new data arrives. Both finish calls run on every
        // response, whichever gesture started the load. The percentage comes from the intent
        // value, while the two count labels come from each response.
        mViewModel.evaluateList(evaluateListJson).observe(this, evaluateListBean -> {
            if (refresh) {
                mList.clear();
            }
            refresh_srl.finishRefresh();
            refresh_srl.finishLoadMore();
            mList.addAll(evaluateListBean.getList());
            mAdapter.notifyDataSetChanged();
            percent_tv.setText(evaluateScoreRatio + "%");
            evaluate_tv.setText(String.format("全部(%d)", evaluateListBean.getCount()));
            praise_tv.setText(String.format("好评(%d)", evaluateListBean.getPraiseCount()));
        });
    }

    /**
     * Builds the add-to-cart request from the product id and the SKU fields that the popup last
     * set, together with the current quantity and the store values. A non-null result triggers a
     * refresh of the cart badge.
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

        mViewModel.addCart(addCartBean).observe(this, result -> {
            if (result != null) {
                getCartNum();
            }

        });
    }

    /**
     * Shows the cart badge only for a non-zero count. A null response or a count of 0 hides it.
     */
    private void getCartNum() {
        mViewModel.getCartNum().observe(this, response -> {
            if (response != null) {
                if (response.getCartCount() != 0) {
                    tv_cart_count.setVisibility(View.VISIBLE);
                    tv_cart_count.setText("" + response.getCartCount());
                } else {
                    tv_cart_count.setVisibility(View.GONE);
                }
            } else {
                tv_cart_count.setVisibility(View.GONE);
            }
        });

    }

    private void hasCollection() {
        // Asks whether the product is already a favorite. A status of 0 selects the add icon and
        // sets isCollection to false; a status of 1 selects the cancel icon and sets it to true.
        mViewModel.hasCollection(commodityDetailBean.getId(), 0L).observe(this, status -> {
            Drawable drawable = null;
            if (status == 0) {
                drawable = getResources().getDrawable(R.drawable.collection);
                isCollection = false;
            } else if (status == 1) {
                drawable = getResources().getDrawable(R.drawable.cancel_collection);
                isCollection = true;
            }
            // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to its
            // minimum size first; otherwise the icon would not be sized for display.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collection_tv.setCompoundDrawables(null, drawable, null, null);
        });

    }

    /**
     * Sends a delete request for this one product id with type 0. On success it queries the state
     * again, so the icon and isCollection follow the server rather than being flipped locally.
     */
    private void deleteCollection() {
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(commodityDetailBean.getId());
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(0);
        mViewModel.deleteComment(addCommentsbean).observe(this, isSuccess -> {
            if (isSuccess) {
                ToastUtils.showToast("取消收藏成功");
                hasCollection();
            }
        });
    }

    /**
     * Mirror of deleteCollection through addComment, guarded for a missing product bean. It also
     * re-queries the state on success.
     */
    private void addCollection() {
        if (commodityDetailBean == null) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        AddCommentsbean addCommentsbean = new AddCommentsbean();
        ids.add(commodityDetailBean.getId());
        addCommentsbean.setIds(ids);
        addCommentsbean.setType(0);
        mViewModel.addComment(addCommentsbean).observe(this, isSuccess -> {
            if (isSuccess) {
                ToastUtils.showToast("收藏成功");
                hasCollection();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_cart_btn) {
            // Every bottom-bar action needs a token. The token is re-read in onResume, so a
            // login made elsewhere is seen on return.
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Add-to-cart and buy-now both open the same popup. The popup carries its own add and
            // buy buttons, and those decide what happens next.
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
            ShopCarActivity.start(this, 0);

        } else if (view.getId() == R.id.collection_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            if (isCollection) {
                deleteCollection();
            } else addCollection();

        } else if (view.getId() == R.id.service_tv) {
            if (token == null) {
                LoginNewActivity.start(this);
                return;
            }
            // Without a product bean there is no product card to attach, so a plain chat with the
            // service account is opened.
            if (commodityDetailBean == null) {
                SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
                return;
            }
            CommodityBean commodityBean = new CommodityBean();
            commodityBean.setId(commodityDetailBean.getId() + "");
            commodityBean.setTitle(commodityDetailBean.getName());
            commodityBean.setPrice(commodityDetailBean.getPrice() + "");
            // The card's picture is the first entry of the product's picture list, taken from the
            // SKU stock object of the detail bean.
            commodityBean.setPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());

            ProductAttachment attachment = new ProductAttachment();
            attachment.setCommodityBean(commodityBean);

            // With every flag off, the NIM SDK keeps the custom message out of history, roaming,
            // self-sync and persistence. It is inserted only as a local message before the chat
            // opens, so the product card shows in that conversation without being sent.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = false;
            config.enableRoaming = false;
            config.enableSelfSync = false;
            config.enablePersist = false;

            IMMessage message = MessageBuilder.createCustomMessage(Constants.Customer_Service, SessionTypeEnum.P2P, "产品信息", attachment, config);
            NIMClient.getService(MsgService.class).insertLocalMessage(message, Constants.Customer_Service);
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
        }
    }

    /**
     * The popup is built anew on every call, but the selection survives through skuList, skuStr
     * and chooseList. A null skuBean produces only a toast.
     */
    private void showSku(SkuBean skuBean) {
        if (skuBean == null) {
            ToastUtils.showToast("获取规格失败");
            return;
        }
        bottomPopupView = (BottomPopupView) new XPopup.Builder(this).hasShadowBg(true).asCustom(new BottomPopupView(this) {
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
                ImageView iv_add_item = findViewById(R.id.iv_add_item);
                EditText tv_price_item = findViewById(R.id.tv_price_item);
                ImageView iv_close_size_xpopu = findViewById(R.id.iv_close_size_xpopu);
                RecyclerView rv_goods_parent_xpopu = findViewById(R.id.rv_goods_parent_xpopu);
                Button btn_add_xpopu = findViewById(R.id.btn_add_xpopu);
                Button btn_buy_xpopu = findViewById(R.id.btn_buy_xpopu);
                // The field is filled before the text watcher is attached further down, so this
                // value is not clamped to stock.
                tv_price_item.setText(quantity + "");
                tv_price_item.setSelection(String.valueOf(quantity).length());
                // First opening: the first value of every attribute row is selected and the first
                // stock entry is shown. Example: with rows Color [red, blue] and Size [S, M],
                // skuList becomes [red, S], skuStr "redS" and chooseList [0, 0].
                if (ListUtils.isEmpty(skuList)) {
                    skuList = new LinkedList<>();
                    skuStr = new StringBuffer();
                    for (int i = 0; i < skuBean.getPmsProductAttributeValueList().size(); i++) {
                        skuList.add(skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                        skuStr.append(skuBean.getPmsProductAttributeValueList().get(i).getSubList().get(0));
                        chooseList.add(0);
                    }
                    productSkuAttr = skuBean.getPmsSkuStockList().get(0).getSpData();
                    productSkuId = skuBean.getPmsSkuStockList().get(0).getId();
                    productSkuKey = skuBean.getPmsSkuStockList().get(0).getKey();
                    if (skuBean.getPmsSkuStockList().get(0).getStockFlag() == 0) {
                        tv_pcs_n.setVisibility(View.VISIBLE);
                        tv_count_n.setVisibility(View.VISIBLE);
                    } else {
                        tv_pcs_n.setVisibility(View.GONE);
                        tv_count_n.setVisibility(View.GONE);
                    }
                    tv_goods_name_xpopu.setText(commodityDetailBean.getName());
                    Glide.with(KitchenCommodityEvaluateActivity.this).load(skuBean.getPmsSkuStockList().get(0).getPic()).into(iv_goods_xpopu);
                    tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(0).getPrice());
                    tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(0).getSkuCode());
                    tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(0).getStock() + ")");
                    stock = skuBean.getPmsSkuStockList().get(0).getStock();
                } else {
                    // Later openings look for the remembered selection in the stock keys, with
                    // spaces removed and a contains test. The loop does not stop at a hit, so when
                    // several keys contain the string, the last one supplies the SKU fields. A
                    // match also resets the quantity to the minimum order number, or to 1 if none
                    // is set.
                    for (int i = 0; i < skuBean.getPmsSkuStockList().size(); i++) {
                        if (skuBean.getPmsSkuStockList().get(i).getKey().trim().replaceAll(" ", "").contains(skuStr.toString().replaceAll(" ", ""))) {
                            Glide.with(KitchenCommodityEvaluateActivity.this).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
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
                            if (commodityDetailBean.getMinOrderNum() > 0) {
                                quantity = commodityDetailBean.getMinOrderNum();
                                tv_price_item.setText(quantity + "");
                                tv_price_item.setSelection(String.valueOf(quantity).length());
                            } else {
                                tv_price_item.setText(1 + "");
                                tv_price_item.setSelection(1);
                                quantity = 1;
                            }

                        }
                    }

                }
                // The adapter receives chooseList itself, so the index written in flClick is the
                // one it highlights.
                GoodSizeAdapter goodSizeAdapter = new GoodSizeAdapter((ArrayList<SkuBean.PmsProductAttributeValueListBean>)
                        skuBean.getPmsProductAttributeValueList(), KitchenCommodityEvaluateActivity.this, chooseList);
                rv_goods_parent_xpopu.setAdapter(goodSizeAdapter);
                goodSizeAdapter.setListener(new GoodSizeAdapter.ClickListener() {
                    @Override
                    public void flClick(int parentPosition, String childPosition, int choose) {
                        chooseList.set(parentPosition, choose);
                        skuList.set(parentPosition, childPosition);
                        int length = skuStr.length();
                        skuStr.delete(0, length);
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
                                Glide.with(KitchenCommodityEvaluateActivity.this).load(skuBean.getPmsSkuStockList().get(i).getPic()).into(iv_goods_xpopu);
                                tv_goods_price_xpopu.setText("¥" + skuBean.getPmsSkuStockList().get(i).getPrice());
                                tv_goods_number_xpopu.setText("编号:" + skuBean.getPmsSkuStockList().get(i).getSkuCode());
                                tv_pcs_n.setText("(" + skuBean.getPmsSkuStockList().get(i).getStock() + ")");
                                stock = skuBean.getPmsSkuStockList().get(i).getStock();
                                productSkuAttr = skuBean.getPmsSkuStockList().get(i).getSpData();
                                productSkuId = skuBean.getPmsSkuStockList().get(i).getId();
                                productSkuKey = skuBean.getPmsSkuStockList().get(i).getKey();
                                // This runs after the watcher is attached, so it goes through
                                // onTextChanged. If the new SKU has stock 0, the "1" is clamped to
                                // "0" and quantity becomes 0.
                                tv_price_item.setText(1 + "");
                                tv_price_item.setSelection(1);
                                quantity = 1;
                            }
                        }

                    }
                });

                // Checks run in order: no stock, then no quantity, then below the minimum order.
                // Only if all of them pass is the popup dismissed and the cart request sent.
                btn_add_xpopu.setOnClickListener(view -> {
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

                btn_buy_xpopu.setOnClickListener(view -> {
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
                    // Buy-now skips the cart. It wraps the single item in a one-store cart
                    // structure for display and builds the order request from the SKU id and
                    // quantity, then passes both to the order page with the address id.
                    List<ShoppingCarDataBean> shoppingCarDataBeans = new ArrayList<>();
                    ShoppingCarDataBean shoppingCarPDataBean = new ShoppingCarDataBean();
                    // With the default "1" this parses to 1.
                    shoppingCarPDataBean.setStoreId(Integer.parseInt(storeId));
                    shoppingCarPDataBean.setStoreName(storeName);
                    List<ShoppingCarDataBean.ListBean> list2 = new ArrayList<>();
                    ShoppingCarDataBean.ListBean listBean = new ShoppingCarDataBean.ListBean();
                    if (commodityDetailBean != null) {
                        listBean.setProductId(commodityDetailBean.getId());
                        listBean.setProductName(commodityDetailBean.getName());
                        listBean.setProductPic(commodityDetailBean.getPmsSkuStockDto().getPicList().get(0).getPic());
                        listBean.setSpData(productSkuKey);
                        listBean.setQuantity(quantity);
                        listBean.setPrice(commodityDetailBean.getPrice());
                    }
                    list2.add(listBean);
                    shoppingCarPDataBean.setList(list2);
                    shoppingCarDataBeans.add(shoppingCarPDataBean);
                    WriteOrderRequestBean writeOrderRequestBean = new WriteOrderRequestBean();
                    List<WriteOrderRequestBean.ListBean> list = new ArrayList<>();
                    WriteOrderRequestBean.ListBean listBean1 = new WriteOrderRequestBean.ListBean(productSkuId, quantity);
                    list.add(listBean1);
                    writeOrderRequestBean.setList(list);
                    WriteOrderActivity.start(KitchenCommodityEvaluateActivity.this, 1, addressId, shoppingCarDataBeans, writeOrderRequestBean);
                });

                iv_close_size_xpopu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomPopupView.dismiss();
                    }
                });
                // Stops at stock: with stock 3 and the field showing "3" nothing happens.
                // Otherwise the incremented text passes through the watcher, which updates
                // quantity.
                iv_add_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr = tv_price_item.getText().toString();
                        if (countStr.equals("")) return;
                        if (Integer.valueOf(countStr) == stock) return;
                        int count = Integer.parseInt(countStr);
                        count = count + 1;
                        tv_price_item.setText("" + count);
                    }
                });
                // Refuses to go below 1 and shows a toast instead. Each decrement reaches quantity
                // through the watcher.
                iv_reduce_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr = tv_price_item.getText().toString();
                        if (countStr.equals("")) return;
                        if (countStr.equals("1") || countStr.equals("0")) {
                            ToastUtils.showToast("商品不能再减少了");
                            return;
                        }
                        int count = Integer.parseInt(countStr);
                        count = count - 1;
                        tv_price_item.setText("" + count);
                    }
                });
                // The only place where edits to the field reach quantity. Example: with stock 5,
                // typing "12" replaces the text with "5" and sets quantity to 5; that setText
                // re-enters this method with "5" and takes the else branch. An empty field gives
                // quantity 0, which both buttons reject.
                tv_price_item.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!s.toString().equals("")) {
                            if (Integer.valueOf(s.toString()) > stock) {
                                tv_price_item.setText(stock + "");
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
        // Displays the popup; onCreate above then runs to fill the views and attach the listeners.
        bottomPopupView.show();

    }

}
