/*
 * Exposes the views of the activity_two_line_point_music_list layout as typed final fields: a list
 * RecyclerView, a delete-all icon, and a play-mode icon with its name label. The static inflate
 * overloads call ViewDataBinding.inflateInternal with this layout id, and the bind overloads call
 * ViewDataBinding.bind with it. The concrete subclass registered for the layout hands the four
 * views to the protected constructor. Overloads without a component use DataBindingUtil's default,
 * and those taking one are deprecated.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityTwoLinePointMusicListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteAllMusicIcon;

  @NonNull
  public final RecyclerView musicListRv;

  @NonNull
  public final ImageView musicPlayModeIcon;

  @NonNull
  public final TextView musicPlayModeNameTv;

  /**
   * Arguments arrive in the order the concrete subclass passes them: deleteAllMusicIcon,
   * musicListRv, musicPlayModeIcon, then musicPlayModeNameTv. Changing the order here requires the
   * same change there, because the two ImageView parameters share a type and a swap would still
   * compile.
   */
  protected ActivityTwoLinePointMusicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteAllMusicIcon, RecyclerView musicListRv,
      ImageView musicPlayModeIcon, TextView musicPlayModeNameTv) {
    // The superclass records the root view and the count of observed local fields before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAllMusicIcon = deleteAllMusicIcon;
    this.musicListRv = musicListRv;
    this.musicPlayModeIcon = musicPlayModeIcon;
    this.musicPlayModeNameTv = musicPlayModeNameTv;
  }

  @NonNull
  public static ActivityTwoLinePointMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; with attachToRoot false, root only provides
    // layout params for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id activity_two_line_point_music_list decides which concrete binding
    // inflateInternal constructs.
    return ViewDataBinding.<ActivityTwoLinePointMusicListBinding>inflateInternal(inflater, R.layout.activity_two_line_point_music_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwoLinePointMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} or {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root returned is detached.
    return ViewDataBinding.<ActivityTwoLinePointMusicListBinding>inflateInternal(inflater, R.layout.activity_two_line_point_music_list, null, false, component);
  }

  @NonNull
  public static ActivityTwoLinePointMusicListBinding bind(@NonNull View view) {
    // Binds a tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} or {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityTwoLinePointMusicListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_two_line_point_music_list,
    // since that layout id selects the binding class.
    return (ActivityTwoLinePointMusicListBinding)bind(component, view, R.layout.activity_two_line_point_music_list);
  }
}
