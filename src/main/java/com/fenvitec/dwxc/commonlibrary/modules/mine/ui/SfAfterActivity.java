/*
 * Shows identity details passed in from an earlier step and submits the user's name for
 * authentication. initView fills the fields from the RealDataBean in the "info" extra, masking the
 * ID number, and creates a progress dialog. The right title button checks the name and calls
 * getAuthention, which posts the user id and name as JSON through MineVM. On code 200 it opens the
 * activity registered for the "AuthenticationSuccessActivity" action. initNewData and initData
 * fetch the details from the server instead.
 */
package com.fenvitec.dwxc.commonlibrary.modules.mine.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.bean.RealDataBean;
import com.fenvitec.dwxc.commonlibrary.json.AuthenticationJson;
import com.fenvitec.dwxc.commonlibrary.json.RealDataJson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SfAfterActivity extends BaseMVVMActivity<MineVM> {
    public static void start(Context context) {
        Intent intent = new Intent(context, SfAfterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_after;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    private TitleBar2View mTb;
    private EditText mTvName;
    private TextView mT_t;
    private TextView mTvSex;
    private TextView mTvType;
    private TextView mTvCode;
    private TextView mTvTime;


    /**
     * Created in initView and reused to serialise every request body.
     */
    private Gson gson;
    /**
     * Set when authentication succeeds, to the intent that opens the success screen.
     */
    private Intent intent;

    @Override
    protected void initView() {
        gson = new Gson();
        TextView tvleft = findViewById(R.id.tv_left);
        tvleft.setOnClickListener(v -> {
            finish();
        });
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mTvName = (EditText) findViewById(R.id.tv_name);
        mT_t = (TextView) findViewById(R.id.t_t);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        // Expects a RealDataBean under "info". start adds no extras, so callers must supply it
        // themselves.
        RealDataBean realDataBean = (RealDataBean) getIntent().getSerializableExtra("info");
        mTvSex.setText(realDataBean.getSex());
        mTvType.setText(realDataBean.getBirth());
        mTvTime.setText(realDataBean.getValidDate());
        // mask all but the first and last digits of the ID number
        String idCard = realDataBean.getIdCard();
        // For an 18-character value, indices 1 to 16 are replaced by 16 asterisks, leaving the
        // first and last characters visible. substring(1, 17) needs at least 17 characters.
        idCard = idCard.replace(idCard.substring(1, 17), "****************");
        mTvCode.setText(idCard);

        String name = realDataBean.getName();
        String name1 = name.substring(0, name.length() - 1);
        // The full name goes into the editable field, so the user can correct it before
        // submitting.
        mTvName.setText(name);
        // The dialog is created only once and is shared with getAuthention and MineVM.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交");
        }
        TextView tvright = findViewById(R.id.tv_right);
        tvright.setOnClickListener(v -> {
            // Blocks submission when the trimmed name is empty. A whitespace-only name counts as
            // empty.
            if (mTvName.getText().toString().trim() != null && "".equals(mTvName.getText().toString().trim())) {
                ToastUtils.showToastOnline("姓名不能为空");
                return;
            }
            getAuthention(mTvName.getText().toString().trim());
        });
    }


    private void getAuthention(String name) {
        progressDialog.show();
        // The body is JSON built from AuthenticationJson with the stored user id and the given
        // name, sent with the application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new AuthenticationJson(Preferences.getUserID(), name)));
        // The dialog is passed to the view model. Here it is dismissed only on code 200.
        mViewModel.getAuthention(requestBody, progressDialog).observe(this, baseResponse -> {
            if (baseResponse.code == 200) {
                progressDialog.dismiss();
                intent = new Intent();
                // FLAG_ACTIVITY_NO_HISTORY keeps the success screen off the back stack once the
                // user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The target is resolved by intent-filter action, not by class, and receives the
                // name as currently typed.
                intent.setAction("AuthenticationSuccessActivity");
                intent.putExtra("name", mTvName.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the details again by user id and fills the same views, but masks the name instead of
     * showing it in full.
     */
    private void initNewData() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RealDataJson(Preferences.getUserID())));
        mViewModel.newRealData(requestBody).observe(this, value -> {
            if (value != null) {
                mTvSex.setText(value.getSex());
                mTvType.setText(value.getBirth());
                mTvTime.setText(value.getValidDate());
                String idCard = value.getIdCard();
                idCard = idCard.replace(idCard.substring(1, 17), "****************");
                mTvCode.setText(idCard);

                String name = value.getName();
                String name1 = name.substring(0, name.length() - 1);
                // With a name of three characters "ABC", name1 is "AB", and replacing it gives
                // "**C". Only the last character is kept.
                name1 = name.replace(name1, "**");
                mTvName.setText(name1);
            }

        });
    }

    private ProgressDialog progressDialog;

    /**
     * Subscribes to realData without using the response.
     */
    private void initData() {
        mViewModel.realData().observe(this, baseResponse -> {
        });
    }
}
