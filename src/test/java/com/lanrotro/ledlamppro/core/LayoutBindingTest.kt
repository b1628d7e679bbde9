/*
 * Checks every layout that the generated DataBinderMapperImpl maps to a binding. It reads the
 * mapper's private INTERNAL_LAYOUT_ID_LOOKUP by reflection, inflates each layout id through
 * DataBindingUtil into a fresh FrameLayout under the app's dark theme, and records one line for
 * each layout that throws, gives no binding, or gives a class outside the app's databinding
 * package. A single comparison against an empty string then reports all failing layouts together.
 */
package com.lanrotro.ledlamppro.core

import android.util.SparseIntArray
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lanrotro.ledlamppro.DataBinderMapperImpl
import com.lanrotro.ledlamppro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Data binding: every layout the app's mapper names inflates through DataBindingUtil (merge layouts into a parent) into the app's binding class. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.DarkTheme) }
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        // Only the keys (layout resource ids) are used; the mapped values are ignored.
        val wrong = (0 until lookup.size()).map(lookup::keyAt).mapNotNull { id ->
            val name = activity.resources.getResourceEntryName(id)
            // runCatching keeps one failing layout from stopping the loop, so every failure is
            // collected.
            val binding = runCatching {
                // attachToRoot is true because merge layouts can only inflate into a parent.
                DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, FrameLayout(activity), true)
            }
            val type = binding.getOrNull()?.javaClass
            when {
                binding.isFailure -> "$name: ${binding.exceptionOrNull()}"
                type == null -> "$name: no binding"
                type.`package`!!.name != "com.lanrotro.ledlamppro.databinding" -> "$name: ${type.name}"
                else -> null
            }
        }
        // Comparing text rather than a count puts the name and cause of each failing layout in the
        // failure message.
        assertEquals("", wrong.joinToString("\n"))
    }
}
