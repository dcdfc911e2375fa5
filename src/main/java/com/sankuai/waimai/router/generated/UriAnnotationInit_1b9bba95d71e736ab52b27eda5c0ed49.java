/*
 * On each call, init adds five path-to-activity routes to the handler passed in. This class keeps
 * no state, so the handler owns every mapping.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the kitchen module)
 */
public class UriAnnotationInit_1b9bba95d71e736ab52b27eda5c0ed49 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Scheme and host are passed as empty strings, and the activity is named by a string. The
        // compiler therefore does not check that the class exists or that it sits in this package.
        uriAnnotationHandler.register("", "", "/kitchcen", "com.example.kitchen.home.KitchcenActivity", false);
        uriAnnotationHandler.register("", "", "/KitchenAppointmentDescActivity", "com.example.kitchen.pinglun.KitchenAppointmentDescActivity", false);
        uriAnnotationHandler.register("", "", "/DinningRoomDesc", "com.example.kitchen.more.dinningroom.DinningRoomDescActivity", false);
        uriAnnotationHandler.register("", "", "/PrivateFeastDesc", "com.example.kitchen.more.privatefeast.PrivateFeastDescActivity", false);
        uriAnnotationHandler.register("", "", "/DineShopDesc", "com.example.kitchen.more.dineshop.DineShopDescActivity", false);
    }
}
