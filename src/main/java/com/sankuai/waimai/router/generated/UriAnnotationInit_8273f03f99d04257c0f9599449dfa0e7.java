package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_8273f03f99d04257c0f9599449dfa0e7 implements IUriAnnotationInit {
  public void init(UriAnnotationHandler handler) {
    // Activities are named by string, so moving or renaming either class breaks its route without
    // a compile error.
    handler.register("", "", "/new_people", "com.fenvitec.dwxc.android.mvvm.home.NewExclusiveActivity", false);
    handler.register("", "", "/create_main", "com.fenvitec.dwxc.android.ui.activity.MainActivity", false);
  }
}
