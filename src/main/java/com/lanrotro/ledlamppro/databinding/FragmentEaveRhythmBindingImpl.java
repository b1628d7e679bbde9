/*
 * Concrete binding for fragment_eave_rhythm that has no variables, observables or included
 * layouts. mapBindings fills four slots, with the root LinearLayout at index 0 and the three id
 * views at indexes 1 to 3, and the private constructor casts those slots into the base fields.
 * Dirty state is a single bit meaning that everything is invalid: invalidateAll sets it and
 * executeBindings clears it, and clearing it is all a rebind does.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.ledlamppro.R;

public class FragmentEaveRhythmBindingImpl extends FragmentEaveRhythmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The index given to each id must match the cast in the private constructor: tabRowCompose is
    // 1, rhythmPager 2 and rhythmModeCompose 3.
    sViewsWithIds.put(R.id.tabRowCompose, 1);
    sViewsWithIds.put(R.id.rhythmPager, 2);
    sViewsWithIds.put(R.id.rhythmModeCompose, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentEaveRhythmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentEaveRhythmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (ComposeView) bindings[3]
        , (ViewPager2) bindings[2]
        , (ComposeView) bindings[1]
        );
    this.mDirtyFlags = -1;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; setting it makes hasPendingBindings report true until
      // executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and the value is discarded, since the layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags to 0 is the entire bind step; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * The all-ones start value is replaced in the constructor, first with -1 and then with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
