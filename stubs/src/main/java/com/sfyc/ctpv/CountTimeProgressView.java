// Stand-in for CountTimeProgressView (com.sfyc.ctpv is not served here): a round countdown that draws
// the time left as an arc (from the start angle) around the seconds left. startCountTimeAnimation()
// runs it over setCountTime() ms and tells the OnEndListener when it ends; a tap tells it the time left;
// cancelCountTimeAnimation() stops it without the end callback.
package com.sfyc.ctpv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CountTimeProgressView extends View {

    public interface OnEndListener {
        void onAnimationEnd();

        void onClick(long remainingTime);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private long countTime = 5000;
    private float startAngle;
    private float fraction = 1f;
    private long startedAt;
    private boolean running;
    private OnEndListener onEndListener;

    public CountTimeProgressView(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed to View and never read. The colors, stroke and text below are fixed in
     * this stub, while the library takes them from the layout's XML attributes.
     */
    public CountTimeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(v -> {
            if (onEndListener != null) {
                onEndListener.onClick(remainingTime());
            }
        });
    }

    public void addOnEndListener(OnEndListener listener) {
        this.onEndListener = listener;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    private long remainingTime() {
        return (long) (countTime * fraction);
    }

    public void startCountTimeAnimation() {
        cancelCountTimeAnimation();
        startedAt = SystemClock.uptimeMillis();
        fraction = 1f;
        running = true;
        post(tick);
    }

    public void cancelCountTimeAnimation() {
        running = false;
        removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startedAt;
            fraction = countTime <= 0 ? 0f : Math.max(0f, 1f - elapsed / (float) countTime);
            invalidate();
            if (fraction > 0f) {
                postDelayed(this, 16);
            } else {
                running = false;
                if (onEndListener != null) {
                    onEndListener.onAnimationEnd();
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        cancelCountTimeAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float size = Math.min(getWidth(), getHeight());
        arc.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawOval(arc, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFFFFFFF);
        canvas.drawArc(arc, startAngle - 90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 3);
        canvas.drawText((long) Math.ceil(remainingTime() / 1000.0) + "s", getWidth() / 2f, getHeight() / 2f + size / 9, paint);
    }
}
