/*
 * Gives typed references to the sixteen id'd views of the activity_feedback layout. They form four
 * sections: question, contact, picture and video, each with a TextView label and a LinearLayout,
 * plus an EditText, or an add ImageView and a remove TextView. Two submit TextViews close the
 * layout. Static factories inflate the layout or wrap a view inflated from it. The overloads
 * without a component argument supply DataBindingUtil's default component and defer to the
 * deprecated overloads, which pass R.layout.activity_feedback to ViewDataBinding. Every field is
 * final and assigned once by the protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView ivPictureAdd;

  @NonNull
  public final ImageView ivVideoAdd;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView submitButtonTv;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvPictureRemove;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoRemove;

  /**
   * Parameters run grouped by type and then alphabetically, not in layout order. A caller must
   * match this sequence exactly, because swapping two same-typed arguments, such as tvPicture and
   * tvVideo, compiles but points fields at the wrong views. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact,
      EditText etQuestion,
      ImageView ivPictureAdd,
      ImageView ivVideoAdd,
      LinearLayout llContact,
      LinearLayout llPicture,
      LinearLayout llQuestion,
      LinearLayout llVideo,
      TextView submitButtonTv,
      TextView tvContact,
      TextView tvPicture,
      TextView tvPictureRemove,
      TextView tvQuestion,
      TextView tvSubmit,
      TextView tvVideo,
      TextView tvVideoRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etQuestion = etQuestion;
    this.ivPictureAdd = ivPictureAdd;
    this.ivVideoAdd = ivVideoAdd;
    this.llContact = llContact;
    this.llPicture = llPicture;
    this.llQuestion = llQuestion;
    this.llVideo = llVideo;
    this.submitButtonTv = submitButtonTv;
    this.tvContact = tvContact;
    this.tvPicture = tvPicture;
    this.tvPictureRemove = tvPictureRemove;
    this.tvQuestion = tvQuestion;
    this.tvSubmit = tvSubmit;
    this.tvVideo = tvVideo;
    this.tvVideoRemove = tvVideoRemove;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; otherwise identical to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes layout params. With true, the inflated
    // tree joins root.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved; the caller attaches the
    // returned view.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding under this layout id. The cast holds only for a view from
    // activity_feedback.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
