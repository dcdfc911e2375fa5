// Stand-in for XPopup's PopupInfo (XPopup is not served here): the settings a XPopup.Builder collects
// for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoFocusEditText = false;
    public boolean isCenterHorizontal = false;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public SimpleCallback xPopupCallback;
}
