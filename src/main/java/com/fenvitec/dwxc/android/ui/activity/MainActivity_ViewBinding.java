package com.fenvitec.dwxc.android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvitec.dwxc.android.R;
import com.fenvitec.dwxc.android.view.MainBottomView;

/**
 * Wires the bound fields of MainActivity (ButterKnife's binding for its two @BindView fields,
 * checked in like the other *_ViewBinding classes). unbind may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.mbvHome = Utils.findRequiredViewAsType(source, R.id.mbv_home, "field 'mbvHome'", MainBottomView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mbvHome = null;
  }
}
