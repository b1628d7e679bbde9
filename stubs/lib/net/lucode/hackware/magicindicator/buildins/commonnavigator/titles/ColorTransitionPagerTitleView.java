// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a tab title whose text colour blends from normalColor to selectedColor.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;
    private float fraction;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // This stub recolours the text as soon as either colour is set, while MagicIndicator's
        // setters only store the colour until the selection next changes.
        onSelectedFraction(fraction);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        onSelectedFraction(fraction);
    }

    @Override
    public void onSelectedFraction(float fraction) {
        this.fraction = fraction;
        setTextColor((Integer) EVALUATOR.evaluate(fraction, normalColor, selectedColor));
    }
}
