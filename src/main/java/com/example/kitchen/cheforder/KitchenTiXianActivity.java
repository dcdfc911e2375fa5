/*
 * Lets a chef withdraw the available income to an account entered in a popup. initData fetches the
 * income summary for the stored user id, keeps it in incomeDateBean and shows its info and
 * available amount. The WithdrawPop callback stores the account and name the user typed. Submit
 * sends a withdrawal request only once both exist, and isClick blocks further submissions until
 * that request answers. A code 200 reply closes the screen.
 */
package com.example.kitchen.cheforder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.example.kitchen.api.NetUtils;
import com.example.kitchen.bean.IncomeDateBean;
import com.example.kitchen.json.UserWithdrawalRequestBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 厨师的提现
 */
public class KitchenTiXianActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_user_name,user_record_tv,tv_type,tv_info,tv_availableIncome;
    /**
     * Holds the entered account; it stays empty until the popup reports one, and submit refuses to
     * proceed while it is empty.
     */
    private String mStrUser="";
    private CardView tvSubmit;
    private WithdrawPop withdrawPop;
    /**
     * Set only by a successful income request; submit does nothing while it is null.
     */
    private IncomeDateBean incomeDateBean;
    /**
     * True while a withdrawal request is in flight, so repeated taps on submit are ignored.
     */
    private Boolean isClick=false;
    private String withdrawName;
    public static void start(Context context){
        Intent intent = new Intent(context, KitchenTiXianActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);
        // Applied after BarForWhite, so these status bar settings are the ones set last.
        ImmersionBar.with(this).
                statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_6C0024)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();

        // The imported R belongs to the common library, which supplies the colours above. Every
        // view and layout of this screen is therefore named through com.example.kitchen.R.
        tv_user_name=findViewById(com.example.kitchen.R.id.tv_user_name);
        user_record_tv=findViewById(com.example.kitchen.R.id.user_record_tv);
        tv_type=findViewById(com.example.kitchen.R.id.tv_type);
        user_record_tv.setOnClickListener(this);
        tv_info=findViewById(com.example.kitchen.R.id.tv_info);
        tv_availableIncome=findViewById(com.example.kitchen.R.id.tv_availableIncome);

        // The popup is created once and reused. Its callback sets the account and name that
        // userWithdrawal sends, and gives the payment type a fixed label.
        if (withdrawPop==null){
            withdrawPop=new WithdrawPop(KitchenTiXianActivity.this, new WithdrawPop.onEtUser() {
                @Override
                public void onEtUserBlack(String name,String account) {
                    withdrawName=name;
                    mStrUser=account;
                    tv_type.setText("支付宝");
                    tv_user_name.setText("账号："+mStrUser);
                }
            });
        }

        tvSubmit=findViewById(com.example.kitchen.R.id.tv_Submit);

        (findViewById(com.example.kitchen.R.id.tv_Submit)).setOnClickListener(v -> {
            if (isClick){
                return;
            }
            if (mStrUser.isEmpty()){
                ToastUtils.showToastOnline("请先选择支付方式");
                return;
            }
            if (incomeDateBean==null){
                return;
            }
            userWithdrawal();
        });
    }




    @Override
    protected int provideContentViewId() {
        return com.example.kitchen.R.layout.activity_cash2;
    }

    @Override
    public void initListener() {
        findViewById(com.example.kitchen.R.id.tv_left).setOnClickListener(this);
        findViewById(com.example.kitchen.R.id.rl_withdraw).setOnClickListener(this);
    }

    /**
     * No presenter is used; both requests go through NetUtils directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        incomeDate();
    }

    /**
     * 厨师收益信息
     */
    private void incomeDate() {
        // The literal "2" sent here is also the last argument of the withdrawal request body.
        NetUtils.getInstance().incomeDate(Preferences.getUserID(),"2")
                .subscribe(new Observer<BaseResponse<IncomeDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<IncomeDateBean> basseBean) {

                        // Only a 200 reply carrying data updates the screen; other codes and
                        // errors leave incomeDateBean null, which keeps submit inert.
                        if (basseBean.code == 200) {
                            if (basseBean.data != null){
                                incomeDateBean=basseBean.data;
                                tv_info.setText(basseBean.data.getInfo());
                                // The amount is prefixed with "¥" exactly as returned, with no
                                // formatting.
                                tv_availableIncome.setText("¥"+incomeDateBean.getAvailableIncome());
                            }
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.example.kitchen.R.id.user_record_tv) {
            TiXianRecordActivity.start(this);
        } else if (id == com.example.kitchen.R.id.tv_left) {
            finish();
        } else if (id == com.example.kitchen.R.id.rl_withdraw) {
            // The popup receives the current account after it is shown, so reopening it starts
            // from what was entered before.
            withdrawPop.showDialog();
            withdrawPop.setEtUser(mStrUser);
        }
    }

    private void userWithdrawal() {
        // Set before the request is built and cleared in onNext and onError, which together keep
        // one withdrawal in flight at a time.
        isClick=true;
        MediaType type = MediaType.parse("application/json");
        Gson gson=new Gson();
        UserWithdrawalRequestBean userWithdrawalRequestBean;
        // A user id equal to a single space is sent as 0. Any other value goes through
        // Integer.parseInt and must be a decimal integer string.
        if (" ".equals(Preferences.getUserID())){
            // Argument order: user id, the full available income, the constant 1, the account, the
            // entered name and "2".
            userWithdrawalRequestBean = new UserWithdrawalRequestBean(Integer.parseInt("0"), incomeDateBean.getAvailableIncome(), 1, mStrUser,withdrawName,"2");
        }else{
            userWithdrawalRequestBean=new UserWithdrawalRequestBean(Integer.parseInt(Preferences.getUserID()),incomeDateBean.getAvailableIncome(),1,mStrUser,withdrawName,"2");
        }
        // The body is the bean serialised by Gson and labelled with the application/json media
        // type.
        RequestBody requestBody=RequestBody.create(type,gson.toJson(userWithdrawalRequestBean));

        NetUtils.getInstance().userWithdrawal(requestBody).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse basseBean) {
                // Code 200 closes the screen. The server message is toasted for every reply,
                // success or not.
                if (basseBean.code == 200) {
                    finish();
                }
                ToastUtils.showToastOnline(basseBean.message);
                isClick=false;
            }

            @Override
            public void onError(Throwable e) {
                isClick=false;
                Log.e("ZJW_LOG", getClass().getName() + "请求异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
