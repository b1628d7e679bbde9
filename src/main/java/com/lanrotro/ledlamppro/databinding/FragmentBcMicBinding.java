/*
 * Exposes the seven views of the fragment_bc_mic layout as public final fields: an AudioView, a
 * KeyRadioGroupV1, four RadioButtons and a SeekBar. Static factories inflate the layout or bind an
 * existing view. Each factory routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_bc_mic, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). FragmentBcMicBindingImpl supplies the views through the
 * protected constructor.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.view.AudioView;
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1;

public abstract class FragmentBcMicBinding extends ViewDataBinding {

    @NonNull
    public final AudioView audioView;

    @NonNull
    public final KeyRadioGroupV1 krgMic;

    @NonNull
    public final RadioButton rbClassic;

    @NonNull
    public final RadioButton rbDisco;

    @NonNull
    public final RadioButton rbDynamic;

    @NonNull
    public final RadioButton rbSoft;

    @NonNull
    public final SeekBar sbSens;

    /**
     * The views arrive in alphabetical field order, not layout order, so a subclass must pass each
     * looked-up view in its matching position. Two RadioButtons passed in swapped positions would
     * compile but bind the wrong fields. _localFieldCount is handed on to ViewDataBinding
     * unchanged.
     */
    protected FragmentBcMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AudioView audioView, KeyRadioGroupV1 krgMic, RadioButton rbClassic,
            RadioButton rbDisco, RadioButton rbDynamic, RadioButton rbSoft, SeekBar sbSens) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioView = audioView;
        this.krgMic = krgMic;
        this.rbClassic = rbClassic;
        this.rbDisco = rbDisco;
        this.rbDynamic = rbDynamic;
        this.rbSoft = rbSoft;
        this.sbSens = sbSens;
    }

    @NonNull
    public static FragmentBcMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; with a null root the
        // view comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_mic, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBcMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBcMicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned view is never attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bc_mic, null, false, component);
    }

    public static FragmentBcMicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBcMicBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding found for the view is of another type.
        return (FragmentBcMicBinding)bind(component, view, R.layout.fragment_bc_mic);
    }
}
