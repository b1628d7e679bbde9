/*
 * Binds the activity_user_ag layout to a typed holder whose one public field is the WebView in
 * that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout's
 * resource id, and every bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones, which
 * do the work.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public abstract class ActivityUserAgBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the view array that the concrete subclass builds, and final
     * afterwards.
     */
    @NonNull
    public final WebView webview;

    protected ActivityUserAgBinding(Object _bindingComponent, View _root,
            int _localFieldCount, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }

    public static ActivityUserAgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserAgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters
        // and the inflated view is not added to it.
        return ViewDataBinding.<ActivityUserAgBinding>inflateInternal(inflater, R.layout.activity_user_ag, root, attachToRoot, component);
    }

    public static ActivityUserAgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserAgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the inflated root gets no layout parameters until the caller adds it
        // to a container.
        return ViewDataBinding.<ActivityUserAgBinding>inflateInternal(inflater, R.layout.activity_user_ag, null, false, component);
    }

    public static ActivityUserAgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserAgBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here ties the given view to this binding type before the result is
        // cast.
        return (ActivityUserAgBinding)bind(component, view, R.layout.activity_user_ag);
    }
}
