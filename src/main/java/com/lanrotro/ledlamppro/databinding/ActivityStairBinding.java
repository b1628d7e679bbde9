/*
 * Typed handle to the stair layout, whose only exposed view is a ComposeView field set once in the
 * constructor. The inflate and bind overloads all point ViewDataBinding at R.layout.activity_stair
 * and cast the result to this type. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityStairBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView stairScreen;

    /**
     * Hands the root and flag_ to ViewDataBinding, then keeps the ComposeView reference.
     */
    protected ActivityStairBinding(@Nullable Object bindingComponent, @NonNull View root_, int flag_
        , @NonNull androidx.compose.ui.platform.ComposeView stairScreen
        ) {
        super(bindingComponent, root_, flag_);
        this.stairScreen = stairScreen;
    }

    /**
     * The result is attached to root only when attachToRoot is true; a null root is allowed.
     */
    public static ActivityStairBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStairBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityStairBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_stair, root, attachToRoot, bindingComponent);
    }

    /**
     * The inflated view has no parent until the caller adds it.
     */
    public static ActivityStairBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStairBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityStairBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_stair, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_stair; it returns that view's binding cast to this
     * type.
     */
    public static ActivityStairBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStairBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityStairBinding)bind(bindingComponent, view, com.lanrotro.ledlamppro.R.layout.activity_stair);
    }
}
