// Stand-in for MagicIndicator's PositionData (not served here): where a title sits in the navigator,
// the whole tab and its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;
}
