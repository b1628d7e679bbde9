/*
 * Looks up the bulb tab bar's views, hands them to IncludeBulbTabLayoutBinding and keeps a dirty
 * flag for the rebind cycle. The layout has no includes, variables or observed fields, so a
 * binding pass only clears the flag. Each tab takes four consecutive indices in the order
 * LinearLayout, RelativeLayout, icon, label: palette 1–4, rhythm 5–8, scene 9–12 and timing 13–16.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

/**
 * Bulb功能底部tab栏
 */
public class IncludeBulbTabLayoutBindingImpl extends IncludeBulbTabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No nested layouts are included.
        sIncludes = null;
        // Index 0 is kept for the root FrameLayout, which is why mapBindings asks for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_palette, 1);
        sViewsWithIds.put(R.id.rl_palette, 2);
        sViewsWithIds.put(R.id.iv_palette, 3);
        sViewsWithIds.put(R.id.tv_palette, 4);
        sViewsWithIds.put(R.id.ll_rhythm, 5);
        sViewsWithIds.put(R.id.rl_rhythm, 6);
        sViewsWithIds.put(R.id.iv_rhythm, 7);
        sViewsWithIds.put(R.id.tv_rhythm, 8);
        sViewsWithIds.put(R.id.ll_scene, 9);
        sViewsWithIds.put(R.id.rl_scene, 10);
        sViewsWithIds.put(R.id.iv_scene, 11);
        sViewsWithIds.put(R.id.tv_scene, 12);
        sViewsWithIds.put(R.id.ll_timing, 13);
        sViewsWithIds.put(R.id.rl_timing, 14);
        sViewsWithIds.put(R.id.iv_timing, 15);
        sViewsWithIds.put(R.id.tv_timing, 16);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeBulbTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private IncludeBulbTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed (count 0). Arguments follow the base constructor's order, so
        // indices jump between tabs; for example, ivPalette, ivRhythm, ivScene and ivTiming take
        // slots 3, 7, 11 and 15. A wrong index or cast fails at construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root's tag after mapBindings has resolved the views; setRootTag then links
        // root to this binding.
        this.llBottomCell.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as accepted and nothing is stored.
        return true;
    }
}
