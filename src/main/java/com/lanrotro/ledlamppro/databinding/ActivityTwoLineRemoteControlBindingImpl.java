/*
 * Concrete binding for activity_two_line_remote_control; the layout declares no variables or
 * observed fields, so its binding state is only a dirty-flag long. The public constructor runs
 * mapBindings over the root with sViewsWithIds, which puts each of the thirteen id'd views in a
 * fixed slot. The private constructor casts those slots into the parent's fields and keeps slot 0,
 * a BounceScrollView, as the root. invalidateAll sets the flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityTwoLineRemoteControlBindingImpl extends ActivityTwoLineRemoteControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the array slot mapBindings fills for that id, and it must match the index
        // read in the private constructor. For example, slot 1 holds prohibitLayout, which becomes
        // the parent's prohibitLayout argument, and slot 13 holds faqTv. Slot 0 is reserved for
        // the root.
        sViewsWithIds.put(R.id.prohibitLayout, 1);
        sViewsWithIds.put(R.id.prohibitNameTv, 2);
        sViewsWithIds.put(R.id.prohibitIcon, 3);
        sViewsWithIds.put(R.id.openLayout, 4);
        sViewsWithIds.put(R.id.openNameTv, 5);
        sViewsWithIds.put(R.id.openIcon, 6);
        sViewsWithIds.put(R.id.matchLayout, 7);
        sViewsWithIds.put(R.id.matchNameTv, 8);
        sViewsWithIds.put(R.id.matchIcon, 9);
        sViewsWithIds.put(R.id.syncCodeManageTv, 10);
        sViewsWithIds.put(R.id.syncCodeManage, 11);
        sViewsWithIds.put(R.id.clearMatchTv, 12);
        sViewsWithIds.put(R.id.faqTv, 13);
    }
    // views
    @NonNull
    private final com.lanrotro.ledlamppro.view.BounceScrollView mboundView0;

    public ActivityTwoLineRemoteControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the array length: the root in slot 0 plus the thirteen id'd views in slots 1
        // to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTwoLineRemoteControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order.
        // clearMatchTv comes first from slot 12, faqTv from slot 13, and the match row from slots
        // 9, 7 and 8, so each index must agree with the table above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.lanrotro.ledlamppro.view.BounceScrollView) bindings[0];
        // The root's tag from the layout is cleared, and setRootTag then stores this binding on
        // the root so that a later lookup from the view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag and requests a rebind, so the first executeBindings pass runs and
        // clears the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag this binding uses is 0x1, and any non-zero value counts as pending.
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
        boolean variableSet = true;
            // No variable is held, yet true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply to views, this only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
