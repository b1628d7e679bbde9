/*
 * Concrete binding for the percentage layout that locates all eleven views in one mapBindings pass
 * and hands them to the parent constructor. No variables or observable fields exist, so
 * mDirtyFlags only records whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public class IncludeCommonPalettePercentageLayoutBindingImpl extends IncludeCommonPalettePercentageLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table for mapBindings; slot 0, the root LinearLayout, is not listed and is found
   * through its layout tag instead.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.sdl_zero_percent, 1);
    sViewsWithIds.put(R.id.tv_zero_percent, 2);
    sViewsWithIds.put(R.id.sdl_twenty_five_percent, 3);
    sViewsWithIds.put(R.id.tv_twenty_five_percent, 4);
    sViewsWithIds.put(R.id.sdl_fifty_percent, 5);
    sViewsWithIds.put(R.id.tv_fifty_percent, 6);
    sViewsWithIds.put(R.id.sdl_seventy_five_percent, 7);
    sViewsWithIds.put(R.id.tv_seventy_five_percent, 8);
    sViewsWithIds.put(R.id.sdl_one_hundred_percent, 9);
    sViewsWithIds.put(R.id.tv_one_hundred_percent, 10);
  }

  public IncludeCommonPalettePercentageLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An array size of 11 covers slots 0 to 10, one per view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private IncludeCommonPalettePercentageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the parent's alphabetical parameters: bindings[5], from
    // R.id.sdl_fifty_percent, comes first among the ShadowLayouts, while slot 1, sdl_zero_percent,
    // comes last.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ShadowLayout) bindings[5], (ShadowLayout) bindings[9], (ShadowLayout) bindings[7], (ShadowLayout) bindings[3], (ShadowLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[2]);
    // Starts with all bits set; invalidateAll below narrows the flag to 1.
    this.mDirtyFlags = -1;
    // Clears the root's layout tag now that mapping has used it.
    this.llPercentage.setTag(null);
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
    // There are no variables, so every id is accepted and nothing is stored.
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
