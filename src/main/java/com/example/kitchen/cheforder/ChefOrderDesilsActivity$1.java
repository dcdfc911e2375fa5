/*
 * Counts down the time left to accept an order and writes it into the owning
 * ChefOrderDesilsActivity's tv_content on each tick, as three fields whose first is fixed at 00.
 */
package com.example.kitchen.cheforder;

import android.os.CountDownTimer;

import com.fenvitec.dwxc.commonlibrary.widget.OrderTimeUtil;

class ChefOrderDesilsActivity$1 extends CountDownTimer {
  final ChefOrderDesilsActivity activity;
  
  ChefOrderDesilsActivity$1(ChefOrderDesilsActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }
  
  public void onTick(long millisUntilFinished) {
    this.activity.tv_content.setText("剩余接单时间: 00 : " + OrderTimeUtil.formatTime1(millisUntilFinished) + " : " + OrderTimeUtil.formatTime(millisUntilFinished));
  }
  
  public void onFinish() {
    // Writes all zeros so the final text does not depend on when the last tick fired.
    this.activity.tv_content.setText("剩余接单时间: 00 : 00 : 00");
  }
}
