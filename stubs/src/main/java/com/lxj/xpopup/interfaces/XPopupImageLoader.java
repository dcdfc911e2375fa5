// Stand-in for XPopup's XPopupImageLoader (XPopup is not served here): loads one image of the image
// viewer into its ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
