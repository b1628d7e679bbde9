/*
 * Typed holder for activity_curtain_lamp_diy that exposes three ComposeViews, two RecyclerViews
 * and one bindable String variable, name. The variable is stored here in mName and has a getter,
 * while setName is left abstract so the concrete subclass decides how a value is stored and
 * recorded. Inflation and binding go through ViewDataBinding with this layout id, and the short
 * overloads pass DataBindingUtil.getDefaultComponent().
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.ledlamppro.R;

public abstract class CurtainLampDIYActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView modeCompose;
    /**
     * The two RecyclerViews share one type, as do the three ComposeViews. Which view lands in
     * which field is fixed only by the constructor's parameter order and the subclass's index
     * mapping.
     */
    @NonNull
    public final RecyclerView rvDynamicDiyMatrix;
    @NonNull
    public final RecyclerView rvStaticDiyMatrix;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView speedAndBrightnessCompose;
    @NonNull
    public final androidx.compose.ui.platform.ComposeView tabBarCompose;
    @Bindable
    protected String mName;

    protected CurtainLampDIYActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, androidx.compose.ui.platform.ComposeView modeCompose,
            RecyclerView rvDynamicDiyMatrix, RecyclerView rvStaticDiyMatrix,
            androidx.compose.ui.platform.ComposeView speedAndBrightnessCompose,
            androidx.compose.ui.platform.ComposeView tabBarCompose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modeCompose = modeCompose;
        this.rvDynamicDiyMatrix = rvDynamicDiyMatrix;
        this.rvStaticDiyMatrix = rvStaticDiyMatrix;
        this.speedAndBrightnessCompose = speedAndBrightnessCompose;
        this.tabBarCompose = tabBarCompose;
    }

    /**
     * Left abstract so the generated subclass supplies the assignment and any change tracking.
     * Callers reach it directly or through setVariable.
     */
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }

    public static CurtainLampDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only supplies layout parameters; the inflated
        // view is not attached.
        return ViewDataBinding.<CurtainLampDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_diy, root, attachToRoot, component);
    }

    public static CurtainLampDIYActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDIYActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root has no parent layout parameters until it is added
        // somewhere.
        return ViewDataBinding.<CurtainLampDIYActivityBinding>inflateInternal(inflater, R.layout.activity_curtain_lamp_diy, null, false, component);
    }

    public static CurtainLampDIYActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurtainLampDIYActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id given to the base bind is what links the view to this binding type before
        // the cast.
        return (CurtainLampDIYActivityBinding)bind(component, view, R.layout.activity_curtain_lamp_diy);
    }
}
