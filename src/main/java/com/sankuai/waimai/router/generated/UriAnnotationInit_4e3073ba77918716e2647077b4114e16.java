/*
 * Adds four routes to the handler given to init, each path paired with a class-name string from
 * com.calravia.overdiscount.ui; nothing is cached here.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the overdiscount module)
 */
public class UriAnnotationInit_4e3073ba77918716e2647077b4114e16 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // The class is named as text rather than as a class literal, so this file still compiles
        // even if the activity is moved.
        uriAnnotationHandler.register("", "", "/over_discount", "com.calravia.overdiscount.ui.EventsActivity", false);
        uriAnnotationHandler.register("", "", "/shicai_over_discount", "com.calravia.overdiscount.ui.ShiCaiEventsActivity", false);
        uriAnnotationHandler.register("", "", "/pre_details", "com.calravia.overdiscount.ui.PresaleDetailsActivity", false);
        uriAnnotationHandler.register("", "", "/variousl_discount", "com.calravia.overdiscount.ui.VariousLDiscountActivity", false);
    }
}
