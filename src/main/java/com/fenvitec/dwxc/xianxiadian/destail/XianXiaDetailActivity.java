/*
 * Shows one offline-shop product's detail page: a horizontal snapping image banner, price and
 * name, three HTML sections in WebViews, a bottom popup for choosing spec values and a quantity to
 * add to the cart, and a cart bar with an expandable list. onBindView reads the product id, SKU
 * code and shop id from the launching intent, then loadData fetches the detail, fills the views
 * and seeds linkedHashMap with the current SKU's spec pairs before getSku fetches the spec options
 * and builds the popup. Inside the popup, TwoArratMap matches linkedHashMap against every stock
 * entry and sets selectPmsSkuStock, which the quantity buttons and the add-to-cart button depend
 * on. Each cart change (add, clear, quantity edit) re-runs initShopCarData to reload the cart
 * list, and the app bar's scroll offset drives the header fade in Listener.
 */
package com.fenvitec.dwxc.xianxiadian.destail;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.WriteOrderActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.bean.XianXiaCarBean;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.myutils.myapplication.DimensionConvert;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.GsonUtil;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.TextUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.productmall.R;
import com.fenvitec.dwxc.productmall.bean.XianXiaSkuBean;
import com.fenvitec.dwxc.productmall.vm.ProductMallVM;
import com.fenvitec.dwxc.xianxiadian.home.XianXiaCarAdapter;
import com.fenvitec.dwxc.xianxiadian.home.XianXiaSkuAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.zenlezo.experience.adapter.XianxiaBannerAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view-model fetch here is observed with this activity as the owner, and all follow-up work
 * (filling views, building the popup, refreshing the cart) runs inside those observer callbacks.
 */
public class XianXiaDetailActivity extends BaseMVVMActivity<ProductMallVM> {

    private RecyclerView mVpBanner;
    private AppBarLayout mAlShopDetail;
    /**
     * True while the app bar is fully collapsed, that is, while its offset equals minus its total
     * scroll range; updated on every offset change in Listener.
     */
    private boolean isBottom;
    /**
     * Header background alpha derived from the app bar offset in Listener, kept between 0 and 255.
     */
    private int mAlpha;
    private LinearLayout mLlHead;
    private ImageView mIvBack;
    private ImageView mIvMore;
    private TextView tv_destail;
    private TextView mTvName;
    private TextView tv_jieshao;
    private TextView tv_price;
    private ImageView tv_vip;
    private TextView tv_price_del;
    private TextView tv_guige;
    private WebView introduce_webview;
    private WebView param_webview;
    private WebView pack_webview;
    private XianxiaBannerAdapter vpBannerAdapter;
    /**
     * Same list instance the banner adapter renders; loadData appends picture URLs to it and then
     * notifies the adapter.
     */
    private ArrayList<String> imageList;
    /**
     * Stays null until getSku's response builds it, which is why the tv_guige click checks it
     * before showing.
     */
    private BottomPopupView bottomPopupView;
    /**
     * Maps each spec key to its chosen value; seeded from the product's spData in loadData and
     * overwritten per key by taps in the popup. A put on an existing key replaces the value but
     * keeps the key's position.
     */
    private LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();

    private ImageView iv_gouwuche;
    private TextView msg_num_tv;
    private RelativeLayout rl_car;
    private TextView tv_price2;
    private TextView tv_jiesuan;

    private XianXiaCarAdapter xianXiaCarAdapter;
    /**
     * Cart rows shared with xianXiaCarAdapter and with the checkout button; initShopCarData
     * refills this list in place so the adapter keeps seeing the same instance.
     */
    private ArrayList<XianXiaCarBean.ShopCartListBean> xianXiaCarBeans;

    private String mobileVideoCover;

    /**
     * productId comes from the intent extra and defaults to 0 when absent; productSkuCode and
     * offlineShopId are null when their extras are missing.
     */
    private int productId;
    private String productSkuCode;
    private String offlineShopId;

    private boolean isPlay = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianxia_detail;
    }

    @Override
    protected void initView() {
        mVpBanner = (RecyclerView) findViewById(R.id.vp_banner);
        mAlShopDetail = (AppBarLayout) findViewById(R.id.al_shop_detail);
        mLlHead = (LinearLayout) findViewById(R.id.ll_head);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(mView -> this.finish());
        mIvMore = (ImageView) findViewById(R.id.iv_more);
        tv_destail = findViewById(R.id.tv_destail);
        mTvName = findViewById(R.id.tv_name);
        tv_jieshao = findViewById(R.id.tv_jieshao);
        tv_price = findViewById(R.id.tv_price);
        tv_price_del = findViewById(R.id.tv_price_del);
        // Adds strike-through to the existing paint flags.
        tv_price_del.setPaintFlags(tv_price_del.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_vip = (ImageView) findViewById(R.id.tv_vip);
        introduce_webview = findViewById(R.id.introduce_webview);
        param_webview = findViewById(R.id.param_webview);
        pack_webview = findViewById(R.id.pack_webview);
        tv_guige = findViewById(R.id.tv_guige);
        // Opens the spec popup only after getSku has built it; taps before then do nothing.
        tv_guige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomPopupView != null) {
                    bottomPopupView.show();
                }
            }
        });

        // initShopCartPop creates xianXiaCarBeans, xianXiaCarAdapter and rl_car, so it has to run
        // before any initShopCarData response arrives.
        initBanner();
        Listener();
        initShopCartPop();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        productId = getIntent().getIntExtra("productId",0);
        productSkuCode = getIntent().getStringExtra("productSkuCode");
        offlineShopId = getIntent().getStringExtra("offlineShopId");
        Logger.d("productId = %s , productSkuCode = %s",productId,productSkuCode);
        // Both calls start asynchronous fetches; the detail and the cart load independently of
        // each other.
        loadData();
        initShopCarData();
    }

    private void initBanner(){
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation plus PagerSnapHelper makes the banner settle on one whole image
        // after each fling.
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVpBanner.setLayoutManager(gridLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mVpBanner);

        imageList = new ArrayList<>();

        // The adapter receives whatever mobileVideoCover holds at this moment; later assignments
        // in loadData change only the field, not the value the adapter got.
        vpBannerAdapter = new XianxiaBannerAdapter(R.layout.item_course_details,imageList,mobileVideoCover);
        mVpBanner.setAdapter(vpBannerAdapter);
    }

    private void loadData() {
        // Requests the detail with the platform fixed to "android"; a null bean leaves the page
        // empty and never reaches getSku, so the popup is never built.
        mViewModel.shopProductSkuDetail(productId,"android",productSkuCode,offlineShopId).observe(this, bean -> {
            if (bean != null) {

                if (bean.getPmsSkuStockDto() != null) {
                    // Every picture URL is appended to the banner list; mobileVideoCover ends up
                    // holding the last picture's URL.
                    for (int i = 0; i < bean.getPmsSkuStockDto().getPicList().size(); i++){
                        imageList.add(bean.getPmsSkuStockDto().getPicList().get(i).getPic());
                        mobileVideoCover = bean.getPmsSkuStockDto().getPicList().get(i).getPic();
                    }
                    vpBannerAdapter.notifyDataSetChanged();
                }

                tv_price.setText(TextUtil.setText￥("¥" + bean.getPrice(), 15, 21));
                tv_price_del.setText("¥" + bean.getOriginalPrice());
                // Any nonzero isVipPrice shows the VIP badge; only 0 hides it.
                if (bean.getIsVipPrice() != 0) {
                    tv_vip.setVisibility(View.VISIBLE);
                } else {
                    tv_vip.setVisibility(View.GONE);
                }
                mTvName.setText(bean.getName());
                tv_jieshao.setText(bean.getSubTitle());

                if (!TextUtils.isEmpty(bean.getMobileDetailHtml())){
                    // Every "<img" tag gains width="100%" so images fit the WebView width.
                    String html = bean.getMobileDetailHtml().replace("<img", "<img  width=\"100%\"");
                    // strip height attributes so images scale to the page width
                    int startIndex = 0;
                    // After a removal the search restarts at the same index, because the text
                    // after it has shifted left into that spot. String.replace removes every
                    // identical copy of the attribute at once, not only this one. A "height" not
                    // followed by =" (or with no closing quote) advances by its six letters, so
                    // the loop always ends.
                    while ((startIndex = html.indexOf("height", startIndex)) != -1) {
                        // Looks for the quote closing the value of height="...". For
                        // `height="300" ` this removes `height="300"` and leaves the trailing
                        // space. Any other "height" text is skipped.
                        int endIndex = html.startsWith("height=\"", startIndex) ? html.indexOf("\"", startIndex + 8) : -1;
                        if (endIndex > startIndex) {
                            html = html.replace(html.substring(startIndex, endIndex + 1), "");
                        } else {
                            startIndex += 6;
                        }
                    }

                    // With a null base URL the HTML is loaded from the string itself as UTF-8
                    // text.
                    introduce_webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                }

                if (!TextUtils.isEmpty(bean.getMobileSpecificationsHtml())){
                    // The specification and after-sale sections only get the width attribute;
                    // their height attributes are left in place.
                    String html = bean.getMobileSpecificationsHtml().replace("<img", "<img  width=\"100%\"");
                    param_webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                }

                if (!TextUtils.isEmpty(bean.getMobileAfterSaleHtml())){
                    String html = bean.getMobileAfterSaleHtml().replace("<img", "<img  width=\"100%\"");
                    pack_webview.loadDataWithBaseURL(null,html,"text/html","utf-8",null);
                }

                // spData is parsed as a JSON array of key/value pairs; with no stock DTO the list
                // is null and the map keeps its earlier contents.
                List<SkuMapBean> skuMapBeans = bean.getPmsSkuStockDto() == null ? null
                        : GsonUtil.analysisArray(bean.getPmsSkuStockDto().getSpData(), SkuMapBean.class);

                // Seeds the selection with the current SKU's spec pairs so the popup opens on that
                // SKU.
                if (!ListUtils.isEmpty(skuMapBeans)) {
                    for (int i = 0; i < skuMapBeans.size(); i++) {
                        linkedHashMap.put(skuMapBeans.get(i).getKey(),skuMapBeans.get(i).getValue());
                    }
                }

                // Chained here so the popup is built only after linkedHashMap has been seeded from
                // this detail.
                getSku(bean.getId());
            }
        });
    }

    private void getSku(int id) {
        mViewModel.shopProductSkuDetail(id,offlineShopId).observe(this, bean -> {
            showSku(bean);
        });
    }

    private void showSku(XianXiaSkuBean skuBean) {
        // On a failed spec fetch a toast is shown and no popup is created, so tv_guige stays
        // inert.
        if (skuBean == null) {
            ToastUtils.showToastOnline("获取规格失败");
            return;
        }

        bottomPopupView = (BottomPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {


                    // Null until TwoArratMap finds a stock entry whose every spec pair appears in
                    // linkedHashMap; the plus, confirm and clamp logic refuse to act or skip while
                    // it is null.
                    private XianXiaSkuBean.PmsSkuStockListBean selectPmsSkuStock;

                    private ImageView iv_goods_xpopu;
                    private TextView tv_goods_name_xpopu;
                    private TextView tv_goods_price_xpopu;
                    private TextView tv_goods_number_xpopu;
                    private TextView tv_pcs_n;
                    private TextView tv_count_n;
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout._xpopup_xianxia_guige;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        iv_goods_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_goods_xpopu);
                        tv_goods_name_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_name_xpopu);
                        tv_count_n = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_count_n);
                        tv_goods_price_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_price_xpopu);
                        tv_goods_number_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_number_xpopu);
                        TextView vip_goods_price_huaheng = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.vip_goods_price_huaheng);
                        tv_pcs_n = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_pcs_n);
                        ImageView iv_reduce_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_reduce_item);
                        ImageView iv_add_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_add_item);
                        EditText tv_price_item = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_price_item);
                        ImageView iv_close_size_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.iv_close_size_xpopu);
                        iv_close_size_xpopu.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        LinearLayout detail_ll = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.detail_ll);
                        Button btn_buy_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_buy_xpopu);
                        Button btn_add_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_add_xpopu);
                        Button btn_ok = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.btn_ok_xpopu);
                        TextView tv_goods_price_vip_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.tv_goods_price_vip_xpopu);
                        ImageView vip_card_tvp_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.vip_card_tvp_xpopu);
                        RecyclerView rv_goods_parent_xpopu = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.rv_goods_parent_xpopu);

                        // Matching runs once when the popup builds its content, so the seeded spec
                        // pairs select their stock entry and fill the header before the user taps
                        // anything.
                        linkedMapBianli();
                        TwoArratMap();

                        XianXiaSkuAdapter skuAdapter = new XianXiaSkuAdapter(skuBean.getPmsProductAttributeValueList());
                        rv_goods_parent_xpopu.setAdapter(skuAdapter);

                        skuAdapter.setIClickListener(new XianXiaSkuAdapter.ClickListener() {
                            @Override
                            public void flClick(int i, String key, String value,int position) {
                                Logger.d("position = %s , name = %s, check = %s , checkPos = %s",i,key,value,position);

                                // A tap replaces the value for that spec key and then re-runs the
                                // match, which may switch selectPmsSkuStock to another stock
                                // entry.
                                linkedHashMap.put(key,value);
                                linkedMapBianli();
                                TwoArratMap();
                            }
                        });

                        //规格加号处理
                        iv_add_item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty field counts as 0, so the first plus tap gives 1.
                                String tv_product_num = tv_price_item.getText().toString();
                                if (tv_product_num == null || "".equals(tv_product_num)) {
                                    tv_product_num = "0";
                                }
                                if (selectPmsSkuStock == null) {
                                    ToastUtils.showToast("库存不足");
                                    return;
                                }
                                // Growth stops at exactly the stock count: with stock 3, "2"
                                // becomes "3", and a further tap only shows a toast. Larger values
                                // cannot remain because the text watcher clamps them.
                                if (Integer.valueOf(tv_product_num) == selectPmsSkuStock.getStock()){
                                    ToastUtils.showToast("数量超出范围");
                                }else {
                                    tv_price_item.setText("" + (Integer.parseInt(tv_product_num) + 1));
                                }


                            }
                        });
                        //规格的减号处理
                        iv_reduce_item.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String tv_product_num = tv_price_item.getText().toString();
                                // Empty text is ignored, and 1 (or 0) is the floor: the button
                                // only decrements values above 1.
                                if (tv_product_num.equals("")) {
                                    return;
                                }
                                if (tv_product_num.equals("1") || tv_product_num.equals("0")) {
                                    ToastUtils.showToast("商品不能再减少了");
                                } else {
                                    tv_price_item.setText("" + (Integer.parseInt(tv_product_num) - 1));
                                }
                            }
                        });

                        tv_price_item.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String str = s.toString();

                                // Typed values above stock are clamped. With stock 5, typing "12"
                                // sets the text to "5", which fires this callback again; that
                                // second pass takes the else branch and puts the cursor at the
                                // end.
                                if (!s.toString().equals("") && selectPmsSkuStock != null) {

                                    if (Integer.valueOf(s.toString()) > selectPmsSkuStock.getStock()) {
                                        tv_price_item.setText("" + selectPmsSkuStock.getStock());
                                        tv_price_item.setSelection(String.valueOf(selectPmsSkuStock.getStock()).length());
                                    }

                                    else {
                                        tv_price_item.setSelection(str.length());


                                    }
                                }


                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        btn_ok.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in order: a missing or zero quantity first, then no
                                // matched SKU or a quantity over stock, and only then the save.
                                if (tv_price_item.getText().toString().equals("") || tv_price_item.getText().toString().equals("0")) {
                                    ToastUtils.showToast("请选择购买数量");
                                } else if (selectPmsSkuStock == null || Integer.valueOf(tv_price_item.getText().toString().trim()) > selectPmsSkuStock.getStock()) {
                                    ToastUtils.showToast("库存不足");
                                } else {
                                    // The trimmed quantity text is sent as is; when the save
                                    // result arrives the popup closes and the cart bar reloads.
                                    mViewModel.cartShopSave(selectPmsSkuStock.getSkuCode(),tv_price_item.getText().toString().trim(),offlineShopId)
                                            .observe(XianXiaDetailActivity.this,save -> {
                                                ToastUtils.showToast("添加成功");
                                                dismiss();
                                                initShopCarData();
                                            });
                                }
                            }
                        });
                    }



                    // For each stock entry, counts how many of its spec pairs are also in
                    // linkedHashMap; map keys are unique, so each pair counts at most once. An
                    // entry matches when every pair is found, even if the map holds extra keys:
                    // entry {color: red, size: L} matches map {color: red, size: L}, but not if
                    // size is M. Each match calls skuSelect, so the last matching entry wins, and
                    // an entry with no spec pairs always matches.
                    private void TwoArratMap() {
                        List<XianXiaSkuBean.PmsSkuStockListBean> arrayYuanSu = skuBean.getPmsSkuStockList();

                        for (int i = 0; i < arrayYuanSu.size(); i++) {
                            List<XianXiaSkuBean.PmsSkuStockListBean.SpDataListBean> spDataList = arrayYuanSu.get(i).getSpDataList();
                            int num = 0;
                            for (int j = 0; j < spDataList.size(); j++) {
                                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                                    if (entry.getKey().equals(spDataList.get(j).getKey()) && entry.getValue().equals(spDataList.get(j).getValue())) {
                                        num++;
                                    }
                                }
                            }
                            if (num == spDataList.size()) {
                                skuSelect(arrayYuanSu.get(i));
                            }
                        }
                    }


                    // Besides filling the popup header, this overwrites the main page's price and
                    // original price with the selected SKU's values. The remaining-stock line is
                    // shown only when stockFlag is 0.
                    private void skuSelect(XianXiaSkuBean.PmsSkuStockListBean pmsSkuStockListBean) {
                        selectPmsSkuStock = pmsSkuStockListBean;
                        Logger.d("pmsSkuStockListBean = %s",pmsSkuStockListBean.toString());
                        GlideUtil.setGrid(getContext(),pmsSkuStockListBean.getPic(),iv_goods_xpopu);
                        tv_goods_name_xpopu.setText(skuBean.getName());
                        tv_goods_price_xpopu.setText("¥" + pmsSkuStockListBean.getPrice());
                        tv_goods_number_xpopu.setText("编号：" + pmsSkuStockListBean.getSkuCode());
                        if (pmsSkuStockListBean.getStockFlag() == 0) {
                            tv_pcs_n.setVisibility(View.VISIBLE);
                            tv_count_n.setVisibility(View.VISIBLE);
                            tv_pcs_n.setText("剩余" + pmsSkuStockListBean.getStock() + "件");
                        } else {
                            tv_pcs_n.setVisibility(View.GONE);
                            tv_count_n.setVisibility(View.GONE);
                        }

                        //商品主页的价格显示
                        tv_price.setText(TextUtil.setText￥("¥" + pmsSkuStockListBean.getPrice(), 15, 21));
                        tv_price_del.setText("¥" + pmsSkuStockListBean.getOriginalPrice());
                    }

                    // Logs each current spec pair in insertion order.
                    private void linkedMapBianli() {
                        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                            Logger.d("key = %s , value = %s",entry.getKey(),entry.getValue());
                        }
                    }
                });
    }

    private void Listener() {
        mAlShopDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed).
                if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                    //滑动到底部（toolbar完全显示）
                    if (!isBottom) {
                        isBottom = true;
                    }
                } else {
                    //没有滑动到底部
                    isBottom = false;
                }

                // Skips the fade until the banner has been measured, since the threshold comes
                // from its height.
                if (mVpBanner == null || mVpBanner.getMeasuredHeight() == 0) {
                    return;
                }
                // The fade finishes at half the banner height; 255 is the fallback when a 1-pixel
                // banner halves to 0.
                int i = mVpBanner.getMeasuredHeight()/2;
                if(i == 0){
                    i = 255;
                }

                // The first 50 pixels of scroll keep the header clear; then alpha ramps linearly
                // up to 200 at the threshold and jumps to 255 beyond it. With a 600-pixel banner
                // the threshold is 300, so offset -175 gives (175 - 50) * 200 / 250 = 100. The
                // division is only reached when 50 < offset <= threshold, so its divisor is always
                // positive.
                if(Math.abs(verticalOffset) <= 50){
                    mAlpha = 0;
                }else {
                    if (Math.abs(verticalOffset) > i) {
                        mAlpha = 255;
                    } else {
                        mAlpha = (Math.abs(verticalOffset) - 50) * 200 / (i - 50);
                    }
                }

                // Three states: fully clear with the light icons, fully opaque with the dark icons
                // and the title shown, and partly opaque with the light icons still in place.
                if (mAlpha <= 0) {
                    mLlHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.commodity_back_bg);
                    mIvMore.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    tv_destail.setVisibility(View.GONE);
                }
                else if(mAlpha >= 255){
                    mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.icon_arrow_back);
                    mIvMore.setImageResource(R.drawable.more_dian);
                    tv_destail.setVisibility(View.VISIBLE);
                }else {
                    mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                    mIvBack.setImageResource(R.drawable.commodity_back_bg);
                    mIvMore.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    tv_destail.setVisibility(View.GONE);
                }



            }
        });
    }

    private void initShopCartPop() {
        // The cart bar and the expandable cart list come from two included layouts; the list
        // overlay is shown and hidden by toggling its visibility.
        View include_xianxiadian_gouwuche = findViewById(R.id.include_xianxiadian_gouwuche);
        iv_gouwuche = include_xianxiadian_gouwuche.findViewById(R.id.iv_gouwuche);
        msg_num_tv = include_xianxiadian_gouwuche.findViewById(R.id.msg_num_tv);
        tv_price2 = include_xianxiadian_gouwuche.findViewById(R.id.tv_price);
        tv_jiesuan = include_xianxiadian_gouwuche.findViewById(R.id.tv_jiesuan);

        View include_xianxiadian_pop = findViewById(R.id.include_xianxiadian_pop);
        ((TextView)include_xianxiadian_pop.findViewById(R.id.tv_clear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.cartShopClear(offlineShopId).observe(XianXiaDetailActivity.this,clear -> {
                    initShopCarData();
                });
            }
        });

        RelativeLayout rl_gouwuche = (RelativeLayout) include_xianxiadian_gouwuche.findViewById(R.id.rl_gouwuche);
        // Tapping the cart icon toggles the list overlay between visible and gone.
        rl_gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (include_xianxiadian_pop.getVisibility() == View.VISIBLE) {
                    include_xianxiadian_pop.setVisibility(View.GONE);
                } else {
                    include_xianxiadian_pop.setVisibility(View.VISIBLE);
                }
            }
        });

        TextView tv_jiesuan = include_xianxiadian_gouwuche.findViewById(R.id.tv_jiesuan);
        // Checkout is refused while the cart list is empty; otherwise the shared row list and the
        // shop id go to the order screen.
        tv_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(xianXiaCarBeans.size() == 0){
                    ToastUtils.showToast("请选择商品");
                    return;
                }
                WriteOrderActivity.start(XianXiaDetailActivity.this,16,xianXiaCarBeans,offlineShopId);
            }
        });

        // A tap on the overlay itself hides it.
        include_xianxiadian_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                include_xianxiadian_pop.setVisibility(View.GONE);
            }
        });
        rl_car = (RelativeLayout) include_xianxiadian_pop.findViewById(R.id.rl_car);

        RecyclerView rv_shop_car = (RecyclerView) include_xianxiadian_pop.findViewById(R.id.rv_shop_car);
        xianXiaCarBeans = new ArrayList<>();
        xianXiaCarAdapter = new XianXiaCarAdapter(xianXiaCarBeans);

        xianXiaCarAdapter.setICountListener(new XianXiaCarAdapter.CountListener() {
            @Override
            public void setCount(int id, int num) {
                // Each quantity change reported by the adapter is saved by row id and then
                // triggers a full cart reload rather than a local update.
                mViewModel.updateQuantity(id,num).observe(XianXiaDetailActivity.this,nums -> {
                    initShopCarData();
                });
            }
        });

        rv_shop_car.setAdapter(xianXiaCarAdapter);
    }

    private void initShopCarData() {
        mViewModel.cartShopList(offlineShopId).observe(this,bean -> {
            // A null response leaves the previous cart display untouched.
            if (bean == null) {
                return;
            }
            // Refilled in place so xianXiaCarAdapter and the checkout check keep using the same
            // list instance.
            xianXiaCarBeans.clear();
            xianXiaCarBeans.addAll(bean.getShopCartList());
            xianXiaCarAdapter.notifyDataSetChanged();

            // One to four rows let the list wrap its content; an empty cart or more than four rows
            // fixes it at 500 dp. For example, 3 rows wrap and 6 rows scroll inside the 500 dp
            // area.
            if (xianXiaCarBeans.size() <=4  && xianXiaCarBeans.size() != 0){
                ViewGroup.LayoutParams params = rl_car.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rl_car.setLayoutParams(params);
            }else {
                ViewGroup.LayoutParams params = rl_car.getLayoutParams();
                params.height = DimensionConvert.dip2px(this,500);
                rl_car.setLayoutParams(params);
            }

            if (xianXiaCarBeans.size() > 0) {
                iv_gouwuche.setBackgroundResource(R.mipmap.icon_xianxiadian_gouwuche_hong);
                msg_num_tv.setVisibility(View.VISIBLE);
                // The badge shows the response's product count rather than the number of rows.
                msg_num_tv.setText("" + bean.getProductCount());
                tv_jiesuan.setBackground(getResources().getDrawable(R.drawable.bg_red_radius));
            } else {
                iv_gouwuche.setBackgroundResource(R.mipmap.icon_xianxiadian_gouwuche);
                msg_num_tv.setVisibility(View.GONE);
                tv_jiesuan.setBackground(getResources().getDrawable(R.drawable.bg_ffc4c4c4_radius));
            }

            // The total always comes from the response's total amount, including when the cart is
            // empty.
            tv_price2.setText(TextUtil.setText￥("¥" + bean.getTotalAmount(),13,15));
        });
    }
}
