/*
 * Takes the reason typed into the input dialog opened by ChefOrderDesilsActivity$8 and passes it,
 * with that listener's order id, to the activity's quXiaoDingDan.
 */
package com.example.kitchen.cheforder;

import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop_shurukang;

class ChefOrderDesilsActivity$8$1 implements MsgCenterPop_shurukang.IPopClickListener {
  final ChefOrderDesilsActivity$8 parent;
  
  ChefOrderDesilsActivity$8$1(ChefOrderDesilsActivity$8 parent) {
    this.parent = parent;
  }
  
  public void onConfirm(String reason) {
    this.parent.activity.quXiaoDingDan(this.parent.orderId, reason);
  }
}
