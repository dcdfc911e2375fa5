/*
 * Displays a web page given by URL in a WebView, with an optional title and a progress bar.
 * onCreate records the host of the starting URL. That host decides which clicked links stay inside
 * the WebView and whether AndroidJs is exposed to page scripts as "android". The bridge is added
 * only when the starting host matches the host of ApiConfig.BASE_URL or
 * ApiConfig.EXPERIENCE_STORE_URL. initSetting applies the WebView settings before the first
 * loadUrl.
 */
package com.zenlezo.experience.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.JsInputHighUtil;
import com.fenvitec.dwxc.commonlibrary.widget.AndroidJs;
import com.zenlezo.experience.R;

import me.jingbin.progress.WebProgress;

public class HomeH5Activity extends AppCompatActivity {
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TITLE = "param_title";
    private WebView webView;
    /**
     * Passes an empty title, and onCreate sets the title text whenever that extra is non-null, so
     * the layout's default title text is replaced with an empty one.
     */
    public static void startActivity(Context context, String param_url) {
        context.startActivity(new Intent(context,HomeH5Activity.class).putExtra(PARAM_URL,param_url).putExtra(PARAM_TITLE,""));
    }
    public static void startActivity(Context context, String param_url, String param_title) {
        context.startActivity(new Intent(context,HomeH5Activity.class).putExtra(PARAM_URL,param_url).putExtra(PARAM_TITLE,param_title));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(PARAM_URL);
        setContentView(R.layout.activity_h5);
        TextView titlTextView = findViewById(R.id.tv_title);
        WebProgress progressBar = this.findViewById(R.id.progress_bar);

        progressBar.setColor("#9C1639");
        if (intent.getStringExtra(PARAM_TITLE)!=null){
            titlTextView.setText(""+intent.getStringExtra(PARAM_TITLE));
        }

        ImmersionBarUtil.BarForWhite(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        findViewById(R.id.img_back).setOnClickListener(v -> HomeH5Activity.this.finish());
        webView = findViewById(com.fenvitec.dwxc.commonlibrary.R.id.web_view);
        JsInputHighUtil.assistActivity(this);
        // A null URL gives a null host; then every clicked link goes to an outside app and the
        // bridge is never added.
        final String startHost = url == null ? null : Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep same-site navigation inside this WebView, other sites go to the browser
                Uri target = Uri.parse(url);
                // The comparison uses only the host and ignores case, so a same-host link stays
                // here even if its scheme or path changes, while a subdomain of the start host
                // counts as another site.
                if (startHost != null && startHost.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, the click is dropped without any message.
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Returning true in both branches means the WebView never loads a clicked link by
                // itself; same-host links load only through the explicit loadUrl above.
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 updates and shows the bar, and exactly 100 hides it, so a
                // page that never reports 100 keeps the bar visible.
                if (newProgress != 100) {
                    progressBar.setWebProgress(newProgress);
                    progressBar.show();
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    progressBar.hide();
                }
            }
        });
        initSetting();
        // the native bridge is for the app's own pages alone (on the back end's two hosts)
        if (startHost != null && (startHost.equalsIgnoreCase(Uri.parse(ApiConfig.BASE_URL).getHost())
                || startHost.equalsIgnoreCase(Uri.parse(ApiConfig.EXPERIENCE_STORE_URL).getHost()))) {
            // The bridge is decided once from the start host and attached before the first load,
            // so the starting page can reach it and later same-host pages keep it.
            webView.addJavascriptInterface(new AndroidJs(this), "android");
        }
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, hence the version check;
            // compatibility mode sits between always allowing and never allowing insecure
            // subresources on secure pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes each load fetch from the network rather than reuse the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }
}
