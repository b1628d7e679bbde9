/*
 * Concrete binding for activity_change_background. It walks the inflated tree once, collects every
 * view that has an id into an array indexed by the table in sViewsWithIds, and passes them to the
 * parent constructor in field order. The layout has no variables or observed fields. The dirty
 * flag therefore only records whether the first pass is still pending: the constructor sets one
 * bit, requestRebind schedules executeBindings, and that pass clears the bit without touching any
 * view.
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

public class ActivityChangeBackgroundBindingImpl extends ActivityChangeBackgroundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
   * ids start at 1, and the highest slot, 25, is why 26 is passed to mapBindings. Adding a view
   * needs a new unique slot here, a larger count there, and a matching cast in the private
   * constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_label1, 1);
    sViewsWithIds.put(R.id.rl_dark, 2);
    sViewsWithIds.put(R.id.tv_dark, 3);
    sViewsWithIds.put(R.id.iv_dark, 4);
    sViewsWithIds.put(R.id.rl_light, 5);
    sViewsWithIds.put(R.id.tv_light, 6);
    sViewsWithIds.put(R.id.iv_light, 7);
    sViewsWithIds.put(R.id.rl_system, 8);
    sViewsWithIds.put(R.id.tv_system, 9);
    sViewsWithIds.put(R.id.iv_system, 10);
    sViewsWithIds.put(R.id.tv_label2, 11);
    sViewsWithIds.put(R.id.rl_in_bg, 12);
    sViewsWithIds.put(R.id.tv_in_bg, 13);
    sViewsWithIds.put(R.id.iv_in_bg, 14);
    sViewsWithIds.put(R.id.rl_camera, 15);
    sViewsWithIds.put(R.id.tv_camera, 16);
    sViewsWithIds.put(R.id.iv_camera, 17);
    sViewsWithIds.put(R.id.rl_photo, 18);
    sViewsWithIds.put(R.id.tv_photo, 19);
    sViewsWithIds.put(R.id.iv_photo, 20);
    sViewsWithIds.put(R.id.blurCompose, 21);
    sViewsWithIds.put(R.id.tv_photograph, 22);
    sViewsWithIds.put(R.id.tv_album_selection, 23);
    sViewsWithIds.put(R.id.tv_built_in_picture, 24);
    sViewsWithIds.put(R.id.tv_follow_system, 25);
  }
  /**
   * The root RelativeLayout, read from slot 0; it has no public field of its own.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityChangeBackgroundBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Resolves all 26 slots in a single pass over root before any field is assigned.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityChangeBackgroundBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because nothing observable is tracked. Each cast reads the
    // slot registered in sViewsWithIds; for example, R.id.blurCompose was put at 21, so
    // bindings[21] becomes blurCompose.
    super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[21]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag; setRootTag then stores this binding on the root, so a later lookup on
    // that view finds this instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones, narrowing it to a single
    // bit and scheduling the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no variable exists to give other bits meaning; any nonzero
        // value counts as pending.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags under the same lock invalidateAll uses, so hasPendingBindings reports false
    // once the scheduled pass has run.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
