// Stand-in for ColorSeekBar (com.rtugeek.android.colorseekbar): a SeekBar drawn as a gradient of colour seeds; reports (position, colour at position, fromUser).
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ColorSeekBar extends SeekBar {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int[] colorSeeds = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private int barHeight;
    private int borderColor = Color.WHITE;
    private int borderSize;
    private OnColorChangeListener onColorChangeListener;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public ColorSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    /** showAlphaBar: this stand-in has no alpha bar; callers pass false. */
    public ColorSeekBar(Context context, boolean showAlphaBar) {
        this(context, (AttributeSet) null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (8 * density);
        borderSize = (int) density;
        borderPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStyle(Paint.Style.FILL);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onColorChangeListener != null) {
                    onColorChangeListener.onColorChangeListener(progress, getColor(), fromUser);
                }
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekBarChangeListener != null) onSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekBarChangeListener != null) onSeekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    public void setColorSeeds(int arrayRes) {
        TypedArray array = getResources().obtainTypedArray(arrayRes);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        setColorSeeds(colors);
    }

    public void setColorSeeds(int[] colors) {
        colorSeeds = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        invalidate();
    }

    public void setBarHeight(int height) {
        barHeight = height;
        requestLayout();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderSize(int size) {
        borderSize = size;
        invalidate();
    }

    /** The colour at the current position, blended between the two nearest seeds. */
    public int getColor() {
        float pos = fraction() * (colorSeeds.length - 1);
        int i = Math.min((int) pos, colorSeeds.length - 2);
        float t = pos - i;
        int a = colorSeeds[i];
        int b = colorSeeds[i + 1];
        return Color.argb(
                Math.round(Color.alpha(a) + (Color.alpha(b) - Color.alpha(a)) * t),
                Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    private float fraction() {
        return getMax() <= 0 ? 0f : Math.max(0, Math.min(getMax(), getProgress())) / (float) getMax();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = barHeight * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float radius = barHeight;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bar.set(left, cy - barHeight / 2f, right, cy + barHeight / 2f);
        barPaint.setShader(new LinearGradient(left, 0, right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, barHeight / 2f, barHeight / 2f, barPaint);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderSize);
        if (borderSize > 0) {
            canvas.drawRoundRect(bar, barHeight / 2f, barHeight / 2f, borderPaint);
        }
        float cx = left + (right - left) * fraction();
        float thumb = Math.min(radius, cy);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(cx, cy, thumb - borderSize, thumbPaint);
        if (borderSize > 0) {
            canvas.drawCircle(cx, cy, thumb - borderSize, borderPaint);
        }
    }
}
