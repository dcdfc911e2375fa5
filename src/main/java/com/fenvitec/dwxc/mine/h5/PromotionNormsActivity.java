/*
 * Displays the promotion rules page in a WebView. provideContentViewId supplies the layout, and
 * createPresenter returns null, so no presenter backs the screen. initView sets a white status bar
 * and loads the page, and initListener makes the left title button close the screen.
 */
package com.fenvitec.dwxc.mine.h5;

import android.webkit.WebView;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.mine.R;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

public class PromotionNormsActivity extends BaseActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_promotion_norms;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBarUtil.BarForWhite(this);
        WebView webView = findViewById(R.id.web_promotion_norms);
        // The address is the shared ApiConfig base plus a fixed H5 path, so the page comes from
        // whichever server the base points to.
        webView.loadUrl(ApiConfig.BASE_URL + "/H5/promotionSpecification.html");
        webView.getSettings().setAllowFileAccess(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }
}
