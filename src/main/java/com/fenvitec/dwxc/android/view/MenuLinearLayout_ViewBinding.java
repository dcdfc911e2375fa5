/*
 * Binds the single RecyclerView field of MenuLinearLayout by id and throws if rv_menu is absent or
 * not a RecyclerView. unbind clears that field once; a second unbind throws IllegalStateException.
 */
package com.fenvitec.dwxc.android.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvitec.dwxc.android.R;

public class MenuLinearLayout_ViewBinding implements Unbinder {
  private MenuLinearLayout target;

  public MenuLinearLayout_ViewBinding(MenuLinearLayout target) {
    this(target, target);
  }

  public MenuLinearLayout_ViewBinding(MenuLinearLayout target, View source) {
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuLinearLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
  }
}
