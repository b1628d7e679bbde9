/*
 * Holds the views of the item_language row, namely a check image, its container and a text view,
 * plus a LanguageModel variable m. The inflate overloads all reach inflateInternal with
 * R.layout.item_language, and the bind overloads wrap an existing root view. The subclass
 * implements setM and fills the views from the model; getM returns the last stored model.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.LanguageModel;
import com.lanrotro.ledlamppro.view.drawableTextView.DrawableTextView;

public abstract class ItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlCheck;

  /**
   * Text view that shows the language name; the subclass also drives its selected state from the
   * check value.
   */
  @NonNull
  public final DrawableTextView tvLanguage;

  /**
   * Bindable property behind getM; setVariable in the subclass maps binding id 2 to it.
   */
  @Bindable
  protected LanguageModel mM;

  /**
   * _localFieldCount is the number of observed-object slots; the subclass passes 1 for m.
   */
  protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RelativeLayout rlCheck, DrawableTextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rlCheck = rlCheck;
    this.tvLanguage = tvLanguage;
  }

  public abstract void setM(@Nullable LanguageModel M);

  @Nullable
  public LanguageModel getM() {
    // Returns null until a model has been set.
    return mM;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is not attached and has no parent layout params.
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  public static ItemLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_language for the cast to hold.
    return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
  }
}
