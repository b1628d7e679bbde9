// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title that CommonNavigator highlights.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 0 = not selected, 1 = selected, values between while the pages move. */
    void onSelectedFraction(float fraction);
}
