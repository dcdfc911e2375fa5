/*
 * Base for popup windows whose content comes from a layout resource: init inflates getLayoutId()
 * with no parent, sets it as the content view, then calls initView and onCreatePupWindow.
 * Subclasses supply the layout and wire up its views.
 */
package com.fenvitec.dwxc.commonlibrary.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BaseWindow extends PopupWindow {
    protected View rootView;
    protected Context mContext;

    public BaseWindow(Context context) {
        this(context, null);
    }

    public BaseWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public BaseWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseWindow(int width, int height, Context context) {
        super(width, height);
        this.mContext = context;
        init(context);
    }

    /**
     * Runs inside the superclass constructor, before subclass constructors and field initializers.
     * Any subclass field assigned in initView or onCreatePupWindow must therefore have no
     * initializer, or that initializer overwrites it afterwards.
     */
    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        setContentView(rootView);
        initView(rootView);
        onCreatePupWindow();
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void onCreatePupWindow();

}
