/*
 * Settings home screen whose layout switches on whether a login token is cached: signed-in users
 * see profile, address, payment, account and logout entries, and guests see a login entry instead.
 * initView binds views and wires them all to one onClick dispatcher, onBindView loads the app
 * version check and the cache size, and onResume redraws the profile from the cached user info.
 * Logout runs through a confirmation window whose confirm callback calls timeStop, and the token,
 * user info, chat login and push registration are cleared only once the server replies with code
 * 200.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.JPushActivity;
import com.fenvitec.dwxc.commonlibrary.Version;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ShoppingCarDataBean;
import com.fenvitec.dwxc.commonlibrary.bus.RxBus;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.CommonSimpleWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.LoginNewActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.DataCleanManager;
import com.fenvitec.dwxc.commonlibrary.util.GlideUtil;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 用户设置首页
 */
public class UserSettingActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener, IPupClickListener {
    private TitleBar2View mTb;
    private RelativeLayout mRlAccountAndSafe;
    private RelativeLayout mRlAddressManager;
    private RelativeLayout mRlPaySet;
    private RelativeLayout rl_push;
    private RelativeLayout rl_clear;
    private ImageView iv_head;
    private ImageView iv_head2;
    private RelativeLayout rl_feedback;
    private RelativeLayout mRlAlreadyLogin;
    private LinearLayout ll_no_login;
    private ImageView iv_women;
    private ImageView iv_man;
    private TextView mTvTui;
    private ImageView mIvTouxiang;
    private TextView mTvUserNickname;
    private ImageView mIvU1;
    private ImageView mIvU2;
    private ImageView mIvU3;
    private ImageView mIvU4;
    private ImageView mIvU5;
    private ImageView mIvU6;
    private ImageView mIvU7;
    private ImageView mIvU8;
    private RelativeLayout mRlU9;
    private TextView mTvCache;
    private TextView tv_alreadyPsd;
    private TextView mTvUserName;
    private TextView version_tv;
    /**
     * Holds the cache-clearing popup so its own buttons can dismiss it; it is assigned from
     * show(), which returns before any button can be pressed.
     */
    private CenterPopupView centerPopupView;
    /**
     * Logout confirmation window, rebuilt on each tap of the logout entry with this activity as
     * its listener.
     */
    private CommonSimpleWindow mCommonSimpleWindow;

    /**
     * Launches the screen with no extras; all state is read from CacheManager and the view model.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * Only the token decides the signed-in layout, and it is checked once here, so the layout is
     * not rebuilt when the screen resumes.
     */
    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = findViewById(R.id.tb);
        mIvTouxiang = findViewById(R.id.iv_touxiang);
        iv_head = findViewById(R.id.iv_head);
        iv_women = findViewById(R.id.iv_women);
        iv_man = findViewById(R.id.iv_man);

        iv_head.setOnClickListener(this);

        iv_head2 = findViewById(R.id.iv_head2);
        iv_head2.setOnClickListener(this);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserNickname = findViewById(R.id.tv_user_nickname);
        mRlAlreadyLogin = findViewById(R.id.rl_already_login);
        mRlAlreadyLogin.setOnClickListener(this);
        ll_no_login = findViewById(R.id.ll_no_login);
        ll_no_login.setOnClickListener(this);
        mIvU1 = findViewById(R.id.iv_u1);
        mIvU1.setOnClickListener(this);
        mRlAddressManager = findViewById(R.id.rl_address_manager);
        mRlAddressManager.setOnClickListener(this);
        mIvU2 = findViewById(R.id.iv_u2);
        mIvU2.setOnClickListener(this);
        mRlPaySet = findViewById(R.id.rl_pay_set);
        mRlPaySet.setOnClickListener(this);
        rl_push = findViewById(R.id.rl_push);
        rl_push.setOnClickListener(this);
        rl_clear = findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        rl_feedback = findViewById(R.id.rl_feedback);
        rl_feedback.setOnClickListener(this);
        mIvU3 = findViewById(R.id.iv_u3);
        mIvU3.setOnClickListener(this);
        mRlAccountAndSafe = findViewById(R.id.rl_account_and_safe);
        mRlAccountAndSafe.setOnClickListener(this);
        mIvU4 = findViewById(R.id.iv_u4);
        mIvU4.setOnClickListener(this);
        mIvU5 = findViewById(R.id.iv_u5);
        mIvU5.setOnClickListener(this);
        mTvCache = findViewById(R.id.tv_cache);
        mIvU6 = findViewById(R.id.iv_u6);
        mIvU6.setOnClickListener(this);
        mIvU7 = findViewById(R.id.iv_u7);
        mIvU7.setOnClickListener(this);
        mIvU8 = findViewById(R.id.iv_u8);
        mIvU8.setOnClickListener(this);
        mRlU9 = findViewById(R.id.rl_u9);
        mRlU9.setOnClickListener(this);
        tv_alreadyPsd = findViewById(R.id.tv_alreadyPsd);
        mTvTui = findViewById(R.id.tv_tui);
        mTvTui.setOnClickListener(this);
        version_tv = findViewById(R.id.version_tv);
        // A non-null token shows the profile block and the account-only rows; otherwise those rows
        // are hidden and the login row is shown.
        if (CacheManager.getToken() != null) {
            mRlAlreadyLogin.setVisibility(View.VISIBLE);
            ll_no_login.setVisibility(View.GONE);

            mRlAddressManager.setVisibility(View.VISIBLE);
            mRlPaySet.setVisibility(View.VISIBLE);
            mRlAccountAndSafe.setVisibility(View.VISIBLE);
            mTvTui.setVisibility(View.VISIBLE);

        } else {
            mRlAlreadyLogin.setVisibility(View.GONE);
            ll_no_login.setVisibility(View.VISIBLE);
            mRlAddressManager.setVisibility(View.GONE);
            mRlPaySet.setVisibility(View.GONE);
            mRlAccountAndSafe.setVisibility(View.GONE);
            mTvTui.setVisibility(View.GONE);

        }
        // The password-status request is made only when signed in, since guests never see that
        // row.
        if (CacheManager.getToken() != null) {
            mViewModel.setOrNotPsw().observe(this, data -> {
                // The value is compared in its "0.0" / "1.0" string form, so "0.0" shows that a
                // password is set and "1.0" that it is not; any other text, such as a plain "0",
                // leaves the label unchanged.
                String s = data.data.toString();
                if ("0.0".equals(s)) {
                    tv_alreadyPsd.setText("已设置");
                } else if ("1.0".equals(s)) {
                    tv_alreadyPsd.setText("未设置");
                }

            });

        }

    }

    /**
     * Runs after view setup, so version_tv and mTvCache are already bound when these calls write
     * to them.
     */
    @Override
    protected void onBindView(Bundle bundle) {
        getVersion();
        try {
            // If computing the cache size throws, the error is printed and the label keeps its
            // layout text.
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            mTvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * User info is re-read on every resume, so changes stored in CacheManager while another screen
     * was on top show up here; with no cached user the profile views are left untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MineInfo userInfo = CacheManager.getUserInfo();
        if (userInfo != null) {
            GlideUtil.setCircleGrid(this, userInfo.getHeadImg(), mIvTouxiang);
            mTvUserName.setText(userInfo.getUsername());

            mTvUserNickname.setText("用户昵称:" + userInfo.getNickname());

            // Gender 1 shows only the male icon, 2 only the female icon, and any other value hides
            // both.
            int gender = userInfo.getGender();

            if (gender == 1) {
                iv_man.setVisibility(View.VISIBLE);
                iv_women.setVisibility(View.GONE);
            } else if (gender == 2) {
                iv_man.setVisibility(View.GONE);
                iv_women.setVisibility(View.VISIBLE);
            } else {
                iv_man.setVisibility(View.GONE);
                iv_women.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the version row when the server's edition number is above the installed version code.
     */
    private void getVersion() {
        mViewModel.getVersion(0).observe(this, updateBean -> {
            String editionNum = updateBean.getEditionNum();
            // Dots are stripped so the edition can be compared as an integer, e.g. "1.2.3" becomes
            // 123; with an installed version code of 122 the label reads "发现新版本". A non-numeric
            // edition makes parseInt throw inside the observer.
            if (editionNum.contains(".")){
                editionNum = editionNum.replace(".", "");
            }
            if (Version.getVersionCode(UserSettingActivity.this) < Integer.parseInt(editionNum)) {
                version_tv.setText("发现新版本");
            }
        });
    }

    /**
     * One dispatcher for every clickable view, chosen by view ID; the iv_u* icons and the matching
     * rows lead to the same screens.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_head) {
            PersonInformationActivity.start(UserSettingActivity.this);
        } else if (id == R.id.rl_already_login) {
            PersonInformationActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_head2) {
            startActivity(new Intent(UserSettingActivity.this, LoginNewActivity.class));
            finish();
        } else if (id == R.id.ll_no_login) {
            startActivity(new Intent(UserSettingActivity.this, LoginNewActivity.class));
            finish();
        } else if (id == R.id.iv_u6) {
            PrivacySettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u7) {
            ToastUtils.showToast("偏好设置");
        } else if (id == R.id.iv_u1) {
            startActivity(new Intent(UserSettingActivity.this, AddressTwoActivity.class));
        } else if (id == R.id.iv_u2) {
            PaySettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u3) {
            AccountSafeActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u4) {
            PushSettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u6) {
            PrivacySettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u7) {
            ToastUtils.showToast("偏好设置");
        } else if (id == R.id.iv_u8) {
            FeedBackActivity.start(UserSettingActivity.this);
        } else if (id == R.id.iv_u5) {

            if (mTvCache.getText().toString().equals("0K")) {
                ToastUtils.showToast("无缓存要清理");
            } else {
                cachePopup();
            }
        } else if (id == R.id.rl_u9) {
            AboutUsActivity.start(this);
        } else if (id == R.id.tv_tui) {

            mCommonSimpleWindow = new CommonSimpleWindow.Builder(this)
                    .setMessage("确定退出登录？")
                    .negativeContent("取消")
                    .positiveContent("确定")
                    .setBackgroundDarkEnable(true)
                    .setBackgroundAlpha(0.4f)
                    .setFocusable(true)
                    .cancelOutside(true)
                    .setListener(this)
                    .build();
        } else if (id == R.id.rl_address_manager) {
            startActivity(new Intent(UserSettingActivity.this, AddressTwoActivity.class));
        } else if (id == R.id.rl_pay_set) {
            PaySettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.rl_account_and_safe) {
            AccountSafeActivity.start(UserSettingActivity.this);
            finish();
        } else if (id == R.id.rl_push) {
            PushSettingActivity.start(UserSettingActivity.this);
        } else if (id == R.id.rl_feedback) {
            FeedBackActivity.start(UserSettingActivity.this);
        } else if (id == R.id.rl_clear) {

            if (mTvCache.getText().toString().equals("0K")) {
                ToastUtils.showToast("无缓存要清理");
            } else {
                cachePopup();
            }

        }
    }

    /**
     * Builds a centered confirmation popup that ignores outside touches and the back key, so only
     * its two buttons can close it.
     */
    private void cachePopup() {
        centerPopupView = (CenterPopupView) new XPopup.Builder(UserSettingActivity.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.popup_cache;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        TextView tv_cache_cancle = (TextView) findViewById(R.id.tv_cache_cancle);
                        TextView tv_cache_ok = (TextView) findViewById(R.id.tv_cache_ok);
                        tv_cache_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                centerPopupView.dismiss();
                            }
                        });
                        tv_cache_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the cache, closes the popup, then sets the label to "0K"
                                // so the next tap takes the nothing-to-clear branch without
                                // recomputing the size.
                                DataCleanManager.clearAllCache(UserSettingActivity.this);
                                centerPopupView.dismiss();
                                mTvCache.setText("0K");
                            }
                        });
                    }
                }).show();

    }

    /**
     * Confirm first starts the server call in timeStop, then resets the stored user ID to a single
     * space, the stored user to an empty string and the member level to 0; these local resets
     * happen at once, whatever the server later replies.
     */
    @Override
    public boolean onConfirm() {

        timeStop();

        Preferences.saveUserID(" ");
        Preferences.saveUser("");

        Constants.memberLevel = 0;
        Logger.d("Constants.memberLevel = %s", Constants.memberLevel);

        return false;
    }

    /**
     * The token and user info are cleared, chat and push are signed out and the screen is finished
     * only when the stop request returns code 200; any other code leaves the token in place and
     * the screen open.
     */
    private void timeStop() {
        mViewModel.stopApp(2).observe(this, data -> {
            if (data.code == 200) {
                Log.e("====apptime====", "结算");
                // Logout is first reported to the account service, then the cached token and user
                // info are cleared, so the state is still present while that notification runs.
                ServiceManager.getAccountService().notifyLogout();

                //清空token和用户信息
                CacheManager.setToken(null);
                CacheManager.setUserInfo(null);
                NIMClient.getService(AuthService.class).logout();
                // A new JPushActivity is made with this activity so push can be stopped and its
                // receiver unregistered before the screen finishes.
                JPushActivity jPushActivity = new JPushActivity(this);
                jPushActivity.stopPush();
                jPushActivity.unregisterReceiver();
                // Posts an empty ShoppingCarDataBean on the RxBus so any subscriber can react to
                // the logout.
                RxBus.get().post(new ShoppingCarDataBean());
                finish();
            }
        });
    }


    /**
     * Cancel does nothing in this activity.
     */
    @Override
    public boolean onCancel() {
        return false;
    }
}
