/*
 * Concrete binding for the palette layout. Its static table assigns four view ids to slots 1 to 4,
 * and mapBindings builds a five-element array whose slot 0 is the root LinearLayout. The private
 * constructor casts the slots into the four ComposeView fields. No variables or observables exist,
 * so the dirty flag is only raised by invalidateAll and cleared by executeBindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentTwoLinePointPaletteBindingImpl extends FragmentTwoLinePointPaletteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order differs from field order. For example, R.id.cv_dialog is slot 1 yet is passed
        // last, as cvDialog.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_dialog, 1);
        sViewsWithIds.put(R.id.cv_bright_progress_bar, 2);
        sViewsWithIds.put(R.id.cv_color_rrp, 3);
        sViewsWithIds.put(R.id.cv_color_scroll, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTwoLinePointPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one root slot plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTwoLinePointPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads bindings[2], [3], [4] and [1] to match the superclass order: cvBrightProgressBar,
        // cvColorRrp, cvColorScroll, cvDialog.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root here is a LinearLayout, unlike the RelativeLayout roots of the other bindings;
        // its plain tag is cleared before setRootTag attaches the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means pending; the lock guards it between threads.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
