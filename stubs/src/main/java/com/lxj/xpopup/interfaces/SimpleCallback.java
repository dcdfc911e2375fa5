// Stand-in for XPopup's SimpleCallback (XPopup is not served here): the popup's life-cycle callbacks,
// each doing nothing unless overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Return true to consume the back key (the popup then stays open). */
    public boolean onBackPressed() {
        return false;
    }
}
