/*
 * Concrete binding for the tab layout. One mapBindings pass fills an 18-slot array; the parent
 * constructor receives seventeen of those slots as its public fields, and slot 0, the root
 * LinearLayout, is kept in a private field instead. There are no variables, so the dirty flag only
 * marks a pending rebind, which executeBindings clears without touching any view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

public class IncludeCopperWireTabLayoutBindingImpl extends IncludeCopperWireTabLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots are numbered in the order the ids are listed, from 1 for ll_tab_bottom to 17 for
   * tv_timing, with four slots per group starting at 2, 6, 10 and 14.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags;
  /**
   * Root view from slot 0; the parent class has no public field for it, so only this subclass
   * holds it.
   */
  private final LinearLayout mboundView0;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.ll_tab_bottom, 1);
    sViewsWithIds.put(R.id.ll_palette, 2);
    sViewsWithIds.put(R.id.rl_palette, 3);
    sViewsWithIds.put(R.id.iv_palette, 4);
    sViewsWithIds.put(R.id.tv_palette, 5);
    sViewsWithIds.put(R.id.ll_rhythm, 6);
    sViewsWithIds.put(R.id.rl_rhythm, 7);
    sViewsWithIds.put(R.id.iv_rhythm, 8);
    sViewsWithIds.put(R.id.tv_rhythm, 9);
    sViewsWithIds.put(R.id.ll_mode, 10);
    sViewsWithIds.put(R.id.rl_mode, 11);
    sViewsWithIds.put(R.id.iv_mode, 12);
    sViewsWithIds.put(R.id.tv_mode, 13);
    sViewsWithIds.put(R.id.ll_timing, 14);
    sViewsWithIds.put(R.id.rl_timing, 15);
    sViewsWithIds.put(R.id.iv_timing, 16);
    sViewsWithIds.put(R.id.tv_timing, 17);
  }

  public IncludeCopperWireTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 slots: index 0 for the root plus the 17 ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private IncludeCopperWireTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders slots into the parent's parameter order: the mode group sits at slots 10 to 13, but
    // its ImageView, bindings[12], is passed first.
    super(bindingComponent, root, 0, (ImageView) bindings[12], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[16], (LinearLayout) bindings[10], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[14], (RelativeLayout) bindings[11], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RelativeLayout) bindings[15], (DrawableTextView) bindings[13], (DrawableTextView) bindings[5], (DrawableTextView) bindings[9], (DrawableTextView) bindings[17]);
    // All bits stay set until invalidateAll below reduces the flag to 1 and requests a rebind.
    this.mDirtyFlags = -1;
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.mboundView0 = linearLayout;
    // The root's layout tag was only needed for mapping, so it is cleared.
    linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }
}
