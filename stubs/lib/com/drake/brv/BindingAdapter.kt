// Stand-in for BRV (com.drake.brv): a RecyclerView adapter that inflates item layouts by model type, binds each model
// to the item's data binding, and handles clicks, checked state and drag moves.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemDrag
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.drake.brv.listener.OnHoverAttachListener
import java.util.Collections

class BindingAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    /** Item layouts by model class: each function gives the layout id for a model and its position. */
    val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, Pair<ClickKind, BindingViewHolder.(viewId: Int) -> Unit>>()
    /** Kept apart from the clicks, as a view may have both. */
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    private enum class ClickKind { CLICK, FAST_CLICK }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    /** Runs once for each new view holder, before its first bind. */
    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = ClickKind.CLICK to block }
    }

    /** The one-view form, for callers naming the argument (onClick(id = ...)). */
    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[id] = ClickKind.CLICK to block
    }

    /** Like onClick, but a second click within 500 ms on the same item is ignored. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = ClickKind.FAST_CLICK to block }
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    // <editor-fold desc="models">
    val headers: List<Any?> = ArrayList()
    val footers: List<Any?> = ArrayList()
    val headerCount: Int get() = headers.size
    val footerCount: Int get() = footers.size
    val modelCount: Int get() = models?.size ?: 0

    /** The list is kept as given (not copied): changes the caller makes to it reach the adapter. */
    var models: List<Any?>? = null
        set(value) {
            field = value
            checkedPosition.clear()
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

    @Suppress("UNCHECKED_CAST")
    val mutable: MutableList<Any?>
        get() = models as? MutableList<Any?> ?: ArrayList(models.orEmpty()).also { models = it }

    fun isHeader(position: Int): Boolean = position in 0 until headerCount

    fun isFooter(position: Int): Boolean = position >= headerCount + modelCount && position < itemCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = when {
        isHeader(position) -> headers[position]
        isFooter(position) -> footers[position - headerCount - modelCount]
        else -> models!![position - headerCount]
    } as M

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position)
        val layout = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
            ?: throw IllegalStateException("No item type added for ${model?.javaClass?.name}: call addType<Model>(layout)")
        return model.layout(position)
    }
    // </editor-fold>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView, this)
        clickListeners.forEach { (id, listener) ->
            val view = itemView.findViewById<View>(id) ?: return@forEach
            val (kind, block) = listener
            when (kind) {
                ClickKind.CLICK -> view.setOnClickListener { holder.block(id) }
                ClickKind.FAST_CLICK -> view.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (now - holder.lastClickTime >= 500) {
                        holder.lastClickTime = now
                        holder.block(id)
                    }
                }
            }
        }
        longClickListeners.forEach { (id, block) ->
            itemView.findViewById<View>(id)?.setOnLongClickListener {
                holder.block(id)
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = getModel<Any?>(position)
        if (model is ItemPosition) model.itemPosition = position - headerCount
        if (!holder.created) {
            holder.created = true
            onCreate?.invoke(holder, holder.itemViewType)
        }
        holder.bind(model)
        onBind?.invoke(holder)
    }

    // <editor-fold desc="checked state">
    /** Adapter positions currently checked, in the order they were checked. */
    val checkedPosition: MutableList<Int> = ArrayList()

    /** When true, checking a position unchecks the others. */
    var singleMode = false

    val checkedCount: Int get() = checkedPosition.size

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    /** Changes the checked state of a position and reports each change to onChecked. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked || position !in 0 until itemCount) return
        if (checked) {
            if (singleMode) checkedPosition.toList().forEach { setChecked(it, false) }
            checkedPosition.add(position)
        } else {
            checkedPosition.remove(position)
        }
        onChecked?.invoke(position, checked, checkedCount == modelCount)
    }

    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<M>(it) }

    val checkedModels: List<Any?>
        @JvmName("checkedModelList") get() = getCheckedModels()
    // </editor-fold>

    // <editor-fold desc="hover and drag">
    /** Told when an ItemHover row starts and stops sticking at the top of a HoverLinearLayoutManager. */
    var onHoverAttachListener: OnHoverAttachListener? = null
        @JvmName("assignOnHoverAttachListener") set

    fun setOnHoverAttachListener(listener: OnHoverAttachListener?) {
        onHoverAttachListener = listener
    }

    internal fun isHover(position: Int): Boolean =
        position in 0 until itemCount && (getModel<Any?>(position) as? ItemHover)?.itemHover == true

    /** Moves ItemDrag rows in the directions their itemOrientationDrag allows; attached with the adapter. */
    var itemTouchHelper: ItemTouchHelper? = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val model = (viewHolder as? BindingViewHolder)?.getModel<Any?>() as? ItemDrag ?: return 0
            return makeMovementFlags(model.itemOrientationDrag, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = source.bindingAdapterPosition - headerCount
            val to = target.bindingAdapterPosition - headerCount
            val list = mutable
            if (from !in list.indices || to !in list.indices || target !is BindingViewHolder || target.getModel<Any?>() !is ItemDrag) return false
            if (from < to) for (i in from until to) Collections.swap(list, i, i + 1)
            else for (i in from downTo to + 1) Collections.swap(list, i, i - 1)
            notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun isItemViewSwipeEnabled() = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }
    // </editor-fold>
}
