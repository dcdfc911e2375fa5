/*
 * Shows one help article whose id comes from the launching intent. The article HTML is loaded into
 * a WebView after images are made full width and height attributes are stripped. The user can cast
 * one like or dislike, and can open customer service with the article's service URL. The pingjia
 * flag is shared by both vote paths: it blocks further votes once either vote succeeds. serviceURL
 * stays null until the article arrives.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;

public class HelpDescActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    private WebView web_content;
    private TextView tv_title;
    /**
     * Read from the "id" extra, defaulting to 0. The same id drives the page query and both vote
     * calls.
     */
    private int id;
    private TextView tv_zan,tv_cai;
    private ImageView iv_zan,iv_cai;
    private String serviceURL;
    /**
     * True until a like or dislike call reports success; after that every vote tap is ignored.
     */
    private Boolean pingjia = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_desc;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        findViewById(R.id.tv_lefty).setOnClickListener(v -> finish());
        id = getIntent().getIntExtra("id", 0);
        tv_title = findViewById(R.id.tv_title);
        web_content = findViewById(R.id.web_content);
        initData();
        iv_zan = findViewById(R.id.iv_zan);
        iv_zan.setOnClickListener(this);
        tv_zan = findViewById(R.id.tv_zan);
        tv_zan.setOnClickListener(this);
        iv_cai = findViewById(R.id.iv_cai);
        iv_cai.setOnClickListener(this);
        tv_cai = findViewById(R.id.tv_cai);
        tv_cai.setOnClickListener(this);
        findViewById(R.id.tv_kefu).setOnClickListener(this);
    }

    private void initData() {
        mViewModel.singlePageinfo(id).observe(this, item->{
            if(item!=null){
                serviceURL = item.getServiceURL();
                tv_title.setText(item.getTitle() + " ");
                if (!TextUtils.isEmpty(item.getContent())) {
                    // Adds full width to every img tag, e.g. "<img src=a>" becomes "<img
                    // width="100%" src=a>".
                    String html =item.getContent().replace("<img", "<img  width=\"100%\"");
                    // 去掉height属性，让图片按宽度自适应
                    while (html.contains("height=")){
                        int heightIndex = html.indexOf("height=");
                        // endIndex is the first quote-plus-space at or after the value's opening
                        // quote. For `height="200" alt`, the cut runs from "height=" through the
                        // closing quote, leaving " alt". replace removes every identical copy.
                        // When no quote-plus-space follows, the loop stops and later heights stay
                        // in place.
                        int endIndex = html.indexOf("\" ",html.indexOf("\"",heightIndex));
                        if (endIndex == -1) {
                            break;
                        }
                        String substring = html.substring(heightIndex,endIndex+1);
                        html = html.replace(substring,"");
                    }
                    // Loads the rewritten HTML as UTF-8 text with a null base URL.
                    web_content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_zan:
            case R.id.tv_zan:
                // Votes only go out while pingjia is still true.
                if (pingjia) {
                    zan();
                }
                break;
            case R.id.iv_cai:
            case R.id.tv_cai:
                if (pingjia) {
                    cai();
                }
                break;
            case R.id.tv_kefu:
                // Before the article loads, serviceURL is still null and is passed as such.
                WxConfig.WxKeFu(this, serviceURL);
                break;
            default:
                break;
        }
    }

    private void zan() {
        mViewModel.thumbsUp(id).observe(this,item->{
            // Only a true result locks voting and marks the like as chosen. A false result leaves
            // both buttons active so the user can try again.
            if (item) {
                pingjia = false;
                iv_zan.setBackgroundResource(R.mipmap.icon_zan_sichu);
                tv_zan.setTextColor(Color.parseColor("#9C1635"));
            }
        });
    }

    private void cai() {
        mViewModel.thumbsDown(id).observe(this,item->{
            if (item) {
                pingjia = false;
                // A successful dislike switches its icon and highlights its label, mirroring
                // zan().
                iv_cai.setBackgroundResource(R.mipmap.icon_cai_taocan);
                tv_cai.setTextColor(Color.parseColor("#9C1635"));
            }
        });
    }

}
