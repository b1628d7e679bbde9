// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;
import java.util.List;

public interface IPagerIndicator {
    /** The bounds of each title, in the navigator's coordinates. */
    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
