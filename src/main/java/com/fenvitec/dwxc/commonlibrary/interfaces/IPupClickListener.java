/*
 * Confirm and cancel callbacks for a popup, each returning a boolean to the caller.
 */
package com.fenvitec.dwxc.commonlibrary.interfaces;

/**
 * 描述: 弹窗按钮要点击事件
 */

public interface IPupClickListener {
    boolean onConfirm();
    boolean onCancel();
}
