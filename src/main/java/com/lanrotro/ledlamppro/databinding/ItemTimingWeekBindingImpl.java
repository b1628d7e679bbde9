/*
 * Implements the binding for a week-day timing item. It shows the model's name in tvName and
 * passes its check state to setSelect for ivCheck. Unlike a plain item binding, it observes the
 * model: setM registers the model in local field slot 0. A whole-object change notification then
 * marks the binding dirty and triggers a rebind. Dirty bits are set under the binding's lock and
 * consumed in executeBindings.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ItemTimingWeekBindingImpl extends ItemTimingWeekBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slots 3 and 4 hold the views without expressions. Slots 0 to 2 (the root, tvName and
    // ivCheck) are resolved by tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_check, 3);
    sViewsWithIds.put(R.id.view_line, 4);
  }

  /**
   * The root LinearLayout is kept privately only so its lookup tag can be cleared.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 means m or its contents changed and 0x2 means invalidate all. -1 marks everything
   * dirty before invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public ItemTimingWeekBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The bindings array has 5 slots, indexed 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTimingWeekBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the model.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.ivCheck.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Requests the first bind once construction is complete.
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
    // Only id 1 (m) is handled; other ids return false.
    if (1 == variableId) {
      setM((com.lanrotro.ledlamppro.model.TimingWeekModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.lanrotro.ledlamppro.model.TimingWeekModel M) {
    // Moves the slot-0 observer from the previous model to M (or drops it for null), so later
    // notifications come only from the current model.
    updateRegistration(0, M);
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
      // Slot 0 is the model registered in setM.
      case 0 :
        return onChangeM((com.lanrotro.ledlamppro.model.TimingWeekModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeM(com.lanrotro.ledlamppro.model.TimingWeekModel M, int fieldId) {
    // fieldId 0 is the whole-object notification. Returning true makes the base class schedule a
    // rebind, and any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and reset atomically, so changes during binding mark the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String mMName = null;
    boolean mMIsCheck = false;
    com.lanrotro.ledlamppro.model.TimingWeekModel m = mM;

    // 0x3 tests both bits. For example, a model notification sets 0x1, and 0x1 & 0x3 is non-zero,
    // so both values are re-read.
    if ((dirtyFlags & 0x3L) != 0) {

    // With a null model the name stays null and the check state false, so the row shows empty and
    // unchecked.
    if (m != null) {
      // read m.name
      mMName = m.getName();
      // read m.isCheck
      mMIsCheck = m.isCheck();
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.lanrotro.ledlamppro.vm.AddGroupComponnectKt.setSelect(this.ivCheck, mMIsCheck);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mMName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): null
    flag mapping end*/
}
