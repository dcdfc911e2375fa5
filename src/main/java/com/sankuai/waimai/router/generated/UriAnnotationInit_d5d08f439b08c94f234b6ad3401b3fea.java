/*
 * Adds six routes to the handler passed to init; every target is an activity under
 * com.fenvitec.dwxc.unionmembers.ui named by a string, and the class holds no state.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the unionmembers module)
 */
public class UriAnnotationInit_d5d08f439b08c94f234b6ad3401b3fea implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Because the class is given as text, there is no compile-time link to
        // UnionMembersActivity. The string and the real class name must match exactly, including
        // case.
        uriAnnotationHandler.register("", "", "/union_members", "com.fenvitec.dwxc.unionmembers.ui.UnionMembersActivity", false);
        uriAnnotationHandler.register("", "", "/bug_vip", "com.fenvitec.dwxc.unionmembers.ui.BugVipActivity", false);
        uriAnnotationHandler.register("", "", "/mine_change", "com.fenvitec.dwxc.unionmembers.ui.MineChangeActivity", false);
        uriAnnotationHandler.register("", "", "/mine_change_detail", "com.fenvitec.dwxc.unionmembers.ui.PointGoodsDetailActivity", false);
        uriAnnotationHandler.register("", "", "/mine_erweima", "com.fenvitec.dwxc.unionmembers.ui.ErWeiMaActivity", false);
        uriAnnotationHandler.register("", "", "/over_viponlyenjoy", "com.fenvitec.dwxc.unionmembers.ui.VipOnlyEnjoyActivity2", false);
    }
}
