/*
 * init feeds five routes into the given handler and stores nothing itself; the caller decides
 * which handler receives them and when.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Generated file, init uri annotation for activities
 * (written by hand: the routes of the experience module)
 */
public class UriAnnotationInit_3489033e80b8747e924d06581b7aadd2 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler uriAnnotationHandler) {
        // Targets are fully qualified class names held as strings. Moving or renaming an activity
        // therefore needs the matching string edited here, or the route points at a class that no
        // longer exists.
        uriAnnotationHandler.register("", "", "/experience_shop", "com.zenlezo.experience.ui.activity.NewExperienceShopActivity", false);
        uriAnnotationHandler.register("", "", "/experience_store", "com.zenlezo.experience.ui.fragment.ExperienceShopActivity", false);
        uriAnnotationHandler.register("", "", "/other_tab", "com.zenlezo.experience.ui.activity.OtherTabActivity", false);
        uriAnnotationHandler.register("", "", "/CourseInfoActivity", "com.zenlezo.experience.ui.activity.CourseInfoActivity", false);
        uriAnnotationHandler.register("", "", "/mine_door_shop", "com.zenlezo.experience.ui.activity.mydoorshop.MyDoorShopActivity", false);
    }
}
