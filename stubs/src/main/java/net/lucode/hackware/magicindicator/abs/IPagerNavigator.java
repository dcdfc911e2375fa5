// Stand-in for MagicIndicator's IPagerNavigator (MagicIndicator is not served here): what a MagicIndicator
// shows, told of the pager's paging.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
