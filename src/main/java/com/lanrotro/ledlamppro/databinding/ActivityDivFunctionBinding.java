/*
 * Exposes the div function layout as typed fields: a linear layout, six radio buttons and a
 * gradient text view for a description. The static methods either inflate that layout or bind an
 * existing view tree through the data binding runtime, always with the layout id
 * activity_div_function. The runtime then constructs the subclass that fills these fields.
 * Overloads without a component argument substitute the default component and forward to the
 * deprecated overloads that accept one.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.LinearGradientTextView;

public abstract class ActivityDivFunctionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout llDivFunction;

  @NonNull
  public final RadioButton rbDivFunctionF1;

  @NonNull
  public final RadioButton rbDivFunctionF2;

  @NonNull
  public final RadioButton rbDivFunctionF3;

  @NonNull
  public final RadioButton rbDivFunctionF4;

  @NonNull
  public final RadioButton rbDivFunctionF5;

  @NonNull
  public final RadioButton rbDivFunctionF6;

  @NonNull
  public final LinearGradientTextView tvDivFunctionDescription;

  /**
   * Each field is final and assigned once here. The subclass passes the root LinearLayout in as
   * llDivFunction, so that field is also the binding's root view.
   */
  protected ActivityDivFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDivFunction, RadioButton rbDivFunctionF1, RadioButton rbDivFunctionF2,
      RadioButton rbDivFunctionF3, RadioButton rbDivFunctionF4, RadioButton rbDivFunctionF5,
      RadioButton rbDivFunctionF6, LinearGradientTextView tvDivFunctionDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDivFunction = llDivFunction;
    this.rbDivFunctionF1 = rbDivFunctionF1;
    this.rbDivFunctionF2 = rbDivFunctionF2;
    this.rbDivFunctionF3 = rbDivFunctionF3;
    this.rbDivFunctionF4 = rbDivFunctionF4;
    this.rbDivFunctionF5 = rbDivFunctionF5;
    this.rbDivFunctionF6 = rbDivFunctionF6;
    this.tvDivFunctionDescription = tvDivFunctionDescription;
  }

  @NonNull
  public static ActivityDivFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the inflated tree is added to
    // root, and the binding still refers to the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDivFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_div_function and returns the binding the runtime created for it. Passing a
    // different layout id here would make the cast inside inflateInternal fail.
    return ViewDataBinding.<ActivityDivFunctionBinding>inflateInternal(inflater, R.layout.activity_div_function, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDivFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDivFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityDivFunctionBinding>inflateInternal(inflater, R.layout.activity_div_function, null, false, component);
  }

  public static ActivityDivFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDivFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result for the given layout id. The view must be the root of an inflated
    // activity_div_function layout.
    return (ActivityDivFunctionBinding)bind(component, view, R.layout.activity_div_function);
  }
}
