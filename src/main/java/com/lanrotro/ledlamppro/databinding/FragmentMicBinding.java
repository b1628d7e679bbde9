/*
 * Gives typed access to a RecyclerView and a SeekBar in the fragment_mic layout. It creates the
 * binding by inflating the layout or by binding a view already inflated from it. The
 * component-free overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which hand R.layout.fragment_mic to ViewDataBinding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentMicBinding extends ViewDataBinding {
  public final RecyclerView rvMic;

  public final SeekBar sbSens;

  /**
   * The concrete binding passes the views it located; both fields are final, so the references
   * stay fixed while the binding lives.
   */
  protected FragmentMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMic, SeekBar sbSens) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMic = rvMic;
    this.sbSens = sbSens;
  }

  public static FragmentMicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMicBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentMicBinding>inflateInternal(inflater, R.layout.fragment_mic, root, attachToRoot, component);
  }

  public static FragmentMicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMicBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root returned is unattached and carries no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMicBinding>inflateInternal(inflater, R.layout.fragment_mic, null, false, component);
  }

  public static FragmentMicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMicBinding bind(View view, Object component) {
    return (FragmentMicBinding)bind(component, view, R.layout.fragment_mic);
  }
}
