/*
 * Concrete binding for fragment_glx_oc22_diy_scene: it finds the RecyclerView and the dialog
 * ComposeView by id and passes them to the base. A dirty flag records whether a binding pass is
 * due. That pass applies nothing, because the class holds no variables and watches no fields. The
 * constructor tags the root and calls invalidateAll so the first pass is scheduled.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentGlxOc22DiySceneBindingImpl extends FragmentGlxOc22DiySceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 of the mapped array is the root FrameLayout; rv_diy takes slot 1 and
        // dialogCompose slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_diy, 1);
        sViewsWithIds.put(R.id.dialogCompose, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with all bits set, so a new binding reports pending work until executeBindings runs
     * once.
     */
    private long mDirtyFlags = -1L;

    public FragmentGlxOc22DiySceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3: the root plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGlxOc22DiySceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes dialogCompose before rvDiy.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag once the views have been mapped; the binding itself is stored
        // on the root by the next line.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and reports success.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag under the same lock that invalidateAll and hasPendingBindings
            // use.
            mDirtyFlags = 0;
        }
    }
}
