/*
 * Shows permission status for the camera, microphone, fine location, and camera plus storage
 * together. Each of the rows tv_p2 to tv_p5 gets "已开启" (enabled) or "去设置" (go to settings); tv_p1
 * gets no status text. Camera and microphone are tested by actually opening the hardware and
 * releasing it, while the other two rows use ContextCompat permission checks. Tapping any of the
 * five rows opens the system's app-details settings page. onBindView writes to the views assigned
 * in initView, so it must run after initView.
 */
package com.fenvitec.dwxc.mine.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.commonlibrary.widget.TitleBar2View;
import com.fenvitec.dwxc.mine.R;

public class PrivacySettingActivity extends BaseMVVMActivity implements View.OnClickListener {

    private TitleBar2View mTb;
    private TextView mTvP1;
    private TextView mTvP2;
    private TextView mTvP3;
    private TextView mTvP4;
    private TextView mTvP5;

    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Opening the camera takes the hardware briefly. If another app holds it, the row shows
        // "go to settings" even when permission is granted.
        if (isCameraUseable()) { //开启
            mTvP2.setText("已开启");
        } else { //未开启
            mTvP2.setText("去设置");
        }
        if (isVoicePermission()) {
            mTvP3.setText("已开启");
        } else {
            mTvP3.setText("去设置");
        }
        // Sets the fourth row from the fine-location permission.
        isGetPhoneCall();
        // The row is marked enabled only when all three permissions are granted; any one missing
        // shows "go to settings".
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mTvP5.setText("已开启");
        } else {
            mTvP5.setText("去设置");
        }
    }

    /**
     * 判断是否获取位置定位
     */
    private void isGetPhoneCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mTvP4.setText("去设置");
        } else {
            mTvP4.setText("已开启");
        }
    }

    @Override
    protected void initView() {
        ImmersionBarUtil.BarForWhite(this);
        mTb = (TitleBar2View) findViewById(R.id.tb);
        mTvP1 = (TextView) findViewById(R.id.tv_p1);
        mTvP1.setOnClickListener(this);
        mTvP2 = (TextView) findViewById(R.id.tv_p2);
        mTvP2.setOnClickListener(this);
        mTvP3 = (TextView) findViewById(R.id.tv_p3);
        mTvP3.setOnClickListener(this);
        mTvP4 = (TextView) findViewById(R.id.tv_p4);
        mTvP4.setOnClickListener(this);
        mTvP5 = (TextView) findViewById(R.id.tv_p5);
        mTvP5.setOnClickListener(this);
    }

    /**
     * All five rows lead to the same settings page. Status texts are written only in onBindView,
     * so changes made in settings appear only when that runs again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_p1) {
            getAppDetailSettingIntent(this);
        } else if (id == R.id.tv_p2) {
            getAppDetailSettingIntent(this);
        } else if (id == R.id.tv_p3) {
            getAppDetailSettingIntent(this);
        } else if (id == R.id.tv_p4) {
            getAppDetailSettingIntent(this);
        } else if (id == R.id.tv_p5) {
            getAppDetailSettingIntent(this);
        }
    }

    //启动应用的设置
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every int value, so exactly one branch runs. API 9 and later
        // uses APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app. The other branch
        // addresses the legacy InstalledAppDetails component by name.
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

    /**
     * Camera.open() opens the first back-facing camera and returns null when there is none. In
     * that case getParameters throws NullPointerException, which is caught, and the method returns
     * false. A camera that did open is released on both paths.
     */
    public static boolean isCameraUseable() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public boolean isVoicePermission() {
        AudioRecord audioRecord = null;
        try {
            // Requests 22050 Hz mono 16-bit PCM. If the format is unsupported, getMinBufferSize
            // returns a negative error code, the constructor rejects it by throwing, and the catch
            // returns false.
            int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);//buffer为audioRecord内部的音频缓冲区的大小
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();

            int recordingState = audioRecord.getRecordingState();
            // A recorder that failed to start, for example because the microphone permission is
            // denied, reports STOPPED here. The recorder is released on every return path, so the
            // microphone is never left held.
            if (recordingState == AudioRecord.RECORDSTATE_STOPPED) {
                audioRecord.release();
                return false;
            }
            audioRecord.release();
            return true;
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }
    }


}
