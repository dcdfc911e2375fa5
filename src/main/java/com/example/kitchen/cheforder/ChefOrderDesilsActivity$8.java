/*
 * Handles the yes/no step of cancelling an order on the details screen. Confirming opens a
 * reason-input dialog whose listener, ChefOrderDesilsActivity$8$1, finishes the cancel for
 * orderId; cancelling only closes the popup.
 */
package com.example.kitchen.cheforder;

import com.fenvitec.dwxc.commonlibrary.dialog.CommonPopWindow;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;

class ChefOrderDesilsActivity$8 implements MsgCenterPop.IPopClickListener {
  final ChefOrderDesilsActivity activity;
  
  final int orderId;
  
  ChefOrderDesilsActivity$8(ChefOrderDesilsActivity activity, int orderId) {
    this.activity = activity;
    this.orderId = orderId;
  }
  
  public void onConfirm() {
    (new MsgCenterPop_shurukang(this.activity)).setClickListener(new ChefOrderDesilsActivity$8$1(this)).showDialog();
  }
  
  public void onCancel() {
    CommonPopWindow.dismiss();
  }
}
