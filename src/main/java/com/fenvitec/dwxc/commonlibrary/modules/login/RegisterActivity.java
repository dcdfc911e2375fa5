/*
 * Registers a new account from a phone number and SMS code or, when started with type 1, binds a
 * phone to a third-party account. initIntent reads the mode and account, initView wires the views,
 * and onBindView relabels the screen for binding and builds the 60-second SMS countdown. onClick
 * checks the agreement box, phone and code, then calls register or thirdLogin on LoginVM. Each
 * result goes to loginEnd, which stores the tokens, starts the NIM login, and then either shows a
 * new-user coupon popup or closes the screen. The inner ClickableSpan classes style and handle the
 * tappable runs of text.
 */
package com.fenvitec.dwxc.commonlibrary.modules.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvitec.dwxc.commonlibrary.Constants;
import com.fenvitec.dwxc.commonlibrary.H5Activity;
import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.ThirdLoginBean;
import com.fenvitec.dwxc.commonlibrary.bean.TokenBean;
import com.fenvitec.dwxc.commonlibrary.data.CacheManager;
import com.fenvitec.dwxc.commonlibrary.dialog.AgreementWindow;
import com.fenvitec.dwxc.commonlibrary.interfaces.IPupClickListener;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.LoginBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.NewCouponBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.bean.RegisterBean;
import com.fenvitec.dwxc.commonlibrary.modules.login.vm.LoginVM;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.MyCouponActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.NimCache;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.router.services.ServiceManager;
import com.fenvitec.dwxc.commonlibrary.util.PhoneVerifyUtil;
import com.fenvitec.dwxc.commonlibrary.util.TimeCount;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.pop.CallBottomPop;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Both flows share one layout; every LoginVM request is observed with this activity as the owner,
 * and all results pass through loginEnd.
 */
public class RegisterActivity extends BaseMVVMActivity<LoginVM> implements View.OnClickListener, IPupClickListener {

    private EditText mEt_phone;
    /**
     * Read as the SMS verification code: onClick rejects a blank value, and focus moves here once
     * a code is requested.
     */
    private EditText mEt_pw;
    /**
     * Optional invitation code, sent by both register and thirdLogin only when non-empty.
     */
    private EditText et_invite;
    private TextView mTv_pw;
    private TextView mTv_phone;
    /**
     * Tapping it requests a code; it is also handed to the TimeCount built in onBindView.
     */
    private TextView mTv_sms;
    private ImageView mIv_hide_pw;
    private Button mBtn_register;
    private CheckBox checkbox;
    private TextView mTv_change_login;

    private AgreementWindow mAgreementWindow;

    private CallBottomPop callBottomPop;

    private View mIv_close;
    private View mTv_register;
    private TextView pri_agree_tv;


    private TextView mTv_title;

    /**
     * 1快速登录
     * 0普通
     */
    private int mType=0;

    /**
     * Third-party login type; stays 0 unless the "third" extra is present, and goes both to getSms
     * and into the ThirdLoginBean.
     */
    private int thirdType=0;

    /**
     * 登录账号
     */
    private String account;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_register;
    }

    @Override
    protected void initIntent(Intent intent) {
        // Each field is set only when its extra exists, so an absent extra keeps the default (0 or
        // null); the fallback 1 in getIntExtra is used only when the key exists without an int
        // value.
        if(intent.hasExtra("type")){
            mType=intent.getIntExtra("type",1);
        }
        if(intent.hasExtra("third")){
            thirdType=intent.getIntExtra("third",1);
        }
        if(intent.hasExtra("account")){
            account=intent.getStringExtra("account");
        }
    }

    @Override
    protected void initView() {
        //透明状态栏
        ImmersionBar.with(this).init();
        mIv_close = findViewById(R.id.iv_close);
        mTv_help = findViewById(R.id.tv_help);
        mTv_title = findViewById(R.id.tv_title);
        mEt_phone = findViewById(R.id.et_phone);
        mEt_pw = findViewById(R.id.et_pw);
        et_invite=findViewById(R.id.et_invite);
        mTv_change_login = findViewById(R.id.tv_change_login);
        mTv_pw = findViewById(R.id.tv_pw);
        mTv_phone = findViewById(R.id.tv_phone);
        mTv_sms = findViewById(R.id.tv_sms);
        agreement_ll=findViewById(R.id.agreement_ll);
        register_agree_tv=findViewById(R.id.register_agree_tv);
        // Both agreement links go through onClick, which maps their ids to web pages.
        register_agree_tv.setOnClickListener(this::onClick);
        pri_agree_tv=findViewById(R.id.pri_agree_tv);
        pri_agree_tv.setOnClickListener(this::onClick);
        mBtn_register = findViewById(R.id.btn_login);

        // Must be checked before onClick will submit anything.
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        mBtn_register.setOnClickListener(this);
        mIv_close.setOnClickListener(this);
        mTv_help.setOnClickListener(this);
        mTv_change_login.setOnClickListener(this);
        mTv_sms.setOnClickListener(this);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Binding mode changes the title and button text and hides the registration-agreement
        // link; the phone and code inputs are the same in both modes.
        if(mType==1){
            mTv_title.setText("快速绑定手机");
            mBtn_register.setText("立即绑定");
            register_agree_tv.setVisibility(View.GONE);
        }
        // 60 * 1000 ms in 1000 ms steps gives 60 ticks; getSms starts it only after a code 200
        // reply.
        mTimeCount = new TimeCount(60 * 1000, 1000, mTv_sms);
        tvCustomerClick();
    }

    /**
     * 注册
     *
     * @param telephone
     * @param authCode
     */
    private void register(String telephone, String authCode) {
        // The equipment code is the device model string from Build.MODEL.
        RegisterBean registerBean = new RegisterBean();
        registerBean.setTelephone(telephone);
        registerBean.setAuthCode(authCode);
        registerBean.setEquipmentCode(Build.MODEL);
        if(!TextUtils.isEmpty(et_invite.getText().toString())){
            registerBean.setInvitationCode(et_invite.getText().toString());
        }
        // A null result is skipped, which leaves the screen open for another attempt.
        mViewModel.register(registerBean).observe(this, loginBean -> {
            if (loginBean!=null) {
                loginEnd(loginBean);
            }
        });
    }

    private void thirdLogin(String telephone, String authCode) {
        // Combines the account and thirdType taken from the intent with the phone and code typed
        // here, so binding relies on the extras read in initIntent.
        ThirdLoginBean registerBean = new ThirdLoginBean();
        registerBean.setAccount(account);
        registerBean.setLoginType(thirdType);
        registerBean.setAuthCode(authCode);
        registerBean.setTelephone(telephone);
        if(!TextUtils.isEmpty(et_invite.getText().toString())){
            registerBean.setInvitationCode(et_invite.getText().toString());
        }
        mViewModel.threeLogin(registerBean).observe(this, loginBean -> {
                loginEnd(loginBean);
        });
    }

    private void loginEnd(LoginBean value) {
        // The token and token head go into a TokenBean, which is cached only after the IM login
        // request has been issued.
        TokenBean tokenBean = new TokenBean();
        tokenBean.setToken(value.getToken());
        tokenBean.setTokenHead(value.getTokenHead());
        // The IM credentials come from the server response and are saved to preferences at once,
        // so they exist before the asynchronous IM login returns.
        LoginInfo info = new LoginInfo(value.getAccid(), value.getImToken());
        NimCache.setAccount(info.getAccount());
        Preferences.saveUserAccount(info.getAccount());
        //操作登录态
        Preferences.saveUserID(value.getUserId());
        Preferences.saveUserToken(info.getToken());
        // On success, the account and token confirmed by the SDK overwrite the values saved above;
        // failure and exception leave those values as they are.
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
        //调用登录
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        CacheManager.setToken(tokenBean);
        // Account-service listeners hear of the new session before any coupon popup appears.
        ServiceManager.getAccountService().notifyLoginSuccess();
        // Status 0 fetches the new-user coupon and keeps the screen open for the popup; any other
        // value sets result 0 and finishes at once.
        if(value.getNewPeopleReceivingStatus()==0){
            getNewPeople();
        }else{
            Intent intent1 = new Intent();
            setResult(0, intent1);
            finish();
        }

    }

    private void getNewPeople(){
        // The popup shows only for a non-null coupon, and hideWindowSoft runs first to take the
        // keyboard off the screen.
        mViewModel.getNewCoupon().observe(this, newCouponBean -> {
            if (newCouponBean != null) {
                hideWindowSoft();
                showNewPeople(newCouponBean);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param telephone
     */
    private void getSms(String telephone) {
        //注册时1，绑定手机时4
        int type=1;
        if(mType==1){
            type=4;
        }
        mViewModel.getSms(telephone,type,thirdType).observe(this, baseResponse -> {
            // The countdown starts only on code 200, but the server message is shown as a toast in
            // every case, so a failure reason is visible too.
            if (baseResponse.code==200) {
                mTimeCount.start();
            }
            ToastUtils.showToastOnline(baseResponse.message);
        });
    }

    /**
     * Filled by tvAgreementClick; stays null until toPupWindow builds the dialog.
     */
    private TextView mMessageTV_dialog;
    private TextView register_agree_tv;
    private LinearLayout agreement_ll;


    /**
     * Builds the agreement dialog with this activity as the listener for onCancel and onConfirm,
     * then fills its message view.
     */
    private void toPupWindow() {
        mAgreementWindow = new AgreementWindow.Builder(this)
                .cancelOutside(false)
                .negativeContent("不同意")
                .positiveContent("同意")
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.4f)
                .setListener(this)
                .build();
        // Must be assigned before tvAgreementClick runs, because that method appends to this view.
        mMessageTV_dialog = mAgreementWindow.getMessageTV();
        tvAgreementClick();
    }

    /**
     * Turns the bottom text into a customer-service link that opens a call popup.
     */
    private void tvCustomerClick() {
        SpannableString spannableString = new SpannableString("遇到问题？你还可以联系客服");
        CustomerClickSpan clickSpan = new CustomerClickSpan("#FF6C0024");
        // Indices 9 to 13 cover the last four characters of the 13-character text, 联系客服, so only
        // that phrase is tappable.
        spannableString.setSpan(clickSpan, 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_change_login.setText(spannableString);
        // LinkMovementMethod is what passes taps to the ClickableSpan; the fully transparent
        // highlight hides the background that would flash on a tap.
        mTv_change_login.setMovementMethod(LinkMovementMethod.getInstance());
        mTv_change_login.setHighlightColor(Color.parseColor("#00000000"));
    }

    private void tvAgreementClick() {
        // The pieces are appended in order, and each SpannableString carries its own span, so a
        // style stays within its piece.
        SpannableString spannableString1 = new SpannableString("        要完成我们的注册流程并通过点击同意的形式在线签署以下协议，");
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体并下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制）：");
        // This span is used only for its color and underline; its onClick does nothing.
        spannableString2.setSpan(new UnderLineForegroundColorSpan("#FF333333"), 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString2);

        SpannableString spannableString3 = new SpannableString("\n        点击同意即表示您已阅读并同意");
        spannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF999999)), 0, spannableString3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString3);

        SpannableString spannableString4 = new SpannableString("《示例商城注册协议》");
        AgrementClickSpan agrementClickSpan = new AgrementClickSpan("#6C0024");
        spannableString4.setSpan(agrementClickSpan, 0, spannableString4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString4);
        // Plain appended strings keep the TextView's default style.
        mMessageTV_dialog.append("与");
        SpannableString spannableString5 = new SpannableString("《示例商城隐私政策》");
        PrivateClickSpan privateClickSpan = new PrivateClickSpan("#6C0024");
        spannableString5.setSpan(privateClickSpan, 0, spannableString5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString5);
        mMessageTV_dialog.append("并将您的订单信息共享给为完成此订单所必须的第三方合作方。关于");

        SpannableString spannableString6 = new SpannableString("《订单共享与安全》");
        OrderClickSpan orderClickSpan = new OrderClickSpan("#6C0024");
        spannableString6.setSpan(orderClickSpan, 0, spannableString6.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessageTV_dialog.append(spannableString6);
        mMessageTV_dialog.append("。");

        // Needed so that the three link spans above respond to taps.
        mMessageTV_dialog.setMovementMethod(LinkMovementMethod.getInstance());
        mMessageTV_dialog.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public void onBackPressed() {
        // Cancellation is reported to the account service before the default back handling closes
        // the screen.
        ToastUtils.showToastOnline("登录取消");
        ServiceManager.getAccountService().notifyLoginCancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if onBindView never ran; cancelling stops the countdown tied to
        // mTv_sms from running after the activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Set by showNewPeople and read by the popup's buttons to dismiss it.
     */
    private CenterPopupView centerPopupView;
    private TimeCount mTimeCount;
    private View mTv_help;

    @Override
    public void onClick(View v) {
        // Close finishes the screen without notifying the account service, unlike onBackPressed.
        if (v.getId() == R.id.iv_close) {
            hideWindowSoft();
            finish();
        } else if (v.getId() == R.id.tv_help) {

        } else if (v.getId() == R.id.tv_sms) {
            // The trimmed phone must pass PhoneVerifyUtil before a code is requested; the code
            // field then gets focus.
            if (!PhoneVerifyUtil.isMobileNO(mEt_phone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
                return;
            } else {
                mEt_pw.requestFocus();
                getSms(mEt_phone.getText().toString().trim());
            }
        } else if (v.getId() == R.id.btn_login) {
            //注册
            if(!checkbox.isChecked()){
                ToastUtils.showToastOnline("请阅读并勾选协议");
                return;
            }
            if (!PhoneVerifyUtil.isMobileNO(mEt_phone.getText().toString().trim())) {
                ToastUtils.showToastOnline("请输入有效的手机号码！");
                return;
            }
            // Reached only after the checkbox and phone checks pass; each check shows a toast and
            // returns on failure, so at most one message appears, and a code of only spaces counts
            // as blank.
            if (mEt_pw.getText().toString().trim().equals("")) {
                ToastUtils.showToastOnline("请输入验证码");
                return;
            }
            // The mode picks the request: type 1 binds the phone to the third-party account, and
            // any other value registers a new account.
            if(mType==1){
                thirdLogin(mEt_phone.getText().toString().trim(), mEt_pw.getText().toString().trim());
            }else{
                register(mEt_phone.getText().toString().trim(), mEt_pw.getText().toString().trim());
            }

        }else if(v.getId()==R.id.register_agree_tv){
            // The agreement pages open in H5Activity with URLs taken from Constants.
            H5Activity.startActivity(this,Constants.Register_Url,"注册协议");
        }else if(v.getId()==R.id.pri_agree_tv){
            H5Activity.startActivity(this,Constants.Privacy_Url,"隐私协议");
        }
    }


    @Override
    public boolean onCancel() {
        // Declining shows a toast explaining that registration needs the agreement.
        ToastUtils.showToastOnline("不同意该协议无法进行注册");
        return true;
    }


    @Override
    public boolean onConfirm() {
        return false;
    }

    //外部带有下划线的
    private class UnderLineForegroundColorSpan extends ClickableSpan {
        /**
         * Color.parseColor throws IllegalArgumentException on strings it cannot parse, so only
         * #RRGGBB or #AARRGGBB values should be passed.
         */
        String color;

        public UnderLineForegroundColorSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Without a super call this replaces the default link styling, so the text takes this
            // color and an underline instead of the theme's link color.
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }

    //点击客服
    private class CustomerClickSpan extends ClickableSpan {
        String color;

        public CustomerClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Each tap builds a new CallBottomPop and stores it in the field, replacing any
            // earlier one.
            RegisterActivity.this.callBottomPop = new CallBottomPop(RegisterActivity.this);
            RegisterActivity.this.callBottomPop.setPhone("(010)55501234").showDialog();
        }
    }


    //注册协议
    private class AgrementClickSpan extends ClickableSpan {
        String color;

        public AgrementClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            // Same color override as the other spans, but with the underline turned off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A tap only shows a toast; PrivateClickSpan and OrderClickSpan below follow the same
            // pattern with different toast text.
            ToastUtils.showToastOnline("协议");
        }
    }

    //隐私协议
    private class PrivateClickSpan extends ClickableSpan {
        String color;

        public PrivateClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            ToastUtils.showToastOnline("隐私");
        }
    }

    //订单共享与安全
    private class OrderClickSpan extends ClickableSpan {
        String color;

        public OrderClickSpan(String color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            ToastUtils.showToastOnline("订单共享与安全");
        }
    }


    private void showNewPeople(NewCouponBean bean) {
        // Outside taps and back presses are disabled, so the popup closes only through its two
        // buttons; it is kept in centerPopupView so those handlers can dismiss it.
        centerPopupView = (CenterPopupView) new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_new_people;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();

                        ImageView get = (ImageView) findViewById(R.id.new_get_iv);
                        ImageView close = (ImageView) findViewById(R.id.new_close_iv);
                        TextView couponNumTv = (TextView) findViewById(R.id.coupon_num_tv);

                        // Shows the coupon text from the server response as it is.
                        couponNumTv.setText(bean.getInfo());

                        get.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses the popup, sets result 0, finishes, and then opens the
                                // coupon list with this activity as the starting context.
                                centerPopupView.dismiss();
                                Intent intent = new Intent();
                                setResult(0, intent);
                                finish();
                                MyCouponActivity.start(RegisterActivity.this);
                            }
                        });

                        close.setOnClickListener(view -> {
                            // Closing ends with the same result 0 but opens nothing else.
                            Intent intent = new Intent();
                            setResult(0, intent);
                            finish();
                            centerPopupView.dismiss();
                        });
                    }
                }).show();
    }
}
