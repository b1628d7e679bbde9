/*
 * Gives typed access to six views of the activity_colorfuldiyadd layout: three ComposeViews, an
 * EditText, a LinearLayout and a RecyclerView. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal. The bind overloads attach to a view already inflated
 * from it. Overloads lacking a component supply DataBindingUtil.getDefaultComponent(). The
 * constructor is protected, so instances come through these factories.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityColorfuldiyaddBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView diyBottomCompose;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ComposeView rgbDialogCompose;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final ComposeView textTabRowCompose;

  /**
   * Parameters follow the fields' alphabetical order, not the slot order used by mapBindings, so a
   * subclass must pass each view in the matching position; the superclass is set up before any
   * field is assigned.
   */
  protected ActivityColorfuldiyaddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView diyBottomCompose,
      EditText etName,
      LinearLayout llName,
      ComposeView rgbDialogCompose,
      RecyclerView rvDynamic,
      ComposeView textTabRowCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diyBottomCompose = diyBottomCompose;
    this.etName = etName;
    this.llName = llName;
    this.rgbDialogCompose = rgbDialogCompose;
    this.rvDynamic = rvDynamic;
    this.textTabRowCompose = textTabRowCompose;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityColorfuldiyaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfuldiyaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColorfuldiyaddBinding>inflateInternal(inflater, R.layout.activity_colorfuldiyadd, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the returned root detached.
   */
  @NonNull
  public static ActivityColorfuldiyaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColorfuldiyaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColorfuldiyaddBinding>inflateInternal(inflater, R.layout.activity_colorfuldiyadd, null, false, component);
  }

  /**
   * Wraps an existing view from activity_colorfuldiyadd rather than inflating a new one.
   */
  public static ActivityColorfuldiyaddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorfuldiyaddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityColorfuldiyaddBinding)bind(component, view, R.layout.activity_colorfuldiyadd);
  }
}
