/*
 * Wraps the curtain lamp text screen's view tree so callers reach its 55 id-bearing views as typed
 * fields instead of looking them up by id. The static table gives each view id a slot. The public
 * constructor has the data binding runtime walk the tree once and fill an array by those slots,
 * and the private constructor casts each slot into the matching parent field. No variables or
 * observable fields are bound, so the dirty flag only records whether a rebind is still due:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCurtainLampTextBindingImpl extends ActivityCurtainLampTextBinding  {

    /**
     * Stays null, so mapBindings maps no included layouts into child bindings and every view lands
     * directly in this binding's array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, which has no entry here. Slots run 1 to 55.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id hsv_text lands in bindings[1], and the private constructor
        // passes that slot on as the MyHorizontalScrollView argument.
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.hsv_text, 1);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_context, 2);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_contextHiddenCenter, 3);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.tv_contextHiddenLeft, 4);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.strut_view, 5);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_bg, 6);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_bg_top, 7);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_bg_1, 8);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_bg_1, 9);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_bg_1, 10);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_bg_2, 11);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_bg_2, 12);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_bg_2, 13);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.ll_bg_bottom, 14);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_bg_3, 15);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_bg_3, 16);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_bg_3, 17);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_bg_4, 18);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_bg_4, 19);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_bg_4, 20);
        // The text colour picker sits at slot 21; the background colour picker is at slot 47. In
        // the constructor call, slot 47 comes first.
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.cp_text_color, 21);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_bg_layout, 22);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_bg, 23);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_text_mask, 24);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.strut, 25);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_1, 26);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_1, 27);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_1, 28);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_2, 29);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_2, 30);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_2, 31);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_3, 32);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_3, 33);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_3, 34);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_4, 35);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_4, 36);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_4, 37);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_5, 38);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_5, 39);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_5, 40);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_6, 41);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_6, 42);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_6, 43);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_frame_7, 44);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.riv_frame_7, 45);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_select_frame_7, 46);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.cp_bg_color, 47);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.view_mask, 48);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_frame_layout, 49);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.iv_frame, 50);
        // The two Compose hosts take slots 51 and 52. In the constructor they are passed in the
        // reverse order, 52 before 51.
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.textModeCompose, 51);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.speedAndBrightnessCompose, 52);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_lampas_left_box, 53);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.rl_lampas_right_box, 54);
        sViewsWithIds.put(com.lanrotro.ledlamppro.R.id.btn_send, 55);
    }
    /**
     * Pending-work bits, read and written only under this instance's lock. The start value of -1
     * has every bit set, so hasPendingBindings reports true even before the constructor reaches
     * invalidateAll. After that only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCurtainLampTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the array size: slot 0 plus slots 1 to 55. A new mapped view needs a new slot, and
        // this count must grow with it or the new index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. Each argument casts one slot to its widget type, and the
     * arguments follow the parent constructor's parameter order, not the slot numbers, so
     * bindings[47] is passed first and bindings[21] second. If a view in the layout changes to an
     * incompatible type, its cast throws ClassCastException when the binding is built.
     */
    private ActivityCurtainLampTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. It matches onFieldChange, which never
        // asks for a rebind.
        super(bindingComponent, root, 0
            , (com.lanrotro.ledlamppro.view.ColorPicker) bindings[47]
            , (com.lanrotro.ledlamppro.view.ColorPicker) bindings[21]
            , (com.lanrotro.ledlamppro.view.MyHorizontalScrollView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[19]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[27]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[30]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[33]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[36]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[39]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[42]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.compose.ui.platform.ComposeView) bindings[52]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[51]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.Button) bindings[55]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root view now that mapBindings has used it to find slot 0.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // Comes last so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Overwrites the flags with only bit 0x1 and then schedules executeBindings instead of running
     * it now. The lock keeps this write from interleaving with executeBindings clearing the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run after the latest invalidateAll.
     * The read happens under the same lock as the writes, so it sees the latest value.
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
     * Stores nothing and returns true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags. No view is written, so a rebind leaves the screen unchanged.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
