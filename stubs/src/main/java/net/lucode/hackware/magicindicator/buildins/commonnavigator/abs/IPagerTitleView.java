// Stand-in for MagicIndicator's IPagerTitleView (not served here): a title of the CommonNavigator, told
// when its page is selected and when it no longer is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
