/*
 * Typed handle to the symphony add-scenes layout, holding eighteen views that mix ComposeView
 * hosts, custom views from the view package and standard widgets. The constructor stores each
 * argument once into a final field. Every static inflate and bind overload resolves to
 * R.layout.activity_symphony_add_scenes through ViewDataBinding and casts the result to this type.
 * The overloads without a component pass DataBindingUtil's default component, while the deprecated
 * ones forward a caller-given component unchanged.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivitySymphonyAddScenesBinding extends androidx.databinding.ViewDataBinding {
    /**
     * ComposeView fields let Compose content be set into this view-based layout at runtime.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView bottomButtonCompose;
    @NonNull
    public final com.lanrotro.ledlamppro.view.CircleView cvOther;
    @NonNull
    public final com.lanrotro.ledlamppro.view.CircleView cvStatic;
    @NonNull
    public final android.widget.EditText etName;
    /**
     * One of two NestedScrollView fields; nslStatic is the other, so the two can be swapped by
     * mistake without a compile error.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView idNslView;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llOther;
    @NonNull
    public final android.widget.LinearLayout llStatic;
    @NonNull
    public final androidx.core.widget.NestedScrollView nslStatic;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView progressBarCompose;
    @NonNull
    public final android.widget.RelativeLayout rlCircleOther;
    @NonNull
    public final android.widget.RelativeLayout rlOther;
    /**
     * A custom view type from the view package, held here only as a reference.
     */
    @NonNull
    public final com.lanrotro.ledlamppro.view.RainbowRingPalette rrpView;
    /**
     * Holds the RecyclerView as inflated; whatever adapter or layout manager it gets is set
     * outside this binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvColorBlock;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView tabRowCompose;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvRemove;

    /**
     * The parameters follow the fields' order, and several share a type (three ComposeViews, two
     * NestedScrollViews, two CircleViews, three LinearLayouts, three TextViews), so a subclass
     * that passes two of them swapped still compiles but wires the wrong views.
     */
    protected ActivitySymphonyAddScenesBinding(@Nullable Object bindingComponent, @NonNull View root_, int flag_
        , @NonNull androidx.compose.ui.platform.ComposeView bottomButtonCompose
        , @NonNull com.lanrotro.ledlamppro.view.CircleView cvOther
        , @NonNull com.lanrotro.ledlamppro.view.CircleView cvStatic
        , @NonNull android.widget.EditText etName
        , @NonNull androidx.core.widget.NestedScrollView idNslView
        , @NonNull android.widget.LinearLayout llName
        , @NonNull android.widget.LinearLayout llOther
        , @NonNull android.widget.LinearLayout llStatic
        , @NonNull androidx.core.widget.NestedScrollView nslStatic
        , @NonNull androidx.compose.ui.platform.ComposeView progressBarCompose
        , @NonNull android.widget.RelativeLayout rlCircleOther
        , @NonNull android.widget.RelativeLayout rlOther
        , @NonNull com.lanrotro.ledlamppro.view.RainbowRingPalette rrpView
        , @NonNull androidx.recyclerview.widget.RecyclerView rvColorBlock
        , @NonNull androidx.compose.ui.platform.ComposeView tabRowCompose
        , @NonNull android.widget.TextView tvAdd
        , @NonNull android.widget.TextView tvName
        , @NonNull android.widget.TextView tvRemove
        ) {
        // ViewDataBinding takes the root and flag_ before any field is assigned.
        super(bindingComponent, root_, flag_);
        this.bottomButtonCompose = bottomButtonCompose;
        this.cvOther = cvOther;
        this.cvStatic = cvStatic;
        this.etName = etName;
        this.idNslView = idNslView;
        this.llName = llName;
        this.llOther = llOther;
        this.llStatic = llStatic;
        this.nslStatic = nslStatic;
        this.progressBarCompose = progressBarCompose;
        this.rlCircleOther = rlCircleOther;
        this.rlOther = rlOther;
        this.rrpView = rrpView;
        this.rvColorBlock = rvColorBlock;
        this.tabRowCompose = tabRowCompose;
        this.tvAdd = tvAdd;
        this.tvName = tvName;
        this.tvRemove = tvRemove;
    }

    /**
     * The inflated view is added to root only when attachToRoot is true; root may be null, and the
     * default component is used.
     */
    public static ActivitySymphonyAddScenesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the caller's component along with the layout id and the attach choice.
     */
    @Deprecated
    public static ActivitySymphonyAddScenesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySymphonyAddScenesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_symphony_add_scenes, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ActivitySymphonyAddScenesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false for the parent and the attach flag, so the result stays detached.
     */
    @Deprecated
    public static ActivitySymphonyAddScenesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivitySymphonyAddScenesBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lanrotro.ledlamppro.R.layout.activity_symphony_add_scenes, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_symphony_add_scenes, using the default component.
     */
    public static ActivitySymphonyAddScenesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the component and layout id to ViewDataBinding.bind and casts the binding it returns
     * to this type.
     */
    @Deprecated
    public static ActivitySymphonyAddScenesBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ActivitySymphonyAddScenesBinding)bind(bindingComponent, view, com.lanrotro.ledlamppro.R.layout.activity_symphony_add_scenes);
    }
}
