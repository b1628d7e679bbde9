// Stand-in for ShadowLayout (com.lihang): a FrameLayout that draws a rounded card with a shadow and a stroke; selected switches to layoutBackgroundTrue.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private static final int STROKE_COLOR = 0xFFCCCCCC;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;
    private int shadowColor = 0x2A000000;
    private boolean shadowHidden;
    private int layoutBackground = Color.WHITE;
    private Integer layoutBackgroundTrue;
    private int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Shadow size and corner radius are fixed at 5 and 10 dp, and the stroke colour is fixed
        // as well, because this stub ignores the XML attributes; the library reads these from its
        // hl_ attributes.
        shadowRadius = 5 * density;
        cornerRadius = 10 * density;
        setWillNotDraw(false);
        int inset = (int) shadowRadius;
        // The shadow is drawn inside the view, so children keep clear of it.
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(STROKE_COLOR);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        invalidate();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    public void setLayoutBackgroundTrue(int color) {
        layoutBackgroundTrue = color;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        int fill = isSelected() && layoutBackgroundTrue != null ? layoutBackgroundTrue : layoutBackground;
        fillPaint.setColor(fill);
        if (shadowHidden || Color.alpha(shadowColor) == 0) {
            fillPaint.clearShadowLayer();
        } else {
            fillPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        if (strokeWidth > 0) {
            float half = strokeWidth / 2f;
            rect.inset(half, half);
            strokePaint.setStrokeWidth(strokeWidth);
                        canvas.drawRoundRect(rect, cornerRadius - half, cornerRadius - half, strokePaint);
        }
        super.onDraw(canvas);
    }
}
