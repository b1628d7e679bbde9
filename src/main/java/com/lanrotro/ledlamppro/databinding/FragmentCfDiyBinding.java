/*
 * Holds the RecyclerView reference and a bindable name for the fragment_cf_diy layout. The inflate
 * and bind factories forward to ViewDataBinding with R.layout.fragment_cf_diy, using the default
 * component when none is given. The concrete subclass supplies the name setter, and getName reads
 * the stored field back.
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

@SuppressWarnings("unchecked")
public abstract class FragmentCfDiyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvDynamic;

    /**
     * The name is kept in the base class so that getName works for any subclass. Only the setter
     * is abstract.
     */
    @Bindable
    protected String mName;

    protected FragmentCfDiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvDynamic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDynamic = rvDynamic;
    }

    /**
     * FragmentCfDiyBindingImpl implements this by assigning mName.
     */
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }

    @NonNull
    public static FragmentCfDiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, passing the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCfDiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCfDiyBinding>inflateInternal(inflater, R.layout.fragment_cf_diy, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCfDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfDiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the views come back detached.
        return ViewDataBinding.<FragmentCfDiyBinding>inflateInternal(inflater, R.layout.fragment_cf_diy, null, false, component);
    }

    @NonNull
    public static FragmentCfDiyBinding bind(@NonNull View view) {
        // Binds to a view tree that has already been inflated from fragment_cf_diy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCfDiyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCfDiyBinding)bind(component, view, R.layout.fragment_cf_diy);
    }
}
