/*
 * Gives typed fields for the effect toast dialog's five views, plus static inflate and bind
 * factories for R.layout.dialog_effect_toast_dialog. Each factory reaches a ViewDataBinding helper
 * with that layout id, and the helper returns the binding registered for it. The shorter overloads
 * supply DataBindingUtil's default component, which is null unless a default has been set.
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

public abstract class DialogEffectToastDialogBinding extends ViewDataBinding {
  /**
   * The layout root; all five fields are final and are assigned only in the constructor.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  /**
   * Unlike the TextView cancel, ok is a RelativeLayout and has no setText.
   */
  @NonNull
  public final RelativeLayout ok;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in field-name order, and the concrete binding maps its slot array onto them.
   */
  protected DialogEffectToastDialogBinding(Object _bindingComponent, View _root,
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
   * Passing attachToRoot true adds the view to root and still returns this binding.
   */
  @NonNull
  public static DialogEffectToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogEffectToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEffectToastDialogBinding>inflateInternal(inflater, R.layout.dialog_effect_toast_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEffectToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogEffectToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are ignored and the caller must add the view.
    return ViewDataBinding.<DialogEffectToastDialogBinding>inflateInternal(inflater, R.layout.dialog_effect_toast_dialog, null, false, component);
  }

  @NonNull
  public static DialogEffectToastDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogEffectToastDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a dialog_effect_toast_dialog layout.
    return (DialogEffectToastDialogBinding)bind(component, view, R.layout.dialog_effect_toast_dialog);
  }
}
