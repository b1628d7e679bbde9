/*
 * Concrete binding for activity_colorful. It finds the root and its five views that carry ids in
 * one tree walk, then forwards them to the parent constructor. With no variables or observed
 * fields, the dirty flag only records whether the first pass has run; the constructor schedules
 * that pass through requestRebind.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityColorfulBindingImpl extends ActivityColorfulBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root FrameLayout, so the ids take slots 1 to 5 and mapBindings is asked for 6
   * entries. A new view needs a fresh slot and a larger count.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_normal_menu, 1);
    sViewsWithIds.put(R.id.fl_container, 2);
    sViewsWithIds.put(R.id.bottomBarCompose, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.rl_hc_menu, 5);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityColorfulBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityColorfulBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot registered above, for example bottomBarCompose from slot 3 and
    // rlNormalMenu from slot 1, in the parent's parameter order.
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending. This write also replaces the all-ones value the field
        // starts with.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field exists, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only clears the flags under the lock, since there are no expressions to apply to
    // views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
