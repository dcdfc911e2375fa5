/*
 * Shows why a rebate application was rejected and offers to apply again. initData fetches the
 * user's rebate authentication record; a successful response stores its id and shows its
 * description as the reason, or hides the reason view when there is none. The resubmit button
 * forwards the "rebateAuth" extra and the stored id to RebateCertificationActivity, then finishes
 * this screen.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.mine.R;
import com.google.gson.Gson;
import com.zenlezo.experience.base.BaseActivity;
import com.zenlezo.experience.base.BasePresenter;
import com.zenlezo.experience.net.RequestClient;
import com.zenlezo.experience.net.base.HttpResult;
import com.zenlezo.experience.net.model.minebean.getRebateAuthInfoBean;
import com.zenlezo.experience.net.model.minejosn.getRebateAuthInfoJson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 返利申请失败详情
 */
public class RebateRefuseActivity extends BaseActivity {

    /**
     * Record id from the fetch. It stays 0 until a code-200 response arrives, so resubmitting
     * earlier sends 0.
     */
    private int id_2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_rebate_refuse;
    }

    /**
     * Holds the rejection reason text.
     */
    private TextView tvWaitCheck;

    @Override
    public void initView() {
        ImmersionBarUtil.BarForWhite(this);
        tvWaitCheck = findViewById(R.id.tv_wait_check);
    }

    @Override
    public void initData() {
        super.initData();
        getRebateAuthInfo();

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_left).setOnClickListener(view -> finish());

        findViewById(R.id.tv_return_authentioncation_list).setOnClickListener(view -> {
            Intent intent = new Intent(this, RebateCertificationActivity.class);
            // Defaults to 0 when this screen was started without the extra.
            intent.putExtra("rebateAuth", getIntent().getIntExtra("rebateAuth", 0));
            intent.putExtra("id",id_2);
            startActivity(intent);
            // Finishing lets the certification screen take this one's place in the back stack.
            finish();
        });
    }

    /**
     * 获取返利申请信息
     */
    private void getRebateAuthInfo() {

        //封装请求体参数
        getRebateAuthInfoJson getRebateAuthInfoJson = new getRebateAuthInfoJson(Integer.valueOf(Preferences.getUserID() == null || " ".equals(Preferences.getUserID()) ? "0" : Preferences.getUserID()));
        // The request above maps a null or single-space stored user id to 0 before parsing it.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(getRebateAuthInfoJson));

        RequestClient.getInstance(this)
                .getRebateAuthInfo(body)
                .subscribe(new Observer<HttpResult<getRebateAuthInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<getRebateAuthInfoBean> result) {
                        // Non-200 codes are ignored silently, which leaves id_2 at 0 and the
                        // reason view unchanged.
                        if (result.getCode() == 200) {
                            getRebateAuthInfoBean bean = result.getData();

                            id_2 = result.getData().getId();

                            // Only null hides the view. An empty description still shows the "原因："
                            // prefix with nothing after it.
                            if (bean.getDescription() != null) {
                                tvWaitCheck.setText("原因：" + bean.getDescription());
                            } else {
                                tvWaitCheck.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the message shown as a toast; id_2 keeps its
                        // previous value.
                        Log.e("ZJW_LOG", this.getClass().getName() + "请求异常：" + e.getMessage());
                        ToastUtils.showToastOnline(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
