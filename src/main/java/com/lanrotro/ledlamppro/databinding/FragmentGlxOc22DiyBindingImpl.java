/*
 * Concrete binding for fragment_glx_oc22_diy: it locates the six ComposeView slots by id, hands
 * them to the abstract base and keeps the dirty flag that the binding runtime checks. The class
 * holds no variables or observed fields, so a rebind only clears the flag. Construction runs
 * mapBindings first, then the private constructor, which tags the root and calls invalidateAll to
 * schedule the first pass.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentGlxOc22DiyBindingImpl extends FragmentGlxOc22DiyBinding {

    /**
     * No included layouts, so mapBindings resolves only the ids registered below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot in the array that mapBindings fills, and slot 0 is kept for the root
        // LinearLayout. For example, speedCompose lands in slot 5, which the private constructor
        // passes as the sixth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modeSwitchCompose, 1);
        sViewsWithIds.put(R.id.paletteCompose, 2);
        sViewsWithIds.put(R.id.rgbTextCompose, 3);
        sViewsWithIds.put(R.id.colorBlockCompose, 4);
        sViewsWithIds.put(R.id.speedCompose, 5);
        sViewsWithIds.put(R.id.brightnessCompose, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * At -1 every bit is set, so the binding reports pending work before its first pass;
     * invalidateAll narrows the flag to bit 0 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentGlxOc22DiyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGlxOc22DiyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order because the base takes views in its parameter order, not
        // slot order: slot 6 is brightnessCompose and slot 1 is modeSwitchCompose. A local field
        // count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings, so all three
        // read and write the flag consistently.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no observed fields there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so this pass only clears the flag, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
