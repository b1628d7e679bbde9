/*
 * Concrete binding for the colorful-headlight layout. It maps six slots: a root FrameLayout at 0,
 * a RelativeLayout at 1 holding an include_colorful_headlight_group_layout include whose binding
 * is slot 2, and three id'd views at 3 to 5. The included binding, includeColorfulCar, is
 * registered as a contained child, and invalidation, pending checks, lifecycle owner and execution
 * are forwarded to it. A whole-binding change reported by the child sets bit 0x1 so this binding
 * rebinds as well.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrotro.ledlamppro.BR;
import com.lanrotro.ledlamppro.R;

public class ActivityColorfulHeadlightBindingImpl extends ActivityColorfulHeadlightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // setIncludes(1, ...) places the include under the slot-1 RelativeLayout rather than under
        // the root, and its binding lands in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"include_colorful_headlight_group_layout"},
            new int[] {2},
            new int[] {R.layout.include_colorful_headlight_group_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBarCompose, 3);
        sViewsWithIds.put(R.id.fl_container, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * This view holds slot 1 even though it has no id in sViewsWithIds, because setIncludes refers
     * to it by that slot; it is kept only as a private field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * Bit 0x2 means "rebind all" and bit 0x1 records a child change; -1L sets both until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityColorfulHeadlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityColorfulHeadlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for includeColorfulCar; the parent receives
        // the ComposeView from slot 3, the FrameLayout from 4, the included binding from 2 and the
        // ImageView from 5.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.lanrotro.ledlamppro.databinding.IncludeColorfulHeadlightGroupLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Must come after super, where includeColorfulCar is assigned; it makes the child's rebind
        // requests go through this binding.
        setContainedBinding(this.includeColorfulCar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Both bound containers lose their mapping tags before setRootTag records this binding on
        // the root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a single call refreshes both layouts.
        includeColorfulCar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work keeps this binding reported as pending, even after its own
        // flags are cleared.
        if (includeColorfulCar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout shares this binding's lifecycle.
        includeColorfulCar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeColorfulCar((com.lanrotro.ledlamppro.databinding.IncludeColorfulHeadlightGroupLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeColorfulCar(com.lanrotro.ledlamppro.databinding.IncludeColorfulHeadlightGroupLayoutBinding IncludeColorfulCar, int fieldId) {
        // Only BR._all, a change to the whole child binding, marks bit 0x1; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing this binding's flags, so both are up to
        // date on return.
        executeBindingsOn(includeColorfulCar);
    }
}
