/*
 * Declares the four Compose host views of the collect-mode fragment layout, along with the static
 * factories that inflate or bind it. Each overload without a component argument forwards with
 * DataBindingUtil's default component. The deprecated overloads then call into ViewDataBinding,
 * using R.layout.fragment_sy_collect_mode as the layout id. The concrete subclass the library
 * picks for that id fills the final fields through the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class FragmentSyCollectModeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView modeCircleCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView modePageCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView speedAndBrightnessCompose;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView textModePageCompose;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. The subclass has to pass each view from its matching slot.
   */
  protected FragmentSyCollectModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.compose.ui.platform.ComposeView modeCircleCompose,
      androidx.compose.ui.platform.ComposeView modePageCompose,
      androidx.compose.ui.platform.ComposeView speedAndBrightnessCompose,
      androidx.compose.ui.platform.ComposeView textModePageCompose) {
    // Passes the local field count through unchanged. The subclass passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.modeCircleCompose = modeCircleCompose;
    this.modePageCompose = modePageCompose;
    this.speedAndBrightnessCompose = speedAndBrightnessCompose;
    this.textModePageCompose = textModePageCompose;
  }

  @NonNull
  public static FragmentSyCollectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_sy_collect_mode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyCollectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSyCollectModeBinding>inflateInternal(inflater, R.layout.fragment_sy_collect_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyCollectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_sy_collect_mode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSyCollectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSyCollectModeBinding>inflateInternal(inflater, R.layout.fragment_sy_collect_mode, null, false, component);
  }

  public static FragmentSyCollectModeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSyCollectModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type. The cast holds only for a root view of
    // fragment_sy_collect_mode.
    return (FragmentSyCollectModeBinding)bind(component, view, R.layout.fragment_sy_collect_mode);
  }
}
