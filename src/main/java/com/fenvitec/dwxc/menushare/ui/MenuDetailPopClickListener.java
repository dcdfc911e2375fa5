/*
 * Handles the two buttons of the detail screen's MsgCenterPop.
 */
package com.fenvitec.dwxc.menushare.ui;

import com.fenvitec.dwxc.commonlibrary.widget.pop.MsgCenterPop;
import com.sankuai.waimai.router.common.DefaultUriRequest;

class MenuDetailPopClickListener implements MsgCenterPop.IPopClickListener {

    final MenuDetailActivity activity;

    MenuDetailPopClickListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm routes through the URI router to the /bug_vip path, using the activity as
        // context.
        DefaultUriRequest request = new DefaultUriRequest(activity, "/bug_vip");
        request.start();
    }

    @Override
    public void onCancel() {
        // Cancel dismisses the activity's centerPop and then finishes the activity itself.
        activity.centerPop.dismiss();
        activity.finish();
    }
}
