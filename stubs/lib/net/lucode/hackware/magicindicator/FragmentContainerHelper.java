// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): moves a MagicIndicator to a selected page with an animation.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int duration = 150;
    private int lastIndex;
    private float shown;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Unlike MagicIndicator's own helper, this stub reports no scroll state changes (settling,
     * then idle) to the indicator; it sends only the selection and the animated scroll offsets.
     */
    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) return;
        if (animator != null) animator.cancel();
        lastIndex = selectedIndex;
        magicIndicator.onPageSelected(selectedIndex);
        animator = ValueAnimator.ofFloat(shown, selectedIndex);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            shown = (Float) a.getAnimatedValue();
            int position = (int) Math.floor(shown);
            magicIndicator.onPageScrolled(position, shown - position);
        });
        animator.start();
    }
}
