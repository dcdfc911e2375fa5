/*
 * Draws an optional filled circle, an outline ring and a progress arc under the TextView's own
 * text. The arc advances one step at a time from a Runnable that reposts itself on the view's
 * message queue. Each delay is recomputed from timeMillis and the steps left, so a new timeMillis
 * changes the pace of the remaining steps. reStart starts the chain, and suspend(true), stop and
 * detaching from the window each remove the pending step.
 */
package com.fenvitec.dwxc.newmenushare.menushare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 计时器的圆环进度条：中间显示文字，外圈进度在 timeMillis 内从当前进度走满 100。
 * suspend(true) 暂停，reStart() 以剩余的进度和新的 timeMillis 接着走。
 */
public class CircleTextProgressbar extends TextView {

    private static final int MAX_PROGRESS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * outLineColor and progressLineColor have no setter here and keep these defaults; the widths
     * are stroke widths in pixels.
     */
    private int outLineColor = Color.parseColor("#EEEEEE");
    private int outLineWidth = 2;
    private int inCircleColor = 0;
    private int progressLineColor = Color.parseColor("#FF5E23");
    private int progressLineWidth = 8;

    /**
     * Stays within 0..100: setProgress clamps, the task never passes 100, and stop and reStart
     * reset it to 0.
     */
    private int progress = 0;
    private long timeMillis = 0;
    private boolean suspend = false;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            if (suspend || progress >= MAX_PROGRESS) {
                return;
            }
            progress++;
            invalidate();
            // No repost once progress reaches 100, so the chain ends by itself.
            if (progress < MAX_PROGRESS) {
                postDelayed(this, stepMillis());
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps, so -5 becomes 0 and 150 becomes 100; the timer is neither started nor stopped.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * 从当前进度开始在 timeMillis 内走完剩下的进度；已走满时从 0 开始
     */
    public void reStart() {
        // Removing the pending step first keeps two chains from running at once, which would
        // advance twice as fast.
        removeCallbacks(progressChangeTask);
        if (progress >= MAX_PROGRESS) {
            progress = 0;
        }
        invalidate();
        // suspend is not cleared here: if suspend(true) is still set, the first run returns at
        // once and nothing advances.
        postDelayed(progressChangeTask, stepMillis());
    }

    /**
     * 停止计时：进度回到 0
     */
    public void stop() {
        removeCallbacks(progressChangeTask);
        // Unlike suspend, the position is lost, so a later reStart begins from 0.
        progress = 0;
        invalidate();
    }

    public void suspend(boolean suspend) {
        this.suspend = suspend;
        if (suspend) {
            // suspend(false) only clears the flag and posts nothing; reStart is needed to continue
            // from the current progress.
            removeCallbacks(progressChangeTask);
        }
    }

    public boolean getSuspend() {
        return suspend;
    }

    private long stepMillis() {
        int left = MAX_PROGRESS - progress;
        // Spreads the remaining time over the steps left: timeMillis 10000 at progress 60 leaves
        // 40 steps of 250 ms each. Integer division drops remainders (1000 over 3 steps gives
        // 333), and the floor of 1 keeps a timeMillis of 0 from posting with no delay.
        return left <= 0 ? timeMillis : Math.max(1, timeMillis / left);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressChangeTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the shorter side, and subtracting the thicker stroke before halving keeps
        // the stroke, which straddles the radius, inside the view: 200x300 with widths 2 and 8
        // gives radius (200 - 8) / 2 = 96.
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int line = Math.max(outLineWidth, progressLineWidth);
        float radius = (size - line) / 2f;

        // 0, which is fully transparent, makes this skip the fill entirely.
        if (inCircleColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(inCircleColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        if (outLineWidth > 0) {
            paint.setStrokeWidth(outLineWidth);
            paint.setColor(outLineColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (progressLineWidth > 0) {
            paint.setStrokeWidth(progressLineWidth);
            paint.setColor(progressLineColor);
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starting at -90 puts the arc's origin at twelve o'clock and sweeps clockwise;
            // progress 25 draws a 90-degree quarter.
            canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS, false, paint);
        }
        // Called last so the text is painted over the ring.
        super.onDraw(canvas);
    }
}
