/*
 * Connects MainBottomView to its inflated views. The constructor looks up each bound field by id,
 * casts it to the declared type and stores it on the target. It then attaches a debounced click
 * listener to each of the five tab containers, and that listener forwards to onViewClicked. The
 * container views are kept in fields so unbind can detach their listeners. unbind reverses all of
 * this once and throws on a second call.
 */
package com.fenvitec.dwxc.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvitec.dwxc.android.R;

public class MainBottomView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were cleared.
   */
  private MainBottomView target;

  private View viewRlHome;

  private View viewRlOrderSearch;

  private View viewRlBuild;

  private View viewRlShopCar;

  private View viewRlMine;

  /**
   * Uses the target itself as the search root, matching ButterKnife.bind(this, view) where view is
   * the inflated MainBottomView.
   */
  public MainBottomView_ViewBinding(MainBottomView target) {
    this(target, target);
  }

  public MainBottomView_ViewBinding(final MainBottomView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.imgRedTopHome = Utils.findRequiredViewAsType(source, R.id.img_red_top_home, "field 'imgRedTopHome'", ImageView.class);
    target.imgOrderSearch = Utils.findRequiredViewAsType(source, R.id.img_order_search, "field 'imgOrderSearch'", ImageView.class);
    target.tvOrderSearch = Utils.findRequiredViewAsType(source, R.id.tv_order_search, "field 'tvOrderSearch'", TextView.class);
    target.imgRedTopOrderSearch = Utils.findRequiredViewAsType(source, R.id.img_red_top_order_search, "field 'imgRedTopOrderSearch'", ImageView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.imgRedTopMine = Utils.findRequiredViewAsType(source, R.id.img_red_top_mine, "field 'imgRedTopMine'", ImageView.class);
    target.imgBuild = Utils.findRequiredViewAsType(source, R.id.img_build, "field 'imgBuild'", ImageView.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'tvBuild'", TextView.class);
    target.imgShopCar = Utils.findRequiredViewAsType(source, R.id.img_shopcar, "field 'imgShopCar'", ImageView.class);
    target.tvShopCar = Utils.findRequiredViewAsType(source, R.id.tv_shopcar, "field 'tvShopCar'", TextView.class);
    target.imgRedTopShopCar = Utils.findRequiredViewAsType(source, R.id.img_red_top_shopcar, "field 'imgRedTopShopCar'", ImageView.class);
    // The containers need only a click listener, so findRequiredView is enough. Each container is
    // held in a field so unbind can reach it.
    viewRlHome = Utils.findRequiredView(source, R.id.rl_home, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not run switchBottom twice.
    viewRlHome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewRlOrderSearch = Utils.findRequiredView(source, R.id.rl_order_search, "method 'onViewClicked'");
    viewRlOrderSearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewRlBuild = Utils.findRequiredView(source, R.id.rl_build, "method 'onViewClicked'");
    viewRlBuild.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewRlShopCar = Utils.findRequiredView(source, R.id.rl_shopcar, "method 'onViewClicked'");
    viewRlShopCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    viewRlMine = Utils.findRequiredView(source, R.id.rl_mine, "method 'onViewClicked'");
    viewRlMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainBottomView target = this.target;
    // A second unbind throws instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as unbound from this point on.
    this.target = null;

    // After these resets, calling switchBottom or showSelfDot on the target reaches null fields.
    target.imgHome = null;
    target.tvHome = null;
    target.imgRedTopHome = null;
    target.imgOrderSearch = null;
    target.tvOrderSearch = null;
    target.imgRedTopOrderSearch = null;
    target.imgMine = null;
    target.tvMine = null;
    target.imgRedTopMine = null;
    target.imgBuild = null;
    target.tvBuild = null;
    target.imgShopCar = null;
    target.tvShopCar = null;
    target.imgRedTopShopCar = null;

    // Each listener is removed before its view reference is dropped, so the container views no
    // longer hold listeners that reference the target.
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlOrderSearch.setOnClickListener(null);
    viewRlOrderSearch = null;
    viewRlBuild.setOnClickListener(null);
    viewRlBuild = null;
    viewRlShopCar.setOnClickListener(null);
    viewRlShopCar = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
  }
}
