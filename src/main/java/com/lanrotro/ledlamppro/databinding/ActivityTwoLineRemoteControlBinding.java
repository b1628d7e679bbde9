/*
 * Gives typed access to the views of the activity_two_line_remote_control layout. The layout has
 * three rows, prohibit, open and match, each a ConstraintLayout with a name TextView and an icon.
 * It also has a sync-code CardView with its label, and two further text views. The static inflate
 * and bind overloads pass this layout id to ViewDataBinding, which builds the concrete subclass;
 * that subclass fills all thirteen final fields through the protected constructor. Overloads
 * without a component use DataBindingUtil's default, and those taking one are deprecated.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityTwoLineRemoteControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearMatchTv;

  @NonNull
  public final TextView faqTv;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchNameTv;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ConstraintLayout openLayout;

  @NonNull
  public final TextView openNameTv;

  @NonNull
  public final ImageView prohibitIcon;

  @NonNull
  public final ConstraintLayout prohibitLayout;

  @NonNull
  public final TextView prohibitNameTv;

  @NonNull
  public final CardView syncCodeManage;

  @NonNull
  public final TextView syncCodeManageTv;

  /**
   * The parameter order is the one the concrete subclass uses when casting its mapped array.
   * Several parameters share a type, such as the seven TextViews, so a reordering that is not made
   * on both sides would compile but put the wrong view in a field.
   */
  protected ActivityTwoLineRemoteControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearMatchTv, TextView faqTv, ImageView matchIcon,
      ConstraintLayout matchLayout, TextView matchNameTv, ImageView openIcon,
      ConstraintLayout openLayout, TextView openNameTv, ImageView prohibitIcon,
      ConstraintLayout prohibitLayout, TextView prohibitNameTv, CardView syncCodeManage,
      TextView syncCodeManageTv) {
    // The superclass stores the root and the observed-field count first; the thirteen assignments
    // below then set each final field exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearMatchTv = clearMatchTv;
    this.faqTv = faqTv;
    this.matchIcon = matchIcon;
    this.matchLayout = matchLayout;
    this.matchNameTv = matchNameTv;
    this.openIcon = openIcon;
    this.openLayout = openLayout;
    this.openNameTv = openNameTv;
    this.prohibitIcon = prohibitIcon;
    this.prohibitLayout = prohibitLayout;
    this.prohibitNameTv = prohibitNameTv;
    this.syncCodeManage = syncCodeManage;
    this.syncCodeManageTv = syncCodeManageTv;
  }

  @NonNull
  public static ActivityTwoLineRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; with attachToRoot false, root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLineRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id activity_two_line_remote_control decides which concrete binding
    // inflateInternal constructs.
    return ViewDataBinding.<ActivityTwoLineRemoteControlBinding>inflateInternal(inflater, R.layout.activity_two_line_remote_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLineRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLineRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root returned is not attached to
    // anything.
    return ViewDataBinding.<ActivityTwoLineRemoteControlBinding>inflateInternal(inflater, R.layout.activity_two_line_remote_control, null, false, component);
  }

  @NonNull
  public static ActivityTwoLineRemoteControlBinding bind(@NonNull View view) {
    // Binds an already inflated tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} or {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLineRemoteControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_two_line_remote_control, because that
    // layout id selects the binding class.
    return (ActivityTwoLineRemoteControlBinding)bind(component, view, R.layout.activity_two_line_remote_control);
  }
}
