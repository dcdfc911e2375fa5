/*
 * Shows one detail record fetched by the int id given to start, then fills the screen from it.
 * initView binds the views and calls initData, which requests the record through RequestClient; on
 * code 200 with data, initCookDetail fills the image, texts, price, tag row, HTML description,
 * recommendation grid and booking button, and then initOnClickListener wires the buttons. The
 * fetched bean is also kept in a field, which the booking button reads. The share icon requests
 * share data of type "5" for the record's id and opens ShareBottomPop5 with it.
 */
package com.zenlezo.experience.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvitec.dwxc.commonlibrary.adapter.PinkTagAdapter;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ExperienceShopShareBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.util.ListUtils;
import com.fenvitec.dwxc.commonlibrary.util.RoundTransform;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.util.wx.WxConfig;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop5;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.R;
import com.zenlezo.experience.adapter.newexperienceshopadapter.CookDetailRecommendAdapter;
import com.zenlezo.experience.bean.ExperienceShopCookDetailBean;
import com.zenlezo.experience.bean.RecommentBookingListBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PrivateCustomDetailActivity extends BaseMVVMActivity {

    private TextView tvFinsh;
    private TextView tvCenter;
    private ImageView ivImg;
    private TextView tvtitle;
    private TextView tvAbout;
    private TextView tvContent;
    private TextView tvPrice;
    private RecyclerView rvTagView;
    private TextView tvRecommend;
    private RecyclerView rvMoreView;
    private TextView tvService;
    private TextView tvBottom;
    private WebView webView;
    private ImageView ivShare;
    private static final String TAG = "PrivateCustomDetailActi";
    /**
     * Set by initCookDetail from the successful response and null until then. The booking listener
     * that reads it is attached in the same callback, right after it is set.
     */
    private ExperienceShopCookDetailBean experienceShopCookDetailBean = null;

    /**
     * The id travels as the int extra "id". initData reads it back with a default of 0 when the
     * extra is missing.
     */
    public static void start(Context mContext, int id) {
        Intent intent = new Intent(mContext, PrivateCustomDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_custom_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout clear of the bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        tvFinsh = (TextView) findViewById(R.id.tv_finsh);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        rvTagView = (RecyclerView) findViewById(R.id.rv_tag_view);
        tvRecommend = (TextView) findViewById(R.id.tv_recommend);
        rvMoreView = (RecyclerView) findViewById(R.id.rv_more_view);
        tvService = (TextView) findViewById(R.id.tv_service);
        tvBottom = (TextView) findViewById(R.id.tv_bottom);
        webView = (WebView) findViewById(R.id.web_view);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        // Runs last, so every view field is bound before the response callback writes to them.
        initData();
    }

    /**
     * Called only after a successful response with data. Before that, none of these four views
     * gets a listener from this class. The lambdas and anonymous classes capture the same data
     * that initCookDetail received.
     */
    private void initOnClickListener(final ExperienceShopCookDetailBean data) {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(data.getId());
            }
        });
        tvFinsh.setOnClickListener(view -> PrivateCustomDetailActivity.this.finish());
        // Opens customer service through WxConfig.WxKeFu with the record's wxServiceUrl.
        tvService.setOnClickListener(view -> WxConfig.WxKeFu(this, data.getWxServiceUrl()));
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null token sends the user to the login screen and stops here, so the order
                // screen is never opened without one.
                if (CacheManager.getToken() == null) {
                    LoginNewActivity.start(PrivateCustomDetailActivity.this);
                    return;
                }
                // Passes 1, the stored bean's id and three empty strings to SubmitOrderActivity.
                SubmitOrderActivity.start(PrivateCustomDetailActivity.this, 1, experienceShopCookDetailBean.getId(), "", "", "");
            }
        });
    }

    /**
     * Requests share content for type "5" and this id. Only code 200 with non-null data opens the
     * share dialog. Other codes and network errors are only logged, and the user sees nothing.
     */
    private void share(String id) {
        RequestClient.getInstance(this).share("5", id).subscribe(new Observer<HttpResult<ExperienceShopShareBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ExperienceShopShareBean> result) {
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        shareDialog(result.getData());
                    }
                } else {
                    Log.d(TAG, "onNext: " + result.getMessage() + "--" + result.getCode());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the share pop with this activity as context and the server's share data. Each of the
     * six platform success callbacks calls afterShare. The poster and QR callbacks have empty
     * bodies.
     */
    private void shareDialog(ExperienceShopShareBean data) {
        ShareBottomPop5 dialog1 = new ShareBottomPop5(this).setContext(this).setData(data).setDialogListener(new ShareListener() {

            @Override
            public void wxSuccess() {
                afterShare();
            }

            @Override
            public void wxCircleSuccess() {
                afterShare();
            }

            @Override
            public void wbSuccess() {
                afterShare();
            }

            @Override
            public void qqSuccess() {
                afterShare();
            }

            @Override
            public void qqRoomSuccess() {
                afterShare();
            }

            @Override
            public void aliSuccess() {
                afterShare();
            }

            @Override
            public void copyUrl() {
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the share URL on the clipboard as plain text under the label "Label", then
                // toasts.
                clip.setPrimaryClip(ClipData.newPlainText("Label", data.getUrl()));
                ToastUtils.showToast("复制成功");
            }

            @Override
            public void posterImg() {
            }

            @Override
            public void zxingCreate() {
            }
        });
        dialog1.showDialog();
    }

    private void initData() {
        // Falls back to 0 when no id was passed.
        int customerId = getIntent().getIntExtra("id", 0);
        RequestClient.getInstance(this).experienceShopCookDetail(customerId).subscribe(new Observer<HttpResult<ExperienceShopCookDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<ExperienceShopCookDetailBean> result) {
                // A non-200 code shows the server's message as a toast. A 200 code with null data
                // does nothing, so the views keep their layout defaults.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        // This order matters: initCookDetail stores the bean before
                        // initOnClickListener attaches the booking listener that reads it.
                        initCookDetail(result.getData());
                        initOnClickListener(result.getData());
                    }
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
                // Any request failure is logged and shown as a generic network-error toast.
                ToastUtils.showToast("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Maps one response onto the views. It branches on priceStatus, on whether goodAtRecipes is
     * null or holds commas, on whether the description and recommendation list are empty, and on
     * bookingStatus.
     */
    private void initCookDetail(ExperienceShopCookDetailBean data) {
        experienceShopCookDetailBean = data;
        if (data.getPrice() != null) {
            // Loads the picture center-cropped with RoundTransform(this, 3). The default_square
            // drawable is used as both placeholder and error image.
            Glide.with(this)
                    .load(data.getPic())
                    .placeholder(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .error(com.fenvitec.dwxc.commonlibrary.R.drawable.default_square)
                    .apply(new RequestOptions().centerCrop().transform(new RoundTransform(this, 3)))
                    .into(ivImg);
        }
        tvtitle.setText(data.getName());
        tvAbout.setText(data.getSubTitle());
        tvContent.setText(data.getChefProfile());
        // A priceStatus of 0 hides the price with INVISIBLE, which keeps its space in the layout.
        // Any other value shows price followed directly by unit; for example, 199 and "元" become
        // "199元".
        if (data.getPriceStatus() == 0) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(data.getPrice() + data.getUnit());
        }
        // A horizontal list with horizontal scrolling turned off, so tags that don't fit can't be
        // scrolled into view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvTagView.setLayoutManager(linearLayoutManager);
        // Turns the comma-separated value into one tag per piece. "A,B,C" gives three tags and "A"
        // gives one. String.split drops trailing empties, so "A,B," gives two tags, while ",A"
        // gives an empty tag followed by "A".
        String goodAtRecipes = data.getGoodAtRecipes();
        ArrayList<String> newList = new ArrayList<>();
        if (goodAtRecipes != null) {
            if (goodAtRecipes.contains(",")) {
                String[] split = goodAtRecipes.split(",");
                for (int i = 0; i < split.length; i++) {
                    newList.add(split[i]);
                }
            } else {
                newList.add(goodAtRecipes);
            }
        }
        // A null value still produces one empty-string tag, so the adapter always gets at least
        // one item.
        if (goodAtRecipes == null) {
            newList.add("");
        }
        PinkTagAdapter pinkTagAdapter = new PinkTagAdapter(R.layout.item_pink_tag, newList);
        rvTagView.setAdapter(pinkTagAdapter);
        rvTagView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(data.getDescription())) {
            // Stretch images to full width and strip their height attributes
            String fromHtml = data.getDescription().replace("<img", "<img  width=\"100%\"");
            // Cuts each "height" from that word through the quote that closes its value, found as
            // the next quote after the opening one. `height="200" />` loses `height="200"`: the
            // search starts just past the opening quote, so it stops at the closing one.
            // Every `height="` in the markup is handled this way, not only img attributes; a bare
            // word height is left alone.
            while (fromHtml.contains("height=\"")) {
                int startIndex = fromHtml.indexOf("height=\"");
                int quoteIndex = fromHtml.indexOf("\"", startIndex);
                // If no closing quote follows, indexOf returns -1, and adding 1 makes 0. The break
                // then leaves that last `height="` in place; without it the loop would run
                // forever, because contains would stay true.
                int endIndex = (quoteIndex == -1 ? -1 : fromHtml.indexOf("\"", quoteIndex + 1)) + 1;
                if (endIndex == 0) break;
                String oldHtml = fromHtml.substring(startIndex, endIndex);
                // String.replace removes every identical copy at once, so two images that both
                // have `height="200"` are cleaned in a single pass.
                fromHtml = fromHtml.replace(oldHtml, "");
            }
            // Loaded with no base URL as UTF-8 HTML, so relative links in the description have
            // nothing to resolve against.
            webView.loadDataWithBaseURL(null, fromHtml, "text/html", "utf-8", null);
        }
        // A non-empty list shows a two-column staggered vertical grid together with its title. An
        // empty or null list hides both with GONE, which takes them out of the layout.
        if (!ListUtils.isEmpty(data.getRecommentBookingList())) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rvMoreView.setLayoutManager(staggeredGridLayoutManager);
            CookDetailRecommendAdapter cookDetailRecommendAdapter = new CookDetailRecommendAdapter(R.layout.item_cook_detail_recommend_view, data.getRecommentBookingList());
            rvMoreView.setAdapter(cookDetailRecommendAdapter);
            // Opens EventDetailActivity with the tapped item's id and the title "详情", then
            // finishes this screen so it is not kept behind the new one.
            cookDetailRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
                EventDetailActivity.start(this,((RecommentBookingListBean) adapter.getData().get(position)).getId(),"详情");
                PrivateCustomDetailActivity.this.finish();
            });
            rvMoreView.setVisibility(View.VISIBLE);
            tvRecommend.setVisibility(View.VISIBLE);
        } else {
            rvMoreView.setVisibility(View.GONE);
            tvRecommend.setVisibility(View.GONE);
        }
        // Status 1 enables the button with the book-now text. Statuses 2 and 3 disable it with
        // their own text and colours. Any other value leaves the button as the layout defines it.
        // The login and order click only fires while the button is enabled.
        int bookingStatus = data.getBookingStatus();
        switch (bookingStatus) {
            case 1:
                // 1-可预约
                tvBottom.setText("立即预约");
                tvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                tvBottom.setBackgroundColor(Color.parseColor("#9C1635"));
                tvBottom.setEnabled(true);
                break;
            case 2:
                // 2-排期已满
                tvBottom.setTextColor(Color.parseColor("#FFFFFF"));
                tvBottom.setBackgroundColor(Color.parseColor("#D9D9D9"));
                tvBottom.setText("排期已满");
                tvBottom.setEnabled(false);
                break;
            case 3:
                // 3-排期中
                tvBottom.setText("排期中");
                tvBottom.setTextColor(Color.parseColor("#A90032"));
                tvBottom.setBackgroundColor(Color.parseColor("#FFF0F3"));
                tvBottom.setEnabled(false);
                break;
        }
    }

    private void afterShare() {

    }
}
