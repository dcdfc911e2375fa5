/*
 * Shows the user's identity, chef and rebate verification statuses and sends each row tap to the
 * screen that fits the current status. newAppStatus posts the user ID as JSON, stores the three
 * status codes in fields and sets the row labels. It runs from initView and again on every
 * onResume, so returning from a sub-screen shows fresh values. onClick reads only those stored
 * fields, so every code is 0 until the first response arrives. The class also holds OCR SDK
 * wiring: a nonce generator, a signing call through SignUseCase and startOcrDemo, which need
 * appId, userId, nonce, sign and orderNo set beforehand.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitec.dwxc.commonlibrary.BuriedPoint;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.commonlibrary.widget.status.Gloading;
import com.fenvitec.dwxc.mine.R;
import com.fenvitec.dwxc.mine.bean.NameBean;
import com.fenvitec.dwxc.mine.discern.AppHandler;
import com.fenvitec.dwxc.mine.discern.ResultActivity;
import com.fenvitec.dwxc.mine.discern.SignUseCase;
import com.fenvitec.dwxc.mine.json.AppAppStatusJson;
import com.fenvitec.dwxc.mine.vm.MineVM;
import com.google.gson.Gson;
import com.zenlezo.experience.ui.activity.authentication.ChefAuthenticationActivity;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.normal.tools.WLogger;

import java.security.SecureRandom;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthenticationManagerActivity extends BaseMVVMActivity<MineVM> implements View.OnClickListener {
    /**
     * Log tag for the OCR callbacks below.
     */
    private static final String TAG = "AuthenticationManagerActivity";
    private TextView mIvX1;
    private TextView mIvX2;
    private TextView mIvX3;
    private TextView mIvX4;
    private TextView mIvX5;
    private TitleBar2View mTb;

    private String orderNo;
    private String appId;
    private String openApiAppVersion;
    private Gson gson;
    private SignUseCase signUseCase; // 签名实例
    private String nonce; // 随机字符串生成
    private String sign;

    /**
     * Scan mode passed to startActivityForOcr; the onFinish callback declares a local of the same
     * name that shadows this field.
     */
    private WbCloudOcrSDK.WBOCRTYPEMODE type = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal;
    private String userId;
    private NameBean nameBean;
    private String envUrl = "https://ida.webank.com/";
    /**
     * Text shown in the OCR screen's title bar.
     */
    String title = "身份证识别";
    private TextView tvState ;
    /**
     * Status codes from the last newAppStatus response. They stay 0 until it arrives, which
     * onClick treats as not verified.
     */
    private int chefAuth ;
    private int rebateAuth ;
    private int idCardAuth ;


    public static void start(Context context) {
        context.startActivity(new Intent(context, AuthenticationManagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_manager;
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        gson = new Gson();
        nameBean = new NameBean();
        RelativeLayout rlAuthenticationCertification = findViewById(R.id.rl_authentication_certification);
        RelativeLayout rlElse = findViewById(R.id.rl_authentication_chef);
        RelativeLayout rlRebate = findViewById(R.id.rl_rebate);
        rlAuthenticationCertification.setOnClickListener(this);
        rlElse.setOnClickListener(this);
        rlRebate.setOnClickListener(this);

        mTb = findViewById(R.id.tb);
        mIvX1 = findViewById(R.id.iv_x1);
        mIvX2 = findViewById(R.id.iv_x2);
        mIvX3 = findViewById(R.id.iv_x3);
        mIvX4 = findViewById(R.id.iv_x4);
        mIvX5 = findViewById(R.id.iv_x5);
        tvState = findViewById(R.id.tv_state);
        mIvX1.setOnClickListener(this);
        mIvX2.setOnClickListener(this);
        mIvX3.setOnClickListener(this);
        mIvX4.setOnClickListener(this);
        mIvX5.setOnClickListener(this);
        tvState.setOnClickListener(this);

        newAppStatus();

        // signUseCase is only used by getSign; it is created after the first status request has
        // been issued.
        AppHandler handler = new AppHandler(this);
        signUseCase = new SignUseCase(handler);
    }

    private void newAppStatus() {
        // The body is the user ID wrapped in AppAppStatusJson and serialized with Gson, so gson
        // must exist first; initView creates it before calling here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new AppAppStatusJson(Preferences.getUserID())));
        mViewModel.newAppStatus(body).observe(this, bean -> {
            // A null result changes nothing and leaves the labels and stored codes from the
            // previous fetch.
            if (bean != null) {
                idCardAuth = bean.getIdCardAuth();
                // Identity: 0 and 1 set a label; any other value leaves the previous text in
                // place.
                if(idCardAuth == 0){
                    //未认证
                    mIvX1.setText("去认证");
                }else if(idCardAuth == 1){
                    //已认证
                    mIvX1.setText("已认证");
                }
                chefAuth = bean.getChefAuth();
                // Chef: 1 to 4 each have a label; anything else, including 0, blanks it.
                if(chefAuth == 1){
                    //未审核
                    mIvX5.setText("未审核");
                }else if(chefAuth == 2){
                    //审核通过
                    mIvX5.setText("审核通过");
                }else if(chefAuth == 3){
                    //已拒绝
                    mIvX5.setText("已拒绝");
                }else if(chefAuth == 4){
                    //审核中
                    mIvX5.setText("审核中");
                }else{
                    mIvX5.setText("");
                }
                rebateAuth = bean.getRebateAuth();
                // Rebate uses the same 1 to 4 mapping with its own wording; other values,
                // including 0 and 5, show a single space.
                if(rebateAuth == 1){
                    tvState.setText("未审核");
                }else if(rebateAuth == 2){
                    tvState.setText("已通过");
                }else if(rebateAuth == 3){
                    //已拒绝
                    tvState.setText("已拒绝");
                }else if(rebateAuth == 4){
                    tvState.setText("已拉黑");
                }else{
                    tvState.setText(" ");
                }
            }
        });
        // A tracking event is sent on each call, no matter what the response is, so it fires on
        // creation and on every resume.
        new BuriedPoint().initBBuriedPoint(8,3,"查看认证管理");
    }

    private void appStatus() {
        // Other status query: data is parsed from its string form with Double.valueOf, so "0" or
        // "0.0" both mean not verified and any other number means verified. A non-numeric value
        // throws NumberFormatException. A non-200 code shows the server message.
        mViewModel.ocrStatus(0).observe(this, bean -> {
            if (bean.code == 200) {
                double fb = Double.valueOf(bean.data.toString());
                if (fb == 0) {
                    mIvX1.setText("去认证");
                } else {
                    mIvX1.setText("已认证");
                }
            } else {
                ToastUtils.showToast(bean.message);
            }
        });
    }

    @Override
    protected void initLoadingStatusViewIfNeed() {
        // Builds the loading wrapper only once; a retry tap calls onLoadRetry.
        if (null == mHolder) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(() -> onLoadRetry());
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the statuses whenever the screen comes back to the foreground, for example
        // after VerifiedActivity finishes.
        newAppStatus();
    }

    @Override
    public void onClick(View v) {
        // Identity row or its label: 0 opens verification and 1 opens the verified details screen;
        // any other code does nothing.
        if (v.getId() == R.id.rl_authentication_certification || v.getId() == R.id.iv_x1) {
            if(idCardAuth == 0){
                Intent intent = new Intent(this, VerifiedActivity.class);
                startActivity(intent);
            }else if(idCardAuth == 1){
                Intent intent = new Intent(this, SfAfterActivity2.class);
                startActivity(intent);
            }
        } else if(v.getId() == R.id.iv_x2){
            ElseAuthenticationActivity.start(this);
        }else if (v.getId() == R.id.rl_authentication_chef || v.getId() == R.id.iv_x5) {
            // Chef verification needs identity first, so with idCardAuth 0 only a toast shows.
            // Codes 1, 2 and 3 all open the chef screen with the code and name as extras so it can
            // show the matching state; 4 and other values do nothing.
            if(idCardAuth == 0){
                ToastUtils.showToastOnline("实名认证未通过");
            }else{
                if(chefAuth == 1){
                    //未审核
                    Intent intent = new Intent(this, ChefAuthenticationActivity.class);
                    intent.putExtra("chefAuth",chefAuth );
                    intent.putExtra("name",nameBean.getName());
                    startActivity(intent);
                }else if(chefAuth == 2){
                    //审核通过
                    Intent intent = new Intent(this, ChefAuthenticationActivity.class);
                    intent.putExtra("chefAuth",chefAuth );
                    intent.putExtra("name",nameBean.getName());
                    startActivity(intent);
                }else if(chefAuth == 3){
                    //已拒绝
                    Intent intent = new Intent(this, ChefAuthenticationActivity.class);
                    intent.putExtra("chefAuth",chefAuth );
                    intent.putExtra("name",nameBean.getName());
                    startActivity(intent);
                }
            }
        }else if(v.getId() == R.id.rl_rebate || v.getId() == R.id.tv_state){
            // Rebate: 0 and 5 open the application form, 2 the approved info, 3 the refusal screen
            // and 4 a toast; 1 does nothing. For example, a fresh user with rebateAuth 0 is sent
            // to RebateCertificationActivity.
            if(rebateAuth == 0 || rebateAuth == 5){
                Intent intent = new Intent(this, RebateCertificationActivity.class);
                intent.putExtra("rebateAuth",rebateAuth);
                startActivity(intent);
            }else if(rebateAuth == 2){
                //已通过
                Intent intent = new Intent(this, RebateInfoActivity.class);
                intent.putExtra("rebateAuth",rebateAuth);
                startActivity(intent);
            }else if(rebateAuth == 3){
                //已拒绝
                Intent intent = new Intent(this, RebateRefuseActivity.class);
                intent.putExtra("rebateAuth",rebateAuth);
                startActivity(intent);
            }else if(rebateAuth == 4){
                ToastUtils.showToast("您的账号暂时无法进行认证");
            }
        }
    }


    private void getSign() {
        // Requests a signature for appId, userId and nonce in the "data_mode_mid" mode, so those
        // fields must be set before calling.
        signUseCase.execute("data_mode_mid", appId, userId, nonce);
    }


    /**
     * Builds a string of count random ASCII letters. Each step takes nextInt() % 52, which lies in
     * -51..51, and its absolute value, 0..51; 0-25 become A-Z and 26-51 become a-z. For example,
     * -30 gives 30, and 'a' + 30 - 26 is 'e'; 3 gives 'D'. If getting the SHA1PRNG generator
     * throws, the stack trace is printed and str keeps its initial empty value.
     */
    private static String randomAlphabetic(int count) {
        char ch;
        String str = "";
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            char[] result = new char[count];
            for (int i = 0; i < count; i++) {
                int val = Math.abs(random.nextInt() % 52);
                if (val >= 26) {
                    ch = (char) ('a' + val - 26);
                    result[i] = ch;
                } else {
                    ch = (char) ('A' + val);
                    result[i] = ch;
                }
            }
            str = new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * OCR识别demo
     */

    public void startOcrDemo() {
        // inputData1 carries the order, app, version, nonce, user and sign fields, so all of them
        // must be set before this runs; the other bundle entries configure the SDK's scan screen.
        Bundle inputData = new Bundle();
        WbCloudOcrSDK.InputData inputData1 = new WbCloudOcrSDK.InputData(orderNo, appId, openApiAppVersion, nonce, userId,
                sign, "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;   lat=xxx.xxx");
        inputData.putSerializable("inputData", inputData1);
        //标题文字颜色
        inputData.putString("title_bar_color", "#ffffff");
        inputData.putString("title_bar_content", title);
        //水印设置
        inputData.putString("water_mask_text", "仅供本次业务使用");
        //扫描结果页停留时间，单位：ms
        inputData.putLong("scan_time", 20000);
        inputData.putString("ocr_flag", "1");
        WbCloudOcrSDK.getInstance().init(AuthenticationManagerActivity.this, inputData, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                WLogger.d(TAG, "onLoginSuccess()");
                // Scanning starts only after the SDK login succeeds, and it uses the type field
                // set at declaration.
                WbCloudOcrSDK.getInstance().startActivityForOcr(AuthenticationManagerActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String result, String msg) {
                        WLogger.d(TAG, "onFinish()" + result + " msg:" + msg);
                        // "0" is the success result; any other result is only logged.
                        if ("0".equals(result)) {
                            // 获取返回参数 , 用于界面交互效果 返正面 背面的全照是否可用
                            WbCloudOcrSDK.WBOCRTYPEMODE type = WbCloudOcrSDK.getInstance().getModeType();
                            // The local type is the mode the SDK actually reports. Only the plain,
                            // front-side and back-side modes open ResultActivity; other modes end
                            // without moving on.
                            if (type.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) ||
                                    type.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) ||
                                    type.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                                WLogger.d(TAG, "识别成功" + WbCloudOcrSDK.
                                        getInstance().getResultReturn().frontFullImageSrc);
                                WLogger.d(TAG, "识别成功" + WbCloudOcrSDK.
                                        getInstance().getResultReturn().backFullImageSrc);
                                Intent intent = new Intent(AuthenticationManagerActivity.this, ResultActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            WLogger.d(TAG, "识别失败");
                        }
                    }
                }, type);
            }

            @Override
            public void onLoginFailed(String s, String s1) {
                WLogger.d(TAG, "onLoginFailed()");
                // "-20000" is reported as bad input parameters; any other code is shown together
                // with its message.
                if (s.equals("-20000")) {
                    Toast.makeText(AuthenticationManagerActivity.this, "传入参数有误！" + s1, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AuthenticationManagerActivity.this, "登录OCR sdk失败！" +
                            "errorCode= " + s + " ;errorMsg=" + s1, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }
}
