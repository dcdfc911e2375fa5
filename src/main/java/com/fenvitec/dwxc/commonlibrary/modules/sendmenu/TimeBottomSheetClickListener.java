/*
 * Click listener that holds five card and text view pairs from NewSendMenuActivity and forwards
 * each click, together with those pairs and the clicked view, to the activity's
 * _lambda$showTimeBottomSheetDialog$23$NewSendMenuActivity method.
 */
package com.fenvitec.dwxc.commonlibrary.modules.sendmenu;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class TimeBottomSheetClickListener implements View.OnClickListener {
    /**
     * Activity that receives every click.
     */
    public final NewSendMenuActivity activity;
    public final CardView cardView1;
    public final TextView textView1;
    public final CardView cardView2;
    public final TextView textView2;
    public final CardView cardView3;
    public final TextView textView3;
    public final CardView cardView4;
    public final TextView textView4;
    public final CardView cardView5;
    public final TextView textView5;

    /**
     * Stores the pairs in argument order; the first pair, given as cardView and textView, becomes
     * cardView1 and textView1.
     */
    public TimeBottomSheetClickListener(NewSendMenuActivity newSendMenuActivity, CardView cardView, TextView textView, CardView cardView2, TextView textView2, CardView cardView3, TextView textView3, CardView cardView4, TextView textView4, CardView cardView5, TextView textView5) {
        this.activity = newSendMenuActivity;
        this.cardView1 = cardView;
        this.textView1 = textView;
        this.cardView2 = cardView2;
        this.textView2 = textView2;
        this.cardView3 = cardView3;
        this.textView3 = textView3;
        this.cardView4 = cardView4;
        this.textView4 = textView4;
        this.cardView5 = cardView5;
        this.textView5 = textView5;
    }

    @Override
    public final void onClick(View view) {
        // Passes the pairs in stored order with the clicked view last; this listener keeps no
        // state of its own.
        this.activity._lambda$showTimeBottomSheetDialog$23$NewSendMenuActivity(this.cardView1, this.textView1, this.cardView2, this.textView2, this.cardView3, this.textView3, this.cardView4, this.textView4, this.cardView5, this.textView5, view);
    }
}
