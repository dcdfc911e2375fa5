/*
 * A vertical index strip that spaces A–Z and "#" evenly down its height, centres each letter
 * horizontally, and reports which letter a finger is on. onMeasure does the layout by rebuilding
 * the Item list from the measured size. onDraw then paints circles behind the chosen and touched
 * letters, with the letters on top. Touches change only the touched letter and call the listener;
 * the chosen letter, drawn in the checked colour, changes only through setChoiceLatter. init must
 * run before initPaint because the paints use the colours and size it reads, and the paints must
 * exist before initItems measures text.
 */
package com.fenvitec.dwxc.commonlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvitec.dwxc.commonlibrary.R;
import com.fenvitec.dwxc.commonlibrary.interfaces.OnSideBarStatueChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧边字母导航view
 */
public class SideBar extends View {

    /**
     * 所有的字母
     */
    private static String[] contents = {
            "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};

    private final static int DEF_TEXT_COLOR = 0xff333333;
    private final static int DEF_TEXT_CHECKED_COLOR = 0xffff6043;
    private final static int DEF_CHOICE_BG_COLOR = 0x4dff6043;
    private final static int DEF_TEXT_SIZE = 20;

    /**
     * 存放字母的集合
     */
    private List<Item> mItems = new ArrayList<>(contents.length);

    /**
     * 字体正常状态下的画笔
     */
    private Paint mContentDefPaint;
    /**
     * 选中字母的画笔
     */
    private Paint mContentSelPaint;
    /**
     * 字母被选中后背景画笔
     */
    private Paint mCircleDefPaint;

    /**
     * 被选中的字母
     */
    private Item mChoiceItem;

    /**
     * 正在被选中的字母
     */
    private Item mSideChoiceItem;

    /**
     * 字母字体的颜色
     */
    private int mTextColor = DEF_TEXT_COLOR;
    /**
     * 被选中字母的颜色
     */
    private int mTextCheckedColor = DEF_TEXT_CHECKED_COLOR;
    /**
     * 背景色
     */
    private int mCircleBGColor = DEF_CHOICE_BG_COLOR;
    /**
     * 字体大小
     */
    private int mTextSize = DEF_TEXT_SIZE;


    public SideBar(Context context) {
        super(context);
        init(context, null);
        initPaint();
    }

    /**
     * Attributes from XML override the default colours and text size before the paints are built.
     */
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        initPaint();
    }

    /**
     * 计算宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The letters are rebuilt on every measure, and the chosen letter is kept.
        // Before any letter is chosen, the first letter is selected.
        initItems();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentDefPaint == null) {
            return;
        }
        // Circles are drawn before the text so the letters stay visible on top.
        if (mChoiceItem != null) {
            drawChoiceItem(canvas, mChoiceItem);
        }

        // The touched letter's circle is skipped when it is also the chosen letter, so one circle
        // is not painted twice. With a translucent colour such as the default, a second coat would
        // look darker.
        if (mSideChoiceItem != null && mSideChoiceItem != mChoiceItem) {
            drawChoiceItem(canvas, mSideChoiceItem);
        }

        for (Item item : mItems) {
            Paint itemPaint;
            if (item == mChoiceItem) {
                itemPaint = mContentSelPaint;
            } else {
                itemPaint = mContentDefPaint;
            }
            canvas.drawText(item.latter, item.xPos, item.yPos, itemPaint);
        }



    }

    private void drawChoiceItem(Canvas canvas, Item choiceItem) {
        canvas.drawCircle(choiceItem.center.x, choiceItem.center.y, getCircleWith(choiceItem), mCircleDefPaint);
    }

    /**
     * Without attributes the defaults stay. The text size falls back to 20, read as pixels.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SideBar);
        mTextColor = t.getColor(R.styleable.SideBar_side_bar_text_color, DEF_TEXT_COLOR);
        mTextCheckedColor = t.getColor(R.styleable.SideBar_side_bar_checked_text_color, DEF_TEXT_CHECKED_COLOR);
        mTextSize = t.getDimensionPixelSize(R.styleable.SideBar_side_bar_text_size, mTextSize);
        mCircleBGColor = t.getColor(R.styleable.SideBar_sid_bar_checked_bg_color, DEF_CHOICE_BG_COLOR);
        t.recycle();
    }

    private void initPaint() {
        mContentDefPaint = new Paint();
        mContentDefPaint.setAntiAlias(true);
        mContentDefPaint.setColor(mTextColor);
        mContentDefPaint.setTextSize(mTextSize);
        mContentDefPaint.setTypeface(Typeface.DEFAULT);

        mCircleDefPaint = new Paint();
        mCircleDefPaint.setAntiAlias(true);
        mCircleDefPaint.setColor(mCircleBGColor);
        mCircleDefPaint.setStyle(Paint.Style.FILL);

        // The selected paint copies the default one, so both share size, typeface and
        // anti-aliasing and differ only in colour.
        mContentSelPaint = new Paint(mContentDefPaint);
        mContentSelPaint.setColor(mTextCheckedColor);

    }

    /**
     * Example: a measured height of 540 gives rows of 540 / 27 = 20 pixels. Each letter's x is
     * half the view width minus half its text width, which centres it. Any remainder of the
     * integer division is left empty at the bottom.
     */
    private void initItems() {
        // indexOf matches by identity, since Item does not override equals, so the old position
        // carries across the rebuild.
        int choiceIndex = Math.max(0, mItems.indexOf(mChoiceItem));
        mItems.clear();
        int height = getMeasuredHeight();
        int left = getMeasuredWidth() >> 1;
        int item_height = height / contents.length;
        for (int i = 0; i < contents.length; i++) {
            Item item = new Item(contents[i], left - mContentDefPaint.measureText(contents[i]) / 2, item_height, i);
            mItems.add(item);
        }
        mChoiceItem = mItems.get(choiceIndex);
    }

    /**
     * The radius is the smaller of half the view width and half the selected font's top-to-bottom
     * height. A 40-pixel-wide bar with a 28-pixel line height gives a radius of 14.
     */
    private float getCircleWith(Item item) {
        Paint.FontMetrics fm = mContentSelPaint.getFontMetrics();
        return Math.min(getWidth() >> 1, (fm.bottom - fm.top) / 2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The touch y is scaled to a row. With a height of 540, y = 100 gives 100 / 540 * 27 = 5,
        // the letter "F". Points below the last row are clamped to "#". The cast truncates toward
        // zero, so a slightly negative y still maps to row 0.
        int index = (int) (event.getY() / getHeight() * contents.length);
        if (index >= mItems.size()) {
            index = mItems.size() - 1;
        }
        // Before the first measure the list is empty, so the clamp above yields -1 and the event
        // is consumed without effect.
        if (index < 0) {
            return true;
        }

        Item it = mItems.get(index);
        // Every event is consumed. Down and move both highlight the touched letter but call
        // different listener methods. Up clears the highlight and notifies the listener, while
        // cancel only clears it.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                changeSideItem(it);
                if (onSideBarStatueChangedListener != null) {
                    onSideBarStatueChangedListener.onItemClick(it.latter, index);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                changeSideItem(it);
                if (onSideBarStatueChangedListener != null) {
                    onSideBarStatueChangedListener.onMoveChoice(it.latter, index);
                }
                break;

            case MotionEvent.ACTION_UP:
                changeSideItem(null);
                if (onSideBarStatueChangedListener != null) {
                    onSideBarStatueChangedListener.onEventUp();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                changeSideItem(null);
                break;
        }
        return true;
    }

    /**
     * Redraws only when the touched letter actually changes, so moving within one row does not
     * invalidate; the listener is still called on each move.
     */
    private void changeSideItem(Item item) {
        if (item != mSideChoiceItem) {
            mSideChoiceItem = item;
            invalidate();
        }
    }

    private OnSideBarStatueChangedListener onSideBarStatueChangedListener;

    public void setOnSideBarStatueChangedListener(OnSideBarStatueChangedListener onSideBarStatueChangedListener) {
        this.onSideBarStatueChangedListener = onSideBarStatueChangedListener;
    }

    /**
     * latter must not be null. It is upper-cased, so "b" selects "B". A letter not in the list, or
     * a call before the first measure while the list is empty, leaves the choice unchanged.
     */
    public void setChoiceLatter(String latter) {
        latter = latter.toUpperCase();
        for (Item it : mItems) {
            if (TextUtils.equals(it.latter, latter)) {
                mChoiceItem = it;
                invalidate();
                break;
            }
        }
    }

    /**
     * One letter, holding its text origin and the centre of its highlight circle.
     */
    private class Item {
        Center center;
        private String latter;
        private float xPos, yPos;

        private Item(String latter, float xPos, int item_height, int index) {

            this.latter = latter;

            this.xPos = xPos;

            Paint.FontMetricsInt metrics = mContentDefPaint.getFontMetricsInt();

            // 文字基线相对垂直中心的偏移
            int off = (metrics.top + metrics.bottom) >> 1;
            // off is the midpoint of the font's top and bottom relative to the baseline and is
            // normally negative; subtracting it puts the text's visual centre on the row centre.
            // Example: row 3 of 20-pixel rows has its centre at 70; with top -22 and bottom 6, off
            // is -8 and the baseline is 78.
            this.yPos = index * item_height + (item_height >> 1) - off;
            // Adding off back gives the row centre, 70 in that example, as the circle's y. The
            // circle's x is the view's horizontal centre.
            this.center = new Center(getMeasuredWidth() >> 1, yPos + off);
        }

    }

    private class Center {

        private float x, y;

        private Center(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
