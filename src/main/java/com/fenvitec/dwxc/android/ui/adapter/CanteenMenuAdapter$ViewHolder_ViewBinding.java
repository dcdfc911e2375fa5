/*
 * Connects a CanteenMenuAdapter.ViewHolder's fields to views found by id in its item layout, and
 * clears them again on unbind.
 */
package com.fenvitec.dwxc.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvitec.dwxc.android.R;

public class CanteenMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CanteenMenuAdapter.ViewHolder target;

  @UiThread
  public CanteenMenuAdapter$ViewHolder_ViewBinding(CanteenMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source view.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanteenMenuAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.tvMenu = null;
  }
}
