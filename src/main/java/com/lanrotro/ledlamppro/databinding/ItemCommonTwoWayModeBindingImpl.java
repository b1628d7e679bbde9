/*
 * Implements the binding for the two-way mode item. It maps the inflated views, keeps a dirty-flag
 * word, and copies the model's warm name into tvMic. setM or invalidateAll set flag bits and
 * request a rebind. executeBindings then reads and clears those bits and applies the text. The
 * model is not observed, so edits to its fields after setM do not refresh the view until setM or
 * invalidateAll runs again.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemCommonTwoWayModeBindingImpl extends ItemCommonTwoWayModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Views that carry no binding expression are located by id. Slots 0 and 1 (the ShadowLayout
    // root and tvMic) are located through their tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_item, 2);
    sViewsWithIds.put(R.id.iv_bg, 3);
  }

  /**
   * Bit 0x1 means m changed and bit 0x2 means a full invalidate. The initial -1 marks everything
   * dirty until invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public ItemCommonTwoWayModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The bindings array has 4 slots, numbered 0 to 3 to match the indices used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCommonTwoWayModeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no model registers an observer here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.lihang.ShadowLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags the layout used for lookup so they don't leak into app code.
    this.shadow.setTag(null);
    this.tvMic.setTag(null);
    setRootTag(root);
    // Schedules the first bind so tvMic shows the model's text once one is set.
    invalidateAll();
  }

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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 (m) is accepted; any other id returns false and changes nothing.
    if (1 == variableId) {
      setM((com.lanrotro.ledlamppro.model.TwoWayModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.lanrotro.ledlamppro.model.TwoWayModel M) {
    this.mM = M;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No fields are observed, so there is never anything to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a setM that arrives mid-bind marks the next
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mMWarmName = null;
    com.lanrotro.ledlamppro.model.TwoWayModel m = mM;

    // 0x3 covers both bits. For example, after setM the flags are 0x1, and 0x1 & 0x3 = 1 is
    // non-zero, so the text is re-read.
    if ((dirtyFlags & 0x3L) != 0) {

    // A null model leaves mMWarmName null, which clears tvMic.
    if (m != null) {
      // read m.warmName
      mMWarmName = m.getWarmName();
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMic, mMWarmName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): null
    flag mapping end*/
}
