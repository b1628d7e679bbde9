/*
 * View-binding holder for the item_cms_adjust_mode row: it inflates the layout and resolves a
 * divider, an icon and a name label into final fields. Inflation always ends in bind, which looks
 * up each child by id and fails at once with the resource name of the first one that is absent.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.ledlamppro.R;

public final class ItemCmsAdjustModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cmsModeDivider;

  @NonNull
  public final ImageView ivCmsModeIcon;

  @NonNull
  public final TextView tvCmsModeName;

  private ItemCmsAdjustModeBinding(@NonNull LinearLayout rootView,
      @NonNull View cmsModeDivider,
      @NonNull ImageView ivCmsModeIcon,
      @NonNull TextView tvCmsModeName) {
    this.rootView = rootView;
    this.cmsModeDivider = cmsModeDivider;
    this.ivCmsModeIcon = ivCmsModeIcon;
    this.tvCmsModeName = tvCmsModeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCmsAdjustModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCmsAdjustModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while addView below
    // does the attaching; a true attachToParent with a null parent therefore throws on addView.
    View root = inflater.inflate(R.layout.item_cms_adjust_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCmsAdjustModeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, e.g. a missing icon leaves id as R.id.iv_cms_mode_icon and skips the name lookup.
    missingId: {
      id = R.id.cms_mode_divider;
      View cmsModeDivider = ViewBindings.findChildViewById(rootView, id);
      if (cmsModeDivider == null) {
        break missingId;
      }

      id = R.id.iv_cms_mode_icon;
      ImageView ivCmsModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCmsModeIcon == null) {
        break missingId;
      }

      id = R.id.tv_cms_mode_name;
      TextView tvCmsModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCmsModeName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemCmsAdjustModeBinding((LinearLayout) rootView, cmsModeDivider, ivCmsModeIcon, tvCmsModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
