/*
 * Extends the JZVD standard player with a four-step playback speed picker, adverts that pop up at
 * set times and a step list and bottom layout shown only in fullscreen. The isBig flag is set by
 * setScreenFullscreen and cleared by setScreenNormal. Several handlers read it: a speed tap opens
 * the in-player list only in fullscreen and otherwise goes to the OnSpeedListener. Each progress
 * tick forwards the position to OnVideoProgress and checks the advert start times against the
 * displayed clock. Pause, error and completion all notify OnSpeedListener.onStateStop and close
 * the speed list.
 */
package com.fenvitec.dwxc.commonlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.adapter.MenuStepAdapter;
import com.fenvitec.dwxc.commonlibrary.adapter.SpeedScreenAdapter;
import com.fenvitec.dwxc.commonlibrary.bean.MenuDetailBean;
import com.fenvitec.dwxc.commonlibrary.bean.SpeedBeaan;
import com.fenvitec.dwxc.commonlibrary.util.CountTimeUtil;
import com.fenvitec.dwxc.commonlibrary.widget.pop.AdvertAttachPop;
import com.lxj.xpopup.enums.PopupStatus;

import java.util.ArrayList;
import java.util.List;

public class MenuVideo extends JzvdStd {

    private Context mContext;
    private boolean isBig;
    private TextView speed_tv;
    private RecyclerView video_step_rv_across;
    private RecyclerView speed_rv;
    private CardView videoBottomLayoutver;

    /**
     * Index into speedBeaans for the chosen speed; the default 0 agrees with "1X" being the entry
     * checked at start.
     */
    public int speedPos;
    private List<SpeedBeaan> speedBeaans;
    private SpeedScreenAdapter speedScreenAdapter;
    private List<MenuDetailBean.VideoStepListBean> mList = new ArrayList<>();
    private MenuStepAdapter stepAdapter;
    private OnSpeedListener onSpeedListener;

    private ImageView iv_yincang;
    private Boolean isShow = true;
    private List<MenuDetailBean.AdvertisementBean> advertisementBeans;
    private AdvertAttachPop pop;

    private OnVideoProgress onVideoProgress;

    @Override
    public int getLayoutId() {
        return R.layout.layout_menu_video;
    }

    public MenuVideo(Context context) {
        super(context);
    }

    public MenuVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        speed_tv = findViewById(R.id.speed_tv);
        video_step_rv_across = findViewById(R.id.video_step_rv_across);

        // The tap goes to this class's onClick override, which calls super first, so the player's
        // own click handling still runs.
        speed_tv.setOnClickListener(this::onClick);
        speed_rv = findViewById(R.id.speed_rv);
        videoBottomLayoutver = findViewById(R.id.videoBottomLayoutver);

        // The order of these entries matters: indexes 0 to 3 must match the branches in the item
        // click listener that set the real speed.
        speedBeaans = new ArrayList<>();
        speedBeaans.add(new SpeedBeaan("1X", true));
        speedBeaans.add(new SpeedBeaan("1.25X", false));
        speedBeaans.add(new SpeedBeaan("1.5X", false));
        speedBeaans.add(new SpeedBeaan("2X", false));
        speedScreenAdapter = new SpeedScreenAdapter(speedBeaans);
        speed_rv.setAdapter(speedScreenAdapter);
        speedScreenAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every check mark and checks only the tapped entry, so exactly one speed is
            // marked; the list then closes.
            speedPos = position;
            for (int i = 0; i < speedBeaans.size(); i++) {
                speedBeaans.get(i).setCheck(false);
            }
            speedBeaans.get(position).setCheck(true);
            speedScreenAdapter.notifyDataSetChanged();
            speed_rv.setVisibility(GONE);

            // Each position maps to the rate its label shows, for example position 2 ("1.5X")
            // gives setSpeed(1.5f); any other index leaves the speed unchanged.
            if (position == 0) {
                mediaInterface.setSpeed(1f);
            } else if (position == 1) {
                mediaInterface.setSpeed(1.25f);
            } else if (position == 2) {
                mediaInterface.setSpeed(1.5f);
            } else if (position == 3) {
                mediaInterface.setSpeed(2f);
            }

        });
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (onVideoProgress != null) {
            onVideoProgress.Progress(position);
        }
        // Progress is logged on every tick together with the position and duration.
        Log.e("ZJW_LOG", progress + "---" + position + "---" + duration);
        if (advertisementBeans != null) {

            // Show an advert when the displayed time (mm:ss) reaches its start time
            for (int i = 0; i < advertisementBeans.size(); i++) {
                // startTime is read as whole seconds and scaled to milliseconds, so "75" gives
                // 75000; a value that is not a number throws NumberFormatException.
                long l = Long.parseLong(advertisementBeans.get(i).getStartTime()) * 1000L;

                StringBuilder sb = new StringBuilder();
                String formatMinute = CountTimeUtil.formatMinute(l);
                String formatSecond = CountTimeUtil.formatSecond(l);
                // Single-digit parts get a leading zero, so a minute "1" and second "5" build
                // "01:05" to match the clock text.
                if (formatMinute.length() == 1) {
                    formatMinute = "0" + formatMinute;
                }
                if (formatSecond.length() == 1) {
                    formatSecond = "0" + formatSecond;
                }
                sb.append(formatMinute).append(":").append(formatSecond);

                // The clock text stays the same for several ticks, so showAdvert can be called
                // more than once for one advert and relies on its own guard.
                if (currentTimeTextView.getText().equals(sb.toString())) {
                    showAdvert(advertisementBeans.get(i));
                }


            }
        }
    }

    public void setVideoProgress(OnVideoProgress onVideoProgress) {
        this.onVideoProgress = onVideoProgress;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.speed_tv) {
            // In fullscreen the bottom bar is hidden to make room for the speed list, and the
            // check marks are reset from speedPos.
            if (isBig) {
                bottomContainer.setVisibility(GONE);
                speed_rv.setVisibility(VISIBLE);
                for (int i = 0; i < speedBeaans.size(); i++) {
                    speedBeaans.get(i).setCheck(false);
                }
                speedBeaans.get(speedPos).setCheck(true);
                speedScreenAdapter.notifyDataSetChanged();
            } else {
                // Outside fullscreen the speed tap is only reported; nothing changes if no
                // listener was set through setData.
                if (onSpeedListener != null) {
                    onSpeedListener.onClickSpeed();
                }
            }
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (onSpeedListener != null) {
            onSpeedListener.onStateStop();
        }
        // The speed list is closed so it does not stay open over a paused player.
        if (speed_rv.isShown()) {
            speed_rv.setVisibility(GONE);
        }
    }

    //当视频出错时回调
    @Override
    public void onStateError() {
        super.onStateError();
        if (onSpeedListener != null) {
            onSpeedListener.onStateStop();
        }
        if (speed_rv.isShown()) {
            speed_rv.setVisibility(GONE);
        }
    }

    //当视频结束时回调
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (onSpeedListener != null) {
            onSpeedListener.onStateStop();
        }
        if (speed_rv.isShown()) {
            speed_rv.setVisibility(GONE);
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    public void setData(OnSpeedListener onSpeedListener) {
        this.onSpeedListener = onSpeedListener;
    }

    @Override
    public void setUp(JZDataSource dataSourceObjects, int currentScreen) {
        super.setUp(dataSourceObjects, currentScreen);
        // The title is hidden again after every setUp, as the parent setup can show it.
        titleTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(R.drawable.video_normalscreen);
        // isBig gates both the speed list in onClick and the bottom layout in
        // isShowVideoBottomLayoutver.
        isBig = true;
        video_step_rv_across.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bottom layout only in fullscreen and only while startTime is at or before
     * jumptimearr and endtime is after it; for example 10, 10, 20 shows it, and 10, 20, 20 hides
     * it.
     */
    public void isShowVideoBottomLayoutver(int startTime, int jumptimearr, int endtime) {
        if (isBig && videoBottomLayoutver != null) {
            if (startTime <= jumptimearr && endtime > jumptimearr) {
                videoBottomLayoutver.setVisibility(VISIBLE);
                return;
            }
        }
        videoBottomLayoutver.setVisibility(GONE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setImageResource(R.drawable.video_fullscreen);
        titleTextView.setVisibility(View.INVISIBLE);
        // Leaving fullscreen clears isBig and hides both fullscreen-only views.
        isBig = false;
        video_step_rv_across.setVisibility(View.GONE);
        if (videoBottomLayoutver != null) {
            videoBottomLayoutver.setVisibility(GONE);
        }
    }

    private void showAdvert(MenuDetailBean.AdvertisementBean advertisementBean) {
        // A new advert is skipped while the current popup is showing and not dismissing; a popup
        // that is dismissing can be replaced.
        if (pop != null) {
            if (pop.isShow()) {
                if (pop.popupStatus != PopupStatus.Dismissing) {
                    return;
                }
            }
        }

        // The popup is anchored to the fullscreen button and replaces the reference that the guard
        // checks on the next call.
        pop = new AdvertAttachPop(getContext(), advertisementBean);
        pop.showDialog(fullscreenButton);


    }


    public interface OnSpeedListener {
        void onClickSpeed();

        void onStateStop();
    }

    public interface OnVideoProgress {
        void Progress(long postion);
    }

}
