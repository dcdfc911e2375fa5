/*
 * init puts four routes on the handler it receives, one for each of the packages home, destail,
 * search and entrance under com.fenvitec.dwxc.xianxiadian.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the xianxiadian module)
 */
public class UriAnnotationInit_c1fcc02afe6009af34ecb97f2c210b20 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Targets are strings, not class literals, so a class moved between these packages needs
        // this text changed to keep its route working.
        uriAnnotationHandler.register("", "", "/xianxiadian", "com.fenvitec.dwxc.xianxiadian.home.XianXiaDianActivity", false);
        uriAnnotationHandler.register("", "", "/xianxiadiandetails", "com.fenvitec.dwxc.xianxiadian.destail.XianXiaDetailActivity", false);
        uriAnnotationHandler.register("", "", "/xianxiasearch", "com.fenvitec.dwxc.xianxiadian.search.XianXiaSearchActivity", false);
        uriAnnotationHandler.register("", "", "/xianxiashoplist", "com.fenvitec.dwxc.xianxiadian.entrance.XianXiaAddedListActivity", false);
    }
}
