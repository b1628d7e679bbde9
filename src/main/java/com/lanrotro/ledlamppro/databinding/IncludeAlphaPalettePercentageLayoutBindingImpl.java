/*
 * Resolves the alpha percentage bar's views into the typed fields of
 * IncludeAlphaPalettePercentageLayoutBinding and tracks whether a rebind is pending. The layout
 * has no includes, variables or observed fields, so executeBindings only clears the dirty flag.
 * The index order in sViewsWithIds follows the layout: for each percentage, its ShadowLayout, then
 * its label, then its select image.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

/**
 * Alpha调色百分比栏
 */
public class IncludeAlphaPalettePercentageLayoutBindingImpl extends IncludeAlphaPalettePercentageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No nested layouts are included.
        sIncludes = null;
        // Indices 1 to 15 go to views with ids and 0 is left for the root, so mapBindings needs 16
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sdl_zero_percent, 1);
        sViewsWithIds.put(R.id.tv_zero_percent, 2);
        sViewsWithIds.put(R.id.select1, 3);
        sViewsWithIds.put(R.id.sdl_twenty_five_percent, 4);
        sViewsWithIds.put(R.id.tv_twenty_five_percent, 5);
        sViewsWithIds.put(R.id.select2, 6);
        sViewsWithIds.put(R.id.sdl_fifty_percent, 7);
        sViewsWithIds.put(R.id.tv_fifty_percent, 8);
        sViewsWithIds.put(R.id.select3, 9);
        sViewsWithIds.put(R.id.sdl_seventy_five_percent, 10);
        sViewsWithIds.put(R.id.tv_seventy_five_percent, 11);
        sViewsWithIds.put(R.id.select4, 12);
        sViewsWithIds.put(R.id.sdl_one_hundred_percent, 13);
        sViewsWithIds.put(R.id.tv_one_hundred_percent, 14);
        sViewsWithIds.put(R.id.select5, 15);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeAlphaPalettePercentageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IncludeAlphaPalettePercentageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast must match the view type
        // at its index, or construction fails with ClassCastException. For example, slot 7 is
        // sdl_fifty_percent and goes to the sdlFiftyPercent parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[7]
            , (com.lihang.ShadowLayout) bindings[13]
            , (com.lihang.ShadowLayout) bindings[10]
            , (com.lihang.ShadowLayout) bindings[4]
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag now that mapBindings has resolved the views; setRootTag then ties
        // this binding to root.
        this.llPercentage.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the first pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
