/*
 * Concrete binding for the cms-one-way layout. The constructor maps seventeen slots, with the root
 * RelativeLayout at 0 and sixteen id'd views after it, and hands those views to the parent in its
 * parameter order. It then invalidates. With no variables or observed fields, a rebind only clears
 * mDirtyFlags.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrotro.ledlamppro.R;

public class ActivityCmsOneWayBindingImpl extends ActivityCmsOneWayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cms_tab_bar, 1);
        sViewsWithIds.put(R.id.cms_adjust_tab, 2);
        sViewsWithIds.put(R.id.iv_cms_adjust, 3);
        sViewsWithIds.put(R.id.tv_cms_adjust, 4);
        sViewsWithIds.put(R.id.cms_rhythm_tab, 5);
        sViewsWithIds.put(R.id.iv_cms_rhythm, 6);
        sViewsWithIds.put(R.id.tv_cms_rhythm, 7);
        sViewsWithIds.put(R.id.cms_timer_tab, 8);
        sViewsWithIds.put(R.id.iv_cms_timer, 9);
        sViewsWithIds.put(R.id.tv_cms_timer, 10);
        sViewsWithIds.put(R.id.cms_setting_tab, 11);
        sViewsWithIds.put(R.id.iv_cms_setting, 12);
        sViewsWithIds.put(R.id.tv_cms_setting, 13);
        sViewsWithIds.put(R.id.cms_content, 14);
        sViewsWithIds.put(R.id.iv_cover, 15);
        // The adjust, rhythm, timer and setting groups each take three consecutive slots (for
        // example cms_adjust_tab 2, iv_cms_adjust 3, tv_cms_adjust 4); with the root at 0 and the
        // last id at 16, that makes the 17 passed to mapBindings.
        sViewsWithIds.put(R.id.iv_cms_power, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts fully set and becomes 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityCmsOneWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCmsOneWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed; the slots are reordered for the parent,
        // so cmsContent comes from slot 14 and cmsTabBar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag stores this binding so bind() can
        // retrieve it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit; requestRebind schedules executeBindings to clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variableId without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to data, so clearing the flags is the full rebind.
            mDirtyFlags = 0;
        }
    }
}
