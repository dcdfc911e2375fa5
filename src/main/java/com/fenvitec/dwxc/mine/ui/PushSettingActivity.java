/*
 * A notification settings screen. The switch only toasts "开启成功" (turned on) or "关闭成功" (turned
 * off), and the clear button only toasts. The icon opens the system app-details page, and the
 * recommendation row opens HomeH5Activity on ApiConfig.BASE_URL plus "/H5/recommend.html" with a
 * title. None of these choices is saved by the code shown, so the switch starts from its layout
 * state each time.
 */
package com.fenvitec.dwxc.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.fenvitec.dwxc.commonlibrary.ApiConfig;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.util.ToastUtils;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;
import com.zenlezo.experience.ui.activity.HomeH5Activity;

public class PushSettingActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TitleBar2View mTb;
    private ImageView mIvZ1;
    private Switch mToolSwitch;
    private Button mBtnClearMessage;

    public static void start(Context context) {
        Intent starter = new Intent(context, PushSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mIvZ1 = (ImageView) findViewById(R.id.iv_z1);
        mIvZ1.setOnClickListener(this);
        mToolSwitch = (Switch) findViewById(R.id.tool_switch);
        mBtnClearMessage = (Button) findViewById(R.id.btn_clear_message);
        mBtnClearMessage.setOnClickListener(this);
        RelativeLayout rlTuijian = (RelativeLayout) findViewById(R.id.rl_tuijian);
        rlTuijian.setOnClickListener(this);

        // The listener is attached after lookup, so the layout's initial checked state does not
        // fire it. Later changes from the user or from setChecked do fire it.
        mToolSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ToastUtils.showToast("开启成功");
            } else {
                ToastUtils.showToast("关闭成功");
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear_message) {
            ToastUtils.showToast("清空");
        } else if (v.getId() == R.id.iv_z1) {
            getAppDetailSettingIntent(this);
        } else if (v.getId() == R.id.rl_tuijian) {
            HomeH5Activity.startActivity(this, ApiConfig.BASE_URL + "/H5/recommend.html", "个性化内容推荐");
        }
    }

    //启动应用的设置
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);

            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
}
