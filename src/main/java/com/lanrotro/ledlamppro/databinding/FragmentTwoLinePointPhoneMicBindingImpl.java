/*
 * Concrete binding for the phone-mic layout. A static table gives four view ids slots 1 to 4, and
 * mapBindings returns a five-element array with the root RelativeLayout in slot 0. The private
 * constructor casts those slots into the superclass fields. No variables or observables are bound,
 * so the dirty flag only moves between nonzero after invalidateAll and zero after executeBindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentTwoLinePointPhoneMicBindingImpl extends FragmentTwoLinePointPhoneMicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are not in field order. For example, R.id.phoneMicStartLayout is slot 4 and
        // R.id.brightnessComposeView is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneMicProgressLayout, 1);
        sViewsWithIds.put(R.id.brightnessComposeView, 2);
        sViewsWithIds.put(R.id.sensitivityComposeView, 3);
        sViewsWithIds.put(R.id.phoneMicStartLayout, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentTwoLinePointPhoneMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 holds the root in slot 0 and the four id'd views in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTwoLinePointPhoneMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reads bindings[2], [1], [4] and [3] to match the superclass order:
        // brightnessComposeView, phoneMicProgressLayout, phoneMicStartLayout,
        // sensitivityComposeView.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then links this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; the lock keeps the flag consistent between threads.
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
        // The variable is ignored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the pass; no view properties change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
