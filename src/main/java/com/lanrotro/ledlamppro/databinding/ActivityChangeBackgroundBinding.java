/*
 * Exposes the views of the activity_change_background layout as typed final fields, so activity
 * code can reach them without looking each one up by id. The static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree already
 * built from that same layout. Either way, the constructor fills every field exactly once: one
 * ComposeView, six image views, six relative layouts and twelve text views. None of them is
 * reassigned afterwards.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityChangeBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView blurCompose;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivInBg;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSystem;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlDark;

  @NonNull
  public final RelativeLayout rlInBg;

  @NonNull
  public final RelativeLayout rlLight;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlSystem;

  @NonNull
  public final TextView tvAlbumSelection;

  @NonNull
  public final TextView tvBuiltInPicture;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvInBg;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotograph;

  @NonNull
  public final TextView tvSystem;

  /**
   * Takes the views already resolved from the layout and stores them one to one. Most parameters
   * share a type with several others, so a caller that passes them out of order still compiles but
   * wires the wrong view to a field. _localFieldCount goes to ViewDataBinding unchanged and sizes
   * its tracking of observable fields.
   */
  protected ActivityChangeBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView blurCompose, ImageView ivCamera, ImageView ivDark,
      ImageView ivInBg, ImageView ivLight, ImageView ivPhoto, ImageView ivSystem,
      RelativeLayout rlCamera, RelativeLayout rlDark, RelativeLayout rlInBg, RelativeLayout rlLight,
      RelativeLayout rlPhoto, RelativeLayout rlSystem, TextView tvAlbumSelection,
      TextView tvBuiltInPicture, TextView tvCamera, TextView tvDark, TextView tvFollowSystem,
      TextView tvInBg, TextView tvLabel1, TextView tvLabel2, TextView tvLight, TextView tvPhoto,
      TextView tvPhotograph, TextView tvSystem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurCompose = blurCompose;
    this.ivCamera = ivCamera;
    this.ivDark = ivDark;
    this.ivInBg = ivInBg;
    this.ivLight = ivLight;
    this.ivPhoto = ivPhoto;
    this.ivSystem = ivSystem;
    this.rlCamera = rlCamera;
    this.rlDark = rlDark;
    this.rlInBg = rlInBg;
    this.rlLight = rlLight;
    this.rlPhoto = rlPhoto;
    this.rlSystem = rlSystem;
    this.tvAlbumSelection = tvAlbumSelection;
    this.tvBuiltInPicture = tvBuiltInPicture;
    this.tvCamera = tvCamera;
    this.tvDark = tvDark;
    this.tvFollowSystem = tvFollowSystem;
    this.tvInBg = tvInBg;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLight = tvLight;
    this.tvPhoto = tvPhoto;
    this.tvPhotograph = tvPhotograph;
    this.tvSystem = tvSystem;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. Following LayoutInflater rules,
   * root supplies layout params, and the new tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeBackgroundBinding>inflateInternal(inflater, R.layout.activity_change_background, root, attachToRoot, component);
  }

  /**
   * With no parent given, the returned root view gets no layout params from a container until
   * something attaches it.
   */
  @NonNull
  public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot keep the result detached.
    return ViewDataBinding.<ActivityChangeBackgroundBinding>inflateInternal(inflater, R.layout.activity_change_background, null, false, component);
  }

  /**
   * The view must come from activity_change_background, because the two-argument form resolves it
   * against that layout id and casts the result to this type.
   */
  public static ActivityChangeBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangeBackgroundBinding)bind(component, view, R.layout.activity_change_background);
  }
}
