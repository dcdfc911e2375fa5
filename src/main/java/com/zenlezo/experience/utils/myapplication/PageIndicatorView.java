package com.zenlezo.experience.utils.myapplication;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots under the paged icon grids, under the name the experience, mall and recipe screens
 * use; the dots are drawn by the app's PageIndicatorView.
 */
public class PageIndicatorView extends com.fenvitec.dwxc.android.utils.myapplication.PageIndicatorView {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
