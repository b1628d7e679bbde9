// Stand-in for BRV (com.drake.brv): a LinearLayoutManager that keeps the ItemHover row of the section scrolled under
// the top edge drawn at the top of the list, pushed up by the next such row.
package com.drake.brv.layoutmanager

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingViewHolder

/**
 * Draws a copy of the nearest ItemHover row at or above the first visible child over the list,
 * through a decoration added on attach, and only for a vertical list with a BindingAdapter. The
 * copy is rebound and measured only when its holder or position changes or a layout pass marks it
 * stale. When the next hover row comes within the copy's height, the copy is shifted up by the
 * overlap. setHover tells the adapter's onHoverAttachListener when the hovering holder changes.
 */
open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var translationX = 0f
    private var hoverHolder: BindingViewHolder? = null
    private var hoverPosition = RecyclerView.NO_POSITION
    private var hoverStale = false

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawHover(canvas, parent)
        }
    }

    /** Shifts the hovering row sideways, e.g. to keep it at the start edge in right-to-left layouts. */
    fun setHoverTranslationX(translationX: Float) {
        this.translationX = translationX
        requestLayout()
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(decoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeItemDecoration(decoration)
        setHover(null, RecyclerView.NO_POSITION)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        hoverStale = true
    }

    private fun drawHover(canvas: Canvas, parent: RecyclerView) {
        val adapter = parent.adapter as? BindingAdapter
        val first = getChildAt(0)
        if (adapter == null || first == null || orientation != VERTICAL) return setHover(null, RecyclerView.NO_POSITION)
        val firstPosition = getPosition(first)
        var position = firstPosition
        while (position >= 0 && !adapter.isHover(position)) position--
        if (position < 0 || position == firstPosition && getDecoratedTop(first) >= paddingTop) {
            return setHover(null, RecyclerView.NO_POSITION)
        }
        val viewType = adapter.getItemViewType(position)
        var holder = hoverHolder?.takeIf { it.itemViewType == viewType }
        if (holder == null) holder = adapter.createViewHolder(parent, viewType)
        if (holder !== hoverHolder || position != hoverPosition || hoverStale) {
            adapter.bindViewHolder(holder, position)
            val view = holder.itemView
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST),
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            hoverStale = false
        }
        setHover(holder, position)
        // The next hovering row pushes this one up as it reaches it.
        val view = holder.itemView
        var offset = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            if (getPosition(child) > position && adapter.isHover(getPosition(child))) {
                offset = minOf(0, getDecoratedTop(child) - paddingTop - view.height)
                break
            }
        }
        canvas.save()
        canvas.translate(paddingLeft + translationX, (paddingTop + offset).toFloat())
        view.draw(canvas)
        canvas.restore()
    }

    private fun setHover(holder: BindingViewHolder?, position: Int) {
        if (holder !== hoverHolder) {
            hoverHolder?.let { it.adapter.onHoverAttachListener?.detachHover(it.itemView) }
            holder?.let { it.adapter.onHoverAttachListener?.attachHover(it.itemView) }
            hoverHolder = holder
        }
        hoverPosition = position
    }
}
