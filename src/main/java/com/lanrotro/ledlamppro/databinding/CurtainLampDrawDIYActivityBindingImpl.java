/*
 * Wires the views of a drawing screen's layout into typed fields so callers can reach them without
 * findViewById. The public constructor has mapBindings walk the root view and fill a 15-slot
 * array: slot 0 holds the RelativeLayout root, and slots 1 to 14 hold the ids listed in
 * sViewsWithIds. The private constructor casts each slot, passes it to the superclass and then
 * calls invalidateAll, which queues a rebind. executeBindings only clears mDirtyFlags, because no
 * view expression reads the name variable.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class CurtainLampDrawDIYActivityBindingImpl extends CurtainLampDrawDIYActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array, and each slot must match the index
     * the private constructor reads. For example, R.id.tv_speed goes to 4, and bindings[4] is then
     * cast to TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dialogCompose, 1);
        sViewsWithIds.put(R.id.layout_matrix, 2);
        sViewsWithIds.put(R.id.view_diy_matrix, 3);
        sViewsWithIds.put(R.id.tv_speed, 4);
        sViewsWithIds.put(R.id.cs_speed_bar, 5);
        sViewsWithIds.put(R.id.cs_bar, 6);
        sViewsWithIds.put(R.id.layout_control, 7);
        sViewsWithIds.put(R.id.iv_drag, 8);
        sViewsWithIds.put(R.id.iv_scale_down, 9);
        sViewsWithIds.put(R.id.tv_scale_num, 10);
        sViewsWithIds.put(R.id.iv_scale_up, 11);
        sViewsWithIds.put(R.id.iv_draw, 12);
        sViewsWithIds.put(R.id.iv_clear, 13);
        sViewsWithIds.put(R.id.iv_clear_all, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CurtainLampDrawDIYActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one slot for the root plus the 14 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CurtainLampDrawDIYActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so bindings[6] comes
        // first and bindings[3] last. A wrong index either throws ClassCastException or, among the
        // many ImageViews, gives a field the wrong view without any error.
        super(bindingComponent, root, 0
            , (com.rtugeek.android.colorseekbar.ColorSeekBar) bindings[6]
            , (android.widget.SeekBar) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.lanrotro.ledlamppro.view.InterceptTouchLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.lanrotro.ledlamppro.view.DiyMatrixView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the root carried from the layout file once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup on that view finds it.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2, the only flag this class uses, then queues a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 3 is handled, and its value is cast to String, so any other type throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "name" variable
        if (3 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
    }

    /**
     * Nothing is written to views here; clearing the flags under the lock is what turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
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
