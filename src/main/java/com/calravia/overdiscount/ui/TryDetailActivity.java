package com.calravia.overdiscount.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.AddressBean;
import com.fenvitec.dwxc.commonlibrary.bean.PopMenu;
import com.fenvitec.dwxc.commonlibrary.bean.ShareDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.interfaces.ShareListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.reminder.ReminderSettings;
import com.fenvitec.dwxc.commonlibrary.modules.nim.session.SessionHelper;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.AddAddressActivity;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.picselect.GlideEngine;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AddressBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CouponBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MenuAttachPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.PreServiceBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.SalesBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.ShareBottomPop;
import com.fenvitec.dwxc.commonlibrary.widget.video.LandLayoutVideo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.calravia.overdiscount.R;
import com.calravia.overdiscount.bean.TryDetailBean;
import com.calravia.overdiscount.vm.OverVm;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one trial item: header video or image, a header that fades in on scroll,
 * detail and notes tabs, recommendations, sharing and the apply entry.
 */
public class TryDetailActivity extends BaseMVVMActivity<OverVm> implements View.OnClickListener {

    /**
     * Both default to -1 when the starting intent lacks the "id" or "proId" extra, and are passed
     * unchanged to the detail request.
     */
    private long id_2, proId;
    private LinearLayout head_ll;
    private ImageView iv_left, iv_more, iv_share, close_vedio;
    private TextView tv_center, msg_num_tv;
    private LinearLayout try_tab;
    private RelativeLayout tab_detail_rl, tab_care_rl;
    private TextView tab_detail_tv, tab_care_tv;
    private View tab_detail_line, tab_care_line;
    private TextView try_tv, try_msg_tv, try_collect_tv, apply_tv, buy_tv;
    private NestedScrollView nsv;
    private TryDetailBean bean;
    private String webUrl, webDes = "描述", webTitle = "标题", webPic = "http://cdn.example/picture/sample.jpeg";

    //试用申请
    private ImageView try_iv;
    private TextView tv_time, tv_time_hour, tv_time_minute, tv_time_second;
    private LandLayoutVideo player_vedio;
    /**
     * isSamll is true while the playing video is shrunk into the floating small window, and guards
     * against shrinking or restoring it twice.
     */
    private boolean isPause, isPlay, isSamll;

    private TextView try_name_tv, try_detail_tv, try_deposit_money_tv, try_money_tv, try_num_tv,
            try_tip_tv, try_rule_tv, try_address_tv, try_coupon_tv;
    private RecyclerView try_rv, try_service_rv, evaluate_rv, try_recommend_rv;
    private ImageView try_address_iv, coupon_iv, try_service_iv;
    private TextView evaluate_num_tv, evaluate_percent_tv, jump_evaluate_tv, try_more_tv;
    private WebView detail_webview, careful_webview;
    private String videoPic, videoUrl = "http://video.example/sample.mp4";
    private String tryIvUrl = "http://cdn.example/picture/sample.jpeg";
    private OrientationUtils orientationUtils;
    private boolean isLookPic;
    private int mAlpha;
    private List<TryDetailBean.RecommendListBean> listBeans;
    private TryAdapter tryAdapter;
    private SalesBottomPop salesBottomPop;
    private BottomPopupView bottomPopupView;
    private PreServiceBottomPop serviceBottomPop;
    private CouponBottomPop couponBottomPop;
    private AddressBottomPop addressBottomPop;
    private List<AddressBean> addressBeans;
    private List<PopMenu> addressList = new ArrayList<>();
    private TokenBean token;
    /**
     * Static, so the value is shared by every instance; it is set to true on each resume.
     */
    public static boolean ignoreToken;
    private int addressId;
    private BottomPopupView skuPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra yields -1 rather than throwing.
        id_2 = intent.getLongExtra("id", -1);
        proId = intent.getLongExtra("proId", -1);

        head_ll = findViewById(R.id.head_ll);
        iv_left = findViewById(R.id.iv_left);
        close_vedio = findViewById(R.id.close_vedio);
        tv_center = findViewById(R.id.tv_center);
        iv_more = findViewById(R.id.iv_more);
        iv_share = findViewById(R.id.iv_share);
        msg_num_tv = findViewById(R.id.msg_num_tv);
        try_tab = findViewById(R.id.try_tab);
        tab_detail_rl = findViewById(R.id.tab_detail_rl);
        tab_detail_tv = findViewById(R.id.tab_detail_tv);
        tab_detail_line = findViewById(R.id.tab_detail_line);
        tab_care_rl = findViewById(R.id.tab_care_rl);
        tab_care_tv = findViewById(R.id.tab_care_tv);
        tab_care_line = findViewById(R.id.tab_care_line);
        try_tv = findViewById(R.id.try_tv);
        try_msg_tv = findViewById(R.id.try_msg_tv);
        try_collect_tv = findViewById(R.id.try_collect_tv);
        apply_tv = findViewById(R.id.apply_tv);
        buy_tv = findViewById(R.id.buy_tv);
        nsv = findViewById(R.id.nsv);
        try_iv = findViewById(R.id.try_iv);
        player_vedio = findViewById(R.id.player_vedio);
        tv_time = findViewById(R.id.tv_time);
        tv_time_hour = findViewById(R.id.tv_time_hour);
        tv_time_minute = findViewById(R.id.tv_time_minute);
        tv_time_second = findViewById(R.id.tv_time_second);
        try_name_tv = findViewById(R.id.try_name_tv);
        try_detail_tv = findViewById(R.id.try_detail_tv);
        try_deposit_money_tv = findViewById(R.id.try_deposit_money_tv);
        try_money_tv = findViewById(R.id.try_money_tv);
        try_num_tv = findViewById(R.id.try_num_tv);
        try_tip_tv = findViewById(R.id.try_tip_tv);
        try_rule_tv = findViewById(R.id.try_rule_tv);
        try_rv = findViewById(R.id.try_rv);
        try_address_tv = findViewById(R.id.try_address_tv);
        try_address_iv = findViewById(R.id.try_address_iv);
        try_coupon_tv = findViewById(R.id.try_coupon_tv);
        coupon_iv = findViewById(R.id.coupon_iv);
        try_service_rv = findViewById(R.id.try_service_rv);
        try_service_iv = findViewById(R.id.try_service_iv);
        evaluate_num_tv = findViewById(R.id.evaluate_num_tv);
        evaluate_percent_tv = findViewById(R.id.evaluate_percent_tv);
        jump_evaluate_tv = findViewById(R.id.jump_evaluate_tv);
        evaluate_rv = findViewById(R.id.evaluate_rv);
        detail_webview = findViewById(R.id.detail_webview);
        careful_webview = findViewById(R.id.careful_webview);
        try_more_tv = findViewById(R.id.try_more_tv);
        try_recommend_rv = findViewById(R.id.try_recommend_rv);
        try_recommend_rv.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        // The adapter is handed the same list that loadData() clears and refills, so
        // notifyDataSetChanged() shows the new rows. The cast holds because listBeans was just
        // created as an ArrayList.
        tryAdapter = new TryAdapter(this, (ArrayList<TryDetailBean.RecommendListBean>) listBeans);
        try_recommend_rv.setAdapter(tryAdapter);
    }

    /**
     * Each call re-requests the detail. An empty recommend list leaves the rows already shown in
     * place.
     */
    private void loadData() {
        mViewModel.getTryDetailBean(id_2, proId).observe(this, bean -> {
            if (bean != null) {
                this.bean = bean;
                if (bean.getRecommendList().size() > 0) {
                    listBeans.clear();
                    listBeans.addAll(bean.getRecommendList());
                    tryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void listener() {
        close_vedio.setOnClickListener(TryDetailActivity.this::onClick);
        iv_left.setOnClickListener(TryDetailActivity.this::onClick);
        iv_more.setOnClickListener(TryDetailActivity.this::onClick);
        iv_share.setOnClickListener(TryDetailActivity.this::onClick);
        tab_detail_rl.setOnClickListener(TryDetailActivity.this::onClick);
        tab_care_rl.setOnClickListener(TryDetailActivity.this::onClick);
        tv_time.setOnClickListener(TryDetailActivity.this::onClick);
        try_iv.setOnClickListener(TryDetailActivity.this::onClick);
        try_rule_tv.setOnClickListener(TryDetailActivity.this::onClick);
        try_address_iv.setOnClickListener(TryDetailActivity.this::onClick);
        coupon_iv.setOnClickListener(TryDetailActivity.this::onClick);
        try_service_iv.setOnClickListener(TryDetailActivity.this::onClick);
        jump_evaluate_tv.setOnClickListener(TryDetailActivity.this::onClick);
        try_more_tv.setOnClickListener(TryDetailActivity.this::onClick);
        try_tv.setOnClickListener(TryDetailActivity.this::onClick);
        try_msg_tv.setOnClickListener(TryDetailActivity.this::onClick);
        try_collect_tv.setOnClickListener(TryDetailActivity.this::onClick);
        apply_tv.setOnClickListener(TryDetailActivity.this::onClick);
        buy_tv.setOnClickListener(TryDetailActivity.this::onClick);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A height of 0 means the image is not measured yet, so the header is left as it
                // is.
                if (try_iv != null && try_iv.getMeasuredHeight() != 0) {
                    int m = try_iv.getMeasuredHeight() / 2;
                    // A measured height of 1 gives m = 0 after integer division, so 255 is used
                    // instead.
                    if (m == 0) m = 255;
                    // Up to 50 px the header stays transparent, and past half the image height it
                    // is opaque. In between it ramps toward 200, e.g. image height 600 gives m =
                    // 300, and scrollY 175 gives 200 * 125 / 250 = 100. The division only runs
                    // when 50 < scrollY <= m, so m - 50 is never zero there.
                    if (Math.abs(scrollY) <= 50) mAlpha = 0;
                    else if (Math.abs(scrollY) > m) mAlpha = 255;
                    else mAlpha = 200 * (Math.abs(scrollY) - 50) / ((m - 50));
                    // In the transparent state the close button shows only while the video has
                    // replaced the cover, which is when tv_time is hidden.
                    if (mAlpha <= 0) {
                        if (!tv_time.isShown()) {
                            ((View) close_vedio.getParent()).setVisibility(View.VISIBLE);
                        } else {
                            ((View) close_vedio.getParent()).setVisibility(View.GONE);
                        }
                        head_ll.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        try_tab.setVisibility(View.GONE);
                    } else if (mAlpha >= 255) {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.back);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.more_dian);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.share);
                        tv_center.setVisibility(View.VISIBLE);
                        try_tab.setVisibility(View.VISIBLE);
                        ((View) close_vedio.getParent()).setVisibility(View.GONE);
                        // Shrinks a playing video into a 150x100 dp floating window once the
                        // header is opaque. Rotation is switched off so turning the device does
                        // not act on the small window.
                        if (!isSamll && isPlay) {
                            isSamll = true;
                            int width = CommonUtil.dip2px(TryDetailActivity.this, 150);
                            int height = CommonUtil.dip2px(TryDetailActivity.this, 100);
                            player_vedio.showSmallVideo(new Point(width, height), true, true);
                            orientationUtils.setEnable(false);
                        }
                    } else {
                        head_ll.setBackgroundColor(Color.argb(mAlpha, 255, 255, 255));
                        iv_left.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_back_bg);
                        iv_more.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_shortcut_navigation_bg);
                        iv_share.setImageResource(com.fenvitec.dwxc.commonlibrary.R.drawable.commodity_share_bg);
                        tv_center.setVisibility(View.GONE);
                        try_tab.setVisibility(View.GONE);
                        // On scrolling back into the fading range, rotation is re-enabled and the
                        // small window is removed on a 50 ms delay rather than inside this
                        // callback.
                        if (isSamll) {
                            isSamll = false;
                            orientationUtils.setEnable(true);
                            player_vedio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    player_vedio.hideSmallVideo();
                                }
                            }, 50);
                        }
                    }
                    // The tab highlight follows which web view's top, less 118 px, the scroll has
                    // passed. Position 2 matches no case in secondLevelChoice(), so the highlight
                    // stays as it was.
                    if (scrollY < detail_webview.getTop() - 118) {
                        secondLevelChoice(0);
                    } else if (scrollY < careful_webview.getTop() - 118) {
                        secondLevelChoice(1);
                    } else {
                        secondLevelChoice(2);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.iv_share) {
            sharePopu();
        } else if (id == R.id.iv_more) {
            new MenuAttachPop(this).showDialog(iv_more);
        } else if (id == R.id.tab_detail_rl) {
            secondLevelChoice(0);
        } else if (id == R.id.tab_care_rl) {
            secondLevelChoice(1);
        } else if (id == R.id.close_vedio) {
            tv_time.setVisibility(View.VISIBLE);
            try_iv.setVisibility(View.VISIBLE);
            player_vedio.setVisibility(View.GONE);
            ((View) close_vedio.getParent()).setVisibility(View.GONE);
            if (isPlay) {
                getCurPlay().release();
            }
            isPlay = false;
        } else if (id == R.id.tv_time) {
            tv_time.setVisibility(View.GONE);
            try_iv.setVisibility(View.GONE);
            player_vedio.setVisibility(View.VISIBLE);
            ((View) close_vedio.getParent()).setVisibility(View.VISIBLE);
            // A new player setup is built each time the countdown area is tapped.
            initVideo();
        } else if (id == R.id.try_iv) {
            // Opens the cover image as a one-item preview starting at index 0.
            LocalMedia media = new LocalMedia();
            media.setPath(tryIvUrl);
            media.setChooseModel(1);
            List<LocalMedia> selectList = new ArrayList<>();
            selectList.add(media);
            PictureSelector.create(this).themeStyle(com.fenvitec.dwxc.commonlibrary.R.style.picture_default_style)
                    .isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(0, selectList);
        } else if (id == R.id.try_address_iv) {
            // token is re-read from the cache on every onResume, so after logging in the picker
            // opens on the next tap.
            if (token == null) {
                //未登录
                LoginNewActivity.start(this);
                return;
            }
            showAddress();
        } else if (id == R.id.try_msg_tv) {
            SessionHelper.startP2PSession(this, Constants.Customer_Service, null);
        } else if (id == R.id.apply_tv) {
            // bean stays null until the detail request delivers, and taps before that are ignored.
            if (bean == null) {
                return;
            }
            Intent intent  = new Intent(this , TryApplyActivity.class);
            intent.putExtra("id" ,bean.getActiveId() );
            intent.putExtra("proId" , bean.getProductId());
            Log.d("try打印", "onClick: "+bean.getActiveId()+"==="+bean.getProductId());
            intent.putExtra("skuId" , bean.getSkuId());
            startActivity(intent);
        }
    }

    private void initVideo() {
        ImageView img = new ImageView(this);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.setGrid(this, videoPic, img);
        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player_vedio);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(img)
                .setIsTouchWiget(false)//手势操作
                .setRotateViewAuto(false)//旋转
                .setLockLand(false)//锁屏
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)//拖动倍数
                .setUrl(videoUrl)//视频资源
                .setCacheWithPlay(false)//边播边缓存
                .setVideoTitle("")//标题
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation handling starts only once the video is ready, and isPlay marks
                        // that the player may be released, shrunk or rotated.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // On finishing, any small window is undone and fullscreen is left, so the
                        // page returns to its normal layout.
                        isPlay = false;
                        if (isSamll) {
                            isSamll = false;
                            orientationUtils.setEnable(true);
                            player_vedio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    player_vedio.hideSmallVideo();
                                }
                            }, 50);
                        }
                        if (player_vedio.isIfCurrentIsFullscreen()) {
                            player_vedio.onBackFullscreen();
                        }
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(player_vedio);

        player_vedio.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_vedio.startWindowFullscreen(TryDetailActivity.this, true, true);
            }
        });
        player_vedio.setLinkScroll(true);
    }

    private void resolveNormalVideoUI() {
        player_vedio.getTitleTextView().setVisibility(View.GONE);
        player_vedio.getBackButton().setVisibility(View.GONE);
    }

    /**
     * When a fullscreen window player exists it is the one actually playing, so pause, resume and
     * release go to it instead of the inline view.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player_vedio.getFullWindowPlayer() != null) {
            return player_vedio.getFullWindowPlayer();
        }
        return player_vedio;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while a prepared video is playing. Before that, orientationUtils may
        // still be null.
        if (isPlay && !isPause) {
            player_vedio.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void sharePopu() {
        ShareDetailBean shareDetailBean = new ShareDetailBean();
        shareDetailBean.setShareWebUrl(webUrl);
        shareDetailBean.setShareDescription(webDes);
        shareDetailBean.setShareTitle(webTitle);
        shareDetailBean.setShareImgUrl(webPic);
        // Only copying the link has behaviour here, and the other share callbacks do nothing.
        new ShareBottomPop(TryDetailActivity.this).setContext(TryDetailActivity.this).setData(shareDetailBean).setDialogListener(new ShareListener() {
            @Override
            public void copyUrl() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", webUrl);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }

            @Override
            public void posterImg() {

            }

            @Override
            public void zxingCreate() {

            }

            @Override
            public void wxSuccess() {

            }

            @Override
            public void wxCircleSuccess() {

            }

            @Override
            public void qqSuccess() {

            }

            @Override
            public void qqRoomSuccess() {

            }

            @Override
            public void wbSuccess() {

            }

            @Override
            public void aliSuccess() {

            }
        }).showDialog();
    }

    //收货地址弹窗
    private void showAddress() {
        addressBottomPop = new AddressBottomPop(this);
        addressBottomPop.setData(addressList).setDialogListener(new AddressBottomPop.DialogListener() {
            @Override
            public void sure(int position) {
                // Only the picked entry stays checked.
                for (int i = 0; i < addressList.size(); i++) {
                    addressList.get(i).setCheck(false);
                }
                addressList.get(position).setCheck(true);
                try_address_tv.setText(addressList.get(position).getName());
                // addressBeans and addressList are indexed by the same position, so both must hold
                // the same addresses in the same order.
                addressId = addressBeans.get(position).getId();
            }

            @Override
            public void addAddress() {
                AddAddressActivity.start(TryDetailActivity.this, 0, null);
            }
        }).showDialog();
    }

    @Override
    protected void onResume() {
        // Resumes whichever player is visible, fullscreen or inline, before the base class
        // resumes.
        if (player_vedio != null) {
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;
        token = CacheManager.getToken();
        ignoreToken = true;
        // When isLookPic is set, one resume skips the reload and clears the flag. Every other
        // resume reloads the detail.
        if (!isLookPic) {
            loadData();
        } else {
            isLookPic = false;
        }
        // Refreshed on every resume, so messages read elsewhere are reflected on return.
        updateMsg();
    }

    //切换子分类
    private void secondLevelChoice(int position) {
        switch (position) {
            case 0:
                tab_detail_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
                tab_detail_line.setVisibility(View.VISIBLE);
                tab_care_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
                tab_care_line.setVisibility(View.GONE);
                break;
            case 1:
                tab_detail_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.font_black));
                tab_detail_line.setVisibility(View.GONE);
                tab_care_tv.setTextColor(getResources().getColor(com.fenvitec.dwxc.commonlibrary.R.color.color_6C0024));
                tab_care_line.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Click and scroll listeners are attached here, once per creation. loadData() is also
        // called on every resume.
        loadData();
        listener();
    }

    @Override
    public void onBackPressed() {
        // Restores portrait first. If backFromWindowFull() then reports that it left a fullscreen
        // player, the back press is consumed and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player_vedio != null) {
            // Pauses the visible player, which is the fullscreen one if it exists.
            getCurPlay().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null) orientationUtils.releaseListener();
        // Releases every player held by the shared GSYVideoManager, including a fullscreen or
        // small-window one.
        GSYVideoManager.releaseAllVideos();
    }

    //更新消息数量
    private void updateMsg() {
        int msgCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The badge is hidden at zero. Otherwise its text follows
        // ReminderSettings.unreadMessageShowRule rather than the raw count.
        msg_num_tv.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        if (msgCount > 0) {
            msg_num_tv.setText(String.valueOf(ReminderSettings.unreadMessageShowRule(msgCount)));
        }
    }
}
