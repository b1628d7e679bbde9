/*
 * Gives typed access to the music list layout: two icons, a RecyclerView and a text view for the
 * play mode name. It also offers static methods that inflate that layout or bind an existing view
 * tree. Every path goes through the data binding runtime with the layout id
 * activity_eave_music_list. The runtime builds the concrete subclass, which hands the located
 * views to the protected constructor.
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

public abstract class ActivityEaveMusicListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deleteAllMusicIcon;

  @NonNull
  public final RecyclerView musicListRv;

  @NonNull
  public final ImageView musicPlayModeIcon;

  @NonNull
  public final TextView musicPlayModeNameTv;

  /**
   * Only subclasses call this, once the views are found. The four final fields are set here and
   * never reassigned.
   */
  protected ActivityEaveMusicListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteAllMusicIcon, RecyclerView musicListRv,
      ImageView musicPlayModeIcon, TextView musicPlayModeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAllMusicIcon = deleteAllMusicIcon;
    this.musicListRv = musicListRv;
    this.musicPlayModeIcon = musicPlayModeIcon;
    this.musicPlayModeNameTv = musicPlayModeNameTv;
  }

  @NonNull
  public static ActivityEaveMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEaveMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_eave_music_list under root and returns its binding.
    return ViewDataBinding.<ActivityEaveMusicListBinding>inflateInternal(inflater, R.layout.activity_eave_music_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEaveMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEaveMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root's XML layout params are not applied until the view is
    // attached somewhere.
    return ViewDataBinding.<ActivityEaveMusicListBinding>inflateInternal(inflater, R.layout.activity_eave_music_list, null, false, component);
  }

  public static ActivityEaveMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEaveMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated activity_eave_music_list layout, or the
    // runtime cannot produce this binding.
    return (ActivityEaveMusicListBinding)bind(component, view, R.layout.activity_eave_music_list);
  }
}
