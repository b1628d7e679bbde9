/*
 * Builds the FAQ input dialog binding from an inflated view tree. mapBindings collects eleven
 * views: the root in slot 0 and ten id-tagged views in slots 1 to 10. The private constructor
 * casts them in the superclass parameter order, clears the root's tag, stores this binding on the
 * root and queues a rebind. The rebind only resets the one dirty bit, 0x1.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class DialogCommonInputDialogWhitFaqBindingImpl extends DialogCommonInputDialogWhitFaqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_dialog_content, 1);
        sViewsWithIds.put(R.id.title, 2);
        // faqButton takes slot 3, so title2 onward each shift up by one compared with the plain
        // input dialog; content is 5 here, not 4.
        sViewsWithIds.put(R.id.faqButton, 3);
        sViewsWithIds.put(R.id.title2, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.divider_horizontal, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.divider_vertical, 8);
        sViewsWithIds.put(R.id.ok, 9);
        sViewsWithIds.put(R.id.tv_ok, 10);
    }

    public DialogCommonInputDialogWhitFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogCommonInputDialogWhitFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, goes first as bg. After that the order follows the parameters, so
        // bindings[7] (cancel) comes next, not bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.lanrotro.ledlamppro.view.LinearGradientTextView2) bindings[10]
            );
        // bg is the root, so this clears the root's layout tag.
        this.bg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the sole dirty flag; any non-zero value means a rebind is pending.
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
        // No variables exist, so every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
