/*
 * Holds direct references to the views of the music list cell layout, along with the model bound
 * to it. It also provides the ways to obtain that holder: inflating
 * R.layout.item_bc_music_list_cell, or wrapping a view already inflated from it. Each inflate and
 * bind overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * sibling, so every path ends in ViewDataBinding.inflateInternal or the base bind with this layout
 * id. The view fields are fixed in the constructor. The model lives in mM, written through the
 * subclass's setM and read back with getM.
 */
package com.lanrotro.ledlamppro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lanrotro.ledlamppro.R;
import com.lanrotro.ledlamppro.model.MusicModel;

public abstract class ItemBcMusicListCellBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPlaying;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final RelativeLayout rlContextItem;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final SwipeMenuLayout swipeMenu;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvMusicName;
    /**
     * Bindable model for the cell; it is null until setM is called, so getM callers and the title
     * binding must cope with null.
     */
    @Bindable
    protected MusicModel mM;

    /**
     * Protected, so instances come from a subclass; the base class receives the component, root
     * and local field count, and each view argument lands in its matching final field.
     */
    protected ItemBcMusicListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivMore, ImageView ivPlaying, ImageView ivRemove, LinearLayout llRemove,
                                         RelativeLayout rlContextItem, RelativeLayout rlItem, SwipeMenuLayout swipeMenu,
                                         TextView tvDetail, TextView tvMusicName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivPlaying = ivPlaying;
        this.ivRemove = ivRemove;
        this.llRemove = llRemove;
        this.rlContextItem = rlContextItem;
        this.rlItem = rlItem;
        this.swipeMenu = swipeMenu;
        this.tvDetail = tvDetail;
        this.tvMusicName = tvMusicName;
    }

    /**
     * The subclass stores the model in mM and queues a refresh of the views that depend on it.
     */
    public abstract void setM(@Nullable MusicModel M);

    @Nullable
    public MusicModel getM() {
        return mM;
    }

    @NonNull
    public static ItemBcMusicListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // With attachToRoot true the inflated cell is added to root; with false, root only
        // supplies layout parameters and the cell is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBcMusicListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBcMusicListCellBinding>inflateInternal(inflater, R.layout.item_bc_music_list_cell, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBcMusicListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBcMusicListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned cell has no parent and no layout
        // parameters from one.
        return ViewDataBinding.<ItemBcMusicListCellBinding>inflateInternal(inflater, R.layout.item_bc_music_list_cell, null, false, component);
    }

    @NonNull
    public static ItemBcMusicListCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBcMusicListCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a tree inflated from item_bc_music_list_cell; the
        // base bind looks up the holder by that layout id, and the result is cast to this type.
        return (ItemBcMusicListCellBinding) bind(component, view, R.layout.item_bc_music_list_cell);
    }
}
