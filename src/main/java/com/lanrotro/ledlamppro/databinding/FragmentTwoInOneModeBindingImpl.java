/*
 * Concrete binding for fragment_two_in_one_mode with ten looked-up views and no bound variables.
 * mapBindings walks the inflated tree and stores each view whose id is registered in sViewsWithIds
 * at that id's slot, leaving slot 0 for the root. The private constructor then casts each slot to
 * its widget type and passes the views to the superclass in its alphabetical parameter order. A
 * dirty flag, read and written under this object's lock, is the binding's only state.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentTwoInOneModeBindingImpl extends FragmentTwoInOneModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the registration order here, which differs from the constructor's
        // parameter order.
        sViewsWithIds.put(R.id.ll_group_number, 1);
        sViewsWithIds.put(R.id.ll_one_area, 2);
        sViewsWithIds.put(R.id.iv_one_area, 3);
        sViewsWithIds.put(R.id.tv_one_area, 4);
        sViewsWithIds.put(R.id.ll_two_area, 5);
        sViewsWithIds.put(R.id.iv_two_area, 6);
        sViewsWithIds.put(R.id.tv_two_area, 7);
        sViewsWithIds.put(R.id.tabRowCompose, 8);
        sViewsWithIds.put(R.id.vp_fragment, 9);
        sViewsWithIds.put(R.id.speedAndBrightnessCompose, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentTwoInOneModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus ten ids; it sizes the array that the constructor indexes up to
        // bindings[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTwoInOneModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ivOneArea is registered as slot 3, so the first argument is bindings[3], and
        // llGroupNumber, slot 1, is third. A wrong cast type throws ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind so that executeBindings runs once after construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
