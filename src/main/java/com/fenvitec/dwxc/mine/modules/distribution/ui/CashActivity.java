/*
 * Runs the withdrawal screen. initData fetches the user's withdrawal limits into incomeDateBean. A
 * WithdrawPop dialog callback stores the chosen method and account in mType, mStrUser and
 * withdrawName. The submit handler then checks, in order, for a request already in flight, an
 * account, a non-zero amount, loaded limits, and min ≤ amount ≤ max. Only after all of these pass
 * does userWithdrawal post a JSON body, and it closes the screen when the reply has code 200. The
 * isClick flag is shared between the submit handler and the request callbacks so that a second
 * submit cannot start while one is pending.
 */
package com.fenvitec.dwxc.mine.modules.distribution.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.manager.UserDataManager;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.network.base.BaseResponse;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.MathUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.api.NetUtils;
import com.fenvitec.dwxc.mine.bean.UserWithdrawalRequestBean;
import com.fenvitec.dwxc.mine.modules.distribution.bean.IncomeDateBean;
import com.fenvitec.dwxc.mine.pop.WithdrawPop;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CashActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_type;
    /**
     * Empty until the dialog callback fills it, and both the submit and the wallet handlers treat
     * empty as "no method chosen".
     */
    private String mStrUser="";
    private TextView tv_user_name;
    private TextView user_record_tv;
    private TextView user_price_tv;
    private EditText et_money;
    private TextView tv_info;
    /**
     * The dialog's method text; userWithdrawal treats "支付宝" as method 1 and any other value as
     * method 2.
     */
    private String mType="";
    private CardView tvSubmit;
    private WithdrawPop withdrawPop;
    /**
     * Stays null until a fetch returns code 200 with non-null data, and submit will not send a
     * request while it is null.
     */
    private IncomeDateBean incomeDateBean;
    private String withdrawName;
    /**
     * Set true when a request starts and cleared in both onNext and onError, so taps in between
     * return early.
     */
    private Boolean isClick=false;

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, CashActivity.class));
    }


    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_6C0024)
            .navigationBarEnable(true)
            .flymeOSStatusBarFontColor(R.color.white)
            .init();
        et_money= (EditText) findViewById(com.fenvitec.dwxc.mine.R.id.et_money);
        MathUtil.EtSaveTwo(et_money);
        tv_user_name = (TextView) findViewById(com.fenvitec.dwxc.mine.R.id.tv_user_name);
        user_record_tv = (TextView) findViewById(com.fenvitec.dwxc.mine.R.id.user_record_tv);
        user_price_tv = (TextView) findViewById(com.fenvitec.dwxc.mine.R.id.user_price_tv);
        tv_type = (TextView) findViewById(com.fenvitec.dwxc.mine.R.id.tv_type);
        user_record_tv.setOnClickListener(this);
        tv_info = (TextView) findViewById(com.fenvitec.dwxc.mine.R.id.tv_info);

        // The dialog is built once and keeps the callback that writes the chosen method into this
        // activity's fields.
        if (withdrawPop==null) {
            withdrawPop = new WithdrawPop(this, new WithdrawPop.onEtUser() {
                @Override
                public void onEtUserBlack(String strType, String strUser, String withdraw) {
                    // The second callback argument is kept as withdrawName, and the third becomes
                    // mStrUser, which is shown as the account.
                    withdrawName=strUser;
                    mStrUser = withdraw;
                    mType = strType;
                    tv_type.setText(strType);
                    tv_user_name.setText("账号：" + mStrUser);

                }
            });
        }
        // The intent's money extra is shown first, and a later successful fetch overwrites it with
        // the available income.
        if(getIntent().getStringExtra("money")!=null) {
            user_price_tv.setText("￥" + getIntent().getStringExtra("money"));
        }
        tvSubmit = findViewById(com.fenvitec.dwxc.mine.R.id.tv_Submit);
        findViewById(com.fenvitec.dwxc.mine.R.id.tv_Submit).setOnClickListener(v->{
            if(isClick){
                return;
            }
            if(mStrUser.isEmpty()){
                ToastUtils.showToastOnline("请先选择支付方式");
                return;
            }
            if(et_money.getText().toString().isEmpty()||Double.valueOf(et_money.getText().toString())==0){
                ToastUtils.showToastOnline("请先输入提现金额");
                return;
            }
            if(incomeDateBean==null){
                ToastUtils.showToastOnline("正在获取提现信息，请稍后再试");
                // Starts a new fetch and asks the user to tap again, so this tap sends nothing.
                incomeDate();
                return;
            }
            // Both ends of the range are inclusive. With min "10" and max "500", an amount of 600
            // fails the range, and since 600 > 10 the maximum is shown; an amount of 5 fails 5 >
            // 10, passes 5 < 500, and the minimum is shown.
            if(Double.valueOf(et_money.getText().toString())>= Double.valueOf(incomeDateBean.getMin())&&
                    Double.valueOf(et_money.getText().toString())<= Double.valueOf(incomeDateBean.getMax())){
                userWithdrawal();
            }else{
                if(Double.valueOf(et_money.getText().toString())>Double.valueOf(incomeDateBean.getMin())){
                    ToastUtils.showToastOnline("您的最高提现金额是："+ incomeDateBean.getMax());
                }else if(Double.valueOf(et_money.getText().toString())<Double.valueOf(incomeDateBean.getMax())){
                    ToastUtils.showToastOnline("您的最低提现金额是："+ incomeDateBean.getMin());
                }

            }

        });
        // Fills the amount with the intent's money extra, but only once a method has been chosen.
        findViewById(com.fenvitec.dwxc.mine.R.id.wallet_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStrUser.isEmpty()) {
                    ToastUtils.showToastOnline("请先选择支付方式");
                }else {
                    if(getIntent().getStringExtra("money")!=null) {
                        et_money.setText( getIntent().getStringExtra("money"));
                    }
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return com.fenvitec.dwxc.mine.R.layout.activity_cash;
    }

    @Override
    public void initListener() {
        findViewById(com.fenvitec.dwxc.mine.R.id.tv_left).setOnClickListener(this);
        findViewById(com.fenvitec.dwxc.mine.R.id.rl_withdraw).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the limits as soon as the screen is set up, so they are usually ready before the
        // first submit.
        incomeDate();
    }

    private void incomeDate() {
        NetUtils.getInstance().incomeDate(Preferences.getUserID(),"1")
            .subscribe(new Observer<BaseResponse<IncomeDateBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<IncomeDateBean> incomeDateBeanBaseResponse) {
                    if (incomeDateBeanBaseResponse.code == 200&&incomeDateBeanBaseResponse.data!=null) {
                        incomeDateBean=incomeDateBeanBaseResponse.data;
                        tv_info.setText(incomeDateBeanBaseResponse.data.getInfo());
                        // A null or empty max falls back to a plain " 0 " hint.
                        if(incomeDateBean.getMax()!=null&&!"".equals(incomeDateBean.getMax())) {
                            et_money.setHint("单笔最高提现"+incomeDateBean.getMax()+"元");
                        }else{
                            et_money.setHint(" 0 ");
                        }

                        // A status of "2" greys out the submit card and disables it, so taps no
                        // longer reach its click listener.
                        if("2".equals(incomeDateBean.getStatus())){
                            tvSubmit.setCardBackgroundColor(Color.GRAY);
                            tvSubmit.setEnabled(false);
                        }

                        // A null available income is shown as ￥0.
                        user_price_tv.setText("￥"+(incomeDateBean.getAvailableIncome() == null?0:incomeDateBean.getAvailableIncome()));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are only logged; incomeDateBean stays null, so the next submit
                    // fetches again.
                    Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.fenvitec.dwxc.mine.R.id.user_record_tv) {
            //提现记录
            TiXianRecordActivity.start(this);
        } else if (id == com.fenvitec.dwxc.mine.R.id.tv_left) {
            finish();
        } else if (id == com.fenvitec.dwxc.mine.R.id.rl_withdraw) {
            withdrawPop.showDialog();
            // Passes the account chosen so far to the dialog right after showing it.
            withdrawPop.setEtUser(mStrUser);

        }

    }



    private void userWithdrawal() {
        // Set before the request is built so that a second tap during the call is ignored.
        isClick=true;
        MediaType JSON = MediaType.parse("application/json");
        Gson gson = new Gson();
        // A user id equal to a single space is sent as 0. Method 1 sends mStrUser as the account,
        // while method 2 sends the stored openId instead.
        UserWithdrawalRequestBean city=new UserWithdrawalRequestBean(Integer.parseInt(" ".equals(Preferences.getUserID())?"0" : Preferences.getUserID()),et_money.getText().toString(),!mType.equals("支付宝") ? 2 : 1,mType.equals("支付宝") ? mStrUser : UserDataManager.getUserOpenId(),withdrawName,"1","1");//1支付宝 2微信
        RequestBody body = RequestBody.create(JSON, gson.toJson(city));
        NetUtils.getInstance().userWithdrawal(body)
            .subscribe(new Observer<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    // Only code 200 closes the screen, but the server message is toasted in every
                    // case, including failures.
                    if (baseResponse.code == 200) {
                        CashActivity.this.finish();
                    }
                    ToastUtils.showToastOnline(baseResponse.message);
                    isClick=false;
                }

                @Override
                public void onError(Throwable e) {
                    isClick=false;
                    Log.e("ZJW_LOG",getClass().getName()+"请求异常：" + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen has no presenter and calls NetUtils directly.
        return null;
    }
}
