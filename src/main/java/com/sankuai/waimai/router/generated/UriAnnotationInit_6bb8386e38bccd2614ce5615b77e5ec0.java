/*
 * init registers five routes on the supplied handler: three lead to shop activities and two to
 * home activities of com.fenvitec.dwxc.zengzhifuwu.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the zengzhifuwu module)
 */
public class UriAnnotationInit_6bb8386e38bccd2614ce5615b77e5ec0 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Each path pairs with a class-name string, so an activity that is renamed or moved must
        // be updated in this string by hand; the compiler will not flag a stale one.
        uriAnnotationHandler.register("", "", "/valueaddednextshop", "com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedListActivity", false);
        uriAnnotationHandler.register("", "", "/valueaddedshop", "com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopActivity", false);
        uriAnnotationHandler.register("", "", "/valueaddeddescshop", "com.fenvitec.dwxc.zengzhifuwu.shop.ValueAddedShopDescActivity", false);
        uriAnnotationHandler.register("", "", "/pictwo", "com.fenvitec.dwxc.zengzhifuwu.home.YuShaoActivity", false);
        uriAnnotationHandler.register("", "", "/shengxiansushi", "com.fenvitec.dwxc.zengzhifuwu.home.ShengXianSuShiActivity", false);
    }
}
