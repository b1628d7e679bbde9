/*
 * Lists the devices that can be grouped and lets the user check devices of one type, then creates
 * a new group from them or changes which devices belong to the current group. initView sets up the
 * list and its check rules, initData fills it from the device database and restores the current
 * group's members, and the toolbar's right button sends the checked ids to updateGroup or
 * addGroup. For broadcast groups the group id is also written to the lamps through BulbBroadcast,
 * and the screen closes only when that succeeds.
 */
package com.lanrotro.ledlamppro.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.utils.HexUtil
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.utils.dp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MainActivity
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDBroadcastManager
import com.lanrotro.ledlamppro.ble.bulb.BulbBroadcast
import com.lanrotro.ledlamppro.data.DataControl
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.databinding.ActivityAddGroupBinding
import com.lanrotro.ledlamppro.databinding.ActivityCommonBaseBinding
import com.lanrotro.ledlamppro.model.CommonCheckModel
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentDeviceAddress
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.getValidName
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.saveAddBroadcastDeviceGroup
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendUpdateGroupListMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.addDevice
import com.lanrotro.ledlamppro.util.sql.deviceArray
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.findDevicesByType
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.removeDevice
import com.lanrotro.ledlamppro.util.sql.saveAddGroup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AddGroupActivity :
    BaseToolbarsActivity<ActivityAddGroupBinding>(R.layout.activity_add_group) {

    /**
     * Reads the launch extras, sets the toolbar button and wires the list. Items can only be
     * checked through the click handler, and onChecked keeps each model's checked flag in step
     * with the adapter.
     */
    override fun initView() {
        super.initView()
        isAdd = intent.getBooleanExtra("isAdd", false)
        isClls = intent.getBooleanExtra("isClls", false)
        navigationTitle()
        binding.includeToolbar.tvRight.isVisible = true
        // isGroup && !isAdd means an existing group is being edited, so the button finishes the
        // edit; otherwise it leads on to naming a new group.
        binding.includeToolbar.tvRight.text =
            if (isGroup && !isAdd) string(R.string.add_group_complete) else string(R.string.add_group_next_step)
        mSubBinding.rvGroup.linear().setup {
            addType<CommonHeadModel>(R.layout.item_common_head)
            addType<CommonCheckModel>(R.layout.item_common_checked_group)
            onFastClick(R.id.item_check) {
                val model = getModel<CommonCheckModel>()
                var flag = false
                // flag is computed before the clicked item changes, so it compares against the
                // earlier selection. Example: two type-A lamps are checked and a type-B lamp is
                // clicked, so flag becomes true, everything is unchecked, and only the B lamp ends
                // up checked.
                getCheckedModels<CommonCheckModel>().forEach {
                    if (model.type != it.type) {
                        flag = true
                    }
                }
                // Devices of different types cannot be mixed, so clear the previous selection
                if (flag) {
                    (0 until itemCount).forEach { position ->
                        setChecked(position, false)
                    }
                }
                // model.checked still holds the old state here, so the click toggles it. The
                // onChecked handler below writes the new value back into the model.
                val isCheck = !model.checked
                setChecked(layoutPosition, isCheck)
                // For broadcast devices the toolbar button state is left unchanged whenever any
                // checked device is reported offline by BulbBroadcast.cdDeviceIsOnline.
                if (model.isBroadcast) {
                    var isMixCheck = false
                    getCheckedModels<CommonCheckModel>().forEach {
                        if (!BulbBroadcast.cdDeviceIsOnline(it.address)) {
                            isMixCheck = true
                        }
                    }
                    if (!isMixCheck) {
                        checkIsSelected(checkedCount)
                    }
                } else {
                    checkIsSelected(checkedCount)
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.item_common_head -> {
                        findView<TextView>(R.id.item).text = getModel<CommonHeadModel>().name
                        // The first header gets no top margin so the list starts flush. Headers
                        // are recycled, so the others get the layout's 20dp back.
                        findView<View>(R.id.item).apply {
                            val params = layoutParams as RecyclerView.LayoutParams
                            params.topMargin = if (layoutPosition == 0) 0 else 20.dp
                            layoutParams = params
                        }
                    }

                    R.layout.item_common_checked_group -> {
                        val model = getModel<CommonCheckModel>()
                        val viewLine = findView<View>(R.id.view_line)
                        findView<ImageView>(R.id.iv_single).also { ivSingle ->
                            findView<ImageView>(R.id.iv_path).also { iv ->
                                findView<TextView>(R.id.tv_name).apply { isSelected = true }

                                // A device with a stored image shows that image. Otherwise it
                                // shows the built-in icon for its type.
                                iv.isVisible = model.imgPath.isNotEmpty()
                                ivSingle.isVisible = !iv.isVisible
                                // The divider is hidden only for an item flagged isLast that is
                                // not the final row. Such an item ends its section, and the next
                                // header follows it.
                                viewLine.isVisible = !(layoutPosition != itemCount - 1 && model.isLast)

                                ImageUtils.loadRoundImage(this@AddGroupActivity, model.imgPath, iv, model.type)
                                ivSingle.setImageResource(ImageUtils.getImageResource(model.type))
                                // Selects level 1 of the type icon's drawable, so the same
                                // resource can show different images by level.
                                ivSingle.drawable.level = 1
                            }
                        }
                    }
                }
            }
            // Maps the adapter position to its model. Header rows are counted first, then models
            // offset by headerCount, then footers offset by headerCount plus modelCount.
            // notifyChange lets the bound row redraw with the new state.
            onChecked { position, isChecked, isAll ->
                val model = when {
                    isHeader(position) -> headers[position] as? CommonCheckModel
                    isFooter(position) -> footers[position - headerCount - modelCount] as? CommonCheckModel
                    else -> {
                        models?.getOrNull(position - headerCount) as? CommonCheckModel
                    }
                }
                model?.apply {
                    checked = isChecked
                    notifyChange()
                }
            }
            // Raises a row while it hovers as a pinned item and lowers it again when it detaches.
            setOnHoverAttachListener(object : OnHoverAttachListener {

                override fun attachHover(itemView: View) {
                    ViewCompat.setElevation(itemView, 10f)
                }

                override fun detachHover(itemView: View) {
                    ViewCompat.setElevation(itemView, 0f)
                }
            })

        }
    }

    /**
     * The toolbar button is clickable and shown in the normal colour only while at least one item
     * is checked.
     */
    private fun checkIsSelected(checkedCount: Int) {
        binding.includeToolbar.tvRight.isClickable = !(checkedCount == 0)
        binding.includeToolbar.tvRight.setTextColor(if (checkedCount == 0) LPBleHelper.disableColor() else LPBleHelper.normalColor())
    }

    /**
     * isClls limits the list to the current curtain lamp type.
     */
    private var isClls = false
    private var isAdd = false
    /**
     * Taken from the current selection when the activity is built. True means a group, not a
     * single device, is current.
     */
    private var isGroup = !currentIsDevice()
    /**
     * Positions of the current group's members, filled by data() and pushed into the adapter's
     * checked set by initData.
     */
    private var selectPos = mutableListOf<Int>()

    override fun initData() {
        super.initData()
        mSubBinding.rvGroup.setModels(data())
        selectPos.forEach {
            mSubBinding.rvGroup.bindingAdapter.checkedPosition.add(it)
        }
        // A new group starts with nothing checked, so the button starts disabled.
        if (isAdd) {
            binding.includeToolbar.tvRight.isClickable = false
            binding.includeToolbar.tvRight.setTextColor(LPBleHelper.disableColor())
        }
    }

    /**
     * Builds the list models. With isClls, only devices of the current curtain type are loaded,
     * and any current type other than the first three falls back to CURTAIN_FAST_LAMPY. Otherwise
     * all devices are loaded.
     */
    private fun data(): List<Any> {
        val array =
            if (isClls) if (currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_LAMPY) findDevicesByType(
                AppConstant.BleDeviceType.CURTAIN_LAMPY.value
            ) else if (currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_LAMPL) findDevicesByType(
                AppConstant.BleDeviceType.CURTAIN_LAMPL.value
            )
            else if (currentDeviceType() == AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL) findDevicesByType(
                AppConstant.BleDeviceType.CURTAIN_FAST_LAMPL.value
            )
            else findDevicesByType(AppConstant.BleDeviceType.CURTAIN_FAST_LAMPY.value)
            else findAllDevice()
        val deviceArr = array.toMutableList()
        deviceArr.iterator().run {
            while (hasNext()) {
                val next = next()
                // Drops every device whose originalName LPHelper.isSupportGroup rejects, so it
                // never appears in the list.
                if (!LPHelper.isSupportGroup(next.originalName)) {
                    remove()
                }
            }
        }
        val convertAddGroupListData = DataControl.elkDeviceConversionAddGroupListData(deviceArr)
        convertAddGroupListData.let {
            it.forEachIndexed { index, any ->
                if (any is CommonCheckModel && !isAdd) {
                    // When editing, devices whose address is contained in currentDeviceAddress()
                    // start checked, and their index is recorded for the adapter.
                    if (currentDeviceAddress().contains(any.address)) {
                        selectPos.add(index)
                        any.checked = true
                    }
                }
            }
        }
        return convertAddGroupListData
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            // The click handler keeps every checked item to one type, so the first checked model
            // stands for the type and broadcast flag of the whole selection.
            val checkedModels = mSubBinding.rvGroup.bindingAdapter.getCheckedModels<CommonCheckModel>()
            val ids = mutableListOf<Long>()
            checkedModels.forEach {
                ids.add(it.id)
            }
            if (isGroup && !isAdd) {
                updateGroup(ids)
            } else {
                addGroup(
                    ids,
                    checkedModels[0].type,
                    checkedModels[0].isBroadcast
                )
            }
        }
    }

    /**
     * Does nothing when there is no current group. Only the broadcast path shows the wait dialog,
     * because it must wait for the lamps to answer.
     */
    private fun updateGroup(ids: List<Long>) {
        getCurELKDeviceGroup().run {
            this?.let {
                val isBroadcast = currentIsBroadcast()
                if (isBroadcast) {
                    DialogUtils.showWait(requireActivity())
                }
                timeConsuming(this, ids, isBroadcast)
            }
        }
    }

    /**
     * Runs on an io thread through subscribeOn and delivers the result on the main thread. The
     * database update always runs; the Boolean reports the result of the broadcast write, or true
     * for a non-broadcast group.
     */
    private fun timeConsuming(group: ELKDeviceGroup, ids: List<Long>, isBroadcast: Boolean) {
        Observable.create<Boolean> { emitter ->
            val currentDevices = deviceArray(group)
            val selectedDevices = mutableListOf<ELKDevice>()
            // Selected ids are turned back into ELKDevice rows so they can be compared with the
            // group's current devices.
            findAllDevice().forEach { panel ->
                if (ids.contains(panel.id)) {
                    selectedDevices.add(panel)
                }
            }
            // Devices no longer selected leave the group, newly selected ones join it
            val removeDevices = mutableListOf<ELKDevice>()
            currentDevices.forEach {
                if (!selectedDevices.contains(it)) {
                    removeDevices.add(it)
                }
            }
            val addDevices = mutableListOf<ELKDevice>()
            selectedDevices.forEach {
                if (!currentDevices.contains(it)) {
                    addDevices.add(it)
                }
            }
            // Example: the group holds A and B, and A is unchecked while C is checked. Then A is
            // removed, C is added and B stays. Removals run before additions.
            removeDevices.forEach {
                removeDevice(group, it)
            }
            addDevices.forEach {
                addDevice(group, it)
            }
            // The group takes its type and original name from its first device after the update.
            group.type = group.devices[0].type
            group.originName = group.devices[0].originalName
            if (isBroadcast) {
                // Added lamps get the group id first. Removed lamps are cleared only inside that
                // callback, and the emitted value is the result of the add step.
                BulbBroadcast.setGroupForDeviceArray(
                    addDevices,
                    HexUtil.hexStringToBytes(group.gid)
                ) { success ->
                    BulbBroadcast.removeGroupForDeviceArray(
                        removeDevices,
                        HexUtil.hexStringToBytes(group.gid)
                    ) {
                        emitter.onNext(success)
                        emitter.onComplete()
                    }
                }

            } else {
                emitter.onNext(true)
                emitter.onComplete()
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(subscribe: Disposable) {
                }

                // On success, other screens are told that the database and group list changed, and
                // the screen closes. On failure it stays open and shows the error dialog.
                override fun onNext(t: Boolean) {
                    DialogUtils.dismiss()
                    if (t) {
                        sendDatabaseHasChanged(this@AddGroupActivity)
                        sendUpdateGroupListMessage()
                        finish()
                    } else {
                        DialogUtils.showFailed()
                    }
                }

                override fun onComplete() {
                }

                // Any exception thrown while building the diff or updating the database ends here
                // as a failure dialog.
                override fun onError(e: Throwable) {
                    DialogUtils.dismiss()
                    DialogUtils.showFailed()
                }

            })
    }

    /**
     * The dialog reports the chosen name, which getValidName adjusts before the group is saved by
     * the broadcast or the plain path.
     */
    private fun addGroup(ids: List<Long>, type: AppConstant.BleDeviceType, isBroadcast: Boolean) {
        DialogUtils.addGroup(type) {
            val name = getValidName(it)
            if (isBroadcast) {
                addBroadcastGroup(ids, name)
            } else {
                addNormalGroup(ids, name)
            }
        }
    }

    private fun addNormalGroup(ids: List<Long>, name: String) {
        // A plain group exists only in the database, so it is saved, the change is announced and
        // the app returns to MainActivity without waiting.
        saveAddGroup(name, ids.toLongArray())
        sendDatabaseHasChanged(this)
        internalStartActivity(this, MainActivity::class.java)
    }

    private fun addBroadcastGroup(ids: List<Long>, name: String) {
        DialogUtils.showWait(requireActivity())
        // A new group id is generated and saved with the group. The same bytes are then sent to
        // the lamps, so the database and the devices share one id.
        val bytes = BleTDBroadcastManager.generateGID()
        val elkDeviceGroup = saveAddBroadcastDeviceGroup(bytes, name)
        findAllDevice().forEach { panel ->
            if (ids.contains(panel.id)) {
                addDevice(elkDeviceGroup, panel)
            }
        }
        // Takes the group's type and name from its first added device.
        elkDeviceGroup.type = elkDeviceGroup.devices[0].type
        elkDeviceGroup.originName = elkDeviceGroup.devices[0].originalName
        // The wait dialog stays up until every lamp in the group has been sent the id. Only
        // success announces the change and closes the stacked screens through clearMultiFinish.
        BulbBroadcast.setGroupForDeviceArray(
            deviceArray(elkDeviceGroup),
            bytes
        ) { success ->
            DialogUtils.dismiss()
            if (success) {
                sendDatabaseHasChanged(this)
                clearMultiFinish(this)
            } else {
                DialogUtils.showFailed()
            }
        }
    }


    override fun navigationTitle(): String {
        return string(R.string.add_group)
    }
}
