/*
 * Shows a five-second circular countdown before the product mall. When the animation ends, or when
 * the user taps while it is still running, the screen opens ProductMallActivity and finishes
 * itself. onStop cancels the animation, and onRestart starts it again, so leaving and coming back
 * restarts the countdown instead of letting it end in the background.
 */
package com.fenvitec.dwxc.android.mvvm.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.commonlibrary.base.BaseMVVMActivity;
import com.fenvitec.dwxc.commonlibrary.util.ImmersionBarUtil;
import com.fenvitec.dwxc.productmall.ui.ProductMallActivity;
import com.sfyc.ctpv.CountTimeProgressView;

public class NewProMallActivity extends BaseMVVMActivity {


    private ImageView newImg;
    private CountTimeProgressView newTimer;


    @Override
    protected void initView() {
        ImmersionBarUtil.BarForRed(this);
        newImg = (ImageView) findViewById(R.id.new_img);
        newTimer = (CountTimeProgressView) findViewById(R.id.new_timer);
        newTimer.addOnEndListener(new CountTimeProgressView.OnEndListener() {
            @Override
            public void onAnimationEnd() {
                // This also runs after a countdown that was started again in onRestart, so
                // returning to the screen still leads on to the mall.
                ProductMallActivity.start(NewProMallActivity.this);
                finish();
            }

            @Override
            public void onClick(long remainingTime) {
                // Taps count only while the countdown runs. The animation is cancelled before
                // leaving, so the mall is not opened a second time by the end callback.
                if (newTimer.isRunning()) {
                    newTimer.cancelCountTimeAnimation();
                    ProductMallActivity.start(NewProMallActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * Static helper that lets callers open this screen with only a Context and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewProMallActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Count time is 5000 ms and the start angle is 0. These are set before the animation
        // starts so the first run uses them.
        newTimer.setCountTime(5000);
        newTimer.setStartAngle(0f);
        newTimer.startCountTimeAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the end listener from opening the mall while this screen is not
        // visible.
        if (newTimer != null) {
            newTimer.cancelCountTimeAnimation();
            newTimer.stopNestedScroll();
            newTimer.destroyDrawingCache();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (newTimer != null) {
            // Starts the animation again from this view's start, using the count time already set
            // in onBindView.
            newTimer.startCountTimeAnimation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pro_mall;
    }
}
