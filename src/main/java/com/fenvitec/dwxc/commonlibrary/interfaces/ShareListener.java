/*
 * Callbacks for the success of each share target, and for QR creation, URL copying and poster
 * images.
 */
package com.fenvitec.dwxc.commonlibrary.interfaces;

public interface ShareListener {
     void zxingCreate();
     void aliSuccess();
     void qqSuccess();
     void qqRoomSuccess();
     void wxSuccess();
     void wbSuccess();
     void wxCircleSuccess();
     void copyUrl();
     void posterImg();
}
