/*
 * Concrete binding for include_colorful_tab_layout. A static table assigns a slot to every bound
 * view id. The public constructor lets mapBindings fill a 22-entry array from the view tree, and
 * the private constructor casts each slot into its parent field. Nothing is bound to variables or
 * expressions, so invalidateAll, hasPendingBindings and executeBindings only raise and clear one
 * dirty bit and never update a view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

public class IncludeColorfulTabLayoutBindingImpl extends IncludeColorfulTabLayoutBinding {
    /**
     * Null, so mapBindings builds no nested bindings for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each R.id to its slot in the bindings array. Slot 0 belongs to the root, so ids occupy
     * slots 1 to 21.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
        // Example: R.id.ll_scene goes to slot 14, and the private constructor passes bindings[14]
        // as the llScene argument.
        sViewsWithIds.put(R.id.ll_scene, 14);
        sViewsWithIds.put(R.id.rl_scene, 15);
        sViewsWithIds.put(R.id.iv_scene, 16);
        sViewsWithIds.put(R.id.tv_scene, 17);
        sViewsWithIds.put(R.id.ll_timing, 18);
        sViewsWithIds.put(R.id.rl_timing, 19);
        sViewsWithIds.put(R.id.iv_timing, 20);
        sViewsWithIds.put(R.id.tv_timing, 21);
    }

    /**
     * Pending-change bits, where 0 means nothing left to rebind. Accessed under synchronized
     * (this) in the methods below.
     */
    private long mDirtyFlags;

    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeColorfulTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 22 is one root slot plus the 21 registered ids. mapBindings sizes its result array from
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private IncludeColorfulTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, so slots are not sequential:
        // ivMode is 12, ivScene 16, llTabBottom 1.
        super(bindingComponent, root, 0, (ImageView) bindings[12], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[16], (ImageView) bindings[20], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[14], (LinearLayout) bindings[1], (LinearLayout) bindings[18], (RelativeLayout) bindings[11], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RelativeLayout) bindings[15], (RelativeLayout) bindings[19], (DrawableTextView) bindings[13], (DrawableTextView) bindings[5], (DrawableTextView) bindings[9], (DrawableTextView) bindings[17], (DrawableTextView) bindings[21]);
        // -1 sets all bits. invalidateAll below narrows it to 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on root so the view
        // maps back to this instance.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag in use. A nonzero value keeps hasPendingBindings true until
            // executeBindings resets it.
            this.mDirtyFlags = 0x1L;
        }
        // Posts a binding pass instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores variableId and variable and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags. The pass updates no view.
            mDirtyFlags = 0;
        }
    }
}
