/*
 * Concrete binding for activity_common_control_color_base, whose FrameLayout toolbar holder
 * includes include_toolbar. mapBindings fills a seven-slot array and creates the toolbar's binding
 * in slot 2. The constructor links that binding as a contained binding. Afterwards, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to that child as well as
 * acting on this binding. mDirtyFlags carries bit 0x1 for a toolbar-reported change and 0x2 for a
 * full invalidate, and it is read and written under the binding's lock.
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

public class ActivityCommonControlColorBaseBindingImpl extends ActivityCommonControlColorBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the view in slot 1, flToolbar, contains one include tagged include_toolbar,
        // whose binding lands in slot 2 from R.layout.include_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"include_toolbar"},
            new int[] {2},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Ids give slots 3 to 6; unlike ActivityCommonBaseBindingImpl, ll_common is found by id
        // here, since slot 1 is taken by flToolbar as the include's parent.
        sViewsWithIds.put(R.id.blurredView, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.ll_common, 5);
        sViewsWithIds.put(R.id.fl_container, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityCommonControlColorBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCommonControlColorBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: onFieldChange treats field 0 as the toolbar binding. Arguments are
        // picked by slot, so flContainer comes from slot 6 and flToolbar from slot 1.
        super(bindingComponent, root, 1
            , (com.stub.blur.BlurredView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lanrotro.ledlamppro.databinding.IncludeToolbarBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Registers this binding as the toolbar binding's container, so the child's rebind
        // requests route through here.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // flToolbar's include tag is cleared after mapping, along with the root's.
        this.flToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit; 0x1 is left for changes reported by the toolbar.
            mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The toolbar binding gets the same owner, so both observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.lanrotro.ledlamppro.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.lanrotro.ledlamppro.databinding.IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // Reacts only to BR._all, setting bit 0x1 and returning true so that a rebind follows;
        // specific field ids return false.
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
        // Runs after the flags are cleared, so the toolbar's pending bindings execute within this
        // pass.
        executeBindingsOn(includeToolbar);
    }
}
