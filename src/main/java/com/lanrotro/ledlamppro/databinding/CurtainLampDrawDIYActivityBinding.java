/*
 * Typed holder for activity_curtain_lamp_draw_diy that exposes fourteen views and one bindable
 * String variable, name. The views are a ColorSeekBar from the colorseekbar library, a SeekBar, a
 * ComposeView, six ImageViews, two TextViews, a LinearLayout, and the app's own
 * InterceptTouchLayout and DiyMatrixView. The constructor stores each view a concrete subclass
 * hands in. setName is left to that subclass, while getName reads mName here. Inflation and
 * binding go through ViewDataBinding with this layout id.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.DiyMatrixView;
import com.lanrotro.ledlamppro.view.InterceptTouchLayout;

public abstract class CurtainLampDrawDIYActivityBinding extends ViewDataBinding {
    /**
     * Typed as the library ColorSeekBar, unlike csSpeedBar, which is a framework SeekBar despite
     * the shared prefix.
     */
    @NonNull
    public final ColorSeekBar csBar;
    @NonNull
    public final SeekBar csSpeedBar;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView dialogCompose;
    /**
     * Six ImageView fields share one type, so arguments swapped in the constructor would still
     * compile and bind the wrong view to a field.
     */
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivClearAll;
    @NonNull
    public final ImageView ivDrag;
    @NonNull
    public final ImageView ivDraw;
    @NonNull
    public final ImageView ivScaleDown;
    @NonNull
    public final ImageView ivScaleUp;
    @NonNull
    public final LinearLayout layoutControl;
    /**
     * The layout's view in this position must be an InterceptTouchLayout, or the cast that
     * supplies it fails.
     */
    @NonNull
    public final InterceptTouchLayout layoutMatrix;
    @NonNull
    public final TextView tvScaleNum;
    @NonNull
    public final TextView tvSpeed;
    /**
     * The layout must likewise hold a DiyMatrixView at this position for the cast to succeed.
     */
    @NonNull
    public final DiyMatrixView viewDiyMatrix;
    @Bindable
    protected String mName;

    protected CurtainLampDrawDIYActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ColorSeekBar csBar, SeekBar csSpeedBar,
            androidx.compose.ui.platform.ComposeView dialogCompose, ImageView ivClear,
            ImageView ivClearAll, ImageView ivDrag, ImageView ivDraw, ImageView ivScaleDown,
            ImageView ivScaleUp, LinearLayout layoutControl, InterceptTouchLayout layoutMatrix,
            TextView tvScaleNum, TextView tvSpeed, DiyMatrixView viewDiyMatrix) {
        // The local field count goes to ViewDataBinding, then each view is stored in the field of
        // the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.csBar = csBar;
        this.csSpeedBar = csSpeedBar;
        this.dialogCompose = dialogCompose;
        this.ivClear = ivClear;
        this.ivClearAll = ivClearAll;
        this.ivDrag = ivDrag;
        this.ivDraw = ivDraw;
        this.ivScaleDown = ivScaleDown;
        this.ivScaleUp = ivScaleUp;
        this.layoutControl = layoutControl;
        this.layoutMatrix = layoutMatrix;
        this.tvScaleNum = tvScaleNum;
        this.tvSpeed = tvSpeed;
        this.viewDiyMatrix = viewDiyMatrix;
    }

    /**
     * Left abstract so the generated subclass provides the assignment and any change tracking.
     */
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }

    public static CurtainLampDrawDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDrawDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only lends layout parameters to the inflated
        // view.
        return ViewDataBinding.<CurtainLampDrawDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_draw_diy, root, attachToRoot, component);
    }

    public static CurtainLampDrawDIYActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDrawDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root stays detached and has no parent layout parameters.
        return ViewDataBinding.<CurtainLampDrawDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_draw_diy, null, false, component);
    }

    public static CurtainLampDrawDIYActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDrawDIYActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id passed to the base bind links the view to this binding type before the
        // cast.
        return (CurtainLampDrawDIYActivityBinding)bind(component, view, R.layout.activity_curtain_lamp_draw_diy);
    }
}
