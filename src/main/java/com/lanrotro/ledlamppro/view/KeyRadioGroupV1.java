/*
 * Links every RadioButton found anywhere under this layout once it finishes inflating. Each
 * button's own checked listener is replaced with one that unchecks all the others, records the id
 * and reports it. Buttons added after inflation are not linked. The updating flag keeps the
 * unchecks made during that sweep from running the handler's work again.
 */
package com.lanrotro.ledlamppro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth below it (RadioGroup only handles direct
 * children): checking one unchecks the others and reports its id.
 */
public class KeyRadioGroupV1 extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(KeyRadioGroupV1 group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * Stays NO_ID until a button is checked; after inflation it holds the last pre-checked button
     * met in depth-first order.
     */
    private int checkedId = View.NO_ID;
    private boolean updating = false;

    public KeyRadioGroupV1(Context context) {
        super(context);
    }

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /** Checks the button with this id, as a tap on it would. */
    public void check(int id) {
        // Searches this layout's subtree; an id that names no RadioButton is ignored. The change
        // is reported through the button's listener, so checking an already checked button reports
        // nothing.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so the walk sees the whole inflated tree.
        attach(this);
    }

    private void attach(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) checkedId = button.getId();
                button.setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecks arrive with isChecked false and are dropped, so only the newly checked button
        // is reported.
        if (updating || !isChecked) return;
        updating = true;
        uncheckOthers(this, button);
        updating = false;
        checkedId = button.getId();
        if (listener != null) listener.onCheckedChanged(this, checkedId);
    }

    private void uncheckOthers(ViewGroup parent, CompoundButton checked) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Compares by reference, so the checked button itself is skipped wherever it sits in
            // the tree.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
