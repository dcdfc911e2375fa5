/*
 * Three one-call helpers that apply an ImmersionBar status-bar setup to an Activity: a white, red
 * or black bar, status text set to match, content kept clear of the bar through fitsSystemWindows,
 * and the navigation bar enabled.
 */
package com.fenvitec.dwxc.commonlibrary.util;

import android.app.Activity;

import com.fenvitec.dwxc.commonlibrary.R;
import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarUtil {
    /**
     * Each chain ends with init(), which applies the chained settings, so new options have to go
     * before it.
     */
    public static void BarForWhite(Activity activity){
        ImmersionBar.with(activity)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }
    /**
     * The same setup as BarForWhite, but with the red5 bar colour and white passed to
     * flymeOSStatusBarFontColor.
     */
    public static void BarForRed(Activity activity){
        ImmersionBar.with(activity)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.red5)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
    }
    /**
     * Black status bar with light text, otherwise the same as BarForWhite.
     */
    public static void BarForBlack(Activity activity){
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .navigationBarEnable(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
    }
}
