// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator hands page changes to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    /** position + positionOffset is the page shown, e.g. 0 and 0.5f halfway between pages 0 and 1. */
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
