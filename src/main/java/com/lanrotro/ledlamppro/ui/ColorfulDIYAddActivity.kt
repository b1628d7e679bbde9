/*
 * Lets the user build or edit one colorful DIY lamp entry: an ordered list of color strings shown
 * in a four-column grid, plus speed, brightness and a style tab that sets the table index `mode`.
 * `initView` loads the stored entry at the "index" extra from the JSON returned by
 * `currentCslDiyData` (unless adding), fills `dynamicDataList` and the state flows, binds the grid
 * adapter and sets up three Compose hosts. Grid clicks and long-clicks edit `dynamicDataList` in
 * place and raise the dialog flags. When the list has at least two entries, the save button writes
 * the entry back, returns result code 200 with the entry as JSON, sends the values to
 * `BleTDManager` and finishes.
 */
package com.lanrotro.ledlamppro.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.ActivityColorfuldiyaddBinding
import com.lanrotro.ledlamppro.model.ColorfulDIYCountLampMode
import com.lanrotro.ledlamppro.model.ColorfulDIYLampMode
import com.lanrotro.ledlamppro.ui.adapter.DiyDynamicDiyColorModelItemRecycleAdapter
import com.lanrotro.ledlamppro.ui.colorful.CFDIYFragment
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brush3E4B5770
import com.lanrotro.ledlamppro.ui.compose.theme.colorBFD0D9
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.currentCslDiyCountData
import com.lanrotro.ledlamppro.util.currentCslDiyData
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCslDiyCountData
import com.lanrotro.ledlamppro.util.updateCslDiyData
import kotlinx.coroutines.flow.MutableStateFlow

class ColorfulDIYAddActivity : BaseControlColorActivity<ActivityColorfuldiyaddBinding>(R.layout.activity_colorfuldiyadd) {

    /**
     * Selection border view of the most recently tapped grid cell; it is hidden when another cell
     * is tapped or an item is removed.
     */
    private var beforeSelectTv: TextView? = null
    /**
     * True when the list holds 16 entries and the last one is not blank. In that state there is no
     * trailing blank add slot, and the click and long-click rules change.
     */
    var isFill = false
    /**
     * The same list instance is handed to `matrixAdapter.setNewData`, so in-place edits followed
     * by `notifyDataSetChanged` update the grid. It is also the list that is saved, previewed and
     * sent.
     */
    val dynamicDataList: MutableList<String> = ArrayList()
    var matrixAdapter = DiyDynamicDiyColorModelItemRecycleAdapter()
    /**
     * Read from the "type" extra and compared with `CFDIYFragment.TYPE` values and with the
     * literal 2.
     */
    var type = -1
    /**
     * True once the list has at least two entries. It controls the button backgrounds and gates
     * the preview.
     */
    val isSelected = MutableStateFlow(false)
    /**
     * Indexed by `curTab` to build default names, such as the style name plus "1", or plus the
     * saved per-tab count.
     */
    val curtainLampStyleNames = listOf(
        R.string.string_colorful_diy_table1, R.string.string_colorful_diy_table2,
        R.string.string_colorful_diy_table3, R.string.string_colorful_diy_table4
    )

    private val speedState = MutableStateFlow(0)
    private val brightnessState = MutableStateFlow(0)
    val curTab = MutableStateFlow(0)
    val dialogShow = MutableStateFlow(false)
    val dialogAddShow = MutableStateFlow(false)
    val removeDialogShow = MutableStateFlow(false)
    /**
     * Grid index of the cell picked for editing; it is set on click before the edit dialog is
     * raised.
     */
    var position = -1
    /**
     * Table index sent with preview and save. The default 218 corresponds to tab 0.
     */
    var mode = 218

    @SuppressLint("CheckResult")
    private fun save() {
        val index = intent.getIntExtra("index", -1)
        if (index != -1) {
            val dataList = GsonUtil.jsonToList(currentCslDiyData(), ColorfulDIYLampMode::class.java)
            dataList[index].colorList = dynamicDataList
            updateCslDiyData(GsonUtil.gsonString(dataList).toString())
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        // Defaults to 0 when the caller passes no "type" extra.
        type = intent.getIntExtra("type", 0)

        val index = intent.getIntExtra("index", -1)
        var colorfulDIYLampMode: ColorfulDIYLampMode? = null
        // Existing data is loaded only for a real index when not adding. Otherwise the else branch
        // starts from defaults.
        if (index != -1 && type != CFDIYFragment.TYPE.ADD.type) {
            val dataList = GsonUtil.jsonToList(currentCslDiyData(), ColorfulDIYLampMode::class.java)
            colorfulDIYLampMode = dataList[index]
            speedState.value = dataList[index].speed
            brightnessState.value = dataList[index].brightness
            mode = dataList[index].tableIndex
            // Table index 218..221 maps to tab 0..3
            curTab.value = when (dataList[index].tableIndex) {
                218 -> 0
                219 -> 1
                220 -> 2
                221 -> 3
                else -> -1
            }
            // A null `colorList` takes the `run` branch, which overrides the stored speed and
            // brightness with 100.
            val colorList = dataList[index].colorList
            colorList?.let { list ->
                for (color in list) {
                    dynamicDataList.add(color)
                }
                // Keeps at least one cell, the blank slot, so the grid is never empty.
                if (dynamicDataList.size == 0) {
                    dynamicDataList.add("")
                }
                // Example: 15 colors plus a trailing "" is 16 entries but not full, while 16
                // colors is full.
                if (dynamicDataList.size == 16 && !dynamicDataList.last().isBlank())
                    isFill = true
            } ?: kotlin.run {
                dynamicDataList.add("")
                brightnessState.value = 100
                speedState.value = 100
            }
        } else {
            // A new entry starts with a single blank slot and both speed and brightness at 100.
            dynamicDataList.add("")
            brightnessState.value = 100
            speedState.value = 100
        }

        // Type 2 shows the name field and adds a remove action, relying on `colorfulDIYLampMode`
        // having been loaded above.
        if (type == 2) {
            mSubBinding.llName.visibility = View.VISIBLE
            if (colorfulDIYLampMode!!.diyName == "") {
                // An empty stored name is replaced by the style name for the current tab followed
                // by "1".
                mSubBinding.etName.setText(curtainLampStyleNames[curTab.value].string() + "1")
            } else {
                mSubBinding.etName.setText(colorfulDIYLampMode.diyName)
            }
            // The remove label is added to the toolbar in code. Its click only raises
            // `removeDialogShow`, and the dialog content decides what happens next.
            val remove = TextView(this)
            remove.text = resources.getString(R.string.string_curtain_lamp_diy_remove)
            remove.gravity = Gravity.CENTER_VERTICAL
            remove.setTextColor(resources.getColor(R.color.colorEB4D3D))
            remove.paint.isFakeBoldText = true
            val layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.tvRight)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // `LayoutParams` margins are in pixels, so this is 100 px, not dp.
            layoutParams.rightMargin = 100
            binding.includeToolbar.rlToolbar.addView(remove, layoutParams)
            remove.setOnClickListener {
                removeDialogShow.value = true
            }
        }
        val gridLayoutManager = GridLayoutManager(this, 4)
        mSubBinding.rvDynamic.layoutManager = gridLayoutManager
        mSubBinding.rvDynamic.adapter = matrixAdapter
        matrixAdapter.setNewData(dynamicDataList)
        isSelected.value = false
        // Mirrors the rule used after every removal: at least two entries enable preview and save.
        if (dynamicDataList.size >= 2) {
            isSelected.value = true
        }
        // Each `ComposeView` gets its content inside `ProTheme`, with the activity itself passed
        // in.
        mSubBinding.textTabRowCompose.setContent {
            ProTheme {
                textTabRowContent(this)
            }
        }

        mSubBinding.diyBottomCompose.setContent {
            ProTheme {
                diyBottomContent(this)
            }
        }

        mSubBinding.rgbDialogCompose.setContent {
            ProTheme {
                rgbDialogContent(this)
            }
        }
    }

    /**
     * Speed and brightness sliders bound to the two state flows. A value is committed only when
     * dragging finishes, truncated from float to int.
     */
    @Composable
    fun ProgressSetting(
        modifier: Modifier = Modifier,
    ) {

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            SpeedProgressBar(
                speed = speedState.collectAsState().value,
                onValueChangeFinished = { speedState.value = it.toInt() }
            )

            Spacer(modifier = Modifier.height(24.dp))

            BrightnessProgressBar(
                brightness = brightnessState.collectAsState().value,
                onValueChangeFinished = { brightnessState.value = it.toInt() }
            )
            Spacer(modifier = Modifier.height(24.dp))

        }
    }

    /**
     * Preview and save buttons. Both take the selected brush only while `isSelected` is true.
     */
    @Composable
    fun BottomButton(
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Collecting the flow here recomposes both buttons when the entry count crosses the
            // two-entry threshold.
            val selected = isSelected.collectAsState().value

            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(32.dp)
                    .clip(CircleShape)
                    .background(if (selected) ProTheme.colors.selectedItemBrush else brush3E4B5770)
                    .clickable {
                        // Preview sends the current brightness, speed, mode and list without
                        // saving anything.
                        if (isSelected.value)
                            BleTDManager.setPreviewColorfulDIY(
                                brightnessState.value,
                                speedState.value, mode, dynamicDataList
                            )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.string_diy_preview),
                    color = colorBFD0D9,
                    fontSize = 12.sp,
                )
            }
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(32.dp)
                    .clip(CircleShape)
                    .background(if (!selected) brush3E4B5770 else ProTheme.colors.selectedItemBrush)
                    .clickable {
                        // Save does nothing while the list has fewer than two entries.
                        if (dynamicDataList.size >= 2) {
                            // The edit path takes the name from the text field. The other path
                            // asks for a name in a dialog prefilled from the saved per-tab
                            // counter.
                            if (type == CFDIYFragment.TYPE.EDIT.type) {
                                if (mSubBinding.etName.text.toString() == "") {
                                    DialogUtils.notEmpty {}
                                    return@clickable
                                }
                                if (type != CFDIYFragment.TYPE.ADD.type) {
                                    save()
                                }
                                // The result intent carries the original type, the index when
                                // there is one, and the entry as JSON. The caller receives result
                                // code 200.
                                val intent = Intent()
                                intent.putExtra("type", getIntent().getIntExtra("type", 0))
                                val index = getIntent().getIntExtra("index", -1)
                                if (index != -1) {
                                    intent.putExtra("index", index)
                                }
                                val colorfulDIYLampMode = ColorfulDIYLampMode(
                                    mSubBinding.etName.text.toString(), mode,
                                    speedState.value, brightnessState.value,
                                    dynamicDataList
                                )
                                intent.putExtra("colorfulDIYLampMode", GsonUtil.gsonString(colorfulDIYLampMode))
                                setResult(200, intent)

                                // The device is sent the same values after the result is set, then
                                // the activity closes.
                                BleTDManager.setSaveColorfulDIY(
                                    brightnessState.value,
                                    speedState.value, mode, dynamicDataList
                                )
                                finish()
                            } else {
                                // An empty stored string gives a fresh count model. Otherwise the
                                // saved one is parsed.
                                val countModel =
                                    if (currentCslDiyCountData() == "") ColorfulDIYCountLampMode()
                                    else GsonUtil.gsonToBean(
                                        currentCslDiyCountData(),
                                        ColorfulDIYCountLampMode::class.java
                                    )
                                val styleName = getString(curtainLampStyleNames[curTab.value])
                                // The default name is the style name plus that tab's count. For
                                // example, a count of 3 on tab 1 gives the second style name
                                // followed by "3".
                                DialogUtils.renameNoUpdateDeviceName(styleName + countModel!!.count[curTab.value].toString()) {
                                    // An empty name shows the not-empty notice and keeps the
                                    // activity open without saving.
                                    if (it == "") {
                                        DialogUtils.notEmpty {}
                                        return@renameNoUpdateDeviceName
                                    }
                                    if (type != CFDIYFragment.TYPE.ADD.type) {
                                        save()
                                    }
                                    val intent = Intent()
                                    intent.putExtra("type", getIntent().getIntExtra("type", 0))
                                    val index = getIntent().getIntExtra("index", -1)
                                    if (index != -1) {
                                        intent.putExtra("index", index)
                                    }
                                    val colorfulDIYLampMode = ColorfulDIYLampMode(
                                        it, mode,
                                        speedState.value, brightnessState.value,
                                        dynamicDataList
                                    )
                                    intent.putExtra(
                                        "colorfulDIYLampMode",
                                        GsonUtil.gsonString(colorfulDIYLampMode)
                                    )
                                    // The tab's counter is bumped and persisted only after a name
                                    // is accepted, so the next default name for that tab uses the
                                    // next number.
                                    countModel!!.count[curTab.value] += 1
                                    updateCslDiyCountData(GsonUtil.gsonString(countModel).toString())
                                    setResult(200, intent)
                                    BleTDManager.setSaveColorfulDIY(
                                        brightnessState.value,
                                        speedState.value, mode, dynamicDataList
                                    )
                                    finish()
                                }
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.string_diy_save),
                    color = colorBFD0D9,
                    fontSize = 12.sp,
                )
            }
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        // When not full, any cell but the last (the blank add slot) can be removed. For example,
        // with [c1, c2, ""], positions 0 and 1 are removable and 2 is not. When full, any cell can
        // be removed, then a blank slot is appended and `isFill` is cleared so the add slot
        // returns.
        matrixAdapter.setOnItemLongClickListener { _, _, position ->
            if ((position + 1 < dynamicDataList.size && !isFill) || (position <= dynamicDataList.size && isFill)) {
                dynamicDataList.removeAt(position)
                if (isFill) {
                    dynamicDataList.add("")
                    isFill = false
                }
                // Removal shifts positions, so the stored border view no longer matches a selected
                // item and is hidden.
                beforeSelectTv?.visibility = View.GONE
                isSelected.value = false
                if (dynamicDataList.size >= 2) {
                    isSelected.value = true
                }
                matrixAdapter.notifyDataSetChanged()
            }
            // Returning true consumes the long-click, so it is not also handled as a click.
            true
        }
        // A tap on any cell other than the last, or on any cell while full, marks it with the
        // border and opens the edit dialog for that position. A tap on the trailing slot opens the
        // add dialog.
        matrixAdapter.setOnItemClickListener { _, view, position ->
            if (isFill || (position + 1 != dynamicDataList.size) || dynamicDataList[position] == null) {
                beforeSelectTv?.visibility = View.GONE
                beforeSelectTv = view.findViewById<TextView>(R.id.iv_diy_matrix_select_broder)
                beforeSelectTv?.visibility = View.VISIBLE
                this.position = position
                dialogShow.value = true
            } else {
                dialogAddShow.value = true
            }
        }
    }
}
