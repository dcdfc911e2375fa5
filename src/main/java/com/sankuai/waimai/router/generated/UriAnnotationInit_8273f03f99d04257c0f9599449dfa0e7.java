/*
 * Registers nine URI paths with the handler passed to init, each mapped to an activity by its full
 * class name. None carries an interceptor, and every call passes the same two empty strings and
 * false, so the routes differ only in path and target.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_8273f03f99d04257c0f9599449dfa0e7 implements IUriAnnotationInit {
  public void init(UriAnnotationHandler handler) {
    // Activities are named by string, so moving or renaming any of these classes breaks its route without
    // a compile error.
    handler.register("", "", "/new_people", "com.fenvitec.dwxc.android.mvvm.home.NewExclusiveActivity", false);
    // The path "/create_main" opens MainActivity; callers must use this exact string, since
    // nothing here maps other spellings to it.
    handler.register("", "", "/create_main", "com.fenvitec.dwxc.android.ui.activity.MainActivity", false);
    handler.register("", "", "/moreshop", "com.fenvitec.dwxc.android.mvvm.home.more.MoreShopActivity", false);
    handler.register("", "", "/moremenu", "com.fenvitec.dwxc.android.mvvm.home.more.MoreMenuActivity", false);
    handler.register("", "", "/morearticle", "com.fenvitec.dwxc.android.mvvm.home.more.MoreArticleActivity", false);
    handler.register("", "", "/servicehelp", "com.fenvitec.dwxc.android.mvvm.home.ServiceHelpActivity", false);
    handler.register("", "", "/helpdesc", "com.fenvitec.dwxc.android.mvvm.home.HelpDescActivity", false);
    handler.register("", "", "/helpsearch", "com.fenvitec.dwxc.android.mvvm.home.HelpSearchActivity", false);
    handler.register("", "", "/coupleget", "com.fenvitec.dwxc.android.mvvm.home.CoupleGetActivity", false);
  }
}
