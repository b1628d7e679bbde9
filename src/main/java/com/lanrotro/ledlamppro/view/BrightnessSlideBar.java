package com.lanrotro.ledlamppro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.lanrotro.ledlamppro.R;

/**
 * A slider that lets users select a color's brightness.
 */
public class BrightnessSlideBar extends AbstractSlider {
    public BrightnessSlideBar(Context context) {
        super(context);
    }

    public BrightnessSlideBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BrightnessSlideBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public BrightnessSlideBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * Styleable indices 0, 1 and 2 feed the border color, border size and selector drawable. Each
     * is applied only when present, so inherited values stay otherwise.
     */
    @Override
    protected void getAttrs(AttributeSet attributeSet) {
        // Get all user-specified attributes.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BrightnessSlideBar);
        try {
            // Set the selector drawable.
            if (typedArray.hasValue(2)) {
                // Find the res id for the drawable.
                final int selectorId = typedArray.getResourceId(2, -1);
                // -1 is returned when the value is not a resource reference; in that case the
                // current drawable is kept.
                if (selectorId != -1) {
                    // Retrieve the drawable and set it.
                    selectorDrawable = AppCompatResources.getDrawable(getContext(), selectorId);
                }
            }

            // Set the border color.
            if (typedArray.hasValue(0)) {
                borderColor = typedArray.getColor(0, borderColor);
            }

            // Set the border size.
            if (typedArray.hasValue(1)) {
                borderSize = typedArray.getInt(1, borderSize);
            }
        } finally {
            // We're done with the attributes.
            typedArray.recycle();
        }
    }

    @Override
    protected void updatePaint(Paint paint) {
        // Create the shader used
        float[] hsv = new float[3];
        // Hue and saturation are kept and only value varies. Pure red (0°, 1, 1) yields a ramp
        // from black to red, so the track previews every brightness of the current color.
        Color.colorToHSV(getColor(), hsv);
        hsv[2] = 0f;
        int startColor = Color.HSVToColor(hsv);
        hsv[2] = 1f;
        int finishColor = Color.HSVToColor(hsv);

        // The gradient runs from the top-left to the bottom-right corner; CLAMP repeats the end
        // colors outside that span.
        paint.setShader(new LinearGradient(0f, 0f, getWidth(), getHeight(), startColor, finishColor, Shader.TileMode.CLAMP));
    }

    /**
     * Sets the initial color and the selector position.
     *
     * @param hsvColor The initial color to set.
     * @param halfSelectorPosition The selector position to set.
     */
    public void setInitialColor(final int hsvColor, float halfSelectorPosition) {
        // Posted so it runs after layout, when the width needed to place the selector is known.
        post(() -> {
            // Set the slider position.
            setSelectorByHalfSelectorPosition(halfSelectorPosition);
            // Broadcast the selected color.
            notifyColor(hsvColor);
        });
    }

    public void setSelectPosition(float halfSelectorPosition) {
        post(() -> {
            setSelectorByHalfSelectorPosition(halfSelectorPosition);
        });
    }

    @Override
    public void onInflateFinished() {
        // Move the selector to its initial position.
        int width = getMeasuredWidth();
        // Starts the selector at the right end, the full-brightness side of the gradient.
        selector.setX(width - selector.getMeasuredWidth());
    }
}
