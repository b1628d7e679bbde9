/*
 * Declares the abstract binding for the include_toolbar layout. It exposes three ImageViews, two
 * TextViews, a LinearLayout and a RelativeLayout as public final fields, which callers use to
 * reach the toolbar's views. A concrete subclass supplies them through the protected constructor.
 * The static inflate overloads inflate this layout through inflateInternal, while the bind
 * overloads attach to an existing view. Any overload without a component argument uses
 * DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSubRight;

  /**
   * This LinearLayout is the layout's root; the subclass passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters are in alphabetical order by field name, not in layout order, so each caller
   * must map its views accordingly.
   */
  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft,
      ImageView ivRight,
      ImageView ivSubRight,
      LinearLayout llToolbar,
      RelativeLayout rlToolbar,
      TextView tvRight,
      TextView tvTitle) {
    // The superclass must be set up before any field is written.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivSubRight = ivSubRight;
    this.llToolbar = llToolbar;
    this.rlToolbar = rlToolbar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, supplying the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent and attaches the result only when attachToRoot is true.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller is responsible for adding the root to
    // a layout.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, null, false, component);
  }

  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding class registered for this layout id; the cast narrows its
    // result to this type.
    return (IncludeToolbarBinding)bind(component, view, R.layout.include_toolbar);
  }
}
