/*
 * Implements the fragment_music binding with one included layout. mapBindings fills a five-slot
 * array: the root in slot 0, the include's binding in slot 1 and the three ComposeViews in slots 2
 * to 4. The private constructor casts these into the parent's fields. Invalidation, pending
 * checks, lifecycle owner and execution are all passed on to includeTop.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import com.lanrotro.ledlamppro.R;

public class FragmentMusicBindingImpl extends FragmentMusicBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root view at index 0, and its binding, inflated from
        // include_common_fragment_music_top_layout, goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_fragment_music_top_layout"},
            new int[] {1},
            new int[] {com.lanrotro.ledlamppro.R.layout.include_common_fragment_music_top_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playSettingCompose, 2);
        sViewsWithIds.put(R.id.drumsModeListCompose, 3);
        sViewsWithIds.put(R.id.curtainStyleCompose, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for includeTop, which onFieldChange watches;
        // bindings[1] is already a binding object, not a view.
        super(bindingComponent, root, 1
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (com.lanrotro.ledlamppro.databinding.IncludeCommonFragmentMusicTopLayoutBinding) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includeTop as a child binding, so a rebind the include requests is routed
        // through this binding.
        setContainedBinding(this.includeTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the invalidate-all bit, kept apart from 0x1, which
                // onChangeIncludeTop sets.
                mDirtyFlags = 0x2L;
        }
        includeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either binding is dirty; for example, flags of 0 with a freshly
        // invalidated includeTop still give true.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout observe lifecycle-aware data with the same
        // owner.
        includeTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTop((com.lanrotro.ledlamppro.databinding.IncludeCommonFragmentMusicTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTop(com.lanrotro.ledlamppro.databinding.IncludeCommonFragmentMusicTopLayoutBinding IncludeTop, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // ORs in bit 0 so that an earlier 0x2 survives: 0x2 | 0x1 = 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound, so the only work is running the included binding's
        // pending bindings.
        executeBindingsOn(includeTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTop
    flag mapping end*/
}
