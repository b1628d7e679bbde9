/*
 * Lists built-in test device names grouped under headings by device type, and turns the chosen one
 * into a stored virtual device. data() pairs each name with the address at the same index, groups
 * the rows by type, and feeds them to a single-choice list that initView sets up. Tapping a row
 * checks it and opens the naming dialog at once. The toolbar's right-hand text does the same for
 * the first checked row, and its color and clickability follow the checked count. Confirming a
 * name saves the device, signals a database change and closes the screen.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityVirtualDeviceListBinding
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.model.CommonVirtualCheckModel
import com.lanrotro.ledlamppro.util.BleUtils
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.addVirtualTestDevice
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.getValidName
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.string
import java.util.UUID

class VirtualDeviceListActivity :
    BaseToolbarsActivity<ActivityVirtualDeviceListBinding>(R.layout.activity_virtual_device_list) {
    // 当前构建的 flavor 固定为 smartled
    private val currentTestNameArray: List<String>
        get() {
            // The two literals differ, so this getter returns testDeviceNameArray every time.
            // currentTestAddressIDArray must choose the same branch so that names and addresses
            // stay paired by index.
            return if ("smartled" == "ldzm") {
                testDeviceLIDUNameArray
            } else {
                testDeviceNameArray
            }
        }

    /**
     * data() reads the address at each name's index, so this list must keep the same length and
     * order as testAddressIdArray. An extra name with no matching address would throw
     * IndexOutOfBoundsException.
     */
    private val testDeviceNameArray = mutableListOf<String>(
        "ELK-TA10",
        "ELK-TB10",
        "ELK-BTCWB",
        "ELK-BTCWM",
        "ELK-BTCWCTM",
        "ELK-BTCWCTB",
        "ELK~BLEDOM",
        "ELK-BLEDOM",
        "ELK-BLEDOB",
        "MELK-OA10",
        "MELK-OA21",
        "MELK-OB10",
        "MELK-OD10WCT",
        "MELK~OD10WCT",
        "MELK-OD10W",
        "MELK-OC10",
        "MELK-OD10",
        "MELK-OE10",
        "MELK-OF10",
        "ELK-OAE2P",
        "ELK-OBE2P",
        "ELK-BULB1",
        "ELK-BULB2",
        "ELK-BULB3",
        "ELK-BULB4",
        "ELK-BULB5",
        "ELK-BLEDOMA",
        "ELK-BLEDWCTM",
        "ELK-BLEDWM",
        "MELK-QA21P",
        "ELK-TA20U",
        "ELK_TA20U",
        "MELK-OA10P",
        "ELZ-OA30",
        "ELZ-OA50R"
    )

    //ldzm款灯使用APP内置的测试设备列表
    private val testDeviceLIDUNameArray = mutableListOf<String>(
        "ELK-TA20U",
        "ELK_TA20U"
    )

    // 所有测试设备共用同一个随机地址
    private val randomUUID = UUID.randomUUID().toString()

    /**
     * Every entry is the same value, created once per activity instance, so each device added from
     * one opening of this screen gets an identical address, and a new opening gets a new one.
     */
    private val testAddressIdArray = mutableListOf(
        randomUUID,  //ELK-TA10
        randomUUID,  //ELK-TB10
        randomUUID,  //ELK-BTCWB
        randomUUID,  //ELK-BTCWM
        randomUUID,  //ELK-BTCWCTM
        randomUUID,  //ELK-BTCWCTB
        randomUUID,  //ELK~BLEDOM
        randomUUID,  //ELK-BLEDOM
        randomUUID,  //ELK-BLEDOB
        randomUUID,  //MELK-OA10
        randomUUID,  //MELK-OA21
        randomUUID,  //MELK-OB10
        randomUUID,  //MELK-OD10WCT
        randomUUID,  //MELK~OD10WCT
        randomUUID,  //MELK-OD10W

        randomUUID,  //MELK-OC10
        randomUUID,  //MELK-OD10
        randomUUID,  //MELK-OE10
        randomUUID,  //MELK-OF10

        randomUUID,  //ELK-OAE2P
        randomUUID,  //ELK-OBE2P
        randomUUID,  //ELK-BULB1
        randomUUID,  //ELK-BULB2
        randomUUID,  //ELK-BULB3
        randomUUID,  //ELK-BULB4
        randomUUID,  //ELK-BULB5
        randomUUID,  //ELK-BLEDOMA
        randomUUID,  //ELK-BLEDWCTM
        randomUUID,  //ELK-BLEDWM
        randomUUID,  //MELK-QA21P
        randomUUID,  //ELK-TA20U
        randomUUID,  //ELK_TA20U
        randomUUID,  //MELK-OA10P
        randomUUID,  //ELZ-OA30
        randomUUID,  //ELZ-OA50R
    )

    //ldzm款灯使用APP内置的测试设备列表
    private val testAddressLIDUIdArray = mutableListOf(
        randomUUID,  //ELK-TA20U
        randomUUID,  //ELK_TA20U
    )

    private val currentTestAddressIDArray: List<String>
        get() {
            return if ("smartled" == "ldzm") {
                testAddressLIDUIdArray
            } else {
                testAddressIdArray
            }
        }

    override fun initView() {
        super.initView()
        // The next-step text is shown but greyed out and not clickable until onChecked sees at
        // least one checked row.
        binding.includeToolbar.tvRight.visibility = View.VISIBLE
        binding.includeToolbar.tvRight.isClickable = false
        binding.includeToolbar.tvRight.text = string(R.string.add_group_next_step)
        binding.includeToolbar.tvRight.setTextColor(color(this, R.color.color_common_grays))
        mSubBinding.rvDevice.linear().setup {
            addType<CommonHeadModel>(R.layout.item_common_head)
            addType<CommonVirtualCheckModel>(R.layout.item_common_virtual_device_checked)
            singleMode = true
            onFastClick(R.id.item_check) {
                val model = getModel<CommonVirtualCheckModel>()
                // Becomes true when any row that is already checked has a different device type
                // from the tapped row.
                var hasOnlyCurrent = false
                getCheckedModels<CommonVirtualCheckModel>().forEach { model2 ->
                    if (model.type != model2.type) {
                        hasOnlyCurrent = true
                    }
                }
                if (hasOnlyCurrent) {
                    // Clears every position, heading rows included, before the tapped row is
                    // checked, so rows of two device types are never checked together.
                    repeat(getItemCount()) {
                        setChecked(it, false)
                    }
                }
                // A tap on a row that is already checked leaves it checked instead of toggling it
                // off, and the dialog still opens below.
                if (!model.checked) {
                    setChecked(bindingAdapterPosition, true)
                }
                addDeviceWith(model)
            }
            onBind {
                when (itemViewType) {
                    R.layout.item_common_head -> {
                        findView<TextView>(R.id.item).text =
                            getModel<CommonHeadModel>().name
                        findView<TextView>(R.id.item).setBackgroundColor(LPBleHelper.grayBackgroundColor())
                        findView<TextView>(R.id.item).setTextColor(LPBleHelper.normalColor())
                    }

                    R.layout.item_common_virtual_device_checked -> {
                        val model = getModel<CommonVirtualCheckModel>()
                        findView<TextView>(R.id.tv_name).setTextColor(LPBleHelper.normalColor())
                        findView<ImageView>(R.id.iv_check).setColorFilter(LPBleHelper.navigationCommonImageColor())
                        ImageUtils.loadRoundImage(
                            context = this@VirtualDeviceListActivity,
                            url = model.imgPath,
                            view = findView<ImageView>(R.id.iv_single),
                            corner = getDp(8)
                        )
                    }
                }
            }
            // Finds the model behind the adapter position from the header, footer or model list.
            // For example, with no headers, position 3 maps to models[3]. Heading rows sit in
            // models as CommonHeadModel, so the cast gives null and nothing is updated for them.
            onChecked { position, checked, _ ->
                var model: CommonVirtualCheckModel? = null
                if (isHeader(position)) {
                    model = headers[position] as? CommonVirtualCheckModel
                } else if (isFooter(position)) {
                    model = footers[position - headerCount - modelCount] as? CommonVirtualCheckModel
                } else {
                    model = models?.getOrNull(position - headerCount) as? CommonVirtualCheckModel
                }
                model?.let {
                    // Writing the flag back onto the model and notifying it keeps the bound
                    // checkbox in step with the adapter's checked state.
                    it.checked = checked //更新当前选中状态
                    it.notifyChange()
                }
                // The toolbar action is enabled only while checkedCount is non-zero, and its color
                // changes with that state.
                binding.includeToolbar.tvRight.isClickable = checkedCount != 0
                binding.includeToolbar.tvRight.setTextColor(
                    if (checkedCount == 0) {
                        color(this@VirtualDeviceListActivity, R.color.color_common_grays)
                    } else {
                        color(this@VirtualDeviceListActivity, R.color.color_common_tv)
                    }
                )
            }
            // 拖动列表离开界面后显示悬浮时的阴影
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(itemView: View) {
                    ViewCompat.setElevation(itemView, 10F)
                }

                override fun detachHover(itemView: View) {
                    ViewCompat.setElevation(itemView, 0F)
                }
            }
        }.models = data()
    }

    /**
     * Builds the flat list of headings and rows. For example, rows a, b and c with types 3, 1 and
     * 3 group into {3: [a, c], 1: [b]}. The sorted keys [1, 3] then give [head(1), b, head(3), a,
     * c]. Rows keep their original order within a group, and each type gets exactly one heading.
     */
    private fun data(): List<Any> {
        //将测试设备名称列表转换为CommonVirtualCheckModel对象列表。
        //address按索引从currentTestAddressIDArray中获取。
        val currentCheckModel =
            currentTestNameArray.mapIndexed { index: Int, name: String ->
                CommonVirtualCheckModel(
                    currentTestAddressIDArray[index],
                    "",
                    name,
                    LPHelper.deviceTypeWithName(name),
                    false
                )
            }

        // 创建一个列表来存储结果
        val resultList = mutableListOf<Any>()
        // 使用mutableMapOf按type字段分组
        val groupedByType = mutableMapOf<Int, MutableList<CommonVirtualCheckModel>>()
        // getOrPut creates a type's list on its first row only, so later rows of that type are
        // added to the same list.
        currentCheckModel.forEach { model ->
            groupedByType.getOrPut(model.type) { mutableListOf() }.add(model)
        }

        // 按type从小到大排序
        val sortedTypes = groupedByType.keys.sorted()
        // 遍历排序后的type列表
        sortedTypes.forEach { type ->
            // 添加CommonHeadModel实例
            resultList.add(
                CommonHeadModel(BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(type)))
            )
            // 添加该type对应的所有CommonVirtualCheckModel实例
            groupedByType[type]?.forEach { model ->
                resultList.add(model)
            }
        }

        // The list mixes CommonHeadModel and CommonVirtualCheckModel items, which addType maps to
        // the two item layouts.
        return resultList
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            // In single mode at least one row is expected to be checked. The emptiness test avoids
            // indexing into an empty list when the click arrives with nothing checked.
            val checkModels = mSubBinding.rvDevice.bindingAdapter.getCheckedModels<CommonVirtualCheckModel>()
            if (checkModels.isNotEmpty()) {
                addDeviceWith(checkModels[0])
            }
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.popup_add_virtual_device)
    }

    /**
     * Called both from a row tap and from the toolbar action. The dialog is seeded with the
     * device's built-in name, and the entered text comes back through the callback.
     */
    fun addDeviceWith(model: CommonVirtualCheckModel) {
        DialogUtils.addDeviceInputDialog(model.name) { dName ->
            addDevice(dName, model)
        }
    }

    private fun addDevice(dName: String, model: CommonVirtualCheckModel) {
        // The entered text goes through getValidName first, and only the result is stored as the
        // display name.
        val name = getValidName(dName)
        // The built-in name, address and type come from the chosen row, while only the display
        // name comes from the dialog.
        addVirtualTestDevice(model.name, name, model.address, model.type)
        // The change is signalled after the device is stored, so listeners see the new entry.
        // finish() then returns to the previous screen.
        this@VirtualDeviceListActivity.sendDatabaseHasChanged()
        finish()
    }
}
