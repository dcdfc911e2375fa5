/*
 * Reserves room for the system status bar at the top of a layout. It does this either by taking
 * exactly the status bar's height or by padding its own content down by that height. Every
 * constructor funnels into init, which reads the platform's status_bar_height dimension and the
 * custom type attribute once. onMeasure then uses both values on every layout pass. Type 0, the
 * default, makes the view a fixed-height spacer; type 1 keeps normal measuring and adds top
 * padding instead.
 */
package com.fenvitec.dwxc.android.utils.statusbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvitec.dwxc.android.R;

/*
* 状态栏高度视图
* */
public class StatusBarHeightView extends LinearLayout {

    /**
     * Mode flag read from the styleable attribute: 0 means spacer, 1 means top padding; it stays 0
     * when attrs is null or the attribute is absent.
     */
    private int type;
    private int statusBarHeight;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // getIdentifier returns 0 when the platform has no such dimension, and the resourceId > 0
        // check then leaves the height at 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                this.statusBarHeight = statusBarHeight;
            }
        }else{
            statusBarHeight = 0;
        }

        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.StatusBarHeightView);
            // Index 0 is the first attribute declared in the StatusBarHeightView styleable, read
            // with a default of 0.
            type = ta.getInt(0,0);
            // The TypedArray goes back to the framework here, so it must not be read after this
            // call.
            ta.recycle();
        }

        // Runs after the height has been resolved. For example, a 72 px status bar gives 72 px top
        // padding, replacing any top padding declared in XML while left, right and bottom are
        // kept.
        if(type == 1) {
            //处于全屏的Activity中，通过为顶部设置Padding进行处理
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In spacer mode heightMeasureSpec is ignored: the width follows the parent spec, the
        // height is forced to statusBarHeight, and children are not measured at all.
        if(type == 0){
            //普通Activity中方式为：填充高度
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
