// Stand-in for BRV (com.drake.brv): the view holder of BindingAdapter, holding the bound model and its data binding.
package com.drake.brv

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.BRV

class BindingViewHolder(itemView: View, val adapter: BindingAdapter) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    /** The data binding of the item layout; null when the layout is no data binding layout. */
    private val binding: ViewDataBinding? = (itemView.tag as? String)
        ?.takeIf { it.startsWith("layout/") }
        ?.let { DataBindingUtil.bind<ViewDataBinding>(itemView) }

    internal var model: Any? = null
    internal var created = false
    internal var lastClickTime = 0L

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(): M = model as M

    fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

    /** Sets the selected state of each view given as (view id to selected). */
    fun setSelected(vararg views: Pair<Int, Boolean>) {
        views.forEach { (id, selected) -> itemView.findViewById<View>(id)?.isSelected = selected }
    }

    internal fun bind(model: Any?) {
        this.model = model
        // As BRV does, a model the layout's variable does not take is reported, not thrown.
        try {
            binding?.run {
                setVariable(BRV.modelId, model)
                executePendingBindings()
            }
        } catch (e: Exception) {
            Exception("${e.message} at file(${itemView.resources.getResourceEntryName(itemViewType)}.xml:0)").printStackTrace()
        }
    }
}
