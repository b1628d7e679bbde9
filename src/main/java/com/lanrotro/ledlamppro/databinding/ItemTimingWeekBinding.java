/*
 * Defines the binding for the item_timing_week layout. It holds a check icon, its container, a
 * name label, a divider view, and a nullable TimingWeekModel. A concrete subclass implements setM
 * and the binding logic. All inflate overloads reach ViewDataBinding.inflateInternal with the same
 * layout id, using the default component when none is given. The bind overloads wrap an existing
 * view.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.TimingWeekModel;

public abstract class ItemTimingWeekBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Set only by the subclass's setM; getM returns null until then.
   */
  @Bindable
  protected TimingWeekModel mM;

  /**
   * Views passed in must come from the inflated item_timing_week hierarchy. _localFieldCount is
   * the number of observable fields the base class tracks.
   */
  protected ItemTimingWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RelativeLayout rlCheck, TextView tvName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlCheck = rlCheck;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  public abstract void setM(@Nullable TimingWeekModel m);

  @Nullable
  public TimingWeekModel getM() {
    return mM;
  }

  @NonNull
  public static ItemTimingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view stays
    // detached.
    return ViewDataBinding.<ItemTimingWeekBinding>inflateInternal(inflater, R.layout.item_timing_week, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimingWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ItemTimingWeekBinding>inflateInternal(inflater, R.layout.item_timing_week, null, false, component);
  }

  public static ItemTimingWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimingWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_timing_week.
    return (ItemTimingWeekBinding)bind(component, view, R.layout.item_timing_week);
  }
}
