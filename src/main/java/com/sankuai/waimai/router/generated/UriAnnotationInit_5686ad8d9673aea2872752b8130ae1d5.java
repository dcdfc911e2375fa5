/*
 * Adds seven routes to the handler passed to init. Their targets sit in three packages under
 * com.fenvitec.dwxc.newmenushare.menushare: home.ui, home.recommendlayout and mine.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the newmenushare module)
 */
public class UriAnnotationInit_5686ad8d9673aea2872752b8130ae1d5 implements IUriAnnotationInit {

    /**
     * Called with the handler that will own these entries; the method only registers them and
     * keeps no reference to the handler afterwards.
     */
    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // The empty scheme and host arguments come first, then the path, then the activity's class
        // name as a string that the compiler never verifies.
        uriAnnotationHandler.register("", "", "/menu_newdetail", "com.fenvitec.dwxc.newmenushare.menushare.home.ui.MenuDetailsActivity", false);
        uriAnnotationHandler.register("", "", "/menu_dryingjob", "com.fenvitec.dwxc.newmenushare.menushare.home.ui.DryingJobActivity", false);
        uriAnnotationHandler.register("", "", "/menu_jobdetails", "com.fenvitec.dwxc.newmenushare.menushare.home.ui.JobDetailsActivity", false);
        uriAnnotationHandler.register("", "", "/menu_Like", "com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.LikeActivity", false);
        uriAnnotationHandler.register("", "", "/menu_ categorie", "com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.CateGorieActivity", false);
        uriAnnotationHandler.register("", "", "/menu_topranking", "com.fenvitec.dwxc.newmenushare.menushare.home.recommendlayout.TopRankingActivity", false);
        uriAnnotationHandler.register("", "", "/menu_homepage", "com.fenvitec.dwxc.newmenushare.menushare.mine.MenuHomePageActivity", false);
    }
}
