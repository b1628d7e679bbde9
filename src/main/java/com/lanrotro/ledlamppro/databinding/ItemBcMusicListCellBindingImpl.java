/*
 * Binds the music list cell by locating its views once, tracking what changed in a bitmask, and
 * writing the model's title into tvMusicName when a rebind runs. setM and invalidateAll set bits
 * in mDirtyFlags under the instance lock and then call requestRebind. executeBindings later copies
 * and clears those bits in one locked step, and updates the text only if a relevant bit was set.
 * Bit 0x1 stands for a new model and 0x2 for a full refresh, as the flag mapping at the end lists.
 */
package com.lanrotro.ledlamppro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.MusicModel;

public class ItemBcMusicListCellBindingImpl extends ItemBcMusicListCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 2);
        sViewsWithIds.put(R.id.iv_remove, 3);
        sViewsWithIds.put(R.id.rl_context_item, 4);
        sViewsWithIds.put(R.id.iv_playing, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.ll_remove, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemBcMusicListCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, one for each view the private constructor casts out of the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBcMusicListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (SwipeMenuLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        // Clears the tags these two views carried from the layout so the binding markers do not
        // stay on them.
        this.swipeMenu.setTag(null);
        this.tvMusicName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 becomes 0x2; executeBindings tests both
            // bits together, so the title is still refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the model variable; any other id returns false to tell the caller this layout
        // has no such variable.
        if (2 == variableId) {
            setM((MusicModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setM(@Nullable MusicModel M) {
        this.mM = M;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property id 2, the model, changed before the
        // rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local fields, so no observed object can report a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under one lock means a setM that arrives during this
            // update sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MusicModel m = mM;
        String mTitle = null;

        // Example: after setM(model) the flags are 0x1; 0x1 & 0x3 is non-zero, so the title is
        // read. With a null model, mTitle stays null and the text view receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (m != null) {
                // read m.title
                mTitle = m.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMusicName, mTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
