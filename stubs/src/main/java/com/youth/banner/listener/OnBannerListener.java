// Stand-in for youth Banner 1.4's OnBannerListener (only the 2.x Banner is served): a tap on a page,
// reported by its position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
