/*
 * Shows a full-screen alert that starts playing a bundled audio asset as soon as it is created.
 * The OK button only finishes the activity, and onDestroy then stops and frees the player. A
 * confirm popup can also be shown on demand, and either of its buttons only dismisses it.
 */
package com.fenvitec.dwxc.commonlibrary.widget.service;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;

/**
 *描述：Activity 显示提示弹窗
 */
public class TimeDialogActivity extends Activity {

    /**
     * Built on first use by closeMusic and reused after that, so its listener is attached only
     * once.
     */
    private MsgCenterPop centerPop;

    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.time_dialog_activity);

        // Playback stops through onDestroy, not through this click.
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());

        startMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void closeMusic(){
        if (centerPop == null){
            centerPop = new MsgCenterPop(this);
            centerPop.setTitle("计时已完成，是否关闭？")
                    .setConfirm("确定")
                    .setCancle("取消")
                    .setClickListener(new MsgCenterPop.IPopClickListener() {
                        @Override
                        public void onConfirm() {
                            centerPop.dismiss();
                        }
                        @Override
                        public void onCancel() {
                            centerPop.dismiss();
                        }
                    });
        }
        centerPop.showDialog();
    }

    /**
     * The start offset and length are needed because the asset is read from inside the package
     * file. On an IOException the stack trace is printed and the player stays unstarted, but
     * onDestroy still releases it.
     */
    public void startMusic(){
        mPlayer = new MediaPlayer();
        AssetManager assetManager = getResources().getAssets();
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = assetManager.openFd("qiyueshang.mp3");
            mPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
