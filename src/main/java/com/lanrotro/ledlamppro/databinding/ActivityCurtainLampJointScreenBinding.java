/*
 * Declares typed handles for fifteen views in the activity_curtain_lamp_joint_screen layout, along
 * with the static inflate and bind helpers that produce them. A concrete subclass finds the views
 * and passes them by position into the protected constructor, which stores each one in a final
 * public field. Callers then reach the views through these fields instead of calling findViewById.
 * The inflate overloads differ only in whether a parent, attach flag and component are given, and
 * all of them end in ViewDataBinding.inflateInternal with this layout id.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.lanrotro.ledlamppro.R;

public abstract class ActivityCurtainLampJointScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RelativeLayout rlJointScreen;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView, so the owning screen
   * must set them before any items appear.
   */
  @NonNull
  public final RecyclerView rvCurGroup;

  @NonNull
  public final RecyclerView rvEditCurGroup;

  /**
   * slHorizontal, slSync and slVertical each pair by name with an ImageView and a TextView further
   * down. The binding only holds the references and links none of them.
   */
  @NonNull
  public final ShadowLayout slHorizontal;

  @NonNull
  public final ShadowLayout slSync;

  @NonNull
  public final ShadowLayout slVertical;

  @NonNull
  public final TextView tvHorizontal;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvVertical;

  /**
   * After the first three, the parameters run alphabetically by field name. Several share a type
   * (four ImageViews, three ShadowLayouts, three TextViews), so swapping two arguments in a caller
   * still compiles and silently wires the wrong view.
   */
  protected ActivityCurtainLampJointScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateGroup, ImageView ivHorizontal, ImageView ivNotice,
      ImageView ivSync, ImageView ivVertical, LinearLayout llNotice, RelativeLayout rlJointScreen,
      RecyclerView rvCurGroup, RecyclerView rvEditCurGroup, ShadowLayout slHorizontal,
      ShadowLayout slSync, ShadowLayout slVertical, TextView tvHorizontal, TextView tvSync,
      TextView tvVertical) {
    // Passing _localFieldCount through lets the base class size its observed-field table; the
    // concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.ivHorizontal = ivHorizontal;
    this.ivNotice = ivNotice;
    this.ivSync = ivSync;
    this.ivVertical = ivVertical;
    this.llNotice = llNotice;
    this.rlJointScreen = rlJointScreen;
    this.rvCurGroup = rvCurGroup;
    this.rvEditCurGroup = rvEditCurGroup;
    this.slHorizontal = slHorizontal;
    this.slSync = slSync;
    this.slVertical = slVertical;
    this.tvHorizontal = tvHorizontal;
    this.tvSync = tvSync;
    this.tvVertical = tvVertical;
  }

  @NonNull
  public static ActivityCurtainLampJointScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_joint_screen, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampJointScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurtainLampJointScreenBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_joint_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurtainLampJointScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_curtain_lamp_joint_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCurtainLampJointScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCurtainLampJointScreenBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_joint_screen, null, false, component);
  }

  /**
   * Maps a view that is already inflated instead of inflating a new one. The view must be the root
   * of this layout.
   */
  public static ActivityCurtainLampJointScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCurtainLampJointScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCurtainLampJointScreenBinding)bind(component, view, R.layout.activity_curtain_lamp_joint_screen);
  }
}
