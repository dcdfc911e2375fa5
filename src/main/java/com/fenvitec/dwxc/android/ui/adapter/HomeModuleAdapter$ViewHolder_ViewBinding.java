/*
 * Connects a HomeModuleAdapter.ViewHolder's icon, name and container fields to views found by id
 * in its item layout, and sets them to null on unbind.
 */
package com.fenvitec.dwxc.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvitec.dwxc.android.R;

public class HomeModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeModuleAdapter.ViewHolder target;

  @UiThread
  public HomeModuleAdapter$ViewHolder_ViewBinding(HomeModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view found has a different
    // type.
    target.imgModuleIn = Utils.findRequiredViewAsType(source, R.id.img_module_in, "field 'imgModuleIn'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_module, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeModuleAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target before releasing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgModuleIn = null;
    target.tvName = null;
    target.linearLayout = null;
  }
}
