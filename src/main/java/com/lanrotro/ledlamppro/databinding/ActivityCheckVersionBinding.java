/*
 * Exposes the seven views of R.layout.activity_check_version and the factories that inflate or
 * bind that layout: the LinearLayouts llAlreadyLatestVersion and llHaveNewVersion, a ComposeView,
 * and four TextViews. The overloads without a component insert
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated overloads. Those
 * resolve through inflateInternal or ViewDataBinding.bind with the layout id, and the concrete
 * binding fills all seven fields once via the constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityCheckVersionBinding extends ViewDataBinding {
  /**
   * This class never changes the visibility of either container, so any switch between them is
   * done by the caller through these references.
   */
  @NonNull
  public final LinearLayout llAlreadyLatestVersion;

  @NonNull
  public final LinearLayout llHaveNewVersion;

  /**
   * Final reference assigned in the constructor; this class sets no Compose content on it.
   */
  @NonNull
  public final ComposeView submitButtonCompose;

  /**
   * None of the four TextViews has a bound expression, so their text stays as the layout defines
   * it until the caller sets it.
   */
  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdatePoint;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView tvVersionNumberNow;

  /**
   * The parameter order here fixes the order in which the concrete binding must pass its mapped
   * views.
   */
  protected ActivityCheckVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAlreadyLatestVersion,
      LinearLayout llHaveNewVersion,
      ComposeView submitButtonCompose,
      TextView tvUpdateContent,
      TextView tvUpdatePoint,
      TextView tvVersionNumber,
      TextView tvVersionNumberNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAlreadyLatestVersion = llAlreadyLatestVersion;
    this.llHaveNewVersion = llHaveNewVersion;
    this.submitButtonCompose = submitButtonCompose;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdatePoint = tvUpdatePoint;
    this.tvVersionNumber = tvVersionNumber;
    this.tvVersionNumberNow = tvVersionNumberNow;
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload behaves like inflate with an explicit
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckVersionBinding>inflateInternal(inflater, R.layout.activity_check_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree whose root the caller must add to a parent.
    return ViewDataBinding.<ActivityCheckVersionBinding>inflateInternal(inflater, R.layout.activity_check_version, null, false, component);
  }

  public static ActivityCheckVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_check_version.
    return (ActivityCheckVersionBinding)bind(component, view, R.layout.activity_check_version);
  }
}
