/*
 * Shows one points-mall product and lets the user start an exchange. onResume reads the goods id
 * from the intent extras, and loadData fetches that product's detail through the view model to
 * fill the banner, price texts, exchange condition and an HTML description in a WebView. initView
 * binds the views, keeps at most three items of a requested product list as recommendations, and
 * attaches the app-bar listener that fades in the header. The isChange flag set by loadData
 * decides whether the exchange button opens the order screen, the login screen or a toast. Zhuge
 * analytics events are sent on load, on the exchange tap and on destroy, the last one with the
 * stay time measured from nowTime.
 */
package com.fenvitec.dwxc.unionmembers.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.fenvitec.dwxc.unionmembers.R;
import com.fenvitec.dwxc.unionmembers.adapter.MoreGoodsAdapter;
import com.fenvitec.dwxc.unionmembers.bean.PointProDetailBean;
import com.fenvitec.dwxc.unionmembers.bean.PointProductBean;
import com.fenvitec.dwxc.unionmembers.vm.UnionVM;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城商品详情
 */
public class PointGoodsDetailActivity extends BaseMVVMActivity<UnionVM> implements View.OnClickListener {
    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_goods_name;
    private TextView tv_goods_sub;
    private TextView tv_goods_if,tv_goods_code,mTvZfCode,mTvRemainCode,tv_top;
    private TextView mYe, mZf;
    private TextView mTvChangeOnce, mTvChangeIntroduce;
    private WebView mWebviewChangeIntroduce;
    private BGABanner mScrollBanner;//轮播图
    private AppBarLayout mAlShopDetail;
    private CollapsingToolbarLayout mCollToolbarLayout;
    /**
     * Header background alpha worked out from the app-bar offset in Listener; 0 or less keeps the
     * header clear and 255 or more shows the title.
     */
    private int mAlpha;
    /**
     * True while the app bar is fully collapsed, that is, when the offset equals minus the total
     * scroll range.
     */
    private boolean isBottom;
    private Toolbar mToolbar;
    private LinearLayout mLlHead;
    private Disposable disposable;
    private RecyclerView rv_more_goods;
    private MoreGoodsAdapter moreGoodsAdapter;
    /**
     * imgs and tips are passed together to the banner, so loadData adds one empty tip per image to
     * keep both lists the same size.
     */
    private List<String> imgs = new ArrayList<>();
    private List<String> tips = new ArrayList<>();
    /**
     * Starts as an empty bean and is replaced by the loaded detail; onClick and onDestroy report
     * whichever bean is here at that moment.
     */
    private PointProDetailBean myBean = new PointProDetailBean();
    private List<PointProductBean.ListBean> recommendList = new ArrayList<>();
    /**
     * True only when a token exists and the exchange price does not exceed the user's available
     * points.
     */
    private boolean isChange = false;
    private List<String> bannerList = new ArrayList<>();
    private long goodsIdSign = -1;
    /**
     * Set to 1 by initView; onResume checks it before fetching the wallet balance.
     */
    private int lookCount = 0;
    private static final String GOODS_ID = "goods_id";
    /**
     * 进入详情页时间
     */
    private long nowTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start time of the visit, used by onDestroy to work out how long the page stayed open.
        nowTime = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_goods_detail;
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // The status holder is created only once; its retry action delegates to onLoadRetry.
            mHolder = Gloading.getDefault().wrap(this).withRetry(
                    () -> onLoadRetry()
            );
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays true while this page is visible; in this class only the back icon sets it
        // back to false.
        Constants.ignoreTokenPoint = true;
        if(lookCount == 1){
            // Overwrites the remaining-points text with the wallet's integral count. loadData also
            // fills this text from the product detail, so the value from whichever response
            // arrives last is shown.
            mViewModel.walletInfo().observe(this, bean -> {
                if(bean != null){
                    int shopIntegral = bean.getIntegralCount();
                    mTvRemainCode.setText(shopIntegral + "");
                }
            });
        }
        if (null != getIntent()) {
            // The extra must be stored as an Integer, because it is cast to int before being
            // widened to long. Any other type makes the cast fail.
            long id = (int) getIntent().getExtras().get("goodsId");
            goodsIdSign = id;
            // An id of -1 means no product, so nothing is requested.
            if (id != -1) {
                loadData(id);
            }
        }
    }

    @Override
    protected void initView() {
        lookCount = 1;
        mScrollBanner = (BGABanner) findViewById(R.id.scroll_banner);
        mCollToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.coll_toolbar_layout);
        mAlShopDetail = (AppBarLayout) findViewById(R.id.al_shop_detail);
        rv_more_goods = (RecyclerView) findViewById(R.id.rv_more_goods);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLlHead = (LinearLayout) findViewById(R.id.ll_head);
        mTvChangeIntroduce = (TextView) findViewById(R.id.tv_change_introduce);
        mWebviewChangeIntroduce = (WebView) findViewById(R.id.webview_change_introduce);

        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_sub = (TextView) findViewById(R.id.tv_goods_sub);
        tv_goods_if = (TextView) findViewById(R.id.tv_goods_if);
        tv_goods_code = (TextView) findViewById(R.id.tv_goods_code);
        tv_top = (TextView) findViewById(R.id.tv_top);
        mZf = (TextView) findViewById(R.id.zf);
        mTvZfCode = (TextView) findViewById(R.id.tv_zf_code);
        mYe = (TextView) findViewById(R.id.ye);
        mTvRemainCode = (TextView) findViewById(R.id.tv_remain_code);
        mTvChangeOnce = (TextView) findViewById(R.id.tv_change_once);
        mTvChangeOnce.setOnClickListener(this);
        // 推荐商品最多展示前三个
        mViewModel.getProducts("exchangeNum","",10,1,1).observe(this, bean -> {
            if(bean != null){
                List<PointProductBean.ListBean> listBeans = bean.getList();
                // Only indices 0 to 2 are copied. For example, a list of 10 gives 3
                // recommendations and a list of 2 gives 2.
                for(int i = 0; i < listBeans.size(); i++){
                    if(i < 3){
                        recommendList.add(listBeans.get(i));
                    }
                }
                moreGoodsAdapter = new MoreGoodsAdapter(PointGoodsDetailActivity.this, recommendList);
                rv_more_goods.setAdapter(moreGoodsAdapter);
            }
        });
        Listener();
    }

    private void loadData(long id) {
        showLoading();
        // showLoading stays in effect until a non-null bean arrives; a null result leaves the
        // loading view up.
        mViewModel.getProductDetail(id).observe(this, bean -> {
            if(bean != null){
                try {
                    // The point-price field takes getExchangePrice and the cash field takes
                    // getExchangePoint, the same pairing used for the price texts below.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("商品名称",bean.getTitle());
                    jsonObject.put("商品编号",bean.getId());
                    jsonObject.put("积分价格",bean.getExchangePrice());
                    jsonObject.put("现金价格",bean.getExchangePoint());
                    jsonObject.put("兑换条件",bean.getExchangeCondition());
                    ZhugeSDK.getInstance().track(this, "积分商城-进入商品详情页",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoadSuccess();
                myBean = bean;
                String json = bean.getPicDetail();
                // picDetail is expected to hold a JSON array of image URL strings, which Gson
                // parses into bannerList.
                bannerList = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                imgs.clear();
                tips.clear();
                for (int i = 0; i < bannerList.size(); i++) {
                    imgs.add(bannerList.get(i));
                    tips.add("");
                }
                initBanner();
                // With an empty condition, the label keeps the visibility it has in the layout.
                if(!TextUtils.isEmpty(bean.getExchangeCondition())){
                    tv_goods_if.setVisibility(View.VISIBLE);
                    tv_goods_if.setText(bean.getExchangeCondition());
                }
                tv_goods_name.setText(bean.getTitle());
                BuriedPoint buriedPoint = new BuriedPoint();
                buriedPoint.initBBuriedPoint(7, 3, "查看积分商品 : " + tv_goods_name.getText().toString());
                tv_goods_sub.setText(bean.getSubTitle());
                // Exchange type 0 means points plus cash. For example, price 100 and point 5 give
                // "100积分+5元" and "100积分+¥5"; any other type shows "100积分" only.
                if(bean.getExchangeType() == 0){
                    tv_goods_code.setText(bean.getExchangePrice() + "积分+" + bean.getExchangePoint() + "元");
                    mTvZfCode.setText(bean.getExchangePrice() + "积分+" + "¥" + bean.getExchangePoint());
                }else{
                    tv_goods_code.setText(bean.getExchangePrice() + "积分");
                    mTvZfCode.setText(bean.getExchangePrice() + "积分");
                }
                mTvRemainCode.setText(bean.getIntegration() + "");
                //积分是否充足
                if(CacheManager.getToken() == null){
                    mTvChangeOnce.setBackgroundResource(R.color.color_B1974A);
                }else{
                    if(bean.getExchangePrice() > bean.getIntegration()){
                        isChange = false;
                        mTvChangeOnce.setBackgroundResource(R.color.color_999999);
                    }else{
                        isChange = true;
                        mTvChangeOnce.setBackgroundResource(R.color.color_B1974A);
                    }
                }
                if(!TextUtils.isEmpty(bean.getMobileExchangeDetailHtml())){
                    // 图片宽度铺满并去掉 height 属性
                    String html = bean.getMobileExchangeDetailHtml();
                    // Every img tag gets a full width, so images scale to the WebView width once
                    // the height attributes below are removed.
                    html = html.replace("<img", "<img  width=\"100%\"");
                    // Deletes each "height" attribute from its name through the closing quote of
                    // its value, e.g. height="300" followed by a space. Any other "height" text,
                    // in text content or a style value, is skipped.
                    int start = 0;
                    while ((start = html.indexOf("height", start)) != -1) {
                        // The quote after height=" closes the value, and the +1 keeps that
                        // closing quote inside the removed span.
                        int end = (html.startsWith("height=\"", start) ? html.indexOf("\"", start + 8) : -1) + 1;
                        // end is 0 when the match is not height=" or when no closing quote follows
                        // it. In that case start skips the six letters of the match. After a
                        // removal start stays where it is, because the text that followed the cut
                        // now begins there.
                        if (end == 0) {
                            start += 6;
                        } else {
                            html = html.substring(0, start) + html.substring(end);
                        }
                    }
                    // The HTML is loaded as UTF-8 text with no base URL.
                    mWebviewChangeIntroduce.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }

    private void initBanner() {
        // Auto-play is turned on only when there is more than one image.
        mScrollBanner.setAutoPlayAble(imgs.size() > 1);
        mScrollBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each banner model is an image URL string. Glide center-crops it into the item
                // ImageView, with default_square shown while loading and on error.
                Glide.with(PointGoodsDetailActivity.this)
                        .load(model)
                        .placeholder(R.drawable.default_square)
                        .error(R.drawable.default_square)
                        .centerCrop()
                        .dontAnimate()
                        .into((ImageView) itemView);
            }
        });
        mScrollBanner.setData(imgs,tips);
    }

    private void Listener() {
        mAlShopDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and minus the total scroll
                // range when it is fully collapsed.
                if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
                    //滑动到底部
                    if (!isBottom) {
                        isBottom = true;
                    }
                } else {
                    isBottom = false;
                }
                if (mScrollBanner != null && mScrollBanner.getMeasuredHeight() != 0) {
                    // s is half the banner height, and 255 when that half rounds down to 0. Alpha
                    // is 0 up to an offset of 50 and 255 beyond s; between them it rises linearly.
                    // For a 600 px banner, s is 300 and an offset of -175 gives (175-50)*200/250 =
                    // 100. The linear part ends at 200 and then jumps to 255.
                    int s = mScrollBanner.getMeasuredHeight() / 2;
                    if (s == 0) {
                        s = 255;
                    }
                    if (Math.abs(verticalOffset) <= 50) {
                        mAlpha = 0;
                    } else {
                        if (Math.abs(verticalOffset) > s) {
                            mAlpha = 255;
                        } else {
                            mAlpha = (Math.abs(verticalOffset) - 50) * 200 / (s - 50);
                        }
                    }
                    // Three states: clear header with light icons, fully opaque header with the
                    // title and dark icons, or a partly opaque header with light icons and no
                    // title.
                    if (mAlpha <= 0) {
                        tv_top.setVisibility(View.GONE);
                        mLlHead.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        iv_back.setImageResource(R.drawable.commodity_back_bg);
                        iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    } else if (mAlpha >= 255) {
                        tv_top.setVisibility(View.VISIBLE);
                        mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_back.setImageResource(R.drawable.icon_arrow_back);
                        iv_more.setImageResource(R.drawable.more_dian);
                    } else {
                        tv_top.setVisibility(View.GONE);
                        mLlHead.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_back.setImageResource(R.drawable.commodity_back_bg);
                        iv_more.setImageResource(R.drawable.commodity_shortcut_navigation_bg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Clears the flag set in onResume before the page closes.
            Constants.ignoreTokenPoint = false;
            finish();
        } else if (id == R.id.iv_more) {
            // Opens the menu pop-up anchored to the more icon.
            MenuAttachPop menuAttachPop = new MenuAttachPop(this);
            menuAttachPop.showDialog(iv_more);
        } else if (id == R.id.tv_change_once) {
            //立即兑换
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("商品名称",myBean.getTitle());
                jsonObject.put("商品编号",myBean.getId());
                jsonObject.put("积分价格",myBean.getExchangePrice());
                jsonObject.put("现金价格",myBean.getExchangePoint());
                jsonObject.put("兑换条件",myBean.getExchangeCondition());
                ZhugeSDK.getInstance().track(this, "积分商城-点击立即兑换",jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With enough points the order screen gets the loaded bean. Otherwise a missing token
            // sends the user to login, and a logged-in user sees a not-enough-points toast.
            if(isChange){
                ChangeOrderActivity.start(this,myBean);
            }else{
                if(CacheManager.getToken() == null){
                    LoginNewActivity.start(this);
                }else {
                    ToastUtils.showToast("当前积分不足");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs the stay time computed from nowTime to now.
        Logger.d("time = %s", CountTimeUtil.getDistanceTime(nowTime,System.currentTimeMillis()));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("商品名称",myBean.getTitle());
            jsonObject.put("商品编号",myBean.getId());
            jsonObject.put("积分价格",myBean.getExchangePrice());
            jsonObject.put("现金价格",myBean.getExchangePoint());
            jsonObject.put("兑换条件",myBean.getExchangeCondition());
            // Sends the same event name used on load, now with the stay time: the getDistanceTime
            // result divided by 1000, stored under the key labelled in seconds.
            jsonObject.put("停留时长（s）",CountTimeUtil.getDistanceTime(nowTime,System.currentTimeMillis()) / 1000);
            ZhugeSDK.getInstance().track(this, "积分商城-进入商品详情页",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
