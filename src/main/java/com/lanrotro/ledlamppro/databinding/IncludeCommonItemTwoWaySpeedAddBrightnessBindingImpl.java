/*
 * Concrete binding for the two-slider layout, built from an array of top-level views, so the
 * layout has more than one root and the first element becomes the binding root. It declares no
 * variables or expressions, so mDirtyFlags only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.lanrotro.ledlamppro.R;

public class IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl extends IncludeCommonItemTwoWaySpeedAddBrightnessBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array; slots 0 and 1, the two LinearLayouts, are not
   * listed because mapBindings finds them through their layout tags.
   */
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tv_speed, 2);
    sViewsWithIds.put(R.id.cs_speed, 3);
    sViewsWithIds.put(R.id.tv_brightness, 4);
    sViewsWithIds.put(R.id.cs_brightness, 5);
  }

  public IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private IncludeCommonItemTwoWaySpeedAddBrightnessBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Each slot goes to the matching parameter, e.g. R.id.cs_speed maps to 3 and bindings[3] is
    // passed as csSpeed; slot 0 becomes llSpeed and slot 1 llBrightness.
    super(bindingComponent, root[0], 0, (ColorSeekBar) bindings[5], (ColorSeekBar) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]);
    // Starts with all bits set; invalidateAll below narrows the flag to 1 and schedules a rebind.
    this.mDirtyFlags = -1;
    // The layout tags were only needed by mapBindings to find these views, so they are cleared.
    this.llBrightness.setTag(null);
    this.llSpeed.setTag(null);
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
