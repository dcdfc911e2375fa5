/*
 * Passes a click on to the pop's `_lambda$onCreate$0$PrivateFragstShaiXuanPop`, together with two
 * text views, two ints and two drawables that are captured when the listener is built. The
 * listener keeps no state beyond these fixed values, so every click sends the same arguments plus
 * the clicked view.
 */
package com.fenvitec.dwxc.commonlibrary.widget.pop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class ShaiXuanClickListener implements View.OnClickListener {
    public final PrivateFragstShaiXuanPop pop;
    public final TextView firstView;
    public final int firstValue;
    public final Drawable firstDrawable;
    public final TextView secondView;
    public final int secondValue;
    public final Drawable secondDrawable;

    public ShaiXuanClickListener(PrivateFragstShaiXuanPop privateFragstShaiXuanPop, TextView textView, int i, Drawable drawable, TextView textView2, int i2, Drawable drawable2) {
        this.pop = privateFragstShaiXuanPop;
        this.firstView = textView;
        this.firstValue = i;
        this.firstDrawable = drawable;
        this.secondView = textView2;
        this.secondValue = i2;
        this.secondDrawable = drawable2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view goes last, after the six values captured at construction, in the order
        // the pop's method declares its parameters.
        this.pop._lambda$onCreate$0$PrivateFragstShaiXuanPop(this.firstView, this.firstValue, this.firstDrawable, this.secondView, this.secondValue, this.secondDrawable, view);
    }
}
