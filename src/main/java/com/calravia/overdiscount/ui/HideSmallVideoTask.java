/*
 * Runnable that, when run, tells the given PresaleDetailsActivity's player_vedio to hide its small
 * video.
 */
package com.calravia.overdiscount.ui;

class HideSmallVideoTask implements Runnable {

    final PresaleDetailsActivity activity;

    HideSmallVideoTask(PresaleDetailsActivity presaleDetailsActivity) {
        this.activity = presaleDetailsActivity;
    }

    @Override
    public void run() {
        this.activity.player_vedio.hideSmallVideo();
    }
}
