/*
 * Exposes the views of the dialog_common_input_dialog_whit_faq layout as typed fields. It has the
 * same set as the plain input dialog plus faqButton, a LinearLayout. Static inflate and bind
 * methods hand the layout id to the data binding library and return this abstract type, and a
 * subclass supplies the views through the protected constructor. The class keeps no other state,
 * and no variables are declared.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.LinearGradientTextView2;

public abstract class DialogCommonInputDialogWhitFaqBinding extends ViewDataBinding {
    /**
     * The layout root; the subclass passes bindings[0] here.
     */
    @NonNull
    public final RelativeLayout bg;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final EditText content;
    @NonNull
    public final View dividerHorizontal;
    @NonNull
    public final View dividerVertical;
    /**
     * A LinearLayout, not a Button; the subclass fills it from slot 3, between title and title2.
     */
    @NonNull
    public final LinearLayout faqButton;
    @NonNull
    public final LinearLayout llDialogContent;
    @NonNull
    public final RelativeLayout ok;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title2;
    /**
     * Custom gradient text view placed at slot 10, the last id in the layout.
     */
    @NonNull
    public final LinearGradientTextView2 tvOk;

    /**
     * faqButton comes right before llDialogContent, and both are LinearLayouts, so swapping those
     * two arguments compiles and fails only when the wrong view is used at runtime.
     */
    protected DialogCommonInputDialogWhitFaqBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout bg, TextView cancel, EditText content,
        View dividerHorizontal, View dividerVertical, LinearLayout faqButton,
        LinearLayout llDialogContent, RelativeLayout ok, TextView title, TextView title2,
        LinearGradientTextView2 tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.cancel = cancel;
        this.content = content;
        this.dividerHorizontal = dividerHorizontal;
        this.dividerVertical = dividerVertical;
        this.faqButton = faqButton;
        this.llDialogContent = llDialogContent;
        this.ok = ok;
        this.title = title;
        this.title2 = title2;
        this.tvOk = tvOk;
    }

    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The inflated root gets no parent and no layout params from one.
        return ViewDataBinding.<DialogCommonInputDialogWhitFaqBinding>inflateInternal(inflater, R.layout.dialog_common_input_dialog_whit_faq, null, false, component);
    }

    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which subclass the library builds; passing a root only decides where
        // the views are attached.
        return ViewDataBinding.<DialogCommonInputDialogWhitFaqBinding>inflateInternal(inflater, R.layout.dialog_common_input_dialog_whit_faq, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonInputDialogWhitFaqBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_common_input_dialog_whit_faq.
        return (DialogCommonInputDialogWhitFaqBinding)bind(component, view, R.layout.dialog_common_input_dialog_whit_faq);
    }
}
