/*
 * Runnable that, when run, calls hideSmallVideo on the player_vedio view of the
 * CommodityDetailsActivity it was built with.
 */
package com.fenvitec.dwxc.commonlibrary.modules.commodity;

//隐藏小窗视频

class HideSmallVideoRunnable implements Runnable {
    private final CommodityDetailsActivity activity;

    HideSmallVideoRunnable(CommodityDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.player_vedio.hideSmallVideo();
    }
}
