/*
 * Typed handle to the share details layout, holding a single image view set in the constructor.
 * The inflate and bind overloads all resolve to R.layout.activity_share_details through
 * ViewDataBinding and cast the result to this type. The overloads that take no component use
 * DataBindingUtil's default one.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityShareDetailsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImg;

    /**
     * Stores the one image view after ViewDataBinding has taken the root and flag_.
     */
    protected ActivityShareDetailsBinding(@Nullable Object bindingComponent, @NonNull View root_, int flag_
        , @NonNull android.widget.ImageView ivImg
        ) {
        super(bindingComponent, root_, flag_);
        this.ivImg = ivImg;
    }

    /**
     * The inflated view is added to root only when attachToRoot is true; root may be null.
     */
    public static ActivityShareDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityShareDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_share_details, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached from any parent, with the default component.
     */
    public static ActivityShareDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityShareDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_share_details, null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from activity_share_details, and casts whatever binding
     * ViewDataBinding returns for it.
     */
    public static ActivityShareDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareDetailsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityShareDetailsBinding)bind(bindingComponent, view, com.lanrotro.ledlamppro.R.layout.activity_share_details);
    }
}
