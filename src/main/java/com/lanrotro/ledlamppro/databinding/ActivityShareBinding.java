/*
 * Typed handle to the share screen's layout, holding six views that are set once in the
 * constructor and never reassigned. Each static inflate and bind overload resolves to
 * R.layout.activity_share through ViewDataBinding and casts the result to this type. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityShareBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llOr;
    @NonNull
    public final android.widget.TextView tvAndroidHint;
    @NonNull
    public final android.widget.TextView tvIosHint;
    @NonNull
    public final android.widget.TextView tvOr;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView tvOtherAppCompose;
    @NonNull
    public final android.widget.TextView tvShareHint;

    /**
     * flag_ goes to ViewDataBinding unchanged; the views arrive in the same order as the fields,
     * so a subclass must pass them in exactly this order.
     */
    protected ActivityShareBinding(@Nullable Object bindingComponent, @NonNull View root_, int flag_
        , @NonNull android.widget.LinearLayout llOr
        , @NonNull android.widget.TextView tvAndroidHint
        , @NonNull android.widget.TextView tvIosHint
        , @NonNull android.widget.TextView tvOr
        , @NonNull androidx.compose.ui.platform.ComposeView tvOtherAppCompose
        , @NonNull android.widget.TextView tvShareHint
        ) {
        super(bindingComponent, root_, flag_);
        this.llOr = llOr;
        this.tvAndroidHint = tvAndroidHint;
        this.tvIosHint = tvIosHint;
        this.tvOr = tvOr;
        this.tvOtherAppCompose = tvOtherAppCompose;
        this.tvShareHint = tvShareHint;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; root may be null, and the
     * default component is used.
     */
    public static ActivityShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the returned view is not yet in any hierarchy.
     */
    public static ActivityShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityShareBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_share, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_share; it returns that view's binding cast to this
     * type, using the default component.
     */
    public static ActivityShareBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component passes straight through, and the layout id tells ViewDataBinding which binding
     * type to produce.
     */
    @Deprecated
    public static ActivityShareBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivityShareBinding)bind(bindingComponent, view, com.lanrotro.ledlamppro.R.layout.activity_share);
    }
}
