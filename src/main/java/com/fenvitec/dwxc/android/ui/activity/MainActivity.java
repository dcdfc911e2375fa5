/*
 * Runs the app's main screen: it swaps bottom-navigation tab fragments inside one FrameLayout,
 * turns incoming links into detail screens, and shows a startup advert with a countdown. It also
 * runs the agreement and permission popups, an update check and a privacy-policy request.
 * initDataAndEvent sets everything up in a fixed order: the WXAPI registration, the advert
 * request, link routing from the launch intent, the update check, the permission popup, the
 * agreement check, then the home tab and the tab-switch subscriptions. The tab methods share the
 * five fragment fields, and hide() reads them so that only one tab is visible after each
 * transaction. The advert views and countdownTimeHandler are shared between the advert request,
 * its click listeners and onDestroy. isExit is shared between exit() and the plain handler field,
 * which clears it two seconds later.
 */
package com.fenvitec.dwxc.android.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.bean.AppUpdateBean;
import com.fenvitec.dwxc.android.mvp.presenter.basepresenter.BasePresenter;
import com.fenvitec.dwxc.android.mvvm.home.NewNewHomePageFragment;
import com.fenvitec.dwxc.android.utils.OkGoUpdateHttpUtil;
import com.fenvitec.dwxc.android.view.MainBottomView;
import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.App;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.bean.DataEvent;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.bus.entity.RxFirstBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.VideoFragment;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.MineNewFragment;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.ReceiveCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.search.SearchResultActivity;
import com.fenvitec.dwxc.commonlibrary.modules.sendmenu.NewSendMenuActivity;
import com.fenvitec.dwxc.commonlibrary.modules.shopcar.ShopsCarFragmet;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.network.rx.RxSchedulers;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AgreemCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AgreemCenterPop2;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPopPryvacy;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCommonCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.NewMsgCenterPopPryvacy;
import com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenlezo.experience.bean.StartUpAdvertiseBean;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.homebean.PrivacyBean;
import com.zenlezo.experience.ui.activity.CookingCultureActivity;
import com.zenlezo.experience.ui.activity.DoorShopDetailsActivity;
import com.zenlezo.experience.ui.activity.EventDetailActivity;
import com.zenlezo.experience.ui.activity.HomeH5Activity;
import com.zenlezo.experience.ui.activity.LecturerInfoActivity;
import com.zenlezo.experience.ui.activity.OtherTabActivity;
import com.zenlezo.experience.ui.fragment.ExperienceShopFragment;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * mbvHome calls back into the HomeBottomClick methods below once setHomeBottomClick(this) has run
 * in initDataAndEvent, so every tab switch goes through homeClick, buildClick, shopCarClick,
 * mineClick or orderSearchClick.
 */
public class MainActivity extends BaseActivity implements MainBottomView.HomeBottomClick {


    /**
     * Message what value for every countdown tick. CountdownTimeHandler checks it, and the skip
     * and advert click listeners remove pending ticks by it.
     */
    public static final int COUNTDOWN_TIME_CODE = 666;
    /**
     * Used both as the countdown tick interval and as the delay before the agreement popup
     * appears.
     */
    public static final int DELAY_MILLIS = 1000;
    /**
     * Starting count of the advert countdown. The first tick arrives one DELAY_MILLIS after the
     * advert loads and shows 2, the next shows 1, the next shows 0, and then the count drops to -1
     * and the advert fades out. That is about three seconds after loading.
     */
    public static final int MAX_COUNT = 2;
    /**
     * These tags are passed to FragmentTransaction.add and used again by findFragmentByTag after
     * recreation, so the two uses must keep the same strings.
     */
    private static final String HOME = "home";
    private static final String CAR = "car";
    private static final String MINE = "mine";
    private static final String BUILD = "build";
    private static final String TAG = "MainActivity";

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.mbv_home)
    MainBottomView mbvHome;
    /**
     * Each fragment field stays null until its tab is first shown. After that the same instance is
     * shown and hidden instead of being added again, and hide() skips any field that is still
     * null.
     */
    private NewNewHomePageFragment homeFragment;
    private VideoFragment orderSearchFragment;
    private ExperienceShopFragment buildFragment;
    private ShopsCarFragmet shopCarFragment;
    private MineNewFragment mineFragment;

    /**
     * Holds only the most recent transaction; each tab method begins and commits a fresh one.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Built the first time toPupWindowTwo needs it and reused afterwards, so its listener and
     * texts are set up only once.
     */
    private MsgCommonCenterPop msgCommonCenterPop;
    /**
     * RxBus subscription for tab switches, created in initDataAndEvent and disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the activity. exit() posts an empty message here after 2000 ms, and handling it
     * clears isExit so the next back press starts a new two-second window.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Callback type stored through setBeginLogin into the beginLogin field.
     */
    public interface BeginLogin {
        void startInit();
    }

    /**
     * Runs when an existing instance receives a new intent. If the intent carries link data, only
     * the link is routed and the method returns. Otherwise the home_pager_str extra selects a
     * bottom tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            Uri uri = intent.getData();
            Logger.d("uri = %s", intent.getData());
            if (uri.getQueryParameter("jumpType") != null) {
                // jumpType must parse as an int. Each case also needs its own id parameters to be
                // numeric, because Integer.valueOf and parseInt accept nothing else; a link that
                // fails this is only logged.
                try {
                int mJumpType = Integer.parseInt(uri.getQueryParameter("jumpType"));
                // Each jumpType value maps to one screen. 0 opens the distribution detail with
                // four integer ids, 1 opens a menu detail, and 2 and 5 open the commodity detail.
                // 666 and any other value start MainActivity again.
                switch (mJumpType) {
                    case 0:
                        // A missing productId, goodsType, userId or type makes Integer.valueOf
                        // throw NumberFormatException, so this case starts nothing and the error
                        // is only logged. The fixed position extra is 999.
                        Intent intent1 = new Intent(this, DistributionDetailActivity.class);
                        intent1.putExtra("uri_id", Integer.valueOf(uri.getQueryParameter("productId")));
                        intent1.putExtra("uri_type", Integer.valueOf(uri.getQueryParameter("goodsType")));
                        intent1.putExtra("uri_userId", Integer.valueOf(uri.getQueryParameter("userId")));
                        intent1.putExtra("type2", Integer.valueOf(uri.getQueryParameter("type")));
                        intent1.putExtra("position", 999);
                        startActivity(intent1);
                        break;
                    case 1:
                        new DefaultUriRequest(this, "/menu_newdetail").putExtra("menu_id", Integer.valueOf(uri.getQueryParameter("id"))).start();
                        break;
                    case 2:
                        // storeId is optional. Without it newStoreId becomes 0, and skuCode is
                        // passed as given, possibly null.
                        String ShopId = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("id"))).putExtra("newStoreId", Integer.valueOf(ShopId))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode")).start();
                        break;
                    // Reaches the same commodity route as case 2, but takes the id from productId.
                    // groupMembers and orderId are passed through as raw strings, possibly null.
                    case 5:
                        String ShopId1 = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId1 = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("productId"))).putExtra("newStoreId", Integer.valueOf(ShopId1))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode"))
                                .putExtra("groupMembers", uri.getQueryParameter("groupMembers"))
                                .putExtra("orderId", uri.getQueryParameter("orderId")).start();
                            break;
                    // This value and the default both start MainActivity again instead of a detail
                    // screen.
                    case 666:
                        startActivity(new Intent(this, MainActivity.class));
                        break;
                    default:
                        startActivity(new Intent(this, MainActivity.class));
                }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid uri parameter", e);
                }
            }
            // Returning here means extras are never read from an intent that also carries link
            // data.
            return;
        }
        Bundle extras = intent.getExtras();
        Logger.d("extras = %s", extras);
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without home_pager_str
            // switch to tab index 0.
            int int_index = extras.getInt("home_pager_str");
            mbvHome.switchBottom(int_index);
        }
    }

    /**
     * Checks the launch intent each time the window gains focus. It only acts on links that carry
     * productId, goodsType and type but no jumpType, so links with a jumpType are left to
     * getintentDestil2.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Intent intent = getIntent();//获取传递来的数据
            Uri uri = intent.getData();
            if (uri != null) {
                String productId = uri.getQueryParameter("productId");//获取uri中指定的参数值
                String goodsType = uri.getQueryParameter("goodsType");
                String userId = uri.getQueryParameter("userId");
                String type = uri.getQueryParameter("type");
                // Constants.H5_uri is set to 1 after the first route, so later focus changes in
                // the same process do not open the distribution screen again. Unlike jumpType 0,
                // these values are passed as strings and userId may be null.
                if (productId != null && goodsType != null && type != null && Constants.H5_uri == 0
                        && uri.getQueryParameter("jumpType") == null) {
                    new DefaultUriRequest(this, "/distributiondetails").putExtra("uri_id", productId)
                            .putExtra("uri_type", goodsType).putExtra("uri_userId", userId).putExtra("type2", type).start();
                    Constants.H5_uri = 1;
                }
            }
        }
    }

    /**
     * Routes the data of the launch intent, which onNewIntent does not see. It is called once from
     * initDataAndEvent and uses the same jumpType mapping as onNewIntent, with one addition.
     */
    private void getintentDestil2() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            Logger.d("uri = %s", getIntent().getData());
            if (uri.getQueryParameter("jumpType") != null) {
                try {
                int mJumpType = Integer.parseInt(uri.getQueryParameter("jumpType"));
                switch (mJumpType) {
                    case 0:
                        Intent intent1 = new Intent(this, DistributionDetailActivity.class);
                        intent1.putExtra("uri_id", Integer.valueOf(uri.getQueryParameter("productId")));
                        intent1.putExtra("uri_type", Integer.valueOf(uri.getQueryParameter("goodsType")));
                        intent1.putExtra("uri_userId", Integer.valueOf(uri.getQueryParameter("userId")));
                        intent1.putExtra("type2", Integer.valueOf(uri.getQueryParameter("type")));
                        intent1.putExtra("position", 999);
                        startActivity(intent1);
                        break;
                    case 1:
                        new DefaultUriRequest(this, "/menu_newdetail").putExtra("menu_id", Integer.valueOf(uri.getQueryParameter("id"))).start();
                        break;
                    case 2:
                        String ShopId = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("id"))).putExtra("newStoreId", Integer.valueOf(ShopId))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode")).start();
                        break;
                    case 5:
                        String ShopId1 = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId1 = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("productId"))).putExtra("newStoreId", Integer.valueOf(ShopId1))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode"))
                                .putExtra("groupMembers", uri.getQueryParameter("groupMembers"))
                                .putExtra("orderId", uri.getQueryParameter("orderId")).start();
                        break;
                    case 666:
                        startActivity(new Intent(this, MainActivity.class));
                        break;
                    // Only this launch-link path and getintentDestil handle jumpType 9.
                    // offlineShopId must be numeric, or the NumberFormatException is logged and
                    // nothing opens.
                    case 9:
                        new DefaultUriRequest(this, "/xianxiadian").putExtra("offLineShopId", Integer.valueOf(uri.getQueryParameter("offlineShopId"))).start();
                        break;
                    default:
                        startActivity(new Intent(this, MainActivity.class));
                }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid uri parameter", e);
                }
            }
        }
    }

    /**
     * Routes a link passed as the wxEntry string extra instead of as intent data. The link text is
     * parsed into a Uri and read with the same jumpType codes. Case 5 here passes only skuCode,
     * without groupMembers and orderId.
     */
    private void getintentDestil() {
        if (getIntent().getStringExtra("wxEntry") != null) {
            Uri uri = Uri.parse(getIntent().getStringExtra("wxEntry"));//获取传递来的数据
            Logger.d("uri = %s", getIntent().getStringExtra("wxEntry"));
            Logger.d("wxWebBean = %s", getIntent().getStringExtra("wxEntry"));
            if (uri.getQueryParameter("jumpType") != null) {
                try {
                int mJumpType = Integer.parseInt(uri.getQueryParameter("jumpType"));
                switch (mJumpType) {
                    case 0:
                        Intent intent1 = new Intent(this, DistributionDetailActivity.class);
                        intent1.putExtra("uri_id", Integer.valueOf(uri.getQueryParameter("productId")));
                        intent1.putExtra("uri_type", Integer.valueOf(uri.getQueryParameter("goodsType")));
                        intent1.putExtra("uri_userId", Integer.valueOf(uri.getQueryParameter("userId")));
                        intent1.putExtra("type2", Integer.valueOf(uri.getQueryParameter("type")));
                        intent1.putExtra("position", 999);
                        startActivity(intent1);
                        break;
                    case 1:
                        new DefaultUriRequest(this, "/menu_newdetail").putExtra("menu_id", Integer.valueOf(uri.getQueryParameter("id"))).start();
                        break;
                    case 2:
                        String ShopId = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("id"))).putExtra("newStoreId", Integer.valueOf(ShopId))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode")).start();
                        break;
                    case 5:
                        String ShopId1 = "0";
                        if (uri.getQueryParameter("storeId") != null){
                            ShopId1 = uri.getQueryParameter("storeId");
                        }
                        new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(uri.getQueryParameter("productId"))).putExtra("newStoreId", Integer.valueOf(ShopId1))
                                .putExtra("sku_code", uri.getQueryParameter("skuCode")).start();
                        break;
                    // Here jumpType 9 is handled inside the default branch, and any other unknown
                    // value does nothing, whereas the other two routers start MainActivity again.
                    default:
                        if (mJumpType == 9) {
                            new DefaultUriRequest(this, "/xianxiadian").putExtra("offLineShopId", Integer.valueOf(uri.getQueryParameter("offlineShopId"))).start();
                        }
                }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid uri parameter", e);
                }
            }
        }
    }

    /**
     * Layout that must contain frame_layout, mbv_home and the advert views found in
     * appAdvertising.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * No presenter; this screen makes its own requests directly.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Assigned only when an advert is shown, in appAdvertising's onNext, and cleared of messages
     * in onDestroy; it stays null when no advert arrives.
     */
    CountdownTimeHandler countdownTimeHandler;

    /**
     * Set-up order matters here: the advert request starts before link routing, and homeClick runs
     * before the home_pager_str extra is read. That way a requested tab replaces the default home
     * tab rather than being covered by it.
     */
    @Override
    protected void initDataAndEvent(Bundle savedInstanceState) {
        initWeixin();//注册微信
        appAdvertising();//APP广告接口
        Constants.wxEntry = true;
        getintentDestil();//微信分销
        getintentDestil2();//H5
        //更新
        checkUpdate();

        // Runs on every start, whether or not the agreement has been accepted; each agreement
        // confirm path runs it again.
        toPupWindowTwo();

        // The SDKs are initialised by the check that follows, only once the agreement is stored.

        //已同意则初始化，否则弹出协议窗口
        if (CacheManager.getAgreement()) {
            Logger.d("同意初始化SDK");
            // The same two initialisation calls also run in both confirm branches of
            // newToPupWindow, so returning users and newly agreeing users go through the same
            // start-up.
            new App().extracted();
            new com.fenvitec.dwxc.android.App().extracted1();
        } else {
            // The agreement popup is posted through the bottom view with a DELAY_MILLIS delay
            // instead of being shown at once.
            mbvHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    newToPupWindow();
                }
            }, DELAY_MILLIS);
        }

        // After recreation, tagged fragments are looked up again so that homeClick shows the
        // existing instance instead of adding a second one. buildFragment is looked up by its tag
        // too.
        if (savedInstanceState != null) {
            homeFragment = (NewNewHomePageFragment) getSupportFragmentManager().findFragmentByTag(HOME);
            buildFragment = (ExperienceShopFragment) getSupportFragmentManager().findFragmentByTag(BUILD);
            shopCarFragment = (ShopsCarFragmet) getSupportFragmentManager().findFragmentByTag(CAR);
            mineFragment = (MineNewFragment) getSupportFragmentManager().findFragmentByTag(MINE);
        }
        // Called after the fragment lookup so that, after recreation, an existing home fragment is
        // shown instead of a second one being added.
        homeClick();

        mbvHome.setHomeBottomClick(this);

        //设置底部导航默认显示
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int int_index = bundle.getInt("home_pager_str");
            mbvHome.switchBottom(int_index);
        }
        //接受RxBus的信息
        disposable = RxBus.get().toObservable(RxFirstBean.class).subscribe(new Consumer<RxFirstBean>() {
            @Override
            public void accept(RxFirstBean rxFirstBean) throws Exception {
                mbvHome.switchBottom(rxFirstBean.getIndex());
            }
        });


        //隐私检测接口
        if (Preferences.getUserID() != null) {
            sysConfig(Preferences.getUserID());
            Log.d("调用", "oninitview: onresumeuserID调用");
        }
    }

    /**
     * Static, taking the activity as an argument, so CountdownTimeHandler can call it through its
     * weak reference. It sets a 200 ms fade from alpha 1 to 0 on the advert layout and marks the
     * layout GONE.
     */
    private static void advertisingAnimation(MainActivity mainActivity) {
        AlphaAnimation alphaAnime = new AlphaAnimation(1, 0);
        alphaAnime.setDuration(200);
        mainActivity.rlAdvertising.setAnimation(alphaAnime);
        mainActivity.rlAdvertising.setVisibility(View.GONE);
    }

    /**
     * Set in appAdvertising and read by the countdown handler and the click listeners, so
     * appAdvertising must run before any tick arrives.
     */
    private RelativeLayout rlAdvertising;
    private TextView tvAdvertisingSkip;
    private TextView mMessageTV_dialog;

    //启动广告倒计时，结束后隐藏广告
    public static class CountdownTimeHandler extends Handler {

        /**
         * Lowest count still displayed; once the count falls below it, the advert is hidden.
         */
        public static final int MIN_COUNT = 0;

        final WeakReference<MainActivity> mWeakReference;

        public CountdownTimeHandler(MainActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            // The countdown messages use COUNTDOWN_TIME_CODE as their what.
            // The skip and advert click handlers remove messages by this code, so all of them must
            // stay in step.
            if (msg.what == COUNTDOWN_TIME_CODE) {
                // Shows the current count, then decrements it. Worked example: arg1 2 shows 2 and
                // schedules 1, which shows 1 and schedules 0, which shows 0, and the count becomes
                // -1, so the hide branch runs.
                int count = msg.arg1;
                mainActivity.tvAdvertisingSkip.setText(count-- + "跳过");
                if (count >= MIN_COUNT) {
                    Message message = Message.obtain();
                    message.what = COUNTDOWN_TIME_CODE;
                    message.arg1 = count;
                    sendMessageDelayed(message, DELAY_MILLIS);
                } else {
                    // The hide is run through runOnUiThread, so the view change happens on the UI
                    // thread.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            advertisingAnimation(mainActivity);
                        }
                    });

                }
            }
        }
    }

    /**
     * Finds the advert views, wires the skip text, then requests the startup advert. The countdown
     * and the advert click handling only start when a response arrives.
     */
    private void appAdvertising() {
        rlAdvertising = findViewById(R.id.rl_advertising);
        ImageView ivAdvertising = findViewById(R.id.iv_advertising);
        tvAdvertisingSkip = findViewById(R.id.tv_advertising_skip);

        // Skipping removes every pending tick first, so a later tick cannot update the skip text
        // after the advert has faded.
        tvAdvertisingSkip.setOnClickListener(view -> {
            countdownTimeHandler.removeMessages(COUNTDOWN_TIME_CODE);
            advertisingAnimation(this);
        });
        // The Disposable from onSubscribe is not kept, so the request is not cancelled in
        // onDestroy. A failed request is only logged, and the advert layout keeps whatever
        // visibility the layout file gives it.
        RequestClient.getInstance(this).startUpAdvertise().subscribe(new Observer<HttpResult<StartUpAdvertiseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<StartUpAdvertiseBean> result) {
                // A response counts only with code 200 and data present. showStatus 1 shows the
                // advert, and any other value hides it.
                if (result.getCode() == 200 && result.getData() != null) {
                    if (result.getData().getShowStatus() == 1) {
                        Glide.with(MainActivity.this).load(result.getData().getUrl()).transition(GenericTransitionOptions.with(R.anim.alpha_animation)).into(ivAdvertising);
                        rlAdvertising.setVisibility(View.VISIBLE);
                        // A new handler is made for each shown advert, and the first tick carries
                        // MAX_COUNT.
                        countdownTimeHandler = new CountdownTimeHandler(MainActivity.this);
                        Message message = Message.obtain();
                        message.what = COUNTDOWN_TIME_CODE;
                        message.arg1 = MAX_COUNT;
                        countdownTimeHandler.sendMessageDelayed(message, DELAY_MILLIS);
                        StartUpAdvertiseBean data = result.getData();
                        // Clicking the advert stops the countdown, opens the advert's target
                        // through initappAdvertisingClick, and hides the layout.
                        ivAdvertising.setOnClickListener(view -> {
                            countdownTimeHandler.removeMessages(COUNTDOWN_TIME_CODE);
                            initappAdvertisingClick(data.getResourcesType(), data.getResourcesId(), data.getResourcesName(), data.getStatus(), data.getContentUrl());
                            rlAdvertising.setVisibility(View.GONE);
                            advertisingAnimation(MainActivity.this);
                        });
                    } else {
                        rlAdvertising.setVisibility(View.GONE);
                    }
                    Log.d(TAG, "onNext: " + result.getData().toString());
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
     * Opens an advert's target. Without a stored token it only opens the login screen. Otherwise
     * resourcesType, which must not be null because a string switch throws on null, picks the
     * target. Some cases start a screen straight away; others fill intent, which is started at the
     * end. Cases that call Integer.valueOf on resourcesId need a numeric id, since the
     * NumberFormatException is not caught here.
     */
    private void initappAdvertisingClick(String resourcesType, String resourcesId, String resourcesName, int status, String contentUrl) {
        if (CacheManager.getToken() == null) {
            LoginNewActivity.start(MainActivity.this);
        } else {
            Intent intent = null;
            switch (resourcesType) {
                case "1":
                    //H5
                    String shareUrl = contentUrl + "?type=1&user_id=" + (Preferences.getUserID() != null ? Preferences.getUserID() : "");
                    HomeH5Activity.startActivity(MainActivity.this, shareUrl);
                    break;
                case "2":
                    //门店详情
                    intent = new Intent(this, DoorShopDetailsActivity.class);
                    intent.putExtra("storeId", Integer.valueOf(resourcesId));
                    break;
                case "3":
                    //专题详情 OtherTabActivity
                    intent = new Intent(this, OtherTabActivity.class);
                    intent.putExtra("ID", Integer.valueOf(resourcesId));
                    intent.putExtra("title", resourcesName);
                    break;
                case "4":
                    //组件详情页 CookingCultureActivity
                    CookingCultureActivity.start(this);
                    break;
                case "5":
                    //活动详情
                    EventDetailActivity.start(this, Integer.valueOf(resourcesId), "详情");
                    break;
                // For type 6, resourcesId selects a fixed screen, from 1 to 13, instead of an
                // entity id. An id outside that range opens nothing.
                case "6":
                    switch (resourcesId) {
                        case "1":
                            intent = new Intent(MainActivity.this, NewSendMenuActivity.class);
                            break;
                        case "2":
                            Router.startUri(MainActivity.this, "/union_members");
                            break;
                        case "3":
                            new DefaultUriRequest(this, "/union_members").putExtra("union_members_str", 2).start();
                            break;
                        case "4":
                            new DefaultUriRequest(this, "/union_members").putExtra("union_members_str", 1).start();
                            break;
                        case "5":
                            if (CacheManager.getToken() == null) {
                                LoginNewActivity.start(this);
                                return;
                            }
                            //积分商城
                            new DefaultUriRequest(this, "/my_point").start();
                            break;
                        case "6":
                            intent = new Intent(MainActivity.this, ReceiveCouponActivity.class);
                            intent.putExtra("HomeToMyVolume", true);    //标志位，用来判断从会员我的界面去我的优惠券标志
                            break;
                        case "7":
                            if (CacheManager.getToken() == null) {
                                LoginNewActivity.start(this);
                                return;
                            }
                            //我的票券
                            new DefaultUriRequest(this, "/my_ticket").start();
                            break;
                        case "8":
                            //菜谱
                            Router.startUri(this, "/menu_Like");
                            break;
                        case "9":
                            //限时折扣
                            new DefaultUriRequest(this, "/over_discount").putExtra("type", "SeckillingFragment").start();
                            break;
                        case "10":
                            //会员立享（新）
                            new DefaultUriRequest(this, "/over_discount").putExtra("type", "vipOnlyEnjoyFragment").start();
                            break;
                        case "11":
                            //拼团优惠
                            new DefaultUriRequest(this, "/over_discount").putExtra("type", "GroupFragment").start();
                            break;
                        case "12":
                            //食材秒杀
                            new DefaultUriRequest(this, "/over_discount").putExtra("type", "ShiCaiSeckillingFragment").start();
                            break;
                        case "13":
                            //储值卡
                            new DefaultUriRequest(this, "/storedvaluecard").start();
                            break;
                    }
                    break;
                case "7":
                    //商品详情
                    new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", status).start();
                    break;
                case "8":
                    //菜谱详情
                    new DefaultUriRequest(this, "/menu_newdetail").putExtra("menu_id", Integer.valueOf(resourcesId)).start();
                    break;
                case "9":
                    //文章详情
                    String UserToken = "", TokenHead;
                    if (CacheManager.getToken() != null) {
                        UserToken = CacheManager.getToken().getToken();
                        TokenHead = CacheManager.getToken().getTokenHead();
                        UserToken = TokenHead + ' ' + UserToken;
                    }
                    String share_url = String.format(Constants.PRODUCT_ARTICLE_URL, UserToken, Integer.valueOf(resourcesId));
                    String share_url_share = String.format(Constants.PRODUCT_ARTICLE_URL_SHARE, Integer.valueOf(resourcesId));
                    H5Activity.startActivity(this, share_url, "产品文章", Integer.valueOf(resourcesId), share_url_share);
                    break;
                case "10":
                    //大厨讲堂
                    intent = new Intent(this, LecturerInfoActivity.class);
                    intent.putExtra("lectyrer_id", Integer.valueOf(resourcesId));
                    break;
                case "11":
                    //体验商品
                    new DefaultUriRequest(this, "/commodity_details").putExtra("commodity_id", Integer.valueOf(resourcesId)).putExtra("newStoreId", status).start();
                    break;
                case "12":
                    //烹饪实操
                    new DefaultUriRequest(this, "/KitchenAppointmentDescActivity").putExtra("id", resourcesId).start();
                    break;
                case "13":
                    //餐厅门店
                    new DefaultUriRequest(this, "/DinningRoomDesc").putExtra("id", resourcesId).start();
                    break;
                case "14":
                    //私厨门店
                    new DefaultUriRequest(this, "/PrivateFeastDesc").putExtra("type", 3).putExtra("id", resourcesId).start();
                    break;
                case "15":
                    //简餐门店
                    new DefaultUriRequest(this, "/DineShopDesc").putExtra("id", resourcesId).start();
                    break;
                case "16":
                    //普通商品 ，普通分类，普通排序
                    Constants.type = "product";
                    SearchResultActivity.start(this, resourcesName, resourcesId + "", 0, false, null, 1);
                    break;
                case "17":
                    //食材商品类商家
                    Constants.type = "shicai";
                    SearchResultActivity.start(this, resourcesName, resourcesId + "", 0, false, status + "", 1);
                    break;
                case "18":
                    //普通排行
                    Constants.type = "menu";
                    SearchResultActivity.start(this, resourcesName, resourcesId + "", 1, false, status + "", 1);
                    break;
                case "19":
                    //热销排序
                    Constants.type = "product";
                    SearchResultActivity.start(this, resourcesName, resourcesId + "", 0, false, null, 2);
                    break;
                case "20":
                    //热销商家
                    Constants.type = "shicai";
                    SearchResultActivity.start(this, resourcesName, resourcesId + "", 0, false, status + "", 2);
                    break;
                case "21":
                    //热门排行
                    Constants.type = "menu";
                    // Only this case checks resourcesId for null; without one, nothing opens.
                    if (resourcesId != null)
                        new DefaultUriRequest(this, "/menu_share").putExtra("showTypeId", resourcesId).start();
                    break;
                default:
                    return;
            }
            // Only cases that filled intent reach this start; the others have already started
            // their screen or returned.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Asks for fine and coarse location. The emitted grant value is not used; instead fine
     * location is checked again, and location starts only if it is now granted.
     */
    private void locationMap() {
        final String[] PERMISSION_ACCESS_FINE_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        new RxPermissions(this).request(PERMISSION_ACCESS_FINE_LOCATION)
                .compose(RxSchedulers.io_main())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object granted) throws Exception {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            startLocation();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Uses the GPS provider only; if GPS is off, nothing happens and no other provider is tried. A
     * single update arrives on the calling thread's looper.
     */
    private void startLocation() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Geocoder mGeocoder = new Geocoder(MainActivity.this, Locale.getDefault());
                    try {
                        Logger.d("latitude = %s , longitude = %s ", location.getLatitude(), location.getLongitude());
                        // The coordinates are stored in the global Constants fields before
                        // geocoding, so they are kept even when the geocoder throws IOException.
                        Constants.longitude = location.getLongitude();
                        Constants.latitude = location.getLatitude();
                        //获取指定经纬度的地址
                        List<Address> fromLocation = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        for (int i = 0; i < fromLocation.size(); i++) {
                            Logger.d("fromLocation = %s ", fromLocation.get(i));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            }, Looper.myLooper());
        }
    }

    /**
     * EventBus subscriber method with an empty body.
     */
    @Subscribe
    public void onEvent(DataEvent event) {
    }


    /**
     * Hides every tab fragment that exists, so after the caller adds or shows its own fragment
     * only that one is visible.
     */
    private void hide(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (orderSearchFragment != null) {
            transaction.hide(orderSearchFragment);
        }
        if (buildFragment != null) {
            transaction.hide(buildFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (shopCarFragment != null) {
            transaction.hide(shopCarFragment);
        }
    }


    /**
     * commitAllowingStateLoss lets this run even after the activity state has been saved, which
     * initDataAndEvent's direct call may need.
     */
    @Override
    public void homeClick() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hide(fragmentTransaction);
        if (homeFragment == null) {
            homeFragment = new NewNewHomePageFragment();
            fragmentTransaction.add(R.id.frame_layout, homeFragment, HOME);
        } else {
            fragmentTransaction.show(homeFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * This tab only shows a toast; no fragment is created and the current tab stays visible.
     */
    @Override
    public void orderSearchClick() {
        ToastUtils.showToast("暂不开放");
    }

    /**
     * Unlike the other tab methods, this one uses commit(), which throws IllegalStateException if
     * called after the activity state has been saved.
     */
    @Override
    public void buildClick() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hide(fragmentTransaction);
        if (buildFragment == null) {
            buildFragment = new ExperienceShopFragment();
            fragmentTransaction.add(R.id.frame_layout, buildFragment, BUILD);
        } else {
            fragmentTransaction.show(buildFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void shopCarClick() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hide(fragmentTransaction);
        if (shopCarFragment == null) {
            // Created through a factory with fixed arguments false and 0, instead of the plain
            // constructor used by the other tabs.
            shopCarFragment = ShopsCarFragmet.newInstance(false, 0);
            fragmentTransaction.add(R.id.frame_layout, shopCarFragment, CAR);
        } else {
            fragmentTransaction.show(shopCarFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void mineClick() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hide(fragmentTransaction);
        if (mineFragment == null) {
            mineFragment = new MineNewFragment();
            fragmentTransaction.add(R.id.frame_layout, mineFragment, MINE);
        } else {
            fragmentTransaction.show(mineFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private NewMsgCenterPopPryvacy agreementPop2;

    /**
     * Two-step agreement flow. Confirming the first popup stores the agreement, runs the start-up
     * initialisation and dismisses it. Cancelling it opens a second popup. Confirming the second
     * popup does the same as the first, and cancelling it finishes the activity.
     */
    private void newToPupWindow() {
        AgreemCenterPop agreemCenterPop = new AgreemCenterPop(this);
        agreemCenterPop.setIConfirm(new AgreemCenterPop.Confirm() {
            @Override
            public void confirm() {
                //调取权限接口
                toPupWindowTwo();
                //确认
                CacheManager.setAgreement();
                Logger.d("同意初始化SDK");
                new App().extracted();
                new com.fenvitec.dwxc.android.App().extracted1();
                agreemCenterPop.dismiss();
            }

            @Override
            public void onCancel() {
                //弹出协议窗口
                AgreemCenterPop2 agreementPop3 = new AgreemCenterPop2(MainActivity.this);
                agreementPop3.setIConfirm(new AgreemCenterPop2.Confirm() {
                    @Override
                    public void confirm() {
                        toPupWindowTwo();
                        CacheManager.setAgreement();
                        Logger.d("同意初始化SDK");
                        new App().extracted();
                        new com.fenvitec.dwxc.android.App().extracted1();
                        agreementPop3.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        //拒绝
                        finish();
                    }
                });
                agreementPop3.showDialog();
                agreemCenterPop.dismiss();
            }
        });
        // 默认显示
        agreemCenterPop.showDialog();

    }

    /**
     * Built from the first privacy bean that has both a key and a value; later calls show this
     * same instance with its first texts.
     */
    private MsgCenterPopPryvacy agreementPop;

    /**
     * Shows the privacy-policy dialog. If no popup exists yet and the bean lacks a key or a value,
     * nothing is shown.
     */
    private void toPupWindow(PrivacyBean bean) {
        if (agreementPop == null) {
            if (bean.getConfValue() != null && bean.getConfKey() != null) {
                agreementPop = new MsgCenterPopPryvacy(this, bean.getConfValue(), bean.getConfKey());
                agreementPop.setTitle(bean.getConfKey()).isRegisterAgreement(true)
                        .setClickListener(new MsgCenterPopPryvacy.IPopClickListener() {
                            // Unlike the confirms in newToPupWindow, this confirm stores the
                            // agreement without running the start-up initialisation calls.
                            @Override
                            public void onConfirm() {
                                //调取权限接口
                                toPupWindowTwo();
                                //确认
                                CacheManager.setAgreement();
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.showToast("不同意协议无法使用");
                            }
                        });
            }
        }
        if (agreementPop != null) {
            agreementPop.showDialog();
        }
    }

    /**
     * Shows the permission explanation popup only while coarse location has not been granted.
     * Agreeing leads to reqPermission; refusing just dismisses the popup.
     */
    private void toPupWindowTwo() {//申请授权以及位置开关打开等
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                if (msgCommonCenterPop == null) {
                    msgCommonCenterPop = new MsgCommonCenterPop(this);
                    msgCommonCenterPop.setTitle("东味西厨想访问您的以下权限，来为您提供服务");
                    msgCommonCenterPop.isRegisterAgreement(true);
                    msgCommonCenterPop.setIsHasShadowBg(true);
                    msgCommonCenterPop.setConfirm("同意");
                    msgCommonCenterPop.setCancle("拒绝");
                    msgCommonCenterPop.setClickListener(new MsgCommonCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            //调取权限同意接口
                            reqPermission();
                        }

                        @Override
                        public void onCancel() {
                            msgCommonCenterPop.dismiss();
                        }
                    });

                }
                msgCommonCenterPop.showDialog();
            }
        }
    }

    /**
     * Requests the listed permissions in one batch. If fine location ends up granted, locationMap
     * runs, which asks for location again and then starts the single GPS update.
     */
    private void reqPermission() {
        String[] mPermissionList = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE};

        new RxPermissions(this).request(mPermissionList)
                .compose(RxSchedulers.io_main())
                .doOnNext(granted -> {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        locationMap();//弹出要开启位置开关
                    }
                })
                .subscribe();
    }


    /**
     * Passes every activity result to every fragment the manager holds, including hidden tabs, so
     * each fragment must check the request code itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragmentActivity : getSupportFragmentManager().getFragments()) {
                fragmentActivity.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * True during the two seconds after a first back press; a second press in that window exits.
     */
    private boolean isExit = false;

    /**
     * super.onKeyDown is not called for the back key, so the default back handling is skipped and
     * only exit() runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //退出应用
    private void exit() {
        // Example: the first press sets isExit and shows the toast; a second press within 2000 ms
        // finishes the activity and ends the process. If the delayed message clears isExit first,
        // the next press starts over.
        if (!isExit) {
            isExit = true;
            toastMessage(R.string.again_pass_logout_app);
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    BeginLogin beginLogin;

    /**
     * Stops the tab-switch subscription and drops any pending countdown ticks so the handler does
     * nothing more after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
        if (countdownTimeHandler != null)
            countdownTimeHandler.removeCallbacksAndMessages(null);
    }

    public void setBeginLogin(BeginLogin beginLogin) {
        this.beginLogin = beginLogin;
    }

    //更新
    private void checkUpdate() {
        Log.d("YYT", "checkUpdate");
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, String> params2 = new HashMap<>();
        params2.put("systemType", "1");
        params2.put("edition", String.valueOf(AppUpdateUtils.getVersionCode(this)));
        int edition = AppUpdateUtils.getVersionCode(this) - 100;
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl(ApiConfig.EXPERIENCE_STORE_URL + "v1/passport/tool/appQuery")
                .setParams(params2)
                .setJsonParams("{" + "\"systemType\":1," + "\"edition\":" + edition + "}")
                .setPost(true)
                //以上非必须
                .setTargetPath(path)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.d("YYT", "json:" + json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // Server type 2 marks the update as forced (constraint true), and any
                            // other type as optional. If data is missing or parsing throws, the
                            // returned bean has nothing set.
                            AppUpdateBean appUpdateBean = new Gson().fromJson(json, AppUpdateBean.class);

                            if (appUpdateBean.getData() != null) {
                                if (appUpdateBean.getData().getType() == 2)
                                    updateAppBean
                                            .setUpdate("Yes")
                                            .setNewVersion(appUpdateBean.getData().getEditionNum())
                                            .setApkFileUrl(appUpdateBean.getData().getUrl()).setUpdateLog(appUpdateBean.getData().getInfo())
                                            .setConstraint(true);
                                else
                                    updateAppBean
                                            .setUpdate("Yes")
                                            .setNewVersion(appUpdateBean.getData().getEditionNum())
                                            .setApkFileUrl(appUpdateBean.getData().getUrl()).setUpdateLog(appUpdateBean.getData().getInfo())
                                            .setConstraint(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // When a new version is found, the stored token and user info are cleared
                        // before the update dialog opens, so the user is logged out.
                        if (CacheManager.getToken() != null) {
                            CacheManager.setToken(null);
                            CacheManager.setUserInfo(null);
                        }
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {
                        Log.d("YYT", "onBefore");
                    }

                    @Override
                    public void onAfter() {
                        Log.d("YYT", "onAfter");
                    }

                    @Override
                    public void noNewApp(String error) {
                        Log.d("YYT", "noNewApp");
                    }
                });
    }


    /**
     * Requests the privacy policy for the given user. The dialog is shown only for code 200 with
     * data whose confValue is non-null and non-empty; errors are only logged.
     */
    private void sysConfig(String user_id) {
        RequestClient.getInstance(this).getPrivacyPolicy(user_id)
                .subscribe(new Observer<HttpResult<PrivacyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<PrivacyBean> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null) {
                                Log.d("调用", "onnext: 返回值隐私内容为" + result.getData().getConfValue());
                                Log.d("调用", "onnext: 返回值隐私内容为" + result.getData().getConfKey());
                            }
                            if (result.getData() != null && result.getData().getConfValue() != null && !result.getData().getConfValue().isEmpty()) {
                                toPupWindow(result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("隐私", getClass().getName() + "请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs on every resume with a stored user id, so a non-empty policy response shows the
        // privacy dialog again each time.
        super.onResume();
        if (Preferences.getUserID() != null) {
            Log.d("调用", "onResume: onresumeuserID调用");
            sysConfig(Preferences.getUserID());
        }
    }

    /**
     * The same id is used to create the API object and to register it, both at start-up and on
     * each refresh broadcast.
     */
    static String app_id = "YOUR_WECHAT_APP_ID";
    private static IWXAPI WeiXinApi;

    /**
     * Creates the API object and registers the app id. A broadcast receiver then registers the id
     * again whenever the refresh action arrives. Each call replaces the static WeiXinApi field.
     */
    private void initWeixin() {
        WeiXinApi = WXAPIFactory.createWXAPI(this, app_id, true);
        WeiXinApi.registerApp(app_id);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WeiXinApi.registerApp(app_id);
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

}
