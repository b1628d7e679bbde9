/*
 * Concrete binding for the curtain lamp tab layout, which has a single root. The constructor maps
 * 22 views into a bindings array, passes them to the superclass in its argument order, keeps the
 * root LinearLayout privately, and asks for a first binding pass. One dirty-flag word tracks
 * whether a pass is pending. Since the layout tracks no observable fields and binds no
 * expressions, executeBindings only resets that word.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class IncludeCurtainLampTabLayoutBindingImpl extends IncludeCurtainLampTabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 21 come from view ids: slot 1 is ll_tab_bottom, then four per tab in the order
     * ll, rl, iv, tv, so palette takes 2 to 5 and more takes 18 to 21. Slot 0 is absent and is
     * filled from the root's tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_bottom, 1);
        sViewsWithIds.put(R.id.ll_palette, 2);
        sViewsWithIds.put(R.id.rl_palette, 3);
        sViewsWithIds.put(R.id.iv_palette, 4);
        sViewsWithIds.put(R.id.tv_palette, 5);
        sViewsWithIds.put(R.id.ll_rhythm, 6);
        sViewsWithIds.put(R.id.rl_rhythm, 7);
        sViewsWithIds.put(R.id.iv_rhythm, 8);
        sViewsWithIds.put(R.id.tv_rhythm, 9);
        sViewsWithIds.put(R.id.ll_mode, 10);
        sViewsWithIds.put(R.id.rl_mode, 11);
        sViewsWithIds.put(R.id.iv_mode, 12);
        sViewsWithIds.put(R.id.tv_mode, 13);
        sViewsWithIds.put(R.id.ll_scene, 14);
        sViewsWithIds.put(R.id.rl_scene, 15);
        sViewsWithIds.put(R.id.iv_scene, 16);
        sViewsWithIds.put(R.id.tv_scene, 17);
        sViewsWithIds.put(R.id.ll_more, 18);
        sViewsWithIds.put(R.id.rl_more, 19);
        sViewsWithIds.put(R.id.iv_more, 20);
        sViewsWithIds.put(R.id.tv_more, 21);
    }
    /**
     * The root LinearLayout has no public field, and this reference is used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeCurtainLampTabLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private IncludeCurtainLampTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: the first ImageView parameter is ivMode, so slot 12, which sViewsWithIds
        // gives to R.id.iv_mode, comes first among the ImageViews. The next one is slot 20,
        // iv_more.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[13]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[21]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[5]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[9]
            , (com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root was located through its tag during mapping, so the tag is cleared afterwards.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that a later lookup of a binding for that view
        // returns this instance.
        setRootTag(root);
        // Overrides the all-ones initial value with bit 0, keeping hasPendingBindings true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules an executeBindings pass instead of running it right away.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields, so no observed field
        // can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no view values to recompute.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
