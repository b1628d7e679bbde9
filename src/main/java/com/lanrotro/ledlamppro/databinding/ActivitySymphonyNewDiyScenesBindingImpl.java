/*
 * Concrete binding for the DIY scenes layout. It builds a table from view ids to array slots, lets
 * ViewDataBinding's mapBindings collect the views into a 13-slot array, and hands each slot to the
 * parent constructor. Binding state is a single dirty-flag word guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. No variables or
 * observed fields exist, so there is nothing else to update.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivitySymphonyNewDiyScenesBindingImpl extends ActivitySymphonyNewDiyScenesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the root RelativeLayout, so the twelve ids take slots 1 to 12 and mapBindings
    // is asked for 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_view, 1);
    sViewsWithIds.put(R.id.ll_name, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.et_name, 4);
    sViewsWithIds.put(R.id.tabRowCompose, 5);
    sViewsWithIds.put(R.id.light_count_view, 6);
    sViewsWithIds.put(R.id.lampBeadEditor, 7);
    sViewsWithIds.put(R.id.progressBarCompose, 8);
    sViewsWithIds.put(R.id.bottom_view, 9);
    sViewsWithIds.put(R.id.rrp_view, 10);
    sViewsWithIds.put(R.id.editToolCompose, 11);
    sViewsWithIds.put(R.id.rv_color_block, 12);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  public ActivitySymphonyNewDiyScenesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySymphonyNewDiyScenesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its view type. R.id.bottom_view was put at 9, so bindings[9] becomes
    // bottomView as a CardView; a type mismatch in the layout would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.compose.ui.platform.ComposeView) bindings[11]
        , (android.widget.EditText) bindings[4]
        , (com.lanrotro.ledlamppro.view.LampBeadEditorView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.compose.ui.platform.ComposeView) bindings[8]
        , (com.lanrotro.ledlamppro.view.RainbowRingPalette) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.compose.ui.platform.ComposeView) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then records this binding on the root so a later
    // lookup from that view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The body runs after the field initializer, so the all-ones flag value is replaced by 0x1
    // here and the first executeBindings is requested.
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
    boolean variableSet = true;
      // No variable fields exist, so the id and value go unused and true is returned for any id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views, so clearing the flag is the whole rebind and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
