/*
 * Shows the signed-in user's real-name verification record with the ID number masked, and opens a
 * follow-up screen from the title bar's right action. initView binds the labels, wires the back
 * and right actions, then calls initNewData, which asks the view model for the record keyed by the
 * stored user ID and fills the labels when the LiveData emits. The right action reads the name
 * label at tap time, so what it passes depends on whether the record has already arrived.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.json.RealDataJson;
import com.fenvitec.dwxc.commonlibrary.modules.mine.ui.SfAfterActivity;
import com.fenvitec.dwxc.commonlibrary.modules.mine.vm.MineVM;
import com.fenvitec.dwxc.commonlibrary.modules.nim.preference.Preferences;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SfAfterActivity2 extends BaseMVVMActivity<MineVM> {
    private TextView mTvName;
    private TextView mTT,mTvSex,mTvType,mTvCode,mTvTime;
    private TitleBar2View mTb;
    /**
     * Opens this screen with a plain explicit intent and no extras; the record is looked up from
     * the stored user ID, not from the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SfAfterActivity2.class);
        context.startActivity(starter);
    }
    private Gson gson;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_after2;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
    }

    private Intent intent;

    @Override
    protected void initView() {
        gson = new Gson();
        TextView top_back = findViewById(R.id.tv_left);
        top_back.setOnClickListener(view -> {
            finish();
        });
        ImmersionBarUtil.BarForWhite(this);

        mTb = findViewById(R.id.tb);
        mTvName = findViewById(R.id.tv_name);
        mTT = findViewById(R.id.t_t);
        mTvSex = findViewById(R.id.tv_sex);
        mTvType = findViewById(R.id.tv_type);
        mTvCode = findViewById(R.id.tv_code);
        mTvTime = findViewById(R.id.tv_time);
        TextView tv_right = findViewById(R.id.tv_right);
        // Sends the name label's current text, so a tap before the record loads sends whatever the
        // label held beforehand.
        tv_right.setOnClickListener(view -> {
            intent = new Intent();
            intent.setFlags(1073741824);
            intent.setAction("AuthenticationSuccessActivity");
            intent.putExtra("name", mTvName.getText().toString());
            startActivity(intent);
        });

        initNewData();
    }

    private void initNewData() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(new RealDataJson(Preferences.getUserID())));
        // The observer is bound to this activity's lifecycle, so labels are only filled while the
        // screen is alive.
        mViewModel.newRealDataH(Preferences.getUserID()).observe(this, realDataBeanH -> {

            // A null emission leaves every label as it was.
            if (realDataBeanH != null) {

                mTvSex.setText(realDataBeanH.getSex());
                mTvType.setText(realDataBeanH.getBirth());
                mTvTime.setText(realDataBeanH.getValidDate());

                //身份证号中间部分脱敏
                String code = realDataBeanH.getIdCard();
                // Keeps the first character and everything from index 17 on, putting 16 asterisks
                // over indices 1 to 16; for an 18-character ID that leaves one visible character
                // at each end. An ID shorter than 17 characters makes substring throw. If the
                // middle part repeats elsewhere in the string, replace masks each occurrence.
                String code2 = code.replace(code.substring(1, 17), "****************");
                mTvCode.setText(code2);
                String name2 = realDataBeanH.getName();
                String s = name2.substring(0, name2.length() - 1);
                String name3 = name2.replace(s, "**");
                mTvName.setText(name2);
            }


        });
    }

    private void initData() {


        mViewModel.realData().observe(this, realDataBean -> {
        });

    }

}
