/*
 * Concrete binding for the bulb layout, which contains the include_bulb_tab_layout include. The
 * constructor maps seven slots, with the included binding in slot 1, and registers it as a
 * contained child. Invalidation, pending checks, lifecycle owner and binding execution are all
 * forwarded to that child. When the child reports a whole-binding change, onFieldChange sets bit
 * 0x1 so this binding rebinds too.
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

public class ActivityBulbBindingImpl extends ActivityBulbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Seven slots: the root at 0, the include's binding at 1 and the five id'd views at 2 to
        // 6. setIncludes(0, ...) places the include directly under the slot-0 root.
        sIncludes.setIncludes(0,
            new String[] {"include_bulb_tab_layout"},
            new int[] {1},
            new int[] {R.layout.include_bulb_tab_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_btn, 2);
        sViewsWithIds.put(R.id.sdl_close, 3);
        sViewsWithIds.put(R.id.iv_light, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x2 means "rebind all" and bit 0x1 records a change reported by the include; -1L sets
     * both until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityBulbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBulbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for include, which is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.lanrotro.ledlamppro.databinding.IncludeBulbTabLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lihang.ShadowLayout) bindings[3]
            );
        // Must follow super, which is where include is assigned; registering it as a child routes
        // its rebind requests through this binding.
        setContainedBinding(this.include);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a single call refreshes both bindings.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (include.hasPendingBindings()) {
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
        // Forwarded so the included layout observes the same lifecycle as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeBulbTabLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeBulbTabLayoutBinding Include, int fieldId) {
        // Only BR._all, a change to the whole included binding, is recorded; any other field id
        // returns false and leaves the flags untouched.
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
        // Executes the included binding's pending work after clearing this one's flags, so both
        // are current when this returns.
        executeBindingsOn(include);
    }
}
