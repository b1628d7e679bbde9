/*
 * Holds typed references to the eight child views of the fragment_cms_adjust layout and its
 * LinearLayout root, found by id without any data-binding machinery. inflate builds the view tree
 * and hands it to bind, which looks up each view in a fixed order. bind either constructs the
 * holder or throws an exception naming the first id it could not find. Callers reach the views
 * through the public final fields and the whole tree through getRoot.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.ledlamppro.R;

public final class FragmentCmsAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cmsPreviewContainer;

  @NonNull
  public final LinearLayout cmsSpeedControls;

  @NonNull
  public final ImageView ivCmsModePreview;

  @NonNull
  public final RecyclerView rvCmsModes;

  @NonNull
  public final SeekBar sbCmsBrightness;

  @NonNull
  public final SeekBar sbCmsSpeed;

  @NonNull
  public final TextView tvCmsBrightnessProgress;

  @NonNull
  public final TextView tvCmsSpeedProgress;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentCmsAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cmsPreviewContainer,
      @NonNull LinearLayout cmsSpeedControls,
      @NonNull ImageView ivCmsModePreview,
      @NonNull RecyclerView rvCmsModes,
      @NonNull SeekBar sbCmsBrightness,
      @NonNull SeekBar sbCmsSpeed,
      @NonNull TextView tvCmsBrightnessProgress,
      @NonNull TextView tvCmsSpeedProgress) {
    this.rootView = rootView;
    this.cmsPreviewContainer = cmsPreviewContainer;
    this.cmsSpeedControls = cmsSpeedControls;
    this.ivCmsModePreview = ivCmsModePreview;
    this.rvCmsModes = rvCmsModes;
    this.sbCmsBrightness = sbCmsBrightness;
    this.sbCmsSpeed = sbCmsSpeed;
    this.tvCmsBrightnessProgress = tvCmsBrightnessProgress;
    this.tvCmsSpeedProgress = tvCmsSpeedProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root's XML layout params have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; a non-null parent still supplies layout
    // params during inflation.
    View root = inflater.inflate(R.layout.fragment_cms_adjust, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsAdjustBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null; the block ends in a return, so code
    // after it runs only after a break.
    missingId: {
      id = R.id.cms_preview_container;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      FrameLayout cmsPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsPreviewContainer == null) {
        break missingId;
      }

      id = R.id.cms_speed_controls;
      LinearLayout cmsSpeedControls = ViewBindings.findChildViewById(rootView, id);
      if (cmsSpeedControls == null) {
        break missingId;
      }

      id = R.id.iv_cms_mode_preview;
      ImageView ivCmsModePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCmsModePreview == null) {
        break missingId;
      }

      id = R.id.rv_cms_modes;
      RecyclerView rvCmsModes = ViewBindings.findChildViewById(rootView, id);
      if (rvCmsModes == null) {
        break missingId;
      }

      id = R.id.sb_cms_brightness;
      SeekBar sbCmsBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbCmsBrightness == null) {
        break missingId;
      }

      id = R.id.sb_cms_speed;
      SeekBar sbCmsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbCmsSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cms_brightness_progress;
      TextView tvCmsBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCmsBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.tv_cms_speed_progress;
      TextView tvCmsSpeedProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCmsSpeedProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCmsAdjustBinding((LinearLayout) rootView, cmsPreviewContainer, cmsSpeedControls, ivCmsModePreview, rvCmsModes, sbCmsBrightness, sbCmsSpeed, tvCmsBrightnessProgress, tvCmsSpeedProgress);
    }
    // Example: if cms_speed_controls is absent, cms_preview_container was found first, id still
    // equals R.id.cms_speed_controls, and the exception message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
