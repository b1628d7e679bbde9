/*
 * Builds the div function binding from a view tree. The static table gives the description text
 * view slot 1 and the six radio buttons slots 2 to 7. The runtime fills an eight-slot array with
 * the root in slot 0, and the private constructor hands the slots on to the parent's fields. No
 * data is bound, so the dirty flag only records whether a rebind is due: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDivFunctionBindingImpl extends ActivityDivFunctionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_div_function_description, 1);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f1, 2);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f2, 3);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f3, 4);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f4, 5);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f5, 6);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rb_div_function_f6, 7);
    }
    /**
     * Starts with every bit set, so a rebind counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public ActivityDivFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots means the root plus the seven mapped views. A new mapped id needs its own
        // slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDivFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root slot 0 goes to the public llDivFunction field, so this class needs no private root
        // field. For example, rb_div_function_f1 maps to slot 2 and is the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (com.lanrotro.ledlamppro.view.LinearGradientTextView) bindings[1]
            );
        // Clears the root's marker tag after mapBindings has read it.
        this.llDivFunction.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first rebind once all fields are assigned.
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
        // Keeps nothing and reports success for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. After this, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
