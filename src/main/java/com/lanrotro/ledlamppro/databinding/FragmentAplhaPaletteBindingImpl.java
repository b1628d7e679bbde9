/*
 * Concrete binding for the alpha palette fragment that also owns the included percentage layout's
 * nested binding and keeps it in step. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to that nested binding. The nested binding is watched as local
 * field 0, so its changes set a dirty bit here; no data is bound to any view.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public class FragmentAplhaPaletteBindingImpl extends FragmentAplhaPaletteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are nine slots; the included layout is declared on the root at index 0 and placed in
    // slot 1 as a nested binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
            new String[] {"include_alpha_palette_percentage_layout"},
            new int[] {1},
            new int[] {R.layout.include_alpha_palette_percentage_layout});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 2 to 8, after the root and the include.
    sViewsWithIds.put(R.id.ll_warm_white, 2);
    sViewsWithIds.put(R.id.tv_top_num, 3);
    sViewsWithIds.put(R.id.tv_bottom_num, 4);
    sViewsWithIds.put(R.id.rrp_warm, 5);
    sViewsWithIds.put(R.id.sosCompose, 6);
    sViewsWithIds.put(R.id.brightnessCompose, 7);
    sViewsWithIds.put(R.id.switchCompose, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentAplhaPaletteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAplhaPaletteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed field, the include; slots follow superclass order, so for
    // example brightnessCompose is slot 7.
    super(bindingComponent, root, 1
        , (ComposeView) bindings[7]
        , (IncludeAlphaPalettePercentageLayoutBinding) bindings[1]
        , (LinearLayout) bindings[2]
        , (RainbowRingPalette) bindings[5]
        , (ComposeView) bindings[6]
        , (ComposeView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Links the include to this binding so that its rebinds run from here.
    setContainedBinding(this.include);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the whole-layout bit, and 0x1 is left for include changes.
        mDirtyFlags = 0x2L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include also counts, even when this binding's own flags are clear.
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so any LiveData it observes follows the same lifecycle.
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInclude((IncludeAlphaPalettePercentageLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(IncludeAlphaPalettePercentageLayoutBinding Include,
      int fieldId) {
    // fieldId 0 sets bit 0x1, and any other id leaves the flags unchanged; for example, after
    // invalidateAll (0x2) an include change gives 0x3, and executeBindings resets it to 0.
    switch (fieldId) {
      case 0:
        {
          synchronized(this) {
                mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the include's pending bindings after this binding's flags are cleared.
    executeBindingsOn(include);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): include
      flag 1 (0x2L): null
    flag mapping end*/
}
