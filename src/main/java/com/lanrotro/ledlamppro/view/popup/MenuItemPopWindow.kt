/*
 * Builds a focusable, wrap-content popup menu with rows for adding a device, a group and, when the
 * elkSetting flag allows it, a virtual device. Each row click reports its Type to the caller's
 * listener and then dismisses the popup. The menu layout is inflated in the constructor call, so
 * init can look up its rows through contentView.
 */
package com.lanrotro.ledlamppro.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.sql.elkSetting

class MenuItemPopWindow(context: Context, listener: MenuItemListener) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popwin_desc_top_menu_item, null), ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT, true
    /*设置fouces*/
) {

    /**
     * The popup's clicks reach the caller only through this listener, which receives one Type per
     * tap.
     */
    interface MenuItemListener {
        fun onItem(type: Type)
    }

    enum class Type {
        MENU_TYPE_ADD_EQUIPMENT, MENU_TYPE_ADD_GROUP, MENU_TYPE_ADD_VIRTUAL_DEVICE
    }

    companion object {
        @SuppressLint("InflateParams")
        fun builder(context: Context,listener: MenuItemListener): MenuItemPopWindow {
            return MenuItemPopWindow(context, listener)
        }
    }

    init {
        //设置背景
        val popUpBackground = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.sp_popup_bg,
            context.theme,
        )
        setBackgroundDrawable(popUpBackground)
        // 获取控件
        val addDevice = contentView.findViewById<LinearLayout>(R.id.ll_add_device)
        val addGroup = contentView.findViewById<LinearLayout>(R.id.ll_add_group)

        // The setting is read once, when the popup is built, so later changes to it do not affect
        // a popup that already exists.
        val settings = elkSetting
        if (settings != null && settings.isAddVirtualDevice){
            val addVirtualDevice = contentView.findViewById<LinearLayout>(R.id.ll_add_virtual_device)
            addVirtualDevice .setOnClickListener {
                listener.onItem(Type.MENU_TYPE_ADD_VIRTUAL_DEVICE)
                dismiss()
            }
        }else{
            // When the setting is null or its flag is off, the row is hidden and gets no click
            // listener, so MENU_TYPE_ADD_VIRTUAL_DEVICE cannot be reported.
            contentView.findViewById<View>(R.id.ll_add_virtual_device).visibility = View.GONE
        }

        // Each handler calls the listener before dismiss, so the caller acts while the popup is
        // still showing.
        addDevice .setOnClickListener {
            listener.onItem(Type.MENU_TYPE_ADD_EQUIPMENT)
            dismiss()
        }

        addGroup .setOnClickListener {
            listener.onItem(Type.MENU_TYPE_ADD_GROUP)
            dismiss()
        }
    }
}
