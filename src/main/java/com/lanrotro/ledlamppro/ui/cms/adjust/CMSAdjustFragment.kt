/*
 * Presents a lamp adjustment screen: a vertical list of five modes, an image preview of the chosen
 * mode, and brightness and speed sliders whose changes go straight to BleTDManager. onViewCreated
 * restores the three state fields, builds the image loader, wires the list and sliders, shows the
 * current mode, then sizes the preview and list from the container height. A tap on a list row
 * calls selectMode, which updates the adapter highlight, the preview and the speed controls, then
 * sends the mode command. The selected mode and both slider values are saved to the instance state
 * bundle and read back on recreation.
 */
package com.lanrotro.ledlamppro.ui.cms.adjust

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentCmsAdjustBinding
import com.lanrotro.ledlamppro.databinding.ItemCmsAdjustModeBinding
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentSpeed
import kotlin.math.roundToInt

class CMSAdjustFragment : Fragment() {

    companion object {
        private const val OPEN_TAB = 0
        private const val STROBE_TAB = 1
        private const val JUMP_TAB = 2
        private const val BREATHE_TAB = 3
        private const val CAUTION_TAB = 4
        private const val DEFAULT_SPEED_PROGRESS = 80
        private const val DEFAULT_BRIGHTNESS_PROGRESS = 100
        /**
         * ARGB literals above Int.MAX_VALUE are typed Long in Kotlin, so toInt() is needed to get
         * the Int that ColorStateList.valueOf takes.
         */
        private const val SELECTED_COLOR = 0xFFFABC65.toInt()
        private const val TRACK_COLOR = 0x80FFFFFF.toInt()
        private const val SPEED_PROGRESS_KEY = "speed_progress"
        private const val BRIGHTNESS_PROGRESS_KEY = "brightness_progress"
        private const val SELECTED_MODE_KEY = "selected_mode"
        private const val MODE_IMAGE_HEIGHT_FRACTION = 0.6f
        private const val MAX_MODE_IMAGE_HEIGHT_DP = 240
        private const val MODE_LIST_IMAGE_OVERLAP_DP = 60
        /**
         * A fractional count, so the row height is the list height divided by 3.5 and three and a
         * half rows fit in view.
         */
        private const val VISIBLE_MODE_ITEM_COUNT = 3.5f

        fun newInstance() = CMSAdjustFragment()
    }

    private var _binding: FragmentCmsAdjustBinding? = null

    private val binding get() = requireNotNull(_binding)
    private lateinit var gifImageLoader: ImageLoader
    private lateinit var modeAdapter: CMSAdjustModeAdapter
    /**
     * Each tab's index must equal its position in this list, because the adapter compares list
     * positions against tab indices when highlighting, and select notifies rows by tab index.
     */
    private val adjustTabs = listOf(
        CMSAdjustTab(
            OPEN_TAB,
            R.mipmap.ic_cms_open_selected,
            R.mipmap.ic_cms_open_unselected,
            R.string.constantly_lit,
            R.mipmap.cms_open_image
        ),
        CMSAdjustTab(
            STROBE_TAB,
            R.mipmap.ic_cms_strobe_selected,
            R.mipmap.ic_cms_strobe_unselected,
            R.string.string_diy_gradient,
            R.drawable.cms_mode_gradual
        ),
        CMSAdjustTab(
            JUMP_TAB,
            R.mipmap.ic_cms_jump_selected,
            R.mipmap.ic_cms_jump_unselected,
            R.string.warm_model_jump,
            R.drawable.cms_mode_jump
        ),
        CMSAdjustTab(
            BREATHE_TAB,
            R.mipmap.ic_cms_breathe_selected,
            R.mipmap.ic_cms_breathe_unselected,
            R.string.warm_model_breathe,
            R.drawable.cms_mode_breathe
        ),
        CMSAdjustTab(
            CAUTION_TAB,
            R.mipmap.ic_cms_caution_selected,
            R.mipmap.ic_cms_caution_unselected,
            R.string.warm_model_warning,
            R.drawable.cms_mode_warning
        ),
    )
    private var selectedModeTab = OPEN_TAB
    private var speedProgress = DEFAULT_SPEED_PROGRESS
    private var brightnessProgress = DEFAULT_BRIGHTNESS_PROGRESS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCmsAdjustBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bundle the current field values are kept. A bundle that lacks a key yields 0
        // from getInt, not the default.
        selectedModeTab = savedInstanceState?.getInt(SELECTED_MODE_KEY) ?: selectedModeTab
        speedProgress = savedInstanceState?.getInt(SPEED_PROGRESS_KEY) ?: speedProgress
        brightnessProgress =
            savedInstanceState?.getInt(BRIGHTNESS_PROGRESS_KEY) ?: brightnessProgress
        gifImageLoader = ImageLoader.Builder(requireContext().applicationContext)
            .components {
                // On API 28 and above Coil decodes animated images through the platform
                // ImageDecoder; older versions use Coil's own GIF decoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        setupModeList()
        setupControls()
        updateModeUi(selectedModeTab)
        updateResponsiveSizes()
    }

    private fun setupModeList() {
        modeAdapter = CMSAdjustModeAdapter(
            tabs = adjustTabs,
            selectedIndex = selectedModeTab,
            onItemClick = ::selectMode
        )
        binding.rvCmsModes.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = modeAdapter
            // With no item animator, selection and height rebinds apply in place without the
            // default change animation.
            itemAnimator = null
            setHasFixedSize(true)
        }
    }

    /**
     * The progress is set before each listener is attached. The listener also ignores changes that
     * are not from the user, so restoring the value sends no command.
     */
    private fun setupControls() {
        val selectedTint = ColorStateList.valueOf(SELECTED_COLOR)
        val trackTint = ColorStateList.valueOf(TRACK_COLOR)
        val thumbTint = ColorStateList.valueOf(Color.WHITE)

        binding.sbCmsBrightness.apply {
            progressTintList = selectedTint
            progressBackgroundTintList = trackTint
            thumbTintList = thumbTint
            progress = brightnessProgress

            setOnSeekBarChangeListener(progressListener { value ->
                brightnessProgress = value
                binding.tvCmsBrightnessProgress.text = value.progressText()
                BleTDManager.setBrightness(value)
                // Brightness is passed on as a fraction of 100, for example 80 becomes 0.8f. Speed
                // is passed as the raw progress value.
                updateCurrentBrightness(value / 100f)
            })
        }
        binding.sbCmsSpeed.apply {
            progressTintList = selectedTint
            progressBackgroundTintList = trackTint
            thumbTintList = thumbTint
            progress = speedProgress

            setOnSeekBarChangeListener(progressListener { value ->
                speedProgress = value
                binding.tvCmsSpeedProgress.text = value.progressText()
                BleTDManager.setSpeed(value)
                updateCurrentSpeed(value)
            })
        }
        binding.tvCmsBrightnessProgress.text = brightnessProgress.progressText()
        binding.tvCmsSpeedProgress.text = speedProgress.progressText()
    }

    /**
     * Builds a listener that forwards only user-driven progress changes; the touch start and stop
     * callbacks do nothing.
     */
    private fun progressListener(onProgressChanged: (Int) -> Unit) =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        }

    /**
     * Public so it can be used as the adapter's click callback. The UI updates only when the tab
     * changes, but the mode command is sent on every tap, even on the already selected tab.
     */
    fun selectMode(tab: CMSAdjustTab) {
        if (selectedModeTab != tab.index) {
            selectedModeTab = tab.index
            modeAdapter.select(tab.index)
            updateModeUi(tab.index)
        }
        sendModeCommand(tab.index)
    }

    private fun updateModeUi(tabIndex: Int) {
        // first throws if no tab has this index. That holds for the five indices defined in the
        // companion.
        val tab = adjustTabs.first { it.index == tabIndex }
        binding.ivCmsModePreview.run {
            gifImageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(tab.previewRes)
                    .target(this)
                    .crossfade(false)
                    .build()
            )
        }
        // INVISIBLE rather than GONE keeps the speed controls' space, so the layout does not shift
        // when switching to or from the open mode. The seek bar is disabled as well.
        val speedEnabled = tabIndex != OPEN_TAB
        binding.cmsSpeedControls.visibility =
            if (speedEnabled) View.VISIBLE else View.INVISIBLE
        binding.sbCmsSpeed.isEnabled = speedEnabled
    }

    // Splits the container height between the preview image and the mode list whenever its size changes.
    private fun updateResponsiveSizes() {
        // The listener stays registered for the life of the view and recomputes on every layout
        // pass that changes the container's size.
        binding.cmsPreviewContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val availableHeight = bottom - top
            // && binds tighter than ||, so this returns when both width and height are unchanged,
            // or when the height is not positive.
            if (
                right - left == oldRight - oldLeft &&
                availableHeight == oldBottom - oldTop ||
                availableHeight <= 0
            ) return@addOnLayoutChangeListener

            // Example at density 2.5 with a 1000 px container: 1000 × 0.6 = 600 and 240 dp = 600
            // px, so the preview is 600 px. The list is then 1000 − 600 + 150 (60 dp) = 550 px,
            // and each row is 550 / 3.5 ≈ 157 px.
            val previewHeight = minOf(
                (availableHeight * MODE_IMAGE_HEIGHT_FRACTION).roundToInt(),
                dpToPx(MAX_MODE_IMAGE_HEIGHT_DP)
            )
            // The list is made taller than the space the preview leaves by the overlap amount, and
            // it never goes below 0.
            val listHeight = (availableHeight - previewHeight + dpToPx(MODE_LIST_IMAGE_OVERLAP_DP))
                .coerceAtLeast(0)
            binding.ivCmsModePreview.updateLayoutParams<ViewGroup.LayoutParams> {
                height = previewHeight
            }
            binding.rvCmsModes.updateLayoutParams<ViewGroup.LayoutParams> {
                height = listHeight
            }
            modeAdapter.setItemHeight((listHeight / VISIBLE_MODE_ITEM_COUNT).roundToInt())
        }
    }

    private fun Int.progressText() = "$this%"

    /**
     * Converts dp to whole pixels using the current display density, rounding to the nearest
     * pixel.
     */
    private fun dpToPx(value: Int) = (value * resources.displayMetrics.density).roundToInt()

    private fun sendModeCommand(tabIndex: Int) {
        when (tabIndex) {
            // Only these five indices are handled; any other value sends nothing.
            OPEN_TAB -> BleTDManager.setMonochrome(100)
            STROBE_TAB -> BleTDManager.way1Mode(AppConstant.ELKWay1Mode.STROBE)
            JUMP_TAB -> BleTDManager.way1Mode(AppConstant.ELKWay1Mode.JUMP)
            BREATHE_TAB -> BleTDManager.way1Mode(AppConstant.ELKWay1Mode.BREATHE)
            CAUTION_TAB -> BleTDManager.way1Mode(AppConstant.ELKWay1Mode.WARNING)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED_MODE_KEY, selectedModeTab)
        outState.putInt(SPEED_PROGRESS_KEY, speedProgress)
        outState.putInt(BRIGHTNESS_PROGRESS_KEY, brightnessProgress)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The preview is cleared and the loader shut down before the binding is dropped. After
        // _binding is set to null, any access to binding throws from requireNotNull.
        binding.ivCmsModePreview.setImageDrawable(null)
        gifImageLoader.shutdown()
        // Detaching the adapter lets the RecyclerView release its view holders before the binding
        // reference is cleared.
        binding.rvCmsModes.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Holds the highlighted position and a shared row height. Every bound row gets that height,
     * and only the selected row uses the selected icon and text color.
     */
    private class CMSAdjustModeAdapter(
        private val tabs: List<CMSAdjustTab>,
        private var selectedIndex: Int,
        private val onItemClick: (CMSAdjustTab) -> Unit
    ) : RecyclerView.Adapter<CMSAdjustModeAdapter.ModeViewHolder>() {
        /**
         * Stays 0 until the first positive height is computed. While it is 0, rows keep their
         * inflated layout height.
         */
        private var itemHeight = 0

        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ModeViewHolder(
                ItemCmsAdjustModeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
            // The divider is hidden only on the last row.
            holder.bind(tabs[position], position == selectedIndex, position == tabs.lastIndex)
        }

        override fun getItemCount() = tabs.size

        /**
         * Stable ids come from the tab indices, so they are unique as long as no two tabs share an
         * index.
         */
        override fun getItemId(position: Int) = tabs[position].index.toLong()

        /**
         * Rebinds only the previous and the new row, and returns early when the index is already
         * selected.
         */
        fun select(index: Int) {
            val previousIndex = selectedIndex
            if (previousIndex == index) return
            selectedIndex = index
            notifyItemChanged(previousIndex)
            notifyItemChanged(index)
        }

        fun setItemHeight(value: Int) {
            // Ignores heights that are not positive or that are unchanged, so repeated layout
            // passes of the same size cause no rebind.
            if (value <= 0 || itemHeight == value) return
            itemHeight = value
            // The payload marks the change as height-only, so the partial bind below resizes each
            // row without rebinding its icon, text or click listener.
            notifyItemRangeChanged(0, itemCount, ITEM_SIZE_PAYLOAD)
        }

        override fun onBindViewHolder(
            holder: ModeViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Any other payload, or none at all, falls through to the full bind.
            if (ITEM_SIZE_PAYLOAD in payloads) {
                holder.updateHeight()
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        private companion object {
            const val ITEM_SIZE_PAYLOAD = "item_size"
        }

        private inner class ModeViewHolder(
            private val binding: ItemCmsAdjustModeBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The row height is applied first so that rows created after a resize also get the
             * computed height. The click listener captures the tab passed in here, so it follows
             * rebinding.
             */
            fun bind(tab: CMSAdjustTab, selected: Boolean, lastItem: Boolean) {
                updateHeight()
                binding.ivCmsModeIcon.setImageResource(
                    if (selected) tab.selectedIconRes else tab.unselectedIconRes
                )
                binding.ivCmsModeIcon.contentDescription =
                    binding.root.context.getString(tab.textRes)
                binding.tvCmsModeName.setText(tab.textRes)
                binding.tvCmsModeName.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (selected) R.color.cms_adjust_selected else android.R.color.white
                    )
                )
                binding.cmsModeDivider.visibility =
                    if (lastItem) View.INVISIBLE else View.VISIBLE
                binding.root.setOnClickListener { onItemClick(tab) }
            }

            fun updateHeight() {
                if (itemHeight <= 0) return
                binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    // The qualified this reaches the adapter's field, because inside the lambda
                    // this refers to the layout params.
                    height = this@CMSAdjustModeAdapter.itemHeight
                }
            }
        }
    }
}
