// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a rounded line at the bottom that slides under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 1;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private int[] colors = {0xFF000000};
    private List<RectF> titleBounds = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) this.colors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /** Bounds of title i; past either end they continue at the nearest title's width, for overshoot. */
    private float centerOf(int i) {
        int n = Math.max(0, Math.min(titleBounds.size() - 1, i));
        RectF r = titleBounds.get(n);
        return r.centerX() + (i - n) * r.width();
    }

    private float widthOf(int i) {
        return titleBounds.get(Math.max(0, Math.min(titleBounds.size() - 1, i))).width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) return;
        float center = centerOf(position) + (centerOf(position + 1) - centerOf(position)) * positionOffset;
        // MODE_EXACTLY is 1 in this stub, while in MagicIndicator it is 2 and 1 is
        // MODE_WRAP_CONTENT; here any mode other than 1 draws the line at the title's full width.
        float width = mode == MODE_EXACTLY ? lineWidth
                : widthOf(position) + (widthOf(position + 1) - widthOf(position)) * positionOffset;
        int from = colors[Math.floorMod(position, colors.length)];
        int to = colors[Math.floorMod(position + 1, colors.length)];
        paint.setColor((Integer) EVALUATOR.evaluate(Math.max(0f, Math.min(1f, positionOffset)), from, to));
        line.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        // This stub always rounds the ends by half the line height; MagicIndicator rounds by its
        // round radius, which is 0 unless set.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
