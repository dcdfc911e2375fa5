/*
 * Handles one-step cancelling on the details screen: the reason typed into the input dialog goes
 * straight to the activity's quXiaoDingDan with the stored order id.
 */
package com.example.kitchen.cheforder;

import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;

class ChefOrderDesilsActivity$9 implements MsgCenterPop_shurukang.IPopClickListener {
  final ChefOrderDesilsActivity activity;
  
  final int orderId;
  
  ChefOrderDesilsActivity$9(ChefOrderDesilsActivity activity, int orderId) {
    this.activity = activity;
    this.orderId = orderId;
  }
  
  public void onConfirm(String reason) {
    this.activity.quXiaoDingDan(this.orderId, reason);
  }
}
