/*
 * Draws a horizontal progress bar with its percentage label inside the track. From the left
 * padding it draws a thick reached line, then the "N%" text, then a thin unreached line out to the
 * right padding. setProgress clamps the value to 0..100 and calls invalidate, so onDraw repaints
 * with the new value. The label width is taken off the track length, so the label always fits
 * between the two lines, even at 100%.
 */
package com.fenvitec.dwxc.commonlibrary.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的进度条：左边已达成部分，中间百分比，右边未达成部分，进度 0-100
 */
public class NumberProgressBar extends View {
    /**
     * Upper bound of progress; progress / MAX is the fraction of the track that counts as reached.
     */
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#FF9C1635"));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.parseColor("#FFCCCCCC"));
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(Color.parseColor("#FF9C1635"));
        // Uses scaledDensity rather than density, so the 10sp label follows the user's font-size
        // setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // 超出范围的进度按 0 和 100 画
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // The label is subtracted from the track so the text can sit after reachedEnd without
        // overflowing. For example, 330px of content and a 30px label leave a 300px track.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float centerY = getHeight() / 2f;
        // Continuing the example, progress 50 gives reachedEnd = paddingLeft + 300 * 50 / 100 =
        // paddingLeft + 150.
        float reachedEnd = getPaddingLeft() + width * progress / MAX;
        // At 0 no reached line is drawn, and the label starts right at the left padding.
        if (progress > 0) {
            canvas.drawLine(getPaddingLeft(), centerY, reachedEnd, centerY, reachedPaint);
        }
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // and centres the text vertically on centerY.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        if (progress < MAX) {
            // The unreached line starts after the label. At 100 it is skipped, because the label
            // then ends at the right padding.
            canvas.drawLine(reachedEnd + textWidth, centerY, getWidth() - getPaddingRight(), centerY, unreachedPaint);
        }
    }
}
