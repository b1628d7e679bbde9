/*
 * Fills the music binding by mapping a 17-slot bindings array from the root view, passing the
 * slots to the parent constructor and registering the included rhythm-mode binding as a child.
 * Dirty tracking uses two bits. Bit 0 is set when the child reports field 0 as changed, and bit 1
 * is set by invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the child, so it refreshes along with this binding.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.ledlamppro.R;

public class FragmentCfMusicBindingImpl extends FragmentCfMusicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the slot count. setIncludes(1, …) marks the view in slot 1 (llRhythm) as the
        // container of the include, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"include_cf_common_rhythm_mode_layout"},
            new int[] {2},
            new int[] { com.lanrotro.ledlamppro.R.layout.include_cf_common_rhythm_mode_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Tagged views take slots 3–16, because slots 0–2 are already used by the root, the rhythm
        // container and the include.
        sViewsWithIds.put(R.id.mbv, 3);
        sViewsWithIds.put(R.id.rv_music, 4);
        sViewsWithIds.put(R.id.rl_con, 5);
        sViewsWithIds.put(R.id.ll_center_schedule, 6);
        sViewsWithIds.put(R.id.tv_cur_time, 7);
        sViewsWithIds.put(R.id.sb_volume, 8);
        sViewsWithIds.put(R.id.tv_total_time, 9);
        sViewsWithIds.put(R.id.iv_mode, 10);
        sViewsWithIds.put(R.id.tv_pre, 11);
        sViewsWithIds.put(R.id.tv_play, 12);
        sViewsWithIds.put(R.id.tv_next, 13);
        sViewsWithIds.put(R.id.rl_edit, 14);
        sViewsWithIds.put(R.id.iv_edit, 15);
        sViewsWithIds.put(R.id.tv_edit, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCfMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCfMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the include, which onFieldChange receives as local field id 0.
        super(bindingComponent, root, 1
            , (com.lanrotro.ledlamppro.databinding.IncludeCfCommonRhythmModeLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lanrotro.ledlamppro.view.MusicBarView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Registers this binding as the child's container, so changes the child reports reach
        // onFieldChange here.
        setContainedBinding(this.include);
        // llRhythm's tag only served to locate it during mapping, so it is cleared.
        this.llRhythm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding fields.

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the whole-binding invalidation, while bit 0 for the include is
                // left clear until the child reports a change.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are refreshed in the same pass as the
        // parent's.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending while either its own flags are set or the child still has work to
        // do.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id is unknown here and produces no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.lanrotro.ledlamppro.databinding.IncludeCfCommonRhythmModeLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.lanrotro.ledlamppro.databinding.IncludeCfCommonRhythmModeLayoutBinding Include, int fieldId) {
        switch (fieldId) {
            // Only field 0 of the child sets bit 0 and returns true; other field ids return false,
            // so they trigger nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so any lifecycle-aware data inside it follows
        // this fragment's lifecycle.
        include.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared before executeBindingsOn runs the child's pending bindings,
            // because this layout has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
    flag mapping end*/
}
