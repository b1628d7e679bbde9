/*
 * Shows nearby devices that have not been added yet and lets the user pick one and add it. A
 * repeating timer rebuilds the list every second from BleTDManager's search list and
 * BulbBroadcast's bulbs, leaving out bulbs already stored in the database. addressMap carries the
 * single check mark across those rebuilds. Tapping a row, or the toolbar's next button, goes
 * through addDeviceWith and then addDevice. A connectable device is stored at once, while a
 * broadcast bulb is bound with a fresh TID and checked again after 1200 ms. onCreate turns
 * BleTDManager's add mode on and bulb auto-add off, and onDestroy reverses both.
 */
package com.lanrotro.ledlamppro.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.utils.dp
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager.ELKForbidBindType
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.bulb.BleBulb
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.data.DataControl
import com.lanrotro.ledlamppro.databinding.ActivityAddDeviceBinding
import com.lanrotro.ledlamppro.model.CommonAddCheckModel
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.addNewDevice
import com.lanrotro.ledlamppro.util.hasBulbDeviceTidWith
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.scheduleDelayCycle
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.validName
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import java.util.TimerTask

class AddDeviceActivity : BaseToolbarsActivity<ActivityAddDeviceBinding>(R.layout.activity_add_device) {

    /**
     * Set from the first tick of scheduleDelayCycle, so that onDestroy can cancel the one
     * repeating task.
     */
    private var timerTask: TimerTask? = null
    /**
     * Holds at most one entry: the checked device's address mapped to its row in the latest list.
     * For example, if "AA" is checked at row 3 and the next rebuild puts it at row 5, data()
     * updates the entry to 5.
     */
    private var addressMap = mutableMapOf<String, Int>()

    override fun initListener() {
        // Does nothing until a row is checked. Because the list is in single mode, only the first
        // checked model is used.
        binding.includeToolbar.tvRight.setOnClickListener {
            val adapter = mSubBinding.rvDevice.bindingAdapter
            val checkDevice = adapter.checkedModels
            //选中设备
            if (checkDevice.isNotEmpty()) {
                // Rows are set checked only through the item_check click on CommonAddCheckModel
                // rows.
                val checkModel = checkDevice[0] as CommonAddCheckModel
                addDeviceWith(checkModel)
            }
        }
    }

    private fun addDeviceWith(checkModel: CommonAddCheckModel) {
        // Thunder lights skip the naming dialog and use their converted name directly. Every other
        // device asks the user for a name, which is prefilled from nameConvert.
        if (LPHelper.isSymphonyThunderLight(checkModel.name)) {
            addDevice(LPHelper.thunderNameConvert(checkModel.name), checkModel)
        } else {
            DialogUtils.addDeviceInputDialog(LPHelper.nameConvert(checkModel.name)) {
                addDevice(it, checkModel)
            }
        }
    }

    private fun addDevice(inputStr: String, checkModel: CommonAddCheckModel) {
        val name = inputStr.validName
        // A connectable device must still be in BleTDManager's add list. If it is gone, nothing
        // happens and the screen stays open.
        if (!checkModel.isBroadcast) {
            BleTDManager.findAddDevice(checkModel.address)?.let { device ->
                addNewDevice(device, name)
                //从广播列表剔除
                if (LPHelper.isTwoBroadcastDevice(device.bleDevice.bleName)) {
                    BleTDManager.removeBreakSearchList(device.bleDevice.bleName)
                } else {
                    BleTDManager.removeBreakSearchList(checkModel.address)
                }
                this@AddDeviceActivity.sendDatabaseHasChanged()
                finish()
            }
        } else {
            // For broadcast rows, the address is the bulb MAC as a hex string. If the bulb has
            // dropped out of BulbBroadcast, nothing is added.
            val scannerBulb = findBulbWithID(checkModel.address)
            scannerBulb?.let {
                addBulbWith(it, name)
            }
        }
    }

    private fun addBulbWith(bulb: BleBulb, name: String) {
        // With NONE, binding goes ahead. With ZERO_COUNT_DOWN, only the failure dialog is shown
        // and no bind is sent.
        when (BleTDBroadcastManager.bulbForbidBind(bulb)) {
            ELKForbidBindType.NONE -> bindBulbWithNone(bulb, name)
            ELKForbidBindType.ZERO_COUNT_DOWN -> {
                DialogUtils.addDeviceFailDialog()
            }
        }
    }

    /**
     * Binding is not confirmed by a callback. Instead the result is judged 1200 ms later by
     * whether a device with the temporary TID now exists among stored devices. Both outcomes
     * dismiss the wait dialog first, and only success finishes the screen.
     */
    private fun bindBulbWithNone(bulb: BleBulb, name: String) {
        DialogUtils.showWait(requireActivity())
        val tempTid = BleTDBroadcastManager.generateTID()
        BleTDBroadcastManager.bindBulb(bulb, tempTid, name)
        //延时结果检测
        scheduleDelay(1200) {
            // 设备列表中获取设备，表示绑定成功，跳转列表，否则弹出再试一次
            if (hasBulbDeviceTidWith(tempTid)) {
                WaitDialog.dismiss()
                sendDatabaseHasChanged()
                finish()
            } else {
                WaitDialog.dismiss()
                DialogUtils.addDeviceFailDialog()
            }
        }
    }

    /**
     * Returns the first broadcast bulb whose MAC, as a hex string, equals the row's address, or
     * null when no bulb matches.
     */
    private fun findBulbWithID(macAddress: String): BleBulb? {
        val allBulbs = BulbBroadcast.deviceArray()
        return allBulbs.firstOrNull { it.macAddress.toHexString(false) == macAddress }
    }

    override fun initData() {
        super.initData()
        binding.includeToolbar.tvRight.visibility = View.VISIBLE
        // The next button starts disabled and grey. onChecked enables it once checkedCount is
        // nonzero.
        binding.includeToolbar.tvRight.isClickable = false
        binding.includeToolbar.tvRight.text = R.string.add_group_next_step.string()
        binding.includeToolbar.tvRight.setTextColor(LPBleHelper.disableColor())
        // The first refresh runs at 0 ms and then every 1000 ms. The refresh is posted to the UI
        // thread because it replaces the adapter's models.
        scheduleDelayCycle(0, 1000) {
            if (timerTask == null) {
                timerTask = it
            }
            runOnUiThread { refreshData() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add mode stays on only while this screen is open, and onDestroy switches it off.
        BleTDManager.setIsAddDevice(true)
        BulbBroadcast.mIsSearchingForAutoAdd = false
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvDevice.linear().setup {
            addType<CommonHeadModel>(R.layout.item_common_head)
            addType<CommonAddCheckModel>(R.layout.item_common_add_device_checked)
            singleMode = true
            onFastClick(R.id.item_check) {
                val checkModel = getModel<CommonAddCheckModel>()
                // A checked row of a different device type clears every check first. The tapped
                // row is then checked, and its address is recorded so the next timer rebuild keeps
                // it checked.
                if (checkedModels.any {
                        (it as CommonAddCheckModel).type != checkModel.type
                }) {
                    repeat(itemCount) {
                        setChecked(it, false)
                    }
                }
                if (!checkModel.checked) setChecked(layoutPosition, true)
                if (checkedPosition.isEmpty()) {
                    addressMap.clear()
                } else {
                    addressMap.clear()
                    addressMap[checkModel.address] = checkedPosition[0]
                }
                // A tap both selects the row and starts adding it straight away, without waiting
                // for the next button.
                addDeviceWith(checkModel)
            }
            onBind {
                when (itemViewType) {
                    R.layout.item_common_head -> {
                        findView<TextView>(R.id.item).text = getModel<CommonHeadModel>().name
                        // Only the first header drops its top margin, so the list starts flush
                        // with the top. Headers are recycled, so the others get the layout's 20dp
                        // back.
                        val itemView = findView<View>(R.id.item)
                        val holderLayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
                        // The 20 dp has to be set back explicitly because header holders are
                        // reused at other positions.
                        holderLayoutParams.topMargin = if (layoutPosition == 0) 0 else 20.dp
                        itemView.layoutParams = holderLayoutParams
                    }

                    R.layout.item_common_add_device_checked -> {
                        val checkModel = getModel<CommonAddCheckModel>()
                        val mTvCountDown = findView<TextView>(R.id.tv_count_down)
                        val mIvCheck = findView<ImageView>(R.id.iv_single)
                        val mTvName = findView<TextView>(R.id.tv_name)
                        val mViewLine = findView<View>(R.id.view_line)
                        val tvName = findView<TextView>(R.id.tv_name)
                        val isThunderLight = LPHelper.isSymphonyThunderLight(checkModel.name)
                        tvName.text = LPHelper.nameConvert(checkModel.name)
                        // The divider is hidden under the last row of a group, except when that
                        // row is also the final row of the whole list.
                        mViewLine.visibility = if (layoutPosition != itemCount - 1 && checkModel.isLast) View.GONE else View.VISIBLE
                        mTvName.isSelected = true
                        // The countdown label is shown only for broadcast bulbs.
                        mTvCountDown.visibility = if (checkModel.isBroadcast) View.VISIBLE else View.GONE
                        mIvCheck.setImageResource(if (isThunderLight) R.drawable.level_symphony5_thunder else ImageUtils.getImageResource(checkModel.type))
                        // Level 1 selects a state of the level-list icon.
                        mIvCheck.drawable.level = 1
                    }

                    else -> {}
                }
            }
            // Finds the model for the position among headers, footers or models, copies the
            // checked state into it and redraws that row. It also enables or greys the next button
            // from the checked count.
            onChecked { position, isChecked, _ ->
                val checkModel = when {
                    isHeader(position) -> headers[position] as? CommonAddCheckModel
                    isFooter(position) -> footers[position - headerCount - modelCount] as? CommonAddCheckModel
                    else -> models?.getOrNull(position - headerCount) as? CommonAddCheckModel
                }
                checkModel?.apply {
                    checked = isChecked
                    notifyChange()
                }
                binding.includeToolbar.tvRight.isClickable = checkedCount != 0
                binding.includeToolbar.tvRight.setTextColor(if (checkedCount == 0) LPBleHelper.disableColor() else LPBleHelper.normalColor())
            }
            // While a header hovers it is raised to 10 elevation, and it drops back to 0 when it
            // detaches.
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    ViewCompat.setElevation(v, 10f)
                }

                override fun detachHover(v: View) {
                    ViewCompat.setElevation(v, 0f)
                }
            }
        }
    }

    /**
     * Builds the adapter list. Bulbs whose hex MAC matches a stored device's macAddress are
     * dropped, and the list is converted by DataControl. The previously checked address, if still
     * present, is then marked checked and its new row index saved.
     */
    private fun data(): List<Any> {
        val broadcastList = BleTDManager.getSearchAddDeviceList()
        val scanBulbList = BulbBroadcast.deviceArray()
        val addBulbList = mutableListOf<BleBulb>()
        val areaListDB = findAllDevice()
        //过滤掉已经添加过的指示灯
        scanBulbList.forEach { scanDB ->
            val index = areaListDB.firstOrNull { it.macAddress == scanDB.macAddress.toHexString(false) }
            if (index == null) {
                addBulbList.add(scanDB)
            }
        }
        val adapterList = DataControl.conversionListData(broadcastList, addBulbList)
        var hasCheckIndex = false
        adapterList.forEachIndexed { i, data ->
            if (!addressMap.isNullOrEmpty() && data is CommonAddCheckModel && addressMap.keys.contains(data.address)) {
                addressMap[data.address] = i
                data.checked = true
                hasCheckIndex = true
            }
        }
        // If the checked device has left the list, the map is cleared so no stale row index is
        // restored.
        if (!hasCheckIndex) addressMap.clear()
        return adapterList
    }

    private fun refreshData() {
        // Replacing models rebuilds the whole list, so the saved index is added back to
        // checkedPosition straight afterwards to keep the selection visible.
        mSubBinding.rvDevice.models = data()
        if (addressMap.isNotEmpty()) {
            addressMap.values.forEach { mSubBinding.rvDevice.bindingAdapter.checkedPosition.add(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the one-second refresh and restores the add-mode and auto-add flags set in
        // onCreate.
        timerTask?.cancel()
        timerTask = null
        BleTDManager.setIsAddDevice(false)
        BulbBroadcast.mIsSearchingForAutoAdd = true
    }

    /**
     * Supplies the toolbar title as the add_device string resource.
     */
    override fun navigationTitle(): String {
        return R.string.add_device.string()
    }
}
