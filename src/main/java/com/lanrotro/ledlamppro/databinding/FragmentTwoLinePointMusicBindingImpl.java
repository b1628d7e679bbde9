/*
 * Concrete binding for the music layout. A static table puts six view ids into slots 1 to 6, and
 * mapBindings fills a seven-element array with the root RelativeLayout in slot 0. The private
 * constructor casts each slot to its view type in the superclass's parameter order. No variables
 * or observables are bound, so invalidateAll only raises the dirty flag, and executeBindings only
 * clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class FragmentTwoLinePointMusicBindingImpl extends FragmentTwoLinePointMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are not in field order. For example, R.id.musicLodingPB is slot 6 and
        // R.id.musicLodingLayout is slot 5, and the constructor reads them back by exactly those
        // indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.musicBarView, 1);
        sViewsWithIds.put(R.id.rl_con, 2);
        sViewsWithIds.put(R.id.musicNameTv, 3);
        sViewsWithIds.put(R.id.musicPlayView, 4);
        sViewsWithIds.put(R.id.musicLodingLayout, 5);
        sViewsWithIds.put(R.id.musicLodingPB, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentTwoLinePointMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root in slot 0 plus the six ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTwoLinePointMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order: bindings[1] becomes
        // musicBarView, bindings[5] musicLodingLayout, and bindings[2] rlCon.
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.MusicBarView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's plain tag after mapping; setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the lock keeps the flag consistent between
                // threads.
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
        // Ignores the variable and reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view properties are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
