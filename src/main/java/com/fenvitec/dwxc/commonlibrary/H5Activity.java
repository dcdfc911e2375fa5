/*
 * Shows a web page in a WebView under a title bar. The static startActivity overloads pack the
 * URL, title, optional article id and share URL into the Intent, and onCreate reads them back: it
 * fills the title, shows a copy-link button only when a share URL is given, and loads the page.
 * The host of the starting URL decides two things: links on that host stay in the WebView while
 * others go to an outside app, and the JavaScript bridge is added only when it matches one of the
 * two configured back-end hosts. Back presses walk the WebView history first.
 */
package com.fenvitec.dwxc.commonlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvitec.dwxc.commonlibrary.widget.AndroidJs;


/**
 * 通用网页页面：注册协议、隐私政策、规则说明、产品/菜谱文章等。
 * 文章（带 articleId 与 shareUrl 打开）在标题栏右侧显示"复制链接"
 */
public class H5Activity extends AppCompatActivity {

    /**
     * Intent extra keys shared by the startActivity overloads and onCreate; onCreate reads every
     * key except PARAM_ARTICLE_ID.
     */
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_ARTICLE_ID = "param_article_id";
    public static final String PARAM_SHARE_URL = "param_share_url";

    private WebView webView;

    /**
     * Passes an empty title, so once the page loads onReceivedTitle fills the bar with the page's
     * own title.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, "");
    }

    public static void startActivity(Context context, String url, String title) {
        context.startActivity(new Intent(context, H5Activity.class)
                .putExtra(PARAM_URL, url)
                .putExtra(PARAM_TITLE, title));
    }

    /**
     * Passes no share URL, so the copy-link button stays hidden.
     */
    public static void startActivity(Context context, String url, String title, int articleId) {
        startActivity(context, url, title, articleId, null);
    }

    /**
     * Of the two extra values, only a non-empty shareUrl changes what this screen shows.
     */
    public static void startActivity(Context context, String url, String title, int articleId, String shareUrl) {
        context.startActivity(new Intent(context, H5Activity.class)
                .putExtra(PARAM_URL, url)
                .putExtra(PARAM_TITLE, title)
                .putExtra(PARAM_ARTICLE_ID, articleId)
                .putExtra(PARAM_SHARE_URL, shareUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        Intent intent = getIntent();
        String url = intent.getStringExtra(PARAM_URL);
        String title = intent.getStringExtra(PARAM_TITLE);
        String shareUrl = intent.getStringExtra(PARAM_SHARE_URL);

        TextView titleTv = findViewById(R.id.h5_title_tv);
        // A null title becomes empty, which lets onReceivedTitle replace it with the page title.
        titleTv.setText(title == null ? "" : title);
        findViewById(R.id.h5_back_tv).setOnClickListener(v -> finish());
        TextView shareTv = findViewById(R.id.h5_share_tv);
        if (!TextUtils.isEmpty(shareUrl)) {
            shareTv.setVisibility(View.VISIBLE);
            // Copies, as plain text, the share URL that was read from the Intent when the screen
            // opened.
            shareTv.setOnClickListener(v -> {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("url", shareUrl));
                com.fenvitec.dwxc.commonlibrary.util.ToastUtils.showToast("链接已复制");
            });
        } else {
            shareTv.setVisibility(View.GONE);
        }

        ProgressBar progressBar = findViewById(R.id.h5_progress);
        webView = findViewById(R.id.h5_web_view);
        // Null when no URL was passed or the URL has no host; in that case every clicked link
        // leaves the app and the JavaScript bridge is not added.
        final String startHost = url == null ? null : Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 同一站点的链接仍在本页打开，其他站点交给系统浏览器
                Uri target = Uri.parse(url);
                // The host comparison ignores case. A link with a different host, or with no host
                // at all (getHost() returns null), goes to the system.
                if (startHost != null && startHost.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(url);
                } else {
                    // When no app can open the link, the exception is caught and ignored, so the
                    // click does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Both branches return true, so the WebView never follows a link by itself;
                // same-host links load only through the loadUrl call above.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100 and hides at 100; for example,
                // 40 shows it and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Only an empty title is filled, so a title passed in the Intent is never replaced
                // by the page title.
                if (TextUtils.isEmpty(titleTv.getText()) && pageTitle != null) {
                    titleTv.setText(pageTitle);
                }
            }
        });
        // The settings are applied before the first loadUrl below, so the first page already runs
        // with JavaScript enabled.
        initSetting();
        // 页面里的 js 通过 "android" 调回 App（商品详情、刷新 token、领券等），与 HomeH5Activity 相同；
        // 只给 App 自己的页面（后台的两个域名）
        if (startHost != null && (startHost.equalsIgnoreCase(Uri.parse(ApiConfig.BASE_URL).getHost())
                || startHost.equalsIgnoreCase(Uri.parse(ApiConfig.EXPERIENCE_STORE_URL).getHost()))) {
            // The check compares hosts only, so a page on either back-end host gets the bridge
            // whatever its scheme or port.
            webView.addJavascriptInterface(new AndroidJs(this), "android");
        }
        // With no URL, the WebView stays blank and only the title bar shows.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for every page, whether or not the bridge was
        // added.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With a wide viewport and overview mode together, a page laid out wider than the screen
        // is zoomed out to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView; the activity closes only when
        // there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
