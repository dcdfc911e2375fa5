// Stand-in for XPopup's PopupStatus (XPopup is not served here): the state of a popup on screen.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
