/*
 * Runs the login screen: password or SMS-code login, third-party login through the share SDK, and
 * the IM client login tied to the server session. One button handler reads the phone field and the
 * shared password/code field, and uses the SMS label's visibility to pick the password or code
 * request on LoginVM. Every successful branch caches the token, notifies the account service,
 * clears Constants.is401, and then either finishes or shows a new-user coupon popup. Third-party
 * login fetches platform info, asks the server whether that account is registered, and then goes
 * either to RegisterActivity or to loginEnd. The loginRequest field holds the pending IM login of
 * the SMS path so that a repeated attempt can abort it first.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.MineInfo;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.AuthCodeloginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginRequestBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.UserPreferences;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nim.uikit.api.NimUIKit;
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

import java.util.Map;

/**
 * Handles its own clicks and the show-password checkbox changes, and gets its LoginVM as
 * mViewModel from the MVVM base class.
 */
public class LoginNewActivity2 extends BaseMVVMActivity<LoginVM> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View mIv_close;
    private View mTv_help;
    EditText mEt_phone;
    EditText mEt_pw;
    private CheckBox mIv_hide_pw;
    private TextView mTv_change_login;
    private View mTv_register;
    private TextView mTv_pw;
    private TextView mTv_phone;
    TextView mTv_sms;
    private View mTv_forget_pw;
    /**
     * Created in onBindView with the SMS label, started only after a code request returns 200, and
     * cancelled in onDestroy.
     */
    private TimeCount mTimeCount;

    private ImageView iv_qq;
    private ImageView iv_wchat;
    private ImageView iv_weibo;
    private ImageView iv_alipay;

    /**
     * Placeholder values that a successful platform authorization in UmShare overwrites; the
     * threeLoginCheck observer reads openid and loginType later, so they must stay fields rather
     * than locals.
     */
    private String openid = "openid";
    private String name = "test";
    private String iconurl = "logo";
    /**
     * Platform code sent to the server: 1 QQ, 2 WeChat, 3 Weibo, 4 Alipay, as set in the
     * onComplete switch; any other platform keeps the previous value.
     */
    private int loginType = 1;

    private CenterPopupView centerPopupView;

    /**
     * Never null after onBindView, which lets the authorization callback set account ids on it
     * without a check.
     */
    private MineInfo mineInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity2.class);
        // The new-task flag lets callers pass a non-Activity context such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_login2;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        iv_alipay= findViewById(R.id.iv_alipay);
        iv_wchat= findViewById(R.id.iv_wchat);
        iv_qq= findViewById(R.id.iv_qq);
        iv_weibo= findViewById(R.id.iv_weibo);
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

        // One handler serves both modes; the same pw field carries the password or the SMS code,
        // depending on whether the SMS label is shown.
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = mEt_phone.getText().toString();
                String password = mEt_pw.getText().toString();
                String equipmentCode = android.os.Build.MODEL;
                // Only an empty phone number is rejected here; the second field is checked later
                // with a message that depends on the mode.
                if (username.equals("")){
                    ToastUtils.showToastOnline("请输入手机号码");
                    return;
                }
                // Both request beans are filled from the same inputs, and only the one for the
                // current mode is sent.
                LoginRequestBean bean = new LoginRequestBean();
                bean.setPassword(password);
                bean.setUsername(username);
                AuthCodeloginRequestBean authCodeloginRequestBean = new AuthCodeloginRequestBean();
                authCodeloginRequestBean.setTelephone(username);
                authCodeloginRequestBean.setAuthCode(password);
                authCodeloginRequestBean.setEquipmentCode(equipmentCode);
                Log.e("err","onDelete: "+username);
                // Visibility of the SMS label is the mode flag that changeLoginType keeps in step:
                // GONE means password mode.
                if (mTv_sms.getVisibility()==View.GONE){
                    if( mEt_pw.getText().toString().trim().equals("")){
                        ToastUtils.showToastOnline("请输入密码");
                        return;
                    }
                    mViewModel.login(bean).observe(LoginNewActivity2.this, loginBean -> {
                        TokenBean tokenBean = new TokenBean();
                        tokenBean.setToken(loginBean.getToken());
                        tokenBean.setTokenHead(loginBean.getTokenHead());
                        // The token is cached before the follow-up calls below, so they run with
                        // the new session.
                        CacheManager.setToken(tokenBean);

                        Log.d("LOGIN_LOG", "登录成功："+loginBean.toString());

                        // The argument 0 is passed as given; the reply is only logged when its
                        // code is 200.
                        mViewModel.stopApp(0).observe(LoginNewActivity2.this, response -> {
                            if (response.code== 200){
                                Log.e("====apptime====","登陆后 开始计时");
                            }
                        });

                        ServiceManager.getAccountService().notifyLoginSuccess();
                        Constants.is401=false;
                        // A status of 0 fetches the new-user coupon, and the popup's buttons then
                        // finish the screen; any other status closes the screen right away.
                        if (loginBean.getNewPeopleReceivingStatus()==0){
                            getNewPeople();
                        }else {
                            finish();
                        }
                    });
                }else {
                    if( mEt_pw.getText().toString().trim().equals("")){
                        ToastUtils.showToastOnline("请输入验证码");
                        return;
                    }
                    // The code-login path also signs in to the IM service with the accid and
                    // imToken from the reply, which the password path does not do.
                    mViewModel.authCodelogin(authCodeloginRequestBean).observe(LoginNewActivity2.this, loginBean -> {
                        Log.d("LOGIN_LOG", "登录成功："+loginBean.toString());

                        mViewModel.stopApp(0).observe(LoginNewActivity2.this, response -> {
                            if (response.code== 200){
                                Log.e("====apptime====","登陆后 开始计时");
                            }
                        });

                        TokenBean tokenBean = new TokenBean();
                        tokenBean.setToken(loginBean.getToken());
                        tokenBean.setTokenHead(loginBean.getTokenHead());

                        LoginInfo info = new LoginInfo(loginBean.getAccid(), loginBean.getImToken());

                        // A still-pending IM login from an earlier tap is aborted and the field
                        // cleared, so only one request is tracked at a time.
                        if (loginRequest != null) {
                            loginRequest.abort();

                            onLoginDone();
                        }

                        // Account, user id and IM token are saved before the IM login starts, so
                        // they are stored even if that login fails.
                        NimCache.setAccount(info.getAccount());
                        Preferences.saveUserAccount(info.getAccount());
                        Preferences.saveUserID(loginBean.getUserId());
                        Preferences.saveUserToken(info.getToken());

                        // The future is kept in loginRequest; onFailed and onException clear it
                        // through onLoginDone, while onSuccess leaves it set and only saves the
                        // confirmed account and token again.
                        loginRequest = NimUIKit.login(info, new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo param) {
                                NimCache.setAccount(param.getAccount());
                                Preferences.saveUserAccount(param.getAccount());
                                Preferences.saveUserToken(param.getToken());
                                Log.e("nimlog", "success---");
                                Log.d("LOGIN_LOG", "IM onSuccess Account:"+param.getAccount());
                            }

                            @Override
                            public void onFailed(int code) {
                                onLoginDone();
                                // Codes 302 and 404 get the wrong-account-or-password toast, and
                                // any other code is shown with its number.
                                if (code==302 || code == 404) {
                                    ToastUtils.showToast("账号或密码错误");
                                } else {
                                    ToastUtils.showToast("通讯登录失败:" + code);
                                }
                                Log.e("nimlog", "faailed---"+code);
                                Log.d("LOGIN_LOG", "IM onFailed:"+code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                onLoginDone();
                                ToastUtils.showToast("无效输入");
                                Log.e("nimlog", "faailed---"+exception.getMessage());
                                Log.d("LOGIN_LOG", "IM onException:"+exception.getMessage());
                            }
                        });

                        // The token is cached after the IM login has been started but without
                        // waiting for it, so the server login counts as successful whatever the IM
                        // result.
                        CacheManager.setToken(tokenBean);

                        ServiceManager.getAccountService().notifyLoginSuccess();
                        Constants.is401=false;
                        if (loginBean.getNewPeopleReceivingStatus()==0){
                            getNewPeople();
                        }else {
                            finish();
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

        initNotificationConfig();
    }

    /**
     * Set only by the SMS-code path and cleared by onLoginDone; loginEnd uses its own local future
     * and never touches it.
     */
    AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Built here rather than in initView, so mTv_sms is already bound when the timer gets it.
        mTimeCount = new TimeCount(60000, 1000, mTv_sms);
        this.mineInfo = CacheManager.getUserInfo();
        if (mineInfo==null) {
            mineInfo = new MineInfo();
        }
    }
    /**
     * A null coupon reply shows nothing and leaves the screen open.
     */
    final void getNewPeople(){
        mViewModel.getNewCoupon().observe(LoginNewActivity2.this, newCouponBean -> {
            if (newCouponBean!=null){
                showNewPeople(newCouponBean);
            }
        });
    }
    private void getSms(String mobile){
        // The second argument 0 is passed as given; on failure the server's message is shown and
        // the timer is not started, so the label stays usable.
        mViewModel.getSms(mobile, 0).observe(LoginNewActivity2.this, response -> {
            if (response.code==200){
                mTimeCount.start();
            }else {
              ToastUtils.showToastOnline(response.message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back counts as a cancelled login for the account service, the same as the close
        // icon.
        ToastUtils.showToast("登录取消");
        ServiceManager.getAccountService().notifyLoginCancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Null check covers a destroy that happens before onBindView has created the timer.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and resets is401 before the event goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Constants.is401=false;
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The close icon hides the keyboard, reports the cancel, finishes the screen, and resets
        // is401.
        if (v.getId() == R.id.iv_close) {
            hideWindowSoft();
            ServiceManager.getAccountService().notifyLoginCancel();
            finish();
            Constants.is401=false;
        } else if (v.getId() == R.id.tv_help) {
            // Opened with type 1 and request code 0, so a cancelled result from it also closes
            // this screen in onActivityResult.
            Intent intent =new Intent(this, RegisterActivity.class);
            intent.putExtra("type",1);
            startActivityForResult(intent,0);
        } else if (v.getId() == R.id.tv_change_login) {
            // The mode is read from the toggle label: while it shows the SMS-login text, a tap
            // switches to SMS mode, and changeLoginType then swaps the label to the password-login
            // text.
            changeLoginType(mTv_change_login.getText().equals("短信验证码登录"));
        } else if (v.getId() == R.id.tv_register) {
            goToRegister();
        } else if (v.getId() == R.id.tv_sms) {
            // The number is trimmed and checked before any request, and focus moves to the code
            // field so the user can type the code next.
            if (PhoneVerifyUtil.isMobileNO(mEt_phone.getText().toString().trim())){
                mEt_pw.requestFocus();
                getSms(mEt_phone.getText().toString().trim());
            }else {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
            }
        } else if (v.getId() == R.id.tv_phone) {
            goToCountryCode();
        } else if (v.getId() == R.id.tv_forget_pw) {
            goToForgetPw();
        }else if (v.getId()==R.id.iv_wchat){
            // Each social icon maps to its SDK platform; the platform chosen here later decides
            // loginType in the authorization callback.
            UmShare(SHARE_MEDIA.WEIXIN);
        }else if (v.getId()==R.id.iv_weibo){
            UmShare(SHARE_MEDIA.SINA);
        }else if (v.getId()==R.id.iv_alipay){
            UmShare(SHARE_MEDIA.ALIPAY);
        }else if (v.getId()==R.id.iv_qq){
            UmShare(SHARE_MEDIA.QQ);
        }

    }

    private void UmShare(SHARE_MEDIA platform){
        // Authorization is required when fetching user info, and the config is applied before
        // getPlatformInfo so that call uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(LoginNewActivity2.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // uid becomes the account id sent to the server, and the account id is stored on
                // mineInfo under the field for that platform.
                openid = data.get("uid");
                name = data.get("name");
                String gender = data.get("gender");
                iconurl = data.get("iconurl");
                switch (platform) {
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
                }
                // The updated user info is cached before the server check, so the platform id is
                // kept whichever branch follows.
                CacheManager.setUserInfo(mineInfo);
                ThirdLoginBean bean = new ThirdLoginBean();
                bean.setAccount(openid);
                bean.setLoginType(loginType);
                // false means no account is linked to this platform id, so registration opens with
                // the platform code and id; true logs in with the same pair and finishes in
                // loginEnd.
                mViewModel.threeLoginCheck(bean).observe(LoginNewActivity2.this, isreg -> {
                    if (!isreg) {
                        Intent intent = new Intent(LoginNewActivity2.this, RegisterActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("third", loginType);
                        intent.putExtra("account", openid);
                        startActivityForResult(intent, 0);
                    } else {
                        ThirdLoginBean bean1 = new ThirdLoginBean();
                        bean1.setAccount(openid);
                        bean1.setLoginType( loginType);
                        mViewModel.threeLogin(bean1).observe(LoginNewActivity2.this, loginBean -> loginEnd(loginBean));
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                // Only errors whose message contains "2008" show the install-the-app toast; all
                // others, like a cancel, give no feedback.
                if (error.getMessage().contains("2008")) {
                    ToastUtils.showToast("请先安装应用");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Shared end of third-party login: it starts the IM login directly through AuthService, caches
     * the token, notifies the account service, and then, like the button handler, either shows the
     * coupon or finishes.
     */
    private void loginEnd(LoginBean loginBean) {
        TokenBean tokenBean = new TokenBean();
        tokenBean.setToken(loginBean.getToken());
        tokenBean.setTokenHead(loginBean.getTokenHead());

        LoginInfo info = new LoginInfo(loginBean.getAccid(), loginBean.getImToken());
        // Only success does anything here: it saves the confirmed IM account and token, and
        // failures are ignored.
        RequestCallback<LoginInfo> callback =
            new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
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
        AuthService authService = NIMClient.getService(AuthService.class);
        // Held only in a local, so onLoginDone and the SMS path's abort have no effect on this
        // request.
        AbortableFuture<LoginInfo> loginRequest = authService.login(info);
        loginRequest.setCallback(callback);



        // As in the SMS path, the session is stored without waiting for the IM result.
        CacheManager.setToken(tokenBean);
        ServiceManager.getAccountService().notifyLoginSuccess();
        Constants.is401=false;
        if (loginBean.getNewPeopleReceivingStatus()==0){
            getNewPeople();
        }else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child started here uses request code 0, and a result code of 0
        // (Activity.RESULT_CANCELED) from any of them closes this screen.
        if (requestCode==0 && resultCode==0){
            finish();
        }
        // Every result is passed on to the share SDK, which needs it to deliver platform
        // authorization results to UmShare's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void goToCountryCode() {
        startActivity(new Intent(this, CountryCodeActivity.class));

    }

    private void goToForgetPw() {
        startActivity(new Intent(this, ForgetPwActivity.class));
    }

    private void goToRegister() {
        // Request code 0 means a cancelled registration also finishes this screen.
        startActivityForResult(new Intent(this, RegisterActivity.class),0);
    }
    private void showNewPeople(NewCouponBean newCouponBean){
        // The popup cannot be closed by an outside tap or the back key, so its two buttons are the
        // only exits, and both finish this screen; the field lets those button handlers dismiss
        // it.
        centerPopupView=  (CenterPopupView) new XPopup.Builder(LoginNewActivity2.this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                //拦截按返回键
                .asCustom(new CenterPopupView(LoginNewActivity2.this) {


                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_new_people;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        ImageView iv_get=findViewById(R.id.new_get_iv);
                        ImageView iv_close=findViewById(R.id.new_close_iv);
                        TextView coupon_num_tv=findViewById(R.id.coupon_num_tv);
                        // The coupon's info text from the server is shown as it is.
                        coupon_num_tv.setText(newCouponBean.getInfo());

                        iv_get.setOnClickListener(v -> {
                            centerPopupView.dismiss();
                            finish();
                            // The coupon list is started after finish(), using this activity as
                            // the context.
                            MyCouponActivity.start(LoginNewActivity2.this);
                        });
                        iv_close.setOnClickListener(view -> {
                            finish();
                            centerPopupView.dismiss();
                        });
                    }
                }).show();
    }

    /**
     * Changes the labels, hint and widget visibility for the chosen mode; the visibility of
     * mTv_sms set here is what the login button reads to pick the request.
     */
    private void changeLoginType(boolean isSms){
        if (isSms){ //登录状态  验证码登录
            mTv_change_login.setText("账号密码登录");
            mTv_pw.setText("验证码");
            mTv_pw.setLetterSpacing(0);
            mEt_pw.setHint("请输入验证码");
            // The country-code label can only be tapped in SMS mode.
            mTv_phone.setClickable(true);
            getResources().getDrawable(R.drawable.icon_arrow_back);
            mTv_sms.setVisibility(View.VISIBLE);
            // The show-password toggle is hidden in code mode and shown again in password mode.
            mIv_hide_pw.setVisibility(View.GONE);
        }else {
            mTv_change_login.setText("短信验证码登录");
            mTv_pw.setText("密码");
            mTv_pw.setLetterSpacing(1f);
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
     * Checked shows plain text and unchecked masks it; the cursor is then put back at the end of
     * the text, because swapping the transformation method would otherwise move it.
     */
    public void changeHideOrShow(boolean isChecked) {
        if (isChecked) {
            mEt_pw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEt_pw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEt_pw.postInvalidate();
        CharSequence text = mEt_pw.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * Applies the saved notification switch, and the saved status-bar config when there is one;
     * when none is saved, the default from NimCache is stored, so later launches read it from
     * preferences.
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

    /**
     * Clearing the field means the next SMS login has no earlier request to abort.
     */
    final void onLoginDone() {
        loginRequest = null;
    }
}
