/*
 * Registers the mine module's route paths with the UriAnnotationHandler when the router calls
 * init. Each path string is mapped to the fully qualified class name of an activity. Three routes
 * (browsing history, order list and product) are registered with a LoginInterceptor, and the rest
 * are registered without one.
 */
package com.sankuai.waimai.router.generated;

import com.fenvitec.dwxc.commonlibrary.router.LoginInterceptor;
import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 */
public class UriAnnotationInit_f7eaa18d3fb1b70ac13146791325893c implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Each call passes the path, the activity's class name as a string, and false. The target
        // class is named by string rather than referenced directly.
        uriAnnotationHandler.register("", "", "/already_comment", "com.fenvitec.dwxc.mine.fragment.order.AlreadyCommentActivity", false);
        uriAnnotationHandler.register("", "", "/authentication_management", "com.fenvitec.dwxc.mine.ui.AuthenticationManagerActivity", false);
        // Each intercepted route gets its own LoginInterceptor instance, created when init runs.
        uriAnnotationHandler.register("", "", "/mine_browsinghistory", "com.fenvitec.dwxc.mine.ui.MineBrowsingHistoryActivity", false, new LoginInterceptor());
        uriAnnotationHandler.register("", "", "/mine_collection", "com.fenvitec.dwxc.mine.ui.MineCollectionActivity", false);
        uriAnnotationHandler.register("", "", "/mine_follow", "com.fenvitec.dwxc.mine.ui.MineFollowActivity", false);
        uriAnnotationHandler.register("", "", "/my_order_list", "com.fenvitec.dwxc.mine.ui.MineOrderActivity", false, new LoginInterceptor());
        uriAnnotationHandler.register("", "", "/mine_product", "com.fenvitec.dwxc.mine.ui.MineProductActivity", false, new LoginInterceptor());
        uriAnnotationHandler.register("", "", "/person_info", "com.fenvitec.dwxc.mine.ui.PersonInformationActivity", false);
        uriAnnotationHandler.register("", "", "/mine_set", "com.fenvitec.dwxc.mine.ui.UserSettingActivity", false);
        uriAnnotationHandler.register("", "", "/mine_order_detail", "com.fenvitec.dwxc.mine.ui.MineOrderDetailsActivity", false);
        uriAnnotationHandler.register("", "", "/paysett", "com.fenvitec.dwxc.mine.ui.PaySetTActivity", false);
        uriAnnotationHandler.register("", "", "/mine_distribution_rebate", "com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionRebateActivity", false);
        uriAnnotationHandler.register("", "", "/distributiondetails", "com.fenvitec.dwxc.mine.modules.distribution.ui.DistributionDetailActivity", false);
        uriAnnotationHandler.register("", "", "/PickupCode", "com.fenvitec.dwxc.mine.fragment.order.PickupCodeActivity", false);
        uriAnnotationHandler.register("", "", "/LookOrder", "com.fenvitec.dwxc.mine.fragment.order.LookOrderActivity", false);
        uriAnnotationHandler.register("", "", "/QiSet", "com.fenvitec.dwxc.mine.fragment.order.QiSetActivity", false);
        uriAnnotationHandler.register("", "", "/mine_try_order_list", "com.fenvitec.dwxc.mine.allorders.tryy.TryOrderActivity", false);
        uriAnnotationHandler.register("", "", "/mine_preview_order_list", "com.fenvitec.dwxc.mine.allorders.preview.PreviewOrderActivity", false);
        uriAnnotationHandler.register("", "", "/mine_crowd_order_list", "com.fenvitec.dwxc.mine.allorders.crowd.CrowdActivity", false);
    }
}
