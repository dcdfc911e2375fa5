/*
 * Runs the app's login screen, where one pair of text fields serves both password login and
 * SMS-code login; which one runs depends on whether the SMS button mTv_sms is visible. The login
 * button checks the agreement box and the fields, then calls LoginVM; on success it stores the
 * token in CacheManager, notifies the account service and clears Constants.is401. After that it
 * either shows the new-user coupon popup or finishes. Third-party login goes from UMShareAPI
 * authorization to threeLoginCheck, then to threeLogin and loginEnd, or to RegisterActivity. Child
 * screens opened with request code 0 finish this screen when they return result code 0.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.JPushActivity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.AuthCodeloginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.UserPreferences;
import com.fenvitec.dwxc.commonlibrary.myutils.logutils.Logger;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CallBottomPop;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces itself, so initView can route every view click to onClick
 * and the password-visibility checkbox to onCheckedChanged.
 */
public class LoginNewActivity extends BaseMVVMActivity<LoginVM> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = LoginNewActivity.class.getSimpleName();
    private ImageView iv_alipay;
    private ImageView iv_wchat;
    private ImageView iv_qq;
    private ImageView iv_weibo;
    private CheckBox checkbox;
    private TextView register_agree_tv;
    private TextView pri_agree_tv;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity, such as the application or a service.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private View mIv_close;
    private View mTv_help;
    private EditText mEt_phone;
    private EditText mEt_pw;
    private CheckBox mIv_hide_pw;
    private TextView mTv_change_login;
    private View mTv_register;
    private TextView mTv_pw;
    private TextView mTv_phone;
    private TextView mTv_sms;
    private TextView mTv_change_login2;
    private View mTv_forget_pw;
    private TimeCount mTimeCount;
    private MineInfo mineInfo;
    /**
     * openid, name and iconurl keep these initial values until a platform authorization in UmShare
     * completes and overwrites them.
     */
    private String openid = "openid";
    private String name = "test";
    private String iconurl = "logo";
    /**
     * Third-party login type sent to the server and to RegisterActivity: UmShare sets 1 for QQ, 2
     * for WeChat, 3 for Weibo and 4 for Alipay.
     */
    private int loginType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_login;
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        iv_alipay = findViewById(R.id.iv_alipay);
        iv_wchat = findViewById(R.id.iv_wchat);
        iv_qq = findViewById(R.id.iv_qq);
        iv_weibo = findViewById(R.id.iv_weibo);

        mIv_close = findViewById(R.id.iv_close);
        mTv_help = findViewById(R.id.tv_help);
        mEt_phone = findViewById(R.id.et_phone);
        mEt_pw = findViewById(R.id.et_pw);
        mIv_hide_pw = findViewById(R.id.iv_hide_pw);
        mTv_change_login = findViewById(R.id.tv_change_login);
        mTv_register = findViewById(R.id.tv_register);
        mTv_pw = findViewById(R.id.tv_pw);
        mTv_phone = findViewById(R.id.tv_phone);
        mTv_sms = findViewById(R.id.tv_sms);
        mTv_forget_pw = findViewById(R.id.tv_forget_pw);
        mTv_change_login2 = findViewById(R.id.tv_change_login2);
        mTv_change_login2.setOnClickListener(this);

        checkbox = findViewById(R.id.checkbox);
        register_agree_tv = findViewById(R.id.register_agree_tv);
        // The agreement links use the same onClick dispatcher as the other views and are handled
        // by id there.
        register_agree_tv.setOnClickListener(this::onClick);
        pri_agree_tv = findViewById(R.id.pri_agree_tv);
        pri_agree_tv.setOnClickListener(this::onClick);
        // Main login handler; the branch it takes depends on the mode that changeLoginType last
        // set.
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ZhugeSDK.getInstance().track(LoginNewActivity.this, "点击登录按钮");

                // Focus is cleared and the keyboard hidden before any check, so the keyboard is
                // already gone when a validation toast returns early.
                mEt_phone.clearFocus();
                mEt_pw.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEt_phone.getWindowToken(), 0); //强制隐藏键盘
                imm.hideSoftInputFromWindow(mEt_pw.getWindowToken(), 0); //强制隐藏键盘

                // The agreement checkbox is checked first, so no other validation or request runs
                // until the user ticks it.
                if (!checkbox.isChecked()) {
                    ToastUtils.showToastOnline("请阅读并勾选协议");
                    return;
                }
                String phone = mEt_phone.getText().toString();
                String pwd = mEt_pw.getText().toString();
                String mSystemModel = Build.MODEL;
                // Only an empty phone is rejected here; the number's format is checked by
                // PhoneVerifyUtil only when an SMS code is requested.
                if (phone.equals("")) {
                    ToastUtils.showToastOnline("请输入手机号码");
                    return;
                }
                //登录
                LoginRequestBean loginRequestBean = new LoginRequestBean();
                loginRequestBean.setPassword(pwd);
                loginRequestBean.setUsername(phone);
                //短信登录
                AuthCodeloginRequestBean authBean = new AuthCodeloginRequestBean();
                authBean.setTelephone(phone);
                authBean.setAuthCode(pwd);
                authBean.setEquipmentCode(mSystemModel);
                Log.e("err", "onDelete: " + phone);
                // changeLoginType hides mTv_sms in password mode and shows it in SMS mode, so GONE
                // here selects the password branch.
                if (mTv_sms.getVisibility() == View.GONE) {
                    if (mEt_pw.getText().toString().trim().equals("")) {
                        ToastUtils.showToastOnline("请输入密码");
                        return;
                    }
                    // Password login stores only the token and notifies success; unlike the SMS
                    // branch, it saves no IM account, user data or push alias.
                    mViewModel.login(loginRequestBean).observe(LoginNewActivity.this, bean -> {

                        TokenBean token = new TokenBean();
                        token.setToken(bean.getToken());
                        token.setTokenHead(bean.getTokenHead());
                        CacheManager.setToken(token);
                        Log.d("ZJW_LOG", "登录成功：" + bean.toString());
                        // stopApp(0) is not waited on; its result only logs when the code is 200
                        // and does not affect the rest of the login.
                        mViewModel.stopApp(0).observe(LoginNewActivity.this, response -> {
                            if (response.code == 200) {
                                Log.e("====apptime====", "登陆后 开始计时");
                            }
                        });
                        ServiceManager.getAccountService().notifyLoginSuccess();
                        Constants.is401 = false;
                        // A status of 0 leads to the coupon request, and the screen stays open
                        // until the coupon popup's buttons finish it; any other value finishes at
                        // once.
                        if (bean.getNewPeopleReceivingStatus() == 0) {
                            getNewPeople();
                        } else {
                            LoginNewActivity.this.finish();
                        }
                    });
                } else {
                    if (mEt_pw.getText().toString().trim().equals("")) {
                        ToastUtils.showToastOnline("请输入验证码");
                        return;
                    }
                    // SMS-code login also registers new numbers, and its response carries the user
                    // profile and IM credentials that the steps below save.
                    mViewModel.registerOrLogin(authBean).observe(LoginNewActivity.this, bean -> {
                        ZhugeSDK.getInstance().track(LoginNewActivity.this, "登录成功");
                        Log.d("ZJW_LOG", "登录成功：" + bean.toString());
                        mViewModel.stopApp(0).observe(LoginNewActivity.this, response -> {
                            if (response.code == 200) {
                                Log.e("====apptime====", "登陆后 开始计时");
                            }
                        });
                        TokenBean token = new TokenBean();
                        token.setToken(bean.getToken());
                        token.setTokenHead(bean.getTokenHead());
                        CacheManager.setToken(token);
                        //云信账号信息
                        LoginInfo loginInfo = new LoginInfo(bean.getAccid(), bean.getImToken());
                        //用户信息、手机号暂存
                        UserDataManager.saveUserName(bean.getUser().getUsername());
                        UserDataManager.saveUserPhone(bean.getUser().getPhone());
                        Log.d("LoginNewActivity", "onClick: " + bean.getUser().getPhone());
                        //恢复推送并设置别名
                        JPushActivity jPushActivity = new JPushActivity(LoginNewActivity.this);
                        jPushActivity.resumePush();
                        jPushActivity.registerMessageReceiver();
                        if (bean.getUser().getPhone() != null) {
                            jPushActivity.setAlias(bean.getUser().getPhone());
                        }

                        //保存用户等级
                        Constants.memberLevel = bean.getUser().getMemberLevelId();
                        Logger.d("Constants.memberLevel = %s", Constants.memberLevel);
                        //上传用户标签
                        try {
                            JSONObject propertyJson = new JSONObject();
                            propertyJson.put("用户名", bean.getUser().getUsername());
                            propertyJson.put("用户昵称", bean.getUser().getUsername());
                            propertyJson.put("手机号", bean.getUser().getPhone());
                            propertyJson.put("性别", "");
                            propertyJson.put("会员等级", bean.getUser().getMemberLevelName());
                            propertyJson.put("出生年月", bean.getUser().getBirthday());
                            propertyJson.put("家乡", bean.getUser().getCity());
                            propertyJson.put("居住地", bean.getUser().getHometownCity());
                            ZhugeSDK.getInstance().track(LoginNewActivity.this, bean.getUserId(), propertyJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The IM account, user id, IM token and the user object serialized with
                        // fastjson are saved to Preferences for use after this screen closes.
                        NimCache.setAccount(loginInfo.getAccount());
                        Preferences.saveUserAccount(loginInfo.getAccount());
                        Preferences.saveUserID(bean.getUserId());
                        Preferences.saveUserToken(loginInfo.getToken());
                        Preferences.saveUser(JSON.toJSONString(bean.getUser()));

                        CacheManager.setToken(token);
                        ServiceManager.getAccountService().notifyLoginSuccess();
                        Constants.is401 = false;
                        if (bean.getNewPeopleReceivingStatus() == 0) {
                            getNewPeople();
                        } else {
                            LoginNewActivity.this.finish();
                        }

                    });
                }
            }
        });

        mIv_close.setOnClickListener(this);
        mTv_help.setOnClickListener(this);
        mIv_hide_pw.setOnCheckedChangeListener(this);
        mTv_change_login.setOnClickListener(this);
        mTv_register.setOnClickListener(this);
        mTv_sms.setOnClickListener(this);
        mTv_phone.setOnClickListener(this);
        mTv_forget_pw.setOnClickListener(this);

        iv_weibo.setOnClickListener(this::onClick);
        iv_qq.setOnClickListener(this::onClick);
        iv_wchat.setOnClickListener(this::onClick);
        iv_alipay.setOnClickListener(this::onClick);
        // Notification settings are applied while the views are set up, before any login request
        // is made.
        initNotificationConfig();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The countdown runs 60000 ms in 1000 ms steps, which is 60 ticks, on the SMS button;
        // getSms starts it only after a successful request, and onDestroy cancels it.
        mTimeCount = new TimeCount(60000, 1000, mTv_sms);
        // Falls back to an empty MineInfo, so UmShare's onComplete can set a platform account on
        // it without a null check.
        if ((mineInfo = CacheManager.getUserInfo()) == null) {
            mineInfo = new MineInfo();
        }
        tvCustomerClick();

    }

    /**
     * Held in a field so the popup's own button listeners can dismiss it.
     */
    private CenterPopupView centerPopupView;

    /**
     * When the coupon response is null, no popup is shown and the activity is not finished, so the
     * user stays on the login screen.
     */
    private void getNewPeople() {
        //新人优惠券领取
        mViewModel.getNewCoupon().observe(LoginNewActivity.this, bean -> {
            if (bean != null) {
                showNewPeople(bean);
            }
        });
    }

    /**
     * On code 200 the countdown starts; on any other code the server's message is shown and the
     * button stays usable.
     */
    private void getSms(String phone) {
        mViewModel.getSms(phone, 0).observe(this, response -> {
            if (response.code == 200) {
                mTimeCount.start();
            } else {
                ToastUtils.showToastOnline(response.message);

            }
        });
    }


    @Override
    public void onBackPressed() {

        // Reports the cancelled login to the account service before the default back handling
        // closes the screen.
        ToastUtils.showToast("登录取消");
        ServiceManager.getAccountService().notifyLoginCancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * The back key finishes the screen and clears Constants.is401 before default handling; other
     * keys go straight to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Constants.is401 = false;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single dispatcher for the views registered in initView, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            hideWindowSoft();
            ServiceManager.getAccountService().notifyLoginCancel();
            finish();
            Constants.is401 = false;
        } else if (v.getId() == R.id.tv_help) {
            // The help entry opens RegisterActivity with type 1 under request code 0, so
            // onActivityResult may finish this screen when it returns.
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.tv_change_login) {
            // The label names the mode the user would switch to, so when it reads the SMS-login
            // text the screen switches into SMS mode.
            changeLoginType(mTv_change_login.getText().equals("短信验证码登录"));
        } else if (v.getId() == R.id.tv_register) {
            goToRegister();
        } else if (v.getId() == R.id.tv_sms) {
            ZhugeSDK.getInstance().track(LoginNewActivity.this, "点击获取验证码");

            // The trimmed phone must pass PhoneVerifyUtil before a code is requested; the same
            // trimmed value is sent.
            if (!PhoneVerifyUtil.isMobileNO(mEt_phone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
                return;
            }
            // Focus moves to the second field, which holds the SMS code in this mode.
            mEt_pw.requestFocus();
            getSms(mEt_phone.getText().toString().trim());
        } else if (v.getId() == R.id.tv_phone) {
            //暂不处理
        } else if (v.getId() == R.id.tv_forget_pw) {
            goToForgetPw();
        } else if (v.getId() == R.id.iv_wchat) {
            // Each icon maps to its UMShareAPI platform, and onComplete turns that platform into a
            // loginType.
            UmShare(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.iv_weibo) {
            UmShare(SHARE_MEDIA.SINA);
        } else if (v.getId() == R.id.iv_alipay) {
            UmShare(SHARE_MEDIA.ALIPAY);
        } else if (v.getId() == R.id.iv_qq) {
            UmShare(SHARE_MEDIA.QQ);
        }
        else if (v.getId() == R.id.register_agree_tv) {
            H5Activity.startActivity(this, Constants.Register_Url,"注册协议");
        }
        else if (v.getId() == R.id.pri_agree_tv) {
            H5Activity.startActivity(this,Constants.Privacy_Url,"隐私协议");
        }
    }

    /**
     * Asks the platform for the user's profile; isNeedAuthOnGetUserInfo(true) requires
     * authorization first, and the result arrives in onComplete.
     */
    private void UmShare(SHARE_MEDIA share_media) {

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The uid becomes the openid used for both the server check and the login request;
                // the name and icon URL are only stored in fields.
                openid = map.get("uid");
                name = map.get("name");
                String gender = map.get("gender");
                iconurl = map.get("iconurl");
                // Example: a WeChat result stores uid as the WeChat account on mineInfo and sets
                // loginType to 2.
                switch (share_media) {
                    case QQ:
                        mineInfo.setQqAccount(openid);
                        loginType = 1;
                        break;
                    case WEIXIN:
                        mineInfo.setWxAccount(openid);
                        loginType = 2;
                        break;
                    case SINA:
                        mineInfo.setWbAccount(openid);
                        loginType = 3;
                        break;
                    case ALIPAY:
                        mineInfo.setAlipayAccount(openid);
                        loginType = 4;
                        break;
                    default:
                        break;
                }
                // mineInfo is cached before the server check, so the bound account is saved
                // whether the account turns out to be known or not.
                CacheManager.setUserInfo(mineInfo);
                //第三方登陆验证
                ThirdLoginBean bean = new ThirdLoginBean();
                bean.setAccount(openid);
                bean.setLoginType(loginType);
                // If the server does not know the account, RegisterActivity gets the loginType and
                // openid under request code 0; otherwise threeLogin is sent with the same values
                // and loginEnd completes it.
                mViewModel.threeLoginCheck(bean).observe(LoginNewActivity.this, aBoolean -> {
                    if (!aBoolean) { //校验未通过，跳转到注册页
                        Intent intent = new Intent(LoginNewActivity.this, RegisterActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("third", loginType);
                        intent.putExtra("account", openid);
                        startActivityForResult(intent, 0);
                        return;
                    }
                    //校验通过，第三方登录
                    ThirdLoginBean bean1 = new ThirdLoginBean();
                    bean1.setAccount(openid);
                    bean1.setLoginType(loginType);
                    mViewModel.threeLogin(bean1).observe(LoginNewActivity.this, loginBean -> {
                        //登录成功
                        loginEnd(loginBean);
                    });
                });

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only an error whose message contains this code shows the install hint; other
                // errors give no feedback.
                if (throwable.getMessage().contains("2008")) {
                    ToastUtils.showToast("请先安装应用");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Completes a third-party login. It starts the IM login without waiting, then stores the token
     * and notifies success at once, so the screen can close before the IM callback arrives.
     */
    private void loginEnd(LoginBean loginBean) {
        TokenBean tokenBean = new TokenBean();
        tokenBean.setToken(loginBean.getToken());
        tokenBean.setTokenHead(loginBean.getTokenHead());
        LoginInfo info = new LoginInfo(loginBean.getAccid(), loginBean.getImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The IM account and token are saved only when the IM login succeeds;
                        // onFailed and onException do nothing.
                        NimCache.setAccount(param.getAccount());
                        Preferences.saveUserAccount(param.getAccount());
                        Preferences.saveUserToken(param.getToken());
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);

        CacheManager.setToken(tokenBean);
        ServiceManager.getAccountService().notifyLoginSuccess();
        Constants.is401 = false;
        if (loginBean.getNewPeopleReceivingStatus() == 0) {
            getNewPeople();
        } else {
            LoginNewActivity.this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, which is also what a child activity returns
        // by default, so a child started with request code 0 that simply closes also closes this
        // screen.
        if (requestCode == 0 && resultCode == 0) {
            finish();
        }
        // Forwarded so UMShareAPI can complete a platform authorization that came back through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    private void goToCountryCode() {
        startActivity(new Intent(this, CountryCodeActivity.class));
    }

    private void goToForgetPw() {
        startActivity(new Intent(this, ForgetPwActivity.class));
    }

    private void goToRegister() {
        // Started with request code 0 so the result handling in onActivityResult applies.
        startActivityForResult(new Intent(this, RegisterActivity.class), 0);
    }


    /**
     * Shows the coupon popup with the server's text. Touching outside and the back key are
     * disabled, so the user must press one of its two buttons, and both finish this activity.
     */
    private void showNewPeople(NewCouponBean bean) {

        // A local class, so it can read the bean parameter and the activity's popup field.
        class NewPeopleDialog extends CenterPopupView {
            public NewPeopleDialog(Context context) {
                super(context);
            }

            @Override
            protected int getImplLayoutId() {
                return R.layout.dialog_new_people;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                ImageView new_get_iv = findViewById(R.id.new_get_iv);
                ImageView new_close_iv = findViewById(R.id.new_close_iv);
                TextView coupon_num_tv = findViewById(R.id.coupon_num_tv);
                coupon_num_tv.setText(bean.getInfo());

                new_get_iv.setOnClickListener(view -> {
                    //点击后关闭，并跳转至优惠卷界面
                    centerPopupView.dismiss();
                    LoginNewActivity.this.finish();
                    MyCouponActivity.start(LoginNewActivity.this);
                });
                new_close_iv.setOnClickListener(view -> {
                    LoginNewActivity.this.finish();
                    centerPopupView.dismiss();

                });
            }
        }

        centerPopupView = (CenterPopupView) new XPopup.Builder(this).hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new NewPeopleDialog(this));
        centerPopupView.show();

    }


    /**
     * Switches the field labels, the hint, the letter spacing and the visibility of the SMS button
     * and the password toggle; the SMS button's visibility also selects the login branch.
     */
    private void changeLoginType(boolean isSms) {
        if (isSms) { //短信验证码登录
            mTv_change_login.setText("账号密码登录");
            mTv_pw.setText("验证码");
            mTv_pw.setLetterSpacing(0);
            mEt_pw.setHint("请输入验证码");
            mTv_phone.setClickable(true);
            getResources().getDrawable(R.drawable.icon_arrow_back);
            mTv_sms.setVisibility(View.VISIBLE);
            mIv_hide_pw.setVisibility(View.GONE);
        } else {
            mTv_change_login.setText("短信验证码登录");
            mTv_pw.setText("密码");
            mTv_pw.setLetterSpacing(1);
            mEt_pw.setHint("请输入密码");
            mTv_phone.setClickable(false);
            mIv_hide_pw.setVisibility(View.VISIBLE);
            mTv_sms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changeHideOrShow(isChecked);
    }

    /**
     * Checked shows the password as plain text, and unchecked masks it again.
     */
    public void changeHideOrShow(boolean isHide) {
        if (isHide) {
            mEt_pw.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mEt_pw.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // A new transformation method resets the selection, so the cursor is moved back to the end
        // of the text.
        mEt_pw.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = mEt_pw.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * Applies the saved notification toggle. When no status bar config is saved, NimCache's config
     * is used and saved, so later calls read it from UserPreferences.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = NimCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void onLoginDone() {
        loginRequest = null;
    }

    /**
     * Makes the trailing customer-service words tappable through CustomerClickSpan.
     */
    private void tvCustomerClick() {
        String text = "遇到问题？你还可以联系客服";
        SpannableString spannableString = new SpannableString(text);
        // Offsets 9 to 13 cover the last four characters of the 13-character text, so they must
        // change if the text changes.
        spannableString.setSpan(new CustomerClickSpan("#FF6C0024"), 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_change_login2.setText(spannableString);
        // LinkMovementMethod passes taps to the ClickableSpan, and the transparent highlight hides
        // the selection color when a tap lands.
        mTv_change_login2.setMovementMethod(LinkMovementMethod.getInstance());      //重点，只有设置了这个才会有点击效果哟
        mTv_change_login2.setHighlightColor(Color.parseColor("#00000000"));      //背景点击色，改成透明
    }

    /**
     * Draws its span underlined in the given color, parsed on each draw, and opens the call popup
     * when tapped.
     */
    private class CustomerClickSpan extends ClickableSpan {
        String color;

        public CustomerClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(Color.parseColor(color));   //设置Clickspan的文字颜色
            textPaint.setUnderlineText(true);      //设置显示下划线
        }

        @Override
        public void onClick(View view) {
            // Opens CallBottomPop with a fixed service phone number.
            new CallBottomPop(LoginNewActivity.this).setPhone("(010)12345678").showDialog();
        }
    }
}
