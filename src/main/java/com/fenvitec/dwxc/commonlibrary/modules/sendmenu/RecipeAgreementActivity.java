/*
 * Shows the recipe plate protocol page in a WebView, loading ApiConfig.BASE_URL followed by a
 * fixed H5 path, with a back control that finishes the activity.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;

public class RecipeAgreementActivity extends BaseMVVMActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_recipe;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        WebView web_promotion_norms = findViewById(R.id.web_promotion_norms);
        // The page address is built by plain concatenation of the base URL and the path.
        web_promotion_norms.loadUrl(ApiConfig.BASE_URL + "/H5/recipePlateProtocol.html");
        WebSettings webSettings = web_promotion_norms.getSettings();
        // File access is turned on in the settings of the same WebView.
        webSettings.setAllowFileAccess(true);
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
    }

    /**
     * Nothing to bind here; all setup happens in initView.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }
}
