// Stand-in for AndroidPicker WheelPicker (com.github.gzuliyujiang.wheelpicker): hour and minute wheels (NumberPickers) over an optional curtain marking the selected row.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import java.util.Locale;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF curtain = new RectF();
    private boolean curtainEnabled;
    private float curtainRadius;
    private int curtainCorner;
    /**
     * No wheel shows seconds here, so every reported time carries this second as setDefaultValue
     * left it; the library's layout can show a second wheel as well.
     */
    private int second;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        hourWheel = wheel(context, 23);
        minuteWheel = wheel(context, 59);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onTimeSelectedListener != null) {
                onTimeSelectedListener.onTimeSelected(hourWheel.getValue(), minuteWheel.getValue(), second);
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
        second = Math.max(0, time.getSecond());
    }

    public void setCyclicEnabled(boolean enabled) {
        hourWheel.setWrapSelectorWheel(enabled);
        minuteWheel.setWrapSelectorWheel(enabled);
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor colours every row of the wheel, whereas the library's
        // setSelectedTextColor colours only the selected row.
        hourWheel.setTextColor(color);
        minuteWheel.setTextColor(color);
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainPaint.setColor(color);
        invalidate();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        invalidate();
    }

    /** 0 rounds every corner of the curtain by curtainRadius; other values leave it square. */
    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        invalidate();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        onTimeSelectedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!curtainEnabled) return;
        // A NumberPicker shows three rows; the middle one is the selected value.
        curtain.set(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f);
        float radius = curtainCorner == 0 ? curtainRadius : 0f;
        canvas.drawRoundRect(curtain, radius, radius, curtainPaint);
    }
}
