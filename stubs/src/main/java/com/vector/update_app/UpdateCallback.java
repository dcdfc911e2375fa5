// Stand-in for update_app (com.vector.update_app, not served here):
// the steps of an update check; parseJson turns the answer into an UpdateAppBean.
package com.vector.update_app;

public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
