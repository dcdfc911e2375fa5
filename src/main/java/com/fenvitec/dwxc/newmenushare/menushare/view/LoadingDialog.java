/*
 * Adds nothing to Dialog but a constructor that passes the context through; within this class
 * nothing else is set.
 */
package com.fenvitec.dwxc.newmenushare.menushare.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
