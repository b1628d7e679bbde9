/*
 * Exposes twelve view references from the activity_symphony_new_diy_scenes layout: a name label
 * and editor, three Compose hosts, a bead editor, a ring palette, a colour-block list and their
 * containers. The constructor only stores views that a subclass has already located. The static
 * inflate and bind overloads pass this layout id to ViewDataBinding and fill in the default
 * binding component when none is given.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.LampBeadEditorView;
import com.lanrotro.ledlamppro.view.RainbowRingPalette;

public abstract class ActivitySymphonyNewDiyScenesBinding extends ViewDataBinding {
  @NonNull
  public final CardView bottomView;

  @NonNull
  public final ComposeView editToolCompose;

  /**
   * A plain EditText; nothing in this binding observes its text, so callers read it and listen to
   * it themselves.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final LampBeadEditorView lampBeadEditor;

  @NonNull
  public final CardView lightCountView;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ComposeView progressBarCompose;

  @NonNull
  public final RainbowRingPalette rrpView;

  /**
   * No adapter or layout manager is set here; the caller must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvColorBlock;

  @NonNull
  public final ComposeView tabRowCompose;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvName;

  /**
   * Views are taken in alphabetical field order, not screen order. Two CardViews, three
   * ComposeViews and two LinearLayouts share types, so a slot mix-up in a subclass would compile
   * and run with the wrong views.
   */
  protected ActivitySymphonyNewDiyScenesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView bottomView, ComposeView editToolCompose, EditText etName,
      LampBeadEditorView lampBeadEditor, CardView lightCountView, LinearLayout llName,
      ComposeView progressBarCompose, RainbowRingPalette rrpView, RecyclerView rvColorBlock,
      ComposeView tabRowCompose, LinearLayout topView, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.editToolCompose = editToolCompose;
    this.etName = etName;
    this.lampBeadEditor = lampBeadEditor;
    this.lightCountView = lightCountView;
    this.llName = llName;
    this.progressBarCompose = progressBarCompose;
    this.rrpView = rrpView;
    this.rvColorBlock = rvColorBlock;
    this.tabRowCompose = tabRowCompose;
    this.topView = topView;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivitySymphonyNewDiyScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySymphonyNewDiyScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that hands the caller's component to inflateInternal as given.
    return ViewDataBinding.<ActivitySymphonyNewDiyScenesBinding>inflateInternal(inflater, R.layout.activity_symphony_new_diy_scenes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySymphonyNewDiyScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySymphonyNewDiyScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ActivitySymphonyNewDiyScenesBinding>inflateInternal(inflater, R.layout.activity_symphony_new_diy_scenes, null, false, component);
  }

  public static ActivitySymphonyNewDiyScenesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySymphonyNewDiyScenesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of an inflated activity_symphony_new_diy_scenes layout; the binding found
    // for it is cast to this type.
    return (ActivitySymphonyNewDiyScenesBinding)bind(component, view, R.layout.activity_symphony_new_diy_scenes);
  }
}
