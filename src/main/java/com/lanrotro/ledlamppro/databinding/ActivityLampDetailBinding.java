/*
 * Gives typed access to the activity_lamp_detail layout through four view fields: an ImageView,
 * two RelativeLayouts and a TextView. The inflate overloads that take no component add
 * DataBindingUtil's default and forward the call. The deprecated overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_lamp_detail. Binding an existing view
 * goes through ViewDataBinding.bind with the same layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityLampDetailBinding extends ViewDataBinding {
  /**
   * The image view inside the icon row. The subclass supplies it and it is never null.
   */
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in field-name order, which differs from the view slot order used by the
   * subclass, so a caller must match by name, not by position in the layout.
   */
  protected ActivityLampDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg,
      RelativeLayout rlIcon,
      RelativeLayout rlName,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.rlIcon = rlIcon;
    this.rlName = rlName;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout becomes a child of root.
    return ViewDataBinding.<ActivityLampDetailBinding>inflateInternal(inflater, R.layout.activity_lamp_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLampDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view to a hierarchy itself.
    return ViewDataBinding.<ActivityLampDetailBinding>inflateInternal(inflater, R.layout.activity_lamp_detail, null, false, component);
  }

  public static ActivityLampDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLampDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from activity_lamp_detail; the layout id tells bind which
    // binding class to build.
    return (ActivityLampDetailBinding)bind(component, view, R.layout.activity_lamp_detail);
  }
}
