/*
 * Exposes the four LinearLayouts of the dialog_common_list_dialog layout, the root bg plus
 * llAttribute, llGroup and llRemove, as typed fields. Static inflate and bind methods pass that
 * layout id to the data binding library and return this abstract type, whose concrete subclass
 * assigns the fields through the protected constructor. No bindable variables are declared.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class DialogCommonListDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bg;
    @NonNull
    public final LinearLayout llAttribute;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    public final LinearLayout llRemove;

    /**
     * All four view parameters share one type, so only their order ties each view to its field. A
     * subclass that passes them out of order compiles and binds the wrong view.
     */
    protected DialogCommonListDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout bg, LinearLayout llAttribute, LinearLayout llGroup,
        LinearLayout llRemove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.llAttribute = llAttribute;
        this.llGroup = llGroup;
        this.llRemove = llRemove;
    }

    @NonNull
    public static DialogCommonListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached for the caller to place.
        return ViewDataBinding.<DialogCommonListDialogBinding>inflateInternal(inflater, R.layout.dialog_common_list_dialog, null, false, component);
    }

    @NonNull
    public static DialogCommonListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the views join root, and getRoot() still returns bg's tree.
        return ViewDataBinding.<DialogCommonListDialogBinding>inflateInternal(inflater, R.layout.dialog_common_list_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCommonListDialogBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCommonListDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from dialog_common_list_dialog.
        return (DialogCommonListDialogBinding)bind(component, view, R.layout.dialog_common_list_dialog);
    }
}
