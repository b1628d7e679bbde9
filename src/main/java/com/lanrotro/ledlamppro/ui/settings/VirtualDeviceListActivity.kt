/*
 * Lists a fixed set of device names as virtual devices grouped by type, so that one can be picked
 * and added. data() turns the name set into sections sorted by type, each a CommonHeadModel
 * followed by CommonVirtualCheckModel rows, and initView hands them to a single-select BRV list.
 * Tapping a row, or the toolbar's next-step button once a row is checked, goes through
 * addDeviceWith. That method asks for a name, except for THUNDEROBOT L2 names, and then addDevice
 * stores the device, posts a database-changed notice and closes the screen. initAddressList must
 * run before data(), because data() reads an address for every name by index.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.engine.utils.dp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.ActivityVirtualDeviceListBinding
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.model.CommonVirtualCheckModel
import com.lanrotro.ledlamppro.util.BleUtils
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.addVirtualTestDevice
import com.lanrotro.ledlamppro.util.getValidName
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.string
import java.util.UUID

class VirtualDeviceListActivity :
    BaseToolbarsActivity<ActivityVirtualDeviceListBinding>(R.layout.activity_virtual_device_list) {

    /**
     * Field initializers run top to bottom, so this prefix is already set when the name set below
     * is built from it.
     */
    private var startName: String = DeviceName.startName
    private var cf03: String = "ELZ-OA30"
    private var cf05: String = "ELZ-OA50R"
    private var mhrs: String = "MHRS-QA21P"

    /**
     * mutableSetOf keeps insertion order and drops duplicates, so a name listed twice appears only
     * once. The order here becomes the order of rows within each type section built by data().
     */
    private val testDeviceNameArray = mutableSetOf(
        "$startName-TA10",
        "$startName-TB10",
        DeviceName.ELK_BTCWB_1,
        DeviceName.ELK_BTHWB_1,
        "$startName-BTCWM",
        "$startName-BTCWCTM",
        DeviceName.ELK_BTCWCTB_1,
        DeviceName.ELK_BTHWCTB_1,
        "${DeviceName.ELK_BTCWCTB_2}_001",

        "$startName~BLEDOM",
        "$startName-BLEDOM",
        "$startName-BLEDDM",
        "$startName-BLEDOM-INTRO",
        "$startName-BLEDOB",

        "${DeviceName.MELK_OA_1}10",
        "${DeviceName.MELK_OA_1}21",
        "M$startName-OB10",
        "M$startName-OA10WCT",
        "M$startName-OD10WCT",
        "M$startName~OD10WCT",
        "${DeviceName.MELK_OA_1}10W",
        "ELBU-OB10W",
        "ELBU-OB10WCT",
        "ELBU-OA10W",
        "${DeviceName.MELK_OC_1}10",
        "${DeviceName.MELK_OC_1}21",
        "${DeviceName.MELK_OC_1}21W",
        DeviceName.MELK_TVLed,
        "${DeviceName.MELK_OC_X}10",
        "${DeviceName.MELK_OC_X}21",
        "${DeviceName.MELK_OD_1}10",
        "ELBU-OD10",
        "${DeviceName.MELK_OD_1}10W",
        "M$startName-OE10",
        "M$startName-OF10",
        DeviceName.MELK_EMC,
        "${DeviceName.MELK_OT}21",
        "$startName-OAE2P",
        "$startName-OBE2P",

        DeviceName.ELK_BULB1_1,
        "${DeviceName.ELK_BULB1_2}_001",
        DeviceName.ELK_BULB2_1,
        "${DeviceName.ELK_BULB2_2}_001",
        DeviceName.ELK_BULB3_1,
        DeviceName.ELK_BULB4_1,
        DeviceName.ELK_BULB5_1,

        "$startName-BLEDOMA",
        "$startName-BLEDWCTM",
        "$startName-BLEDWM",
        "M$startName-QA21P",
        mhrs,
        "${DeviceName.ELK_TA_1}20U",
        "${DeviceName.ELK_TA_3}20U",
        "${DeviceName.HELK_OT_1}21",
        "M$startName-OA10P",
        cf03,
        cf05,
        DeviceName.ELK_EMC,
        DeviceName.ELK_LAMPA_1,
        DeviceName.ELK_LAMPB_1,
        DeviceName.ELK_LAMPL_1,
        "SHY-LAMPL",
        DeviceName.ELK_LAMPY_1,
        DeviceName.ELK_LAMPA_3,
        DeviceName.ELK_LAMPB_3,
        DeviceName.ELK_LAMPL_3,
        DeviceName.ELK_LAMPY_3,
        DeviceName.ELK_FANLED_1,
        DeviceName.ELK_FanLED_1,
        DeviceName.ELK_FanLed_1,

        DeviceName.ELK_FIRESA_1,
        DeviceName.ELK_FIRESB_1,
        DeviceName.ELK_FIRESE_1,
        DeviceName.ELK_FiresE_1,
        "BYC-FIRESC100",
        "BYC-FIREMC100",
        DeviceName.ELK_FIRESC_1 + "19",
        DeviceName.ELK_FIRESC_1 + "50",
        DeviceName.ELK_FIREMC_1 + "50",
        DeviceName.ELK_FIRESD_1 + "13",
        DeviceName.ELK_FIREMD_1 + "13",

        DeviceName.ELK_NT + "00",
        DeviceName.MELK_EAVEL_1,
        DeviceName.MELK_JC10,
        DeviceName.ELK_NTCSZG,
        DeviceName.ELK_CSZG08_1,
        DeviceName.ELK_XMAS_A_1,
        DeviceName.ELK_XMAS_B_1,
        DeviceName.ELK_STAIR_1,
        "THUNDEROBOT L2",
        DeviceName.MELK_SSGC,
        DeviceName.ELK_BLEDCTM_1,
        "${DeviceName.MELK_OA_1}10CT",
        "${DeviceName.magicStartName}-OD21WCT",
        "${DeviceName.MELK_OA_X}21WCT",
        "HX6-BLEDWB",

        "BYC-FIREMC0001",
        "BYC-FIREMC0002",
        "BYC-FIREMC4999"
    )

    private fun getTestDeviceCSLightNameArray(): List<String> {
        return testDeviceNameArray.apply { add("CS-FanLED") }.toMutableList()
    }

    private val testDeviceLIDUNameArray = mutableListOf(
        "$startName-TA20U",
        "${startName}_TA20U",
    )

    /**
     * This is generated once per activity instance, and initAddressList hands this same string to
     * every entry, so all rows carry one shared address.
     */
    private val randomUUID = UUID.randomUUID().toString()
    /**
     * This list runs parallel to getCurrentTestNameArray(): index i holds the address for name i.
     */
    private val currentTestAddressIDArray: MutableList<String> = mutableListOf()

    /**
     * Returns a fresh list copy in the set's iteration order, which is what keeps its indices
     * aligned with currentTestAddressIDArray.
     */
    private fun getCurrentTestNameArray(): List<String> {
        return  testDeviceNameArray.toMutableList()
    }

    /**
     * Appends one address per name. A second call would append another run after the first, and
     * the first indices would stay as they were.
     */
    private fun initAddressList() {
        for (i in getCurrentTestNameArray().indices) {
            currentTestAddressIDArray.add(randomUUID)
        }
    }

    override fun initData() {
        super.initData()

        // The next-step button is shown from the start but looks disabled and is not clickable;
        // onChecked enables it once checkedCount is non-zero.
        binding.includeToolbar.tvRight.apply {
            visibility = View.VISIBLE
            isClickable = false
            text = string(R.string.add_group_next_step)
            setTextColor(LPBleHelper.disableColor())
        }
    }

    override fun initView() {
        super.initView()

        initAddressList()
        mSubBinding.rvDevice.linear().setup {
            addType<CommonHeadModel>(R.layout.item_common_head)
            addType<CommonVirtualCheckModel>(R.layout.item_common_virtual_device_checked)
            singleMode = true
            // A tap checks the row and starts the add flow at once. Selections of a different
            // device type are cleared first, so checked rows never mix types.
            onFastClick(R.id.item_check) {
                val model = getModel<CommonVirtualCheckModel>()
                var checkedRefresh = false
                // Sets the flag if any already checked row has a type that differs from the tapped
                // row's type.
                this@setup.getCheckedModels<Any>().forEach { checked ->
                    val checkedModel = checked as CommonVirtualCheckModel
                    if (model.type != checkedModel.type) {
                        checkedRefresh = true
                    }
                }

                // A device of another type was picked: clear all previous selections
                if (checkedRefresh) {
                    for (indexItem in 0 until this@setup.itemCount) {
                        this@setup.setChecked(indexItem, false)
                    }
                }

                // This guard keeps a tap on a row that is already checked from toggling it off.
                if (model.checked.not()) {
                    this@setup.setChecked(layoutPosition, true)
                }

                // The toolbar button in initListener calls the same method with the first checked
                // model, so both routes share one add flow.
                addDeviceWith(model)
            }

            onBind {
                when (itemViewType) {
                    R.layout.item_common_head -> {
                        findView<TextView>(R.id.item).text = getModel<CommonHeadModel>().name
                        // Only the header at position 0 loses its top margin. Headers are
                        // recycled, so the others get the layout's 20dp back.
                        findView<View>(R.id.item).run {
                            val params = (layoutParams as RecyclerView.LayoutParams)
                            params.topMargin = if (layoutPosition == 0) 0 else 20.dp
                            layoutParams = params
                        }
                    }

                    R.layout.item_common_virtual_device_checked -> {
                        val model = getModel<CommonVirtualCheckModel>()
                        val viewLine = findView<View>(R.id.view_line)
                        val ivSingle = findView<ImageView>(R.id.iv_single)
                        val tvName = findView<TextView>(R.id.tv_name)
                        val isSymphonyThunderLight = LPHelper.isSymphonyThunderLight(model.name)
                        tvName.text = LPHelper.nameConvert(model.name)
                        // 非最后一个条目显示下划线
                        viewLine.visibility =
                            if (if (layoutPosition == itemCount - 1) false else model.isLast)
                                View.GONE
                            else
                                View.VISIBLE
                        val imageResource = ImageUtils.getImageResource(
                            AppConstant.BleDeviceType.fromValue(model.type)
                        )
                        ivSingle.setImageResource(
                            if (isSymphonyThunderLight) {
                                R.drawable.level_symphony5_thunder
                            } else {
                                imageResource
                            }
                        )
                        // Selects the level-1 state of the icon set just above.
                        ivSingle.drawable.level = 1
                    }
                }
            }

            // Looks the changed item up among BRV headers, models or footers and mirrors the
            // checked state into it. CommonHeadModel rows sit in models, so the as? cast yields
            // null for them and nothing is changed.
            onChecked { itemIndex, checked, _ ->
                var targetModel: CommonVirtualCheckModel? = null
                targetModel = when {
                    isHeader(itemIndex) ->
                        headers[itemIndex] as? CommonVirtualCheckModel

                    isFooter(itemIndex) ->
                        footers[itemIndex - headerCount - modelCount] as? CommonVirtualCheckModel

                    else ->
                        models?.getOrNull(itemIndex - headerCount) as? CommonVirtualCheckModel
                }?.apply {
                    this.checked = checked
                    notifyChange()
                }

                // The button is enabled only while at least one row is checked, and its colour
                // follows that state.
                binding.includeToolbar.tvRight.apply {
                    isClickable = (checkedCount != 0)
                    setTextColor(if(checkedCount==0) LPBleHelper.disableColor() else LPBleHelper.normalColor())
                }
            }

            // A hovering (sticky) item is raised to 10 elevation while attached and dropped back
            // to 0 when detached.
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    ViewCompat.setElevation(v, 10.0f)
                }

                override fun detachHover(v: View) {
                    ViewCompat.setElevation(v, 0f)
                }
            }

        }.models = data()
    }

    /**
     * Builds one model per name with its parallel address, an empty second field, a type derived
     * from the name, and both flags false. It then regroups them into headed sections.
     */
    private fun data(): List<Any> {
        val list = mutableListOf<CommonVirtualCheckModel>()
        val list1: ArrayList<Any> = ArrayList()

        getCurrentTestNameArray().forEachIndexed { index, element ->
            list.add(
                CommonVirtualCheckModel(
                    currentTestAddressIDArray[index],
                    "",
                    element,
                    LPHelper.deviceTypeWithName(element),
                    false,
                    false
                )
            )
        }
        // groupBy keeps the original name order inside each group.
        val groupedByOrders = list.groupBy { it.type }
        // Sections follow ascending type value. Example: names with types [3, 1, 3] give
        // header(1), row, header(3), row, row, where the last row has isLast set.
        val sortedOrderKeys = groupedByOrders.keys.sorted()
        sortedOrderKeys.forEach { order ->
            val categoryName = BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(order))
            list1.add(CommonHeadModel(categoryName))
            groupedByOrders[order]?.let { modelList ->
                modelList.forEachIndexed { index, model ->
                    model.run {
                        // isLast is what onBind reads to hide the divider at the end of a section.
                        this.isLast = index == modelList.size - 1
                        list1.add(this)
                    }
                }
            }
        }

        return list1
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            //添加选中的设备
            val checkedModels = mSubBinding.rvDevice.bindingAdapter.getCheckedModels<Any>()
            if (checkedModels.isNotEmpty()) {
                addDeviceWith(checkedModels[0] as CommonVirtualCheckModel)
            }
        }
    }

    private fun addDeviceWith(model: CommonVirtualCheckModel) {
        // Names with this prefix skip the name dialog and use the converted name directly.
        if (model.name.startsWith("THUNDEROBOT L2")) {
            addDevice(LPHelper.thunderNameConvert(model.name), model)
        } else {
            // The dialog is prefilled with the display form of the name, and the text the user
            // enters becomes the stored name.
            DialogUtils.addDeviceInputDialog(LPHelper.nameConvert(model.name)) {
                addDevice(it, model)
            }
        }
    }

    private fun addDevice(name: String, model: CommonVirtualCheckModel) {
        // The entered name is passed through getValidName before it is stored, while the list name
        // itself is stored unchanged as the first argument.
        val validName = name.getValidName()

        addVirtualTestDevice(model.name, validName, model.address, model.type)
        // The change notice is sent only after the add call returns, and the screen closes after
        // that.
        sendDatabaseHasChanged(this)
        finish()
    }

    override fun navigationTitle(): String {
        return string(R.string.popup_add_virtual_device)
    }
}
