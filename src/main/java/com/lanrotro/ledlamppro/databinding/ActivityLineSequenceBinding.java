package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

/**
 * Binding for R.layout.activity_line_sequence. The layout's only view with an id is exposed as
 * rvLineSequence, a final field that is set once and never changes.
 */
public abstract class ActivityLineSequenceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLineSequence;

  protected ActivityLineSequenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLineSequence) {
    // The base class receives the root view and the local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLineSequence = rvLineSequence;
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_line_sequence</code> to get an instance
   * of ActivityLineSequenceBinding.
   */
  @NonNull
  public static ActivityLineSequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil. When attachToRoot is false, the returned
    // root is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_line_sequence</code> to get an instance
   * of ActivityLineSequenceBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityLineSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLineSequenceBinding>inflateInternal(inflater, R.layout.activity_line_sequence, root, attachToRoot, component);
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_line_sequence</code> to get an instance
   * of ActivityLineSequenceBinding.
   */
  @NonNull
  public static ActivityLineSequenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_line_sequence</code> to get an instance
   * of ActivityLineSequenceBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityLineSequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout params have no parent to resolve against
    // and the view is returned unattached.
    return ViewDataBinding.<ActivityLineSequenceBinding>inflateInternal(inflater, R.layout.activity_line_sequence, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityLineSequenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>DataBindingUtil</code> class to inflate
   * <code>R.layout.activity_line_sequence</code> to get an instance
   * of ActivityLineSequenceBinding.
   */
  @Deprecated
  public static ActivityLineSequenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_line_sequence, since the lookup is keyed
    // by that layout id.
    return (ActivityLineSequenceBinding)bind(component, view, R.layout.activity_line_sequence);
  }
}
