/*
 * Declares typed access to the five views of the common toast dialog layout, plus static factories
 * that inflate that layout or bind a view that is already inflated. Every factory ends in a
 * ViewDataBinding helper called with R.layout.dialog_common_toast_dialog, so the concrete binding
 * returned is the one registered for that layout. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class DialogCommonToastDialogBinding extends ViewDataBinding {
  /**
   * Root view of the layout; bg through title are final and are assigned only once, in the
   * constructor.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  /**
   * ok is a RelativeLayout while cancel is a TextView, so code that styles or sets text on them
   * must handle the two types differently.
   */
  @NonNull
  public final RelativeLayout ok;

  @NonNull
  public final TextView title;

  protected DialogCommonToastDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bg, TextView cancel, TextView content,
      RelativeLayout ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static DialogCommonToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogCommonToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonToastDialogBinding>inflateInternal(inflater, R.layout.dialog_common_toast_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogCommonToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return ViewDataBinding.<DialogCommonToastDialogBinding>inflateInternal(inflater, R.layout.dialog_common_toast_dialog, null, false, component);
  }

  @NonNull
  public static DialogCommonToastDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogCommonToastDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dialog_common_toast_dialog layout for the cast to hold.
    return (DialogCommonToastDialogBinding)bind(component, view, R.layout.dialog_common_toast_dialog);
  }
}
