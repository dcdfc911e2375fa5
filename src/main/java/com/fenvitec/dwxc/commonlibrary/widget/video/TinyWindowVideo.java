/*
 * Detaches a playing JZVD player from its container and either floats it as a 400 by 400 pixel box
 * at the bottom right of the activity's decor view, or removes it from that view. Both paths give
 * the old parent to the library's cloneAJzvd, push it onto CONTAINER_LIST and end in tiny mode.
 */
package com.fenvitec.dwxc.commonlibrary.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

public class TinyWindowVideo extends JzvdStd {

    public TinyWindowVideo(Context context) {
        super(context);
    }

    public TinyWindowVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void gotoTinyScreen() {
        Log.i("JZVD", "startWindowTiny " + " [" + this.hashCode() + "] ");
        // Idle, failed or finished players are left where they are.
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE)
            return;
        ViewGroup parent = (ViewGroup) getParent();
        parent.getContext();
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        int index = parent.indexOfChild(this);
        int width = this.getWidth();
        int height = this.getHeight();

        // The player must leave its parent before it can be added to the decor view, since a view
        // can have only one parent.
        parent.removeView(this);

        cloneAJzvd(parent);

        CONTAINER_LIST.add(parent);

        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext())).getWindow().getDecorView();

        // The size is in raw pixels, so the box's physical size changes with screen density.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 400);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        vp.addView(this, lp);

        setScreenTiny();
    }

    public void deleteView(){
        Log.i("JZVD", "startWindowTiny " + " [" + this.hashCode() + "] ");
        // Uses the same state check as gotoTinyScreen before any views are moved.
        if (state == STATE_NORMAL || state == STATE_ERROR || state == STATE_AUTO_COMPLETE)
            return;
        ViewGroup parent = (ViewGroup) getParent();

        parent.removeView(this);

        cloneAJzvd(parent);

        CONTAINER_LIST.add(parent);

        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext())).getWindow().getDecorView();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 400);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Removing from the decor view ends the floating window; lp is built but not applied to
        // any view.
        vp.removeView(this);
        setScreenTiny();
    }
}
