// Stand-in for StateLayout (com.drake.statelayout): a frame that shows either its content (the children declared in
// XML) or an empty-state view inflated from StateConfig's empty layout.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentViews = mutableListOf<View>()
    private var emptyView: View? = null
    private var onEmpty: (View.(Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    /** Runs each time the empty view is shown, with that view as receiver. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun showEmpty(tag: Any? = null) {
        val view = emptyView ?: LayoutInflater.from(context).inflate(StateConfig.emptyLayout, this, false).also {
            addView(it)
            emptyView = it
        }
        contentViews.forEach { it.visibility = View.GONE }
        view.visibility = View.VISIBLE
        onEmpty?.invoke(view, tag)
    }

    fun showContent() {
        emptyView?.visibility = View.GONE
        contentViews.forEach { it.visibility = View.VISIBLE }
    }
}
