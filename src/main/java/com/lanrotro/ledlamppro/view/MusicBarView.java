/*
 * Draws up to 32 bottom-aligned bars from the array set by setDatas. Each bar's height is its
 * absolute value relative to the largest absolute value drawn. The array is kept by reference, so
 * getDatas returns the caller's own array. stop() swaps in an empty array, which draws nothing.
 */
package com.lanrotro.ledlamppro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spectrum bars of the playing music: one bar per value of the last data, scaled to the view's
 * height; stop() lets the bars fall to nothing.
 */
public class MusicBarView extends View {

    /**
     * The width is always split into 32 slots, so fewer values leave the right side empty and
     * values past the 32nd are not drawn.
     */
    private static final int BAR_COUNT = 32;

    private float[] datas = new float[0];
    private int itemColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public MusicBarView(Context context) {
        super(context);
    }

    public MusicBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float[] getDatas() {
        return datas;
    }

    public void setDatas(float[] datas) {
        this.datas = datas == null ? new float[0] : datas;
        invalidate();
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
        invalidate();
    }

    public void stop() {
        datas = new float[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = Math.min(BAR_COUNT, datas.length);
        if (count == 0) return;
        // Starting at 1 keeps small values from being stretched to full height and avoids dividing
        // by zero. Values 0.5 and 0.25 draw at half and a quarter height, while 4 and 2 draw at
        // full and half height.
        float max = 1f;
        for (int i = 0; i < count; i++) max = Math.max(max, Math.abs(datas[i]));
        float slot = getWidth() / (float) BAR_COUNT;
        // A quarter of each slot is gap, half on each side: at width 320 a slot is 10 px and each
        // bar 7.5 px wide.
        float gap = slot / 4f;
        paint.setColor(itemColor);
        for (int i = 0; i < count; i++) {
            float height = getHeight() * Math.abs(datas[i]) / max;
            bar.set(i * slot + gap / 2f, getHeight() - height, (i + 1) * slot - gap / 2f, getHeight());
            canvas.drawRect(bar, paint);
        }
    }
}
