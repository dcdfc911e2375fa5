/*
 * Registers three menu-share route paths with the router's UriAnnotationHandler. Each path is
 * mapped to the fully qualified name of the activity it opens, and none of them is given an
 * interceptor.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 */
public class UriAnnotationInit_72dbe2c3af675db7493cff1ca68d10d9 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        uriAnnotationHandler.register("", "", "/menu_detail", "com.fenvitec.dwxc.menushare.ui.MenuDetailActivity", false);
        uriAnnotationHandler.register("", "", "/menu_share", "com.fenvitec.dwxc.menushare.ui.MenuShareActivity", false);
        uriAnnotationHandler.register("", "", "/menu_single_step", "com.fenvitec.dwxc.menushare.ui.SingleStepActivity", false);
    }
}
