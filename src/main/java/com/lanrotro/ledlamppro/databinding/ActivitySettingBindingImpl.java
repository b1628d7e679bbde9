/*
 * Wires the inflated settings screen to the typed view fields of ActivitySettingBinding. The
 * static table gives each view id a slot number, and the public constructor has mapBindings fill
 * an 82-slot array from the root view's tree. The private constructor then casts each slot to the
 * type the superclass expects, tags the root and marks the binding dirty. The layout binds no
 * variables, so a bind pass only clears mDirtyFlags, which every method touches only while holding
 * the lock on this.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * No included layouts carry their own bindings, so this stays null and mapBindings has nothing
     * extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take 1 to 81 with no gaps or repeats.
        sViewsWithIds = new android.util.SparseIntArray();
        // A new view needs a new unused slot here, a matching cast in the private constructor and
        // a larger array size in the public constructor.
        sViewsWithIds.put(R.id.tv_label1, 1);
        sViewsWithIds.put(R.id.rl_auto_add, 2);
        sViewsWithIds.put(R.id.iv_auto_device, 3);
        sViewsWithIds.put(R.id.ll_auto_add, 4);
        sViewsWithIds.put(R.id.tv_auto_device, 5);
        sViewsWithIds.put(R.id.tv_hint1, 6);
        sViewsWithIds.put(R.id.iv_check, 7);
        sViewsWithIds.put(R.id.tv_label2, 8);
        sViewsWithIds.put(R.id.ll_connect, 9);
        sViewsWithIds.put(R.id.rl_auto_connect, 10);
        sViewsWithIds.put(R.id.iv_label_one, 11);
        sViewsWithIds.put(R.id.tv_auto_connect, 12);
        sViewsWithIds.put(R.id.tv_hint2, 13);
        sViewsWithIds.put(R.id.iv_auto_connect, 14);
        sViewsWithIds.put(R.id.rl_memory_connect, 15);
        sViewsWithIds.put(R.id.iv_label_two, 16);
        sViewsWithIds.put(R.id.tv_auto_memory_connect, 17);
        sViewsWithIds.put(R.id.tv_hint3, 18);
        sViewsWithIds.put(R.id.iv_auto_memory_connect, 19);
        sViewsWithIds.put(R.id.rl_manual_connect, 20);
        sViewsWithIds.put(R.id.iv_label_three, 21);
        sViewsWithIds.put(R.id.tv_manual_connect, 22);
        sViewsWithIds.put(R.id.tv_hint4, 23);
        sViewsWithIds.put(R.id.iv_manual_connect, 24);
        sViewsWithIds.put(R.id.ll_other_label, 25);
        sViewsWithIds.put(R.id.tv_label3, 26);
        sViewsWithIds.put(R.id.ll_other, 27);
        sViewsWithIds.put(R.id.rl_change_bg, 28);
        sViewsWithIds.put(R.id.iv_change_bg, 29);
        sViewsWithIds.put(R.id.tv_change_bg, 30);
        sViewsWithIds.put(R.id.iv_change_bg_label, 31);
        sViewsWithIds.put(R.id.rl_material, 32);
        sViewsWithIds.put(R.id.iv_material, 33);
        sViewsWithIds.put(R.id.tv_material, 34);
        sViewsWithIds.put(R.id.iv_material_label, 35);
        sViewsWithIds.put(R.id.rl_language, 36);
        sViewsWithIds.put(R.id.iv_language, 37);
        sViewsWithIds.put(R.id.tv_language, 38);
        sViewsWithIds.put(R.id.iv_language_label, 39);
        sViewsWithIds.put(R.id.rl_share, 40);
        sViewsWithIds.put(R.id.iv_share, 41);
        sViewsWithIds.put(R.id.tv_share, 42);
        sViewsWithIds.put(R.id.iv_share_label, 43);
        sViewsWithIds.put(R.id.rl_feedback, 44);
        sViewsWithIds.put(R.id.iv_feedback, 45);
        sViewsWithIds.put(R.id.tv_feedback, 46);
        sViewsWithIds.put(R.id.iv_feedback_label, 47);
        sViewsWithIds.put(R.id.rl_helpcenter, 48);
        sViewsWithIds.put(R.id.rl_help, 49);
        sViewsWithIds.put(R.id.iv_help, 50);
        sViewsWithIds.put(R.id.tv_help, 51);
        sViewsWithIds.put(R.id.iv_help_label, 52);
        sViewsWithIds.put(R.id.rl_user_ag, 53);
        sViewsWithIds.put(R.id.iv_user_ag, 54);
        sViewsWithIds.put(R.id.tv_user_ag, 55);
        sViewsWithIds.put(R.id.iv_user_ag_label, 56);
        sViewsWithIds.put(R.id.rl_privacy, 57);
        sViewsWithIds.put(R.id.iv_privacy, 58);
        sViewsWithIds.put(R.id.tv_privacy, 59);
        sViewsWithIds.put(R.id.iv_privacy_label, 60);
        sViewsWithIds.put(R.id.ll_dev_label, 61);
        sViewsWithIds.put(R.id.tv_label4, 62);
        sViewsWithIds.put(R.id.ll_dev, 63);
        sViewsWithIds.put(R.id.rl_add_device, 64);
        sViewsWithIds.put(R.id.iv_add_device, 65);
        sViewsWithIds.put(R.id.tv_add_device, 66);
        sViewsWithIds.put(R.id.iv_add_device_label, 67);
        sViewsWithIds.put(R.id.rl_clear_device, 68);
        sViewsWithIds.put(R.id.iv_clear_device, 69);
        sViewsWithIds.put(R.id.tv_clear_device, 70);
        sViewsWithIds.put(R.id.rl_clear_group, 71);
        sViewsWithIds.put(R.id.iv_clear_group, 72);
        sViewsWithIds.put(R.id.tv_clear_group, 73);
        sViewsWithIds.put(R.id.rl_clear_cache, 74);
        sViewsWithIds.put(R.id.iv_clear_cache, 75);
        sViewsWithIds.put(R.id.tv_clear_cache, 76);
        sViewsWithIds.put(R.id.formalCloudLayout, 77);
        sViewsWithIds.put(R.id.formalCloudCheckIcon, 78);
        sViewsWithIds.put(R.id.testCloudLayout, 79);
        sViewsWithIds.put(R.id.testCloudCheckIcon, 80);
        // This is the highest slot, so the array size of 82 passed to mapBindings is this value
        // plus one.
        sViewsWithIds.put(R.id.versionInfoCompose, 81);
    }
    /**
     * The root scroll view sits in slot 0; it is not in sViewsWithIds, so mapBindings places it
     * there as the layout root.
     */
    @NonNull
    private final com.lanrotro.ledlamppro.view.BounceScrollView mboundView0;

    /**
     * mapBindings walks the root's view tree and drops each view whose id is in sViewsWithIds into
     * the slot the table gives it, returning the filled array for the private constructor.
     */
    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 82, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 to the superclass because no observable fields are tracked, then casts slots in the
     * order of the superclass constructor's parameters, not in slot order.
     */
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example the first view argument is bindings[78], which the table above gives to
        // R.id.formalCloudCheckIcon; because most arguments share a type, a wrong slot here still
        // compiles but hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[78]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[55]
            , (androidx.compose.ui.platform.ComposeView) bindings[81]
            );
        this.mboundView0 = (com.lanrotro.ledlamppro.view.BounceScrollView) bindings[0];
        // Clears the tag the inflated root carried; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first bind pass gets scheduled once construction
        // finishes.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings resets the flags, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both arguments are ignored and the result is true for every variableId, because no value is
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to write into views; the pass only zeroes the flags so
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This initializer runs after super(...) returns, and invalidateAll in the constructor then
     * replaces it with 0x1; reads and writes happen only under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
