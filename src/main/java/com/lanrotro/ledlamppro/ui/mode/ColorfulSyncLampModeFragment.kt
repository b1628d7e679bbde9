/*
 * Shows the twelve modes of the color-sync lamp as a three-column grid and sends a Bluetooth
 * command for whichever mode the user taps. initData builds the list and calls updateData, which
 * decodes the stored settings of every mode into the fields; sendCMD later reads those fields.
 * Tapping an item marks it as selected, redraws the items and sends that mode's command. The edit
 * button either sets showDialog, for the Compose dialog hosted in dialogCompose, or opens the DIY
 * activity. When that activity returns -99, the settings are read again.
 */
package com.lanrotro.ledlamppro.ui.mode

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.data.ResultData
import com.lanrotro.ledlamppro.data.ResultManyData
import com.lanrotro.ledlamppro.databinding.FragmentColorfulSyncLampModeBinding
import com.lanrotro.ledlamppro.model.ColorfulSyncLampMode
import com.lanrotro.ledlamppro.ui.colorfulsynclamp.ColorfulSyncLampCustomDIYActivity
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushD3DDED
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.*
import com.lanrotro.ledlamppro.view.colorfulSyncLamp.LPAnim
import com.lanrotro.ledlamppro.view.colorfulSyncLamp.LPLampSpecificMode
import com.lanrotro.ledlamppro.view.copperWire.CopperWireModeView
import com.lanrotro.ledlamppro.view.copperWire.effectColorfulSyncLampModeWith
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * @Description: Color Sync Light Bulb Mode List
 */
class ColorfulSyncLampModeFragment :
    EngineFragment<FragmentColorfulSyncLampModeBinding>(R.layout.fragment_colorful_sync_lamp_mode) {
    /**
     * Takes no arguments, so the fragment starts with no selected mode and loads its settings in
     * initData.
     */
    companion object {
        /**
         * Returns a new instance with modeIndex at 0.
         */
        fun newInstance(): ColorfulSyncLampModeFragment {
            return ColorfulSyncLampModeFragment()
        }
    }

    /**
     * Current mode index selected
     */
    var modeIndex: Int = 0

    /**
     * Speed adjustment
     */
    var speed = 0

    /**
     * Asynchronous slow flash
     */
    lateinit var syncSlowFlashPair: Pair<Int, Int>

    /**
     * Synchronized colorful slow flash
     */
    lateinit var colorfulSlowFlashPair: Pair<Int, Int>

    /**
     * Synchronized colorful jump
     */
    private var syncColorfulJumpPair: Pair<Int, BooleanArray>? = null

    /**
     * Synchronized colorful flashing
     */
    private var syncColorfulFlashTriple: Triple<Int, Int, BooleanArray>? = null
    /**
     * Holds the settings for position 5; it stays null until updateData runs, and sendCMD
     * dereferences it with !!.
     */
    private var syncColorfulFadingAndFadingTriple: Triple<Int, Int, BooleanArray>? = null

    /**
     * Automatic cycle
     */
    private var autoCyclePair: Pair<Int, BooleanArray?>? = null

    /**
     * Wave
     */
    private var waveTriple: Triple<Int, Int, BooleanArray?>? = null

    /**
     * Strobe
     */
    private var strobe: ResultData? = null
    /**
     * Chooses which strobe command position 8 sends; when true, singleStrobe is used and strobe is
     * ignored.
     */
    private var isSingleStrobe = false
    /**
     * updateData decodes this and strobe from the same stored strobe data, so both are refreshed
     * together.
     */
    private var singleStrobe: ResultData? = null

    /**
     * Flash against
     */
    lateinit var flashAgainPair: Pair<Int, Int>

    /**
     * Set Multicolor
     */
    private var multiColor: ResultManyData? = null

    /**
     * Moving colors
     */
    lateinit var moveColorPair: Pair<Boolean, Int>

    /**
     * Each grid has a number of columns
     */
    private val spanCount = 3

    /**
     * Basic spacing
     */
    private val dividerWidth = 10
    /**
     * Decodes the stored settings of every mode into the fields that sendCMD reads. Each
     * current…Data() result is asserted non-null, so one missing record throws before the later
     * fields are set. The lateinit fields must be filled here before positions 1, 2, 9 or 11 are
     * sent.
     */
    fun updateData() {
        // The asynchronous jump value goes into speed, which position 0 sends as the synchronous
        // jump.
        speed = LPColorfulSyncLampHelper.cslAsynchronousJumpValue(currentCslAsynchronousJumpData()!!)
        syncSlowFlashPair =
            LPColorfulSyncLampHelper.cslAsynchronousSlowFlashValue(currentCslAsynchronousSlowFlashData()!!)
        colorfulSlowFlashPair =
            LPColorfulSyncLampHelper.cslSynchronizedColorfulSlowFlashValue(currentCslSynchronizedColorfulSlowFlashData()!!)
        syncColorfulJumpPair =
            LPColorfulSyncLampHelper.cslSynchronizedColorfulJumpValue(currentCslSynchronizedColorfulJumpData()!!)
        syncColorfulFlashTriple =
            LPColorfulSyncLampHelper.cslSynchronizedColorfulFlashingValue(currentCslSynchronizedColorfulFlashingData()!!)
        syncColorfulFadingAndFadingTriple =
            LPColorfulSyncLampHelper.cslSynchronizedColorfulFadingAndFadingValue(
                currentCslSynchronizedColorfulFadingAndFadingData()!!
            )
        autoCyclePair = LPColorfulSyncLampHelper.cslAutomaticCycleValue(currentCslAutomaticCycleData()!!)
        waveTriple = LPColorfulSyncLampHelper.cslWaveValue(currentCslWaveData()!!)
        strobe = LPColorfulSyncLampHelper.cslStrobeEightColorsValue(currentCslStrobeData()!!)
        singleStrobe = LPColorfulSyncLampHelper.cslStrobeSingleValue(currentCslStrobeData()!!)
        flashAgainPair = LPColorfulSyncLampHelper.cslFlashAgainstValue(currentCslFlashAgainstData()!!)
        multiColor = LPColorfulSyncLampHelper.cslSetMultiColorValue(currentCslSetMultiColorData()!!)
        moveColorPair = LPColorfulSyncLampHelper.cslMoveColorValue(currentCslMoveColorData()!!)
        // Decides which of the two decoded strobe variants position 8 sends.
        isSingleStrobe = LPColorfulSyncLampHelper.cslIsSingleStrobe(currentCslStrobeData()!!)
    }

    /**
     * Backing list handed to the grid adapter. initData fills it once with exactly twelve entries.
     */
    private val list: MutableList<ColorfulSyncLampMode> = mutableListOf()

    /**
     * Whether the settings dialog is shown
     */
    val showDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Register ActivityForResult; result code -99 reloads the mode data
     */
    private val result =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code, including a cancelled activity, leaves the cached settings
            // untouched.
            if (it.resultCode == -99) {
                updateData()
            }
        }

    /**
     * Set mode
     */
    @JvmName("selectModeIndex")
    private fun setModeIndex(value: Int) {
        // Does nothing, and sends nothing, while the adapter has no models. Every item is notified
        // so that the old selection's overlay and edit button are hidden too. For example,
        // choosing 4 clears isSelect on the other eleven items and sets it on item 4.
        binding.rvMode.models?.let { models ->
            models.forEachIndexed { index, any ->
                if (any is ColorfulSyncLampMode) {
                    any.isSelect = index == value
                    binding.rvMode.bindingAdapter.notifyItemChanged(index)
                }
            }
            // The command uses the fields as updateData last left them. modeIndex is updated only
            // after the send.
            sendCMD(value)
            modeIndex = value
        }
    }

    /**
     * Takes the first twelve LPLampSpecificMode values in declaration order; fewer than twelve
     * would throw an index error.
     */
    override fun initData() {
        val modes = LPLampSpecificMode.values()
        for (index in 0 until 12) {
            val mode = modes[index]
            // Position 6 is the automatic cycle in sendCMD, so its preview gets the animation list
            // instead of a single effect.
            if (index == 6) {
                list.add(ColorfulSyncLampMode(mode, listMode = LPAnim.getAutoModeList(), isSelect = false))
            } else {
                list.add(
                    ColorfulSyncLampMode(
                        mode,
                        effectMode = effectColorfulSyncLampModeWith(mode),
                        isSelect = false
                    )
                )
            }
        }
        // updateData comes after the models are set, so the fields are filled before any click can
        // reach sendCMD.
        binding.rvMode.models = list
        updateData()
    }

    /**
     * Maps a grid position to its Bluetooth command using the cached settings. Positions outside
     * 0..11 send nothing. Positions 3 to 8 and 10 use !!, so they throw if updateData has not run.
     */
    private fun sendCMD(position: Int) {
        when (position) {
            0 -> BleTDManager.cslSynchronousJump(speed)
            1 -> BleTDManager.cslAsynchronousSlowFlash(syncSlowFlashPair.first, syncSlowFlashPair.second)
            2 -> BleTDManager.cslSynchronizedColorfulSlowFlash(colorfulSlowFlashPair.first, colorfulSlowFlashPair.second)
            3 -> BleTDManager.cslSynchronizedColorfulJump(syncColorfulJumpPair!!.first, syncColorfulJumpPair!!.second)
            4 -> BleTDManager.cslSynchronizedColorfulFlashing(
                syncColorfulFlashTriple!!.first,
                syncColorfulFlashTriple!!.second,
                syncColorfulFlashTriple!!.third
            )

            5 -> BleTDManager.cslSynchronizedColorfulFadingAndFading(
                syncColorfulFadingAndFadingTriple!!.first,
                syncColorfulFadingAndFadingTriple!!.second,
                syncColorfulFadingAndFadingTriple!!.third
            )

            6 -> BleTDManager.cslAutomaticCycle(autoCyclePair!!.first, autoCyclePair!!.second!!)
            7 -> BleTDManager.cslWave(waveTriple!!.first, waveTriple!!.second, waveTriple!!.third!!)
            // Both strobe variants unpack an untyped result by casting; the eight-color variant
            // expects a BooleanArray in its second parameter.
            8 -> {
                if (isSingleStrobe)
                    BleTDManager.cslStrobeSingle(
                        singleStrobe!!.param1 as Int,
                        singleStrobe!!.param2 as Int,
                        singleStrobe!!.param3 as Int,
                        singleStrobe!!.param4 as Int
                    )
                else
                    BleTDManager.cslStrobeEightColors(
                        strobe!!.param1 as Int,
                        strobe!!.param2 as BooleanArray,
                        strobe!!.param3 as Int,
                        strobe!!.param4 as Int
                    )
            }

            9 -> BleTDManager.cslFlashAgainst(flashAgainPair.first, flashAgainPair.second)
            // The six multi-color parameters are each cast to Int from the untyped result.
            10 -> BleTDManager.cslSetMultiColor(
                multiColor!!.param1 as Int,
                multiColor!!.param2 as Int,
                multiColor!!.param3 as Int,
                multiColor!!.param4 as Int,
                multiColor!!.param5 as Int,
                multiColor!!.param6 as Int
            )

            11 -> BleTDManager.cslMoveColor(moveColorPair.first, moveColorPair.second)
        }
    }

    /**
     * Sets up the square mode grid, its click handlers and the Compose dialog host.
     */
    override fun initView() {
        binding.rvMode.grid(spanCount).divider {
            setColor(android.graphics.Color.TRANSPARENT)
            // Uses the same dividerWidth as the cell size formula in onCreate, so the spacing and
            // the cell size stay matched.
            setDivider(dividerWidth, true)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }.setup {
            addType<ColorfulSyncLampMode>(R.layout.item_copper_wire_layout)

            // Runs on every rebind, so selection changes made in setModeIndex show up here through
            // notifyItemChanged.
            onBind {
                val model = getModel<ColorfulSyncLampMode>()
                val cwv = findView<CopperWireModeView>(R.id.id_cwv)
                findView<ImageView>(R.id.iv_edit).setColorFilter(android.graphics.Color.WHITE)
                cwv.setBgColor(getResourceData(requireContext(), R.attr.primaryColor))
                cwv.setBorder(true)
                // An item carries either an effectMode or a listMode; initData gives the listMode
                // only to position 6.
                if (model.effectMode != null) cwv.setEffectMode(model.effectMode!!)
                if (model.listMode != null) cwv.setEffectModeList(model.listMode)

                val view = findView<View>(R.id.view)
                // The overlay with the gradient border appears only on the selected item and marks
                // the selection.
                view.visibility = if (model.isSelect) View.VISIBLE else View.GONE

                // set stroke: border
                val gradientDrawable = GradientBorderBuilder()
                    .setBorderColors(
                        intArrayOf(
                            getResourceData(requireActivity(), R.attr.selectStartColor),
                            getResourceData(requireActivity(), R.attr.selectEndColor)
                        )
                    )
                    .setBorderAngle(3)
                    .setBorderWidth(getDp(2f))
                    .setRadius(getDp(8.5f))
                    .build()
                view.background = gradientDrawable

                // Edit entry is only shown on the selected item
                findView<LinearLayout>(R.id.ll_edit).visibility = if (model.isSelect) View.VISIBLE else View.GONE
            }

            // Runs once per created view holder and makes each cell square. Four gaps of
            // getDp(dividerWidth) come from the screen width before dividing by three. For
            // example, a width of 1080 with a gap of 30 gives (1080 - 120) / 3 = 320.
            onCreate {
                val rlItem = findView<RelativeLayout>(R.id.rl_item)
                val params = rlItem.layoutParams
                val size =
                    (getPhoneWidth() - getDp(dividerWidth) * (spanCount + 1)) / spanCount
                params.height = size
                params.width = size
                rlItem.layoutParams = params
            }
            // Tapping anywhere on a cell selects it and sends its command at once.
            onClick(R.id.rl_item) {
                setModeIndex(layoutPosition)
            }
            // The edit button is visible only on the selected item, so this opens details for the
            // current mode.
            onClick(R.id.ll_edit) {
                jumpDetails(layoutPosition)
            }
            // A long press opens the same details as a tap.
            onLongClick(R.id.ll_edit) {
                jumpDetails(layoutPosition)
            }
        }

        // Hosts the mode settings dialog in Compose, themed by ProTheme and given this fragment.
        binding.dialogCompose.setContent {
            ProTheme {
                ColorfulSyncLampModeDialog(this@ColorfulSyncLampModeFragment)()
            }
        }
    }

    /**
     * A fixed 28 by 84 dp pill button. When checked it uses the theme's selected brush with white
     * text. Otherwise it uses brushD3DDED with the dialog text color.
     */
    @Composable
    fun ButtonX(
        modifier: Modifier = Modifier,
        text: String = stringResource(R.string.string_common_two_color),
        isChecked: Boolean = false,
        onClick: () -> Unit = {}
    ) {
        Box(
            modifier
                .height(28.dp)
                .width(84.dp)
                .clip(CircleShape)
                .background(
                    if (isChecked) ProTheme.colors.selectedItemBrush else brushD3DDED
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(text, color = if (isChecked) Color.White else ProTheme.colors.dialogText, fontSize = 12.sp)
        }
    }

    /**
     * Positions 0, 1, 2, 9 and 11 are edited in the in-page dialog. All other positions open the
     * DIY activity, which receives the position as the "index" extra, and its result is handled by
     * the result launcher.
     */
    private fun jumpDetails(value: Int) {
        //Determine which item needs to be personalized
        when (value) {
            0, 1, 2, 9, 11 -> showDialog.value = true
            else -> result.launch(
                Intent(
                    context, ColorfulSyncLampCustomDIYActivity::class.java
                ).apply {
                    putExtra("index", value)
                })
        }
    }
}
