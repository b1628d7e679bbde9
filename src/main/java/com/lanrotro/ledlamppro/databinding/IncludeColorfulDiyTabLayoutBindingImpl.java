/*
 * Concrete binding for include_colorful_diy_tab_layout. A static table gives every bound view id a
 * slot number. The public constructor has mapBindings walk the view tree and fill a 22-entry array
 * by those slots, and the private constructor casts each entry into the matching parent field. No
 * variables or expressions are bound here, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit and never touches a view.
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

public class IncludeColorfulDiyTabLayoutBindingImpl extends IncludeColorfulDiyTabLayoutBinding {
    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each R.id to its slot in the bindings array. Slot 0 is kept for the root view, so ids
     * use slots 1 to 21.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.iv_diy is put at slot 16 below, and the private constructor passes
        // bindings[16] as the ivDiy argument.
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
        sViewsWithIds.put(R.id.ll_diy, 14);
        sViewsWithIds.put(R.id.rl_diy, 15);
        sViewsWithIds.put(R.id.iv_diy, 16);
        sViewsWithIds.put(R.id.tv_diy, 17);
        sViewsWithIds.put(R.id.ll_timing, 18);
        sViewsWithIds.put(R.id.rl_timing, 19);
        sViewsWithIds.put(R.id.iv_timing, 20);
        sViewsWithIds.put(R.id.tv_timing, 21);
    }

    /**
     * Pending-change bits, where 0 means nothing awaits a rebind. Guarded by synchronized (this)
     * in the methods below.
     */
    private long mDirtyFlags;

    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public IncludeColorfulDiyTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 22 is one root slot plus the 21 ids registered in sViewsWithIds. mapBindings fills an
        // array of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private IncludeColorfulDiyTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, so slot numbers jump: ivDiy is
        // 16, ivMode 12, llTabBottom 1.
        super(bindingComponent, root, 0, (ImageView) bindings[16], (ImageView) bindings[12], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[20], (LinearLayout) bindings[14], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[18], (RelativeLayout) bindings[15], (RelativeLayout) bindings[11], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RelativeLayout) bindings[19], (DrawableTextView) bindings[17], (DrawableTextView) bindings[13], (DrawableTextView) bindings[5], (DrawableTextView) bindings[9], (DrawableTextView) bindings[21]);
        // -1 sets every bit. invalidateAll, called below, then replaces it with 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on root so the
        // view can later be mapped back to this instance.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. Any nonzero value makes hasPendingBindings report true
            // until executeBindings clears it.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass instead of running executeBindings inline.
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
        // Ignores both variableId and variable and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. A scheduled pass changes no view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
