/*
 * Describes R.layout.activity_bulb as six references: a FrameLayout, two ImageViews, a
 * LinearLayout, a com.lihang ShadowLayout, and the binding of an included tab layout. The inflate
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those end in inflateInternal or ViewDataBinding.bind with the
 * activity_bulb id, and the resulting concrete binding sets every field once through the
 * constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lihang.ShadowLayout;

public abstract class ActivityBulbBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IncludeBulbTabLayoutBinding include;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final ShadowLayout sdlClose;

  protected ActivityBulbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      IncludeBulbTabLayoutBinding include,
      ImageView ivCover,
      ImageView ivLight,
      LinearLayout llBtn,
      ShadowLayout sdlClose) {
    // The local field count goes to ViewDataBinding, which uses it to size the observers for the
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.include = include;
    this.ivCover = ivCover;
    this.ivLight = ivLight;
    this.llBtn = llBtn;
    this.sdlClose = sdlClose;
  }

  @NonNull
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag are forwarded unchanged, and inflateInternal also builds the nested
    // tab-layout binding.
    return ViewDataBinding.<ActivityBulbBinding>inflateInternal(inflater, R.layout.activity_bulb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityBulbBinding>inflateInternal(inflater, R.layout.activity_bulb, null, false, component);
  }

  public static ActivityBulbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBulbBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that did not come from activity_bulb yields a different binding class, and this cast
    // would then fail.
    return (ActivityBulbBinding)bind(component, view, R.layout.activity_bulb);
  }
}
