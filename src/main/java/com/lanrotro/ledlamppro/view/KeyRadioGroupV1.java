package com.lanrotro.ledlamppro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The style row of the bulb rhythm pages: a radio group that keeps one of its buttons checked and
 * reports the checked button's id to its listener.
 */
public class KeyRadioGroupV1 extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(KeyRadioGroupV1 group, int checkedId);
    }

    public KeyRadioGroupV1(Context context) {
        super(context);
    }

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : (group, checkedId) -> listener.onCheckedChanged(this, checkedId));
    }
}
