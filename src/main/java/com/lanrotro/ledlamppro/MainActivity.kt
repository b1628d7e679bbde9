/*
 * Runs the app's home screen. It reads the saved lamps and groups from the local database and
 * shows them either as a linear list or as a grid with two columns per section. Taps on those rows
 * become Bluetooth connect, disconnect, switch, edit, delete and open-detail actions. Each row
 * action first makes the tapped item current through updateCurrentDeviceGroup, and the later steps
 * (currentIsDevice, currentIsBroadcast, getCurElkDevice, removeCurrent) read that shared
 * selection, which onResume clears again. Switching a lamp that is not yet connected takes two
 * steps: switchOnOff stores the wanted state in mActionIsOn and the addresses in
 * mNeedConnectIDArrayList, and onDeviceReady applies the state later through checkAction.
 */
package com.lanrotro.ledlamppro

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.engine.utils.dp
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.utils.ToastUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.BluetoothCallback
import com.lanrotro.ledlamppro.ble.bulb.ElKBroadcast
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.ble.port.Actions
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.data.DataControl
import com.lanrotro.ledlamppro.databinding.ActivityMainBinding
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.model.CommonItemKModel
import com.lanrotro.ledlamppro.model.CommonItemModel
import com.lanrotro.ledlamppro.model.Model
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.ui.AddDeviceActivity
import com.lanrotro.ledlamppro.ui.AddGroupActivity
import com.lanrotro.ledlamppro.ui.LampWithDetailActivity
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceLevelList
import com.lanrotro.ledlamppro.ui.compose.theme.getStateListDrawable
import com.lanrotro.ledlamppro.ui.settings.SettingActivity
import com.lanrotro.ledlamppro.ui.settings.VirtualDeviceListActivity
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.GloablLocationManager
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.SettingUtil
import com.lanrotro.ledlamppro.util.addressFromId
import com.lanrotro.ledlamppro.util.clearClLinkedDiyData
import com.lanrotro.ledlamppro.util.clearMultiFinishResetLanguage
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsHXDevice
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.idFromAddress
import com.lanrotro.ledlamppro.util.idFromUUID
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isActivityValid
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sql.clearCurrentOPID
import com.lanrotro.ledlamppro.util.sql.currentOPID
import com.lanrotro.ledlamppro.util.sql.disconnectedIDArray
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.findAllGroup
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import com.lanrotro.ledlamppro.util.sql.isExistsOn
import com.lanrotro.ledlamppro.util.sql.saveELKSetting
import com.lanrotro.ledlamppro.util.sql.settingRemoveConnectID
import com.lanrotro.ledlamppro.util.state
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentDeviceGroup
import com.lanrotro.ledlamppro.util.updateCurrentIsOn
import com.lanrotro.ledlamppro.util.updateMotorSwitch
import com.lanrotro.ledlamppro.view.popup.MenuItemPopWindow
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Registers itself as the BluetoothCallback of the bound Bluetooth service in operateService.
 * Device-ready, online, search-result and adapter-enabled events therefore arrive through the
 * overrides below, and each one refreshes or rebuilds the list.
 */
@SuppressLint("NonConstantResourceId")
class MainActivity : BaseToolbarsActivity<ActivityMainBinding>(R.layout.activity_main),
    BluetoothCallback {
    companion object {
        /**
         * These values are also used as the level of the ivSubRight level-list icon. GRID_LAYOUT
         * is 1, which shows the linear icon while the grid is on screen. Linear mode sets level 0,
         * which shows the grid icon.
         */
        private const val GRID_LAYOUT = 0x01//网格布局
        private const val LINEAR_LAYOUT = 0x02//线性布局
    }

    /**
     * Subscription to the back-press counting chain built in initView. It is disposed in
     * onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * The popup built by the most recent openMenuPopWindow call. Each tap on the add icon replaces
     * it with a new popup.
     */
    private var mMenuItem: MenuItemPopWindow? = null
    /**
     * Set to true when Bluetooth permission was denied, or when SettingUtil remembers an earlier
     * permanent denial. While it is true, the empty view hides its permission button and onRestart
     * checks again whether the grant has arrived.
     */
    private var mNeverRejectPermission = false
    private var mTimeTask: TimerTask? = null
    /**
     * Chooses whether refreshData and onSearchChangeMessage use gridData or linearData. It must
     * match the adapter that changeGridLayout or changeLinearLayout set up, because updateData and
     * the click handlers cast the rows according to this mode.
     */
    private var mLayoutStyle = LINEAR_LAYOUT
    /**
     * Addresses that checkConnect queued for connection for the current device or group.
     * checkAction removes one matching entry each time a device becomes ready and applies the
     * pending switch for it. Entries that never connect stay in the list until the next
     * checkConnect clears it.
     */
    private val mNeedConnectIDArrayList: MutableList<String> = ArrayList()

    //判断是否开关与连接
    private var mActionIsOn: Boolean? = false
    /**
     * Each back press emits 1 here. The chain in initView counts presses and starts over after two
     * seconds without a press.
     */
    private val mBackClick: Subject<Int> = PublishSubject.create()

    //存储添加的所有类型
    private val mLinearList: MutableList<Any> = ArrayList()
    /**
     * Both lists are reused rather than recreated. gridData and linearData clear and refill them
     * and return the same list instance on every refresh.
     */
    private val mGridList: MutableList<Any> = ArrayList()

    /**
     * 权限提醒
     */
    private fun promptPermission() {
        // Reached through the handler's 0x64 message, and only while the activity is neither
        // finishing nor invalid.
        permission()
    }


    private fun permission() {
        // Requests Permissions.BLUETOOTH_MODE on Android 12 and newer. Older versions request only
        // fine location, which the older Bluetooth scan depends on. PermissionsUtils shows the
        // given title and description.
        PermissionsUtils.requestPermission(
            this, listOf(
                PermissionsUtils.Permission(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Permissions.BLUETOOTH_MODE else arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    string(R.string.address_title_permission),
                    string(R.string.address_desc_permission)
                )
            ), object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant does nothing here. Only a full grant hides the banner,
                    // checks the GPS state and reloads the list on the UI thread.
                    if (all) {
                        checkGpsStatus()
                        runOnUiThread {
                            mSubBinding.llToast.visibility = View.GONE
                            refreshData()
                        }
                        //保存未通过或拒绝过蓝牙权限
                        if (LPBleHelper.firstBlutoothPersisson) {
                            LPBleHelper.saveFirstBlutoothPersisson(false)

                            //定位权限申请
                            GloablLocationManager.getInstance(this@MainActivity)
                                .requestLocationPermissions(this@MainActivity)
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    // The denial is stored both on this screen and in SettingUtil.neverReject.
                    // initData reads the stored value on later launches, so the banner appears
                    // there without a new request.
                    mNeverRejectPermission = true
                    ToastUtils.showToast(
                        applicationContext,
                        string(R.string.string_blue_no_permission)
                    )
                    SettingUtil.neverReject = true
                    runOnUiThread {
                        //提醒权限未开启
                        mSubBinding.llToast.visibility = View.VISIBLE
                        refreshData()
                    }
                }
            }
        )
    }

    /**
     * gps开关检测
     */
    private fun checkGpsStatus() {
        // Hands the location-service check to PermissionsUtils, with this activity as the one that
        // receives the result.
        PermissionsUtils.sendLocationStatusForResult(this@MainActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. If an id for a current device or group is stored, that item
        // is made current and its control page is opened at once. The steps enter() runs in this
        // class read no view binding.
        if (currentOPID().isNotEmpty()) {
            currentOPID().updateCurrentDeviceGroup()
            enter()
        }
        super.onCreate(savedInstanceState)
        // A system locale change goes through clearAppLanguage. When that returns true, the
        // language state is reset through clearMultiFinishResetLanguage and the whole process
        // ends.
        MultiLanguages.setOnLanguageListener(object : OnLanguageListener {
            override fun onSystemLocaleChange(prevLocale: Locale?, newLocale: Locale?) {
                if (MultiLanguages.clearAppLanguage(this@MainActivity)) {
                    clearMultiFinishResetLanguage(this@MainActivity)
                    exitProcess(0)
                }
            }

            // Changes to the locale inside the app get no handling here.
            override fun onAppLocaleChange(prevLocale: Locale?, newLocale: Locale?) {
            }
        })
    }

    override fun initView() {
        super.initView()
        //存储设置数据
        saveELKSetting()
        //初始化广播
        initBroadcast()
        //开启蓝牙服务
        operateService(true)
        //初始化AppBar
        initAppbar()
        // Runs after the receiver, the services and the toolbar are set up, and before the
        // back-press chain is subscribed.
        CloudImagesTool.switchServerHost()
        //订阅返回事件
        mDisposable = mBackClick
            .mergeWith(
                mBackClick
                    .debounce(2L, TimeUnit.SECONDS)
                    .map { integer: Int? -> 0 }
            )
            .scan { next, total ->
                if (total == 0) {
                    // The 0 is the debounced marker that arrives two seconds after the last press,
                    // and it resets the count. Any other item adds one to the running count. The
                    // first lambda argument holds the accumulated count and the second holds the
                    // new item, whatever their names say. Example: press gives 1, a second press
                    // within two seconds gives 2, two quiet seconds give 0, the next press gives 1
                    // again. The filter drops 0 and any count of 3 or more.
                    return@scan 0
                } else {
                    return@scan next + 1
                }
            }
            .filter { count: Int -> count == 1 || count == 2 }
            .subscribe { integer: Int? ->
                if (integer != null && integer == 1) {
                    // The first press in a window only shows the press-again hint.
                    Toast.makeText(
                        this@MainActivity,
                        getString(R.string.home_press_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (integer != null && integer == 2) {
                    // onBackPressed never calls super, so this is the only way the back key leaves
                    // the screen. moveTaskToBack(false) moves the task only when this activity is
                    // the task root, and the activity is not destroyed. That matters because
                    // onDestroy ends the process.
                    moveTaskToBack(false)
                }
            }

        // Compose host for the screen's dialogs. InitViewDialogs is given this activity, whose
        // dialogState and showFullConnectPromptDialog flows are raised elsewhere in this class.
        mSubBinding.dialogCompose.setContent {
            ProTheme {
                InitViewDialogs(this).Content()
            }
        }
    }


    /**
     * 监听蓝牙开启
     */
    override fun onBluetoothEnabled(enabled: Boolean) {
        // Drops any queued scan-cycle message first. Turning Bluetooth off therefore stops the
        // 0x6F cycle, and turning it on never leaves two cycles running at once.
        handler.removeMessages(0x6F)
        if (enabled) {
            // Restarts the cycle 100 ms later in the scan-start phase, which is arg1 0.
            val delayMsg = handler.obtainMessage()
            delayMsg.what = 0x6F
            delayMsg.arg1 = 0
            handler.sendMessageDelayed(delayMsg, 100L)
        }
    }

    override fun onBackPressed() {
        // Only feeds the press counter. A single press never closes the screen.
        mBackClick.onNext(1)
    }

    private fun initAppbar() {
        //显示左右Icon
        binding.includeToolbar.run {
            ivRight.visibility = View.VISIBLE
            ivSubRight.visibility = View.VISIBLE
            ivLeft.visibility = View.VISIBLE
        }
        binding.includeToolbar.run {
            // The icons are looked up through theme attributes, so they follow the current theme.
            ivRight.setImageResource(getResource(this@MainActivity, R.attr.add))
            // Level 0 shows the grid icon and level 1 shows the linear icon. The click listener in
            // initListener switches between them.
            ivSubRight.setImageDrawable(
                getResourceLevelList(this@MainActivity, R.attr.grid, 0, R.attr.linear, 1)
            )
            ivLeft.setImageResource(getResource(this@MainActivity, R.attr.settings))
        }

        mSubBinding.rvHome.run {
            // Keeps up to 10 recycled views of type 0. Removing the item animator means the
            // notifyItemChanged calls in updateData redraw rows without a change animation.
            recycledViewPool.setMaxRecycledViews(0, 10)
            itemAnimator = null
        }

        mSubBinding.tvOpen.text = string(R.string.string_turn_on)
        mSubBinding.tvPermission.text = string(R.string.string_open_permissions)

        //默认线性布局
        changeLinearLayout()
    }

    private fun initBroadcast() {
        val intentFilter = IntentFilter()
        // The two actions that myReceiver handles. Registering in initView pairs with
        // unregisterReceiver in onDestroy.
        intentFilter.addAction("com.lanrotro.ledlamppro.action_check_permission")
        intentFilter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.request.enable.bluetooth")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the export flag is passed explicitly when registering.
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(myReceiver, intentFilter)
        }
    }

    /**
     * 设备上线
     */
    override fun onDeviceOnlineMessage() {
        super.onDeviceOnlineMessage()
        // A device coming online only updates the state of rows already shown, position by
        // position, without rebuilding the models.
        updateData()
    }


    /**
     * 发现设备
     */
    override fun onSearchChangeMessage() {
        super.onSearchChangeMessage()
        // New search results rebuild the whole model list for the current mode, because the set of
        // rows can change.
        mSubBinding.state.showContent()
        when (mLayoutStyle) {
            GRID_LAYOUT -> mSubBinding.rvHome.models = gridData()
            LINEAR_LAYOUT -> mSubBinding.rvHome.models = linearData()
        }
    }


    /**
     * Walks the adapter's current models in order. index counts every row, headers included, so it
     * always equals the adapter position given to notifyItemChanged.
     */
    private fun updateData() {//更新数据
        val models = mSubBinding.rvHome.bindingAdapter.models
        var index = 0
        when (mLayoutStyle) {
            GRID_LAYOUT -> {
                // In grid mode the lamps sit inside each CommonItemModel's itemSublist. All of
                // them are refreshed and the outer row is notified, which rebinds that row and
                // hands the sublist to its nested grid again.
                models?.forEach {
                    if (it is CommonItemModel) {
                        it.itemSublist?.forEach { itemS ->
                            if (itemS is Model) {
                                itemS.state = itemS.state()
                                if (itemS.isGroup) {
                                    // A group takes its on flag from isExistsOn for the group id.
                                    // Devices keep the on flag they already have.
                                    itemS.isOn = isExistsOn(itemS.id)
                                }
                            }
                        }
                        mSubBinding.rvHome.bindingAdapter.notifyItemChanged(index)
                    }
                    index++
                }
            }

            LINEAR_LAYOUT -> {
                models?.forEach {
                    // In linear mode each row is its own model. Header rows are skipped but still
                    // counted in index.
                    if (it is CommonItemKModel) {
                        it.state = it.state()
                        if (it.isGroup) {
                            it.isOn = isExistsOn(it.id)
                        }
                        mSubBinding.rvHome.bindingAdapter.notifyItemChanged(index)
                    }
                    index++
                }
            }
        }
    }

    /**
     * Called when a connected device is ready. The sync commands go out first, then any switch the
     * user asked for while the device was connecting. A null address does nothing.
     */
    override fun onDeviceReady(address: String?) {
        if (address != null) {
            BleTDManager.getTargetDevice(address)?.let {
                sendOtherCMD(it)
            }
            // 连接
            checkAction(address)
        }
    }


    /**
     * The order sent to the device: setAppType goes out at once for W and WCT lamps, the sync runs
     * after twice LPBleHelper.delayExecuteTimer(), and scene DIY is read after six times that
     * delay. With a delay d, this gives sends at 0, 2d and 6d after the device is ready.
     */
    private fun sendOtherCMD(device: BlePackagingDevice) {
        //设备连接后同步数据
        syncDate(device)
        if (device.isSupportedScenesDIY) {
            scheduleDelay(LPBleHelper.delayExecuteTimer() * 6) {
                device.getSceneDIY()
            }
        }

        if (device.isContainW || device.isContainWCT) {
            device.setAppType()
        }
    }

    //延时同步数据
    private fun syncDate(device: BlePackagingDevice) {
        scheduleDelay(LPBleHelper.delayExecuteTimer() * 2) {
            // Two-line point lamps use their own sync command instead of syncData.
            if (device.isSupportedTwoLinePointLamp) {
                device.syncTLPData()
            } else {
                device.syncData()
            }
        }

    }


    /**
     * Rebuilds the list from every stored group and device through DataControl, then sets the
     * state layout. An empty result shows the empty view, and anything else shows the content.
     */
    private fun linearData(): List<Any> {
        mLinearList.clear()
        mLinearList.addAll(
            DataControl.elkDevicesLinearConversionData(
                findAllGroup(),
                findAllDevice()
            )
        )
        // showContent is called before showEmpty even when the list is empty. Showing the empty
        // view runs the onEmpty setup from initListener, which rebuilds its button and text.
        if (mLinearList.isEmpty()) {
            mSubBinding.state.showContent()
            mSubBinding.state.showEmpty()
        } else {
            mSubBinding.state.showContent()
        }
        return mLinearList
    }

    /**
     * Works the same way as linearData, but uses the grid conversion, whose rows carry lamp
     * sublists.
     */
    private fun gridData(): List<Any> {
        mGridList.clear()
        mGridList.addAll(
            DataControl.elkDevicesGridConversionData(
                findAllGroup(),
                findAllDevice()
            )
        )
        if (mGridList.isEmpty()) {
            mSubBinding.state.showContent()
            mSubBinding.state.showEmpty()
        } else {
            mSubBinding.state.showContent()
        }
        return mGridList
    }

    override fun initData() {
        super.initData()
        // Lists which Bluetooth permissions are still missing. An empty result means everything is
        // granted, so the permission broadcast is sent and location is requested.
        val denied: MutableList<String> = XXPermissions.getDenied(
            this,
            Permissions.BLUETOOTH_MODE
        )
        if (denied.size == 0) {
            //判断是否有权限
            PermissionsUtils.sendRequestPermissionBroadcast(this)
            getLocation()
        } else {
            //判断是否勾选了不再提醒，显示提醒一直点击无权限
            if (SettingUtil.neverReject) {
                // Only a stored permanent denial shows the banner here. A permission that is
                // simply not yet granted leaves the banner hidden.
                mSubBinding.llToast.visibility = View.VISIBLE
                mNeverRejectPermission = true
            }
        }

        // The first empty or content state is decided straight from the database, before any
        // adapter models are set by a refresh.
        if (findAllDevice().isEmpty() && findAllGroup().isEmpty()) {
            mSubBinding.state.showContent()
            mSubBinding.state.showEmpty()
        } else {
            mSubBinding.state.showContent()
        }
    }


    private fun getLocation() {
        // Location is requested only when fine location is already granted. Otherwise this method
        // does nothing.
        if (XXPermissions.getDenied(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).size == 0
        ) {
            //请求定位服务
            GloablLocationManager.getInstance(this)
                .requestLocationPermissions(requireActivity())
        }
    }

    override fun initListener() {

        binding.includeToolbar.run {
            //设置跳转
            ivLeft.setOnClickListener {
                //关闭侧滑
                SwipeMenuLayout.getViewCache()?.smoothClose()
                // Any open swipe menu on a row is closed before the settings screen opens.
                internalStartActivity(
                    this@MainActivity,
                    SettingActivity::class.java
                )
            }
            //网格
            ivSubRight.setOnClickListener {
                // Switches between modes. Each branch builds a new adapter, because the row types
                // and layouts differ between grid and linear mode.
                when (mLayoutStyle) {
                    GRID_LAYOUT -> {
                        //显示线性列表
                        binding.includeToolbar.run {
                            ivSubRight.setImageLevel(0)
                        }
                        mLayoutStyle = LINEAR_LAYOUT
                        changeLinearLayout()
                    }

                    LINEAR_LAYOUT -> {
                        //显示网格列表
                        binding.includeToolbar.run {
                            // GRID_LAYOUT is 1, which is the level of the linear icon in the
                            // toolbar level list.
                            ivSubRight.setImageLevel(GRID_LAYOUT)
                        }
                        mLayoutStyle = GRID_LAYOUT
                        changeGridLayout()
                    }
                }
            }
            //添加菜单
            ivRight.setOnClickListener {
                SwipeMenuLayout.getViewCache()?.smoothClose()
                openMenuPopWindow()
            }
        }

        // Runs each time the empty view is shown. Its button requests permission again. The button
        // is hidden once permission is granted or after a permanent denial, when only the app
        // settings page can help.
        mSubBinding.state.onEmpty {
            val msgBtn: ImageView = findViewById(R.id.btn_msg)
            val msgTxt: TextView = findViewById(R.id.msg)
            msgBtn.setOnClickListener {
                permission()
            }
            msgTxt.text = string(R.string.home_empty_please_turn_on_your_device)

            if (mNeverRejectPermission || XXPermissions.isGranted(
                    this@MainActivity,
                    Permissions.BLUETOOTH_MODE
                )
            ) {
                msgBtn.visibility = View.GONE
            } else {
                msgBtn.visibility = View.VISIBLE
            }
        }


        mSubBinding.tvOpen.setOnClickListener {
            // 跳到应用设置界面
            val intent = Intent()
            // Opens this app's page in system settings, where permissions can be turned on by
            // hand. This is the way out after a permanent denial, when requests no longer show a
            // prompt.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }


    /**
     * 打开菜单窗口
     */
    private fun openMenuPopWindow() {
        // Builds a new popup on every tap. Adding a device or a group needs Bluetooth permission.
        // Without it, the permission broadcast is sent instead of opening that screen.
        mMenuItem = MenuItemPopWindow.builder(this,
            object : MenuItemPopWindow.MenuItemListener {
                override fun onItem(type: MenuItemPopWindow.Type) {
                    when (type) {
                        MenuItemPopWindow.Type.MENU_TYPE_ADD_EQUIPMENT -> {
                            if (XXPermissions.isGranted(
                                    this@MainActivity,
                                    Permissions.BLUETOOTH_MODE
                                )
                            ) {
                                internalStartActivity(
                                    this@MainActivity,
                                    AddDeviceActivity::class.java
                                )
                            } else {
                                PermissionsUtils.sendRequestPermissionBroadcast(this@MainActivity)
                            }
                        }

                        MenuItemPopWindow.Type.MENU_TYPE_ADD_GROUP -> {
                            if (XXPermissions.isGranted(
                                    this@MainActivity,
                                    Permissions.BLUETOOTH_MODE
                                )
                            ) {
                                internalStartActivity(
                                    this@MainActivity,
                                    AddGroupActivity::class.java,
                                    arrayOf("isAdd" to true)
                                )
                            } else {
                                PermissionsUtils.sendRequestPermissionBroadcast(this@MainActivity)
                            }
                        }

                        // The virtual device list opens without any permission check.
                        MenuItemPopWindow.Type.MENU_TYPE_ADD_VIRTUAL_DEVICE -> {
                            //虚拟设备列表
                            internalStartActivity(
                                this@MainActivity,
                                VirtualDeviceListActivity::class.java
                            )
                        }
                    }
                }
            })

        // Drops down under the toolbar, aligned to its end edge.
        mMenuItem?.showAsDropDown(
            binding.includeToolbar.llToolbar,
            0,
            0,
            Gravity.END
        )
    }

    /**
     * 网格数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changeGridLayout() {
        // Grid mode still uses a vertical outer list. Each CommonItemModel row in it holds its own
        // two-column RecyclerView, which shows the row's itemSublist.
        mSubBinding.rvHome.linear().setup {
            addType<CommonHeadModel>(R.layout.item_common_write_head)
            addType<CommonItemModel>(R.layout.item_common_grid_group)
            onBind {
                when (itemViewType) {
                    R.layout.item_common_write_head -> {
                        findView<TextView>(R.id.item).text = (getModel<CommonHeadModel>()).name
                        // Headers are recycled, so both branches set the margin. Only the first
                        // header removes its top margin; the others keep the layout's 20dp.
                        val layoutParams =
                            findView<TextView>(R.id.item).layoutParams as RecyclerView.LayoutParams
                        layoutParams.topMargin = if (layoutPosition == 0) 0 else 20.dp
                        findView<TextView>(R.id.item).layoutParams = layoutParams
                    }

                    R.layout.item_common_grid_group -> {
                        val rvHome = findView<RecyclerView>(R.id.rv)
                        // Passing the sublist to the nested adapter is what displays a row's
                        // lamps. updateData depends on this rebind to show fresh states.
                        rvHome.models = (getModel<CommonItemModel>()).itemSublist
                    }
                }
            }
            onCreate {
                // In right-to-left layouts, the hovering header is moved across by the list width
                // minus 150 dp.
                if (!isLTR(requireActivity())) {
                    (mSubBinding.rvHome.layoutManager as HoverLinearLayoutManager).setHoverTranslationX((mSubBinding.rvHome.width - 150.dp).toFloat())
                }
                when (it) {
                    R.layout.item_common_grid_group -> {
                        val rvHome = findView<RecyclerView>(R.id.rv)
                        // Each nested grid is set up once, when its row view is created. Binding
                        // only replaces its models.
                        rvHome.grid(2).divider {
                            setDivider(16, true)
                            endVisible = true
                            orientation = DividerOrientation.GRID
                        }.setup {
                            addType<Model>(R.layout.item_multi_type_simple_none_margin)
                            onBind {
                                val model = getModel<Model>()
                                // In grid mode the switch and connect drawables are built again on
                                // every bind. Linear mode builds them once in onCreate.
                                val openDrawable = getStateListDrawable(
                                    context,
                                    R.attr.openLamp,
                                    android.R.attr.state_selected,
                                    R.attr.closeLamp
                                )
                                val iv_single = findView<ImageView>(R.id.iv_single)
                                val iv_path = findView<ImageView>(R.id.iv_path)
                                val tv_name = findView<TextView>(R.id.tv_name)
                                val iv_group = findView<TextView>(R.id.iv_group)
                                val iv_edit = findView<ImageView>(R.id.iv_edit)
                                val iv_connect = findView<ImageView>(R.id.iv_connect)
                                val iv_switch = findView<ImageView>(R.id.iv_switch)

                                val connectDrawable =
                                    getResourceLevelList(context, R.attr.noConnect, 0, R.attr.connect, 1)
                                iv_switch.setImageDrawable(openDrawable)
                                iv_connect.setImageDrawable(connectDrawable)

                                //是否选择
                                tv_name.isSelected =
                                    model.isGroup || model.state != AppConstant.LPDeviceState.NA
                                tv_name.text = model.name

                                // A stored image path shows the loaded picture. Without one, the
                                // built-in type icon is shown. Only one of the two is visible at a
                                // time.
                                iv_path.visibility =
                                    if (model.imgPath.isEmpty()) View.GONE else View.VISIBLE
                                iv_single.visibility =
                                    if (model.imgPath.isNotEmpty()) View.GONE else View.VISIBLE

                                // Symphony thunder lights get no edit button and always use the
                                // fixed thunder icon.
                                iv_edit.visibility =
                                    if (LPHelper.isSymphonyThunderLight(model.originName)) View.GONE else View.VISIBLE
                                // Level 1 means connected. Broadcast lamps count as connected in
                                // any state other than NA. Other lamps count as connected only in
                                // state CO.
                                iv_connect.drawable.level = if (model.isBroadcast) {
                                    if (model.state != AppConstant.LPDeviceState.NA) {
                                        1//已连接
                                    } else {
                                        0//未连接
                                    }
                                } else {
                                    if (model.state == AppConstant.LPDeviceState.CO) {
                                        1//已连接
                                    } else {
                                        0//未连接
                                    }
                                }
                                //隐藏连接图标
                                iv_connect.visibility =
                                    if (model.isGroup) View.GONE else View.VISIBLE
                                iv_switch.isSelected = model.isOn
                                // Groups show their member count. For devices the label is
                                // INVISIBLE rather than GONE, so the cell keeps its space.
                                if (model.isGroup) {
                                    iv_group.visibility = View.VISIBLE
                                    iv_group.text =
                                        model.deviceSize.toString() + " " + string(R.string.device_size)
                                    iv_group.isSelected =
                                        model.isGroup || model.state != AppConstant.LPDeviceState.NA
                                } else {
                                    iv_group.visibility = View.INVISIBLE
                                }

                                ImageUtils.loadRoundImage(
                                    this@MainActivity,
                                    model.imgPath,
                                    iv_path,
                                    model.type,
                                    model.isGroup
                                )
                                // Devices in state NA are drawn at half opacity. Groups are always
                                // drawn at full opacity.
                                iv_path.alpha =
                                    if (model.isGroup || model.state != AppConstant.LPDeviceState.NA) 1.0f else 0.5f
                                iv_single.setImageResource(
                                    if (LPHelper.isSymphonyThunderLight(model.originName)) R.drawable.level_symphony5_thunder
                                    else ImageUtils.getImageResource(model.type, model.isGroup)
                                )
                                // Level 1 lights up the type icon, using the same rule as the
                                // alpha above.
                                iv_single.drawable.level =
                                    if (model.isGroup || model.state != AppConstant.LPDeviceState.NA) 1 else 0

                            }

                            // The fast-click guard limits how often the switch reacts. A click
                            // makes the lamp current, then asks for the opposite of the on state
                            // shown.
                            onFastClick(R.id.iv_switch) {
                                val model = getModel<Model>()
                                when (it) {
                                    R.id.iv_switch -> {
                                        model.uuid.updateCurrentDeviceGroup()
                                        //开关
                                        switchOnOff(model.id, !model.isOn)
                                    }
                                }
                            }
                            // Every click first makes the lamp current, because enter() and link()
                            // work on that current selection.
                            onClick(R.id.item, R.id.iv_edit, R.id.iv_connect) {
                                val model = getModel<Model>()
                                model.uuid.updateCurrentDeviceGroup()
                                when (it) {
                                    R.id.item -> {
                                        enter()
                                    }

                                    R.id.iv_edit -> {
                                        internalStartActivity(
                                            this@MainActivity,
                                            LampWithDetailActivity::class.java
                                        )
                                    }

                                    R.id.iv_connect -> {
                                        link(model.address)
                                    }

                                }
                            }
                            // A long press makes the item current and raises dialogState for the
                            // Compose dialogs.
                            onLongClick(R.id.item) {
                                val model = getModel<Model>()
                                model.uuid.updateCurrentDeviceGroup()
                                dialogState.value = true
                            }
                        }
                    }
                }
            }
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                }

                override fun detachHover(v: View) {
                }
            }
        }.models = gridData()
    }

    /**
     * Any layout direction other than RTL is treated as left-to-right.
     */
    private fun isLTR(context: Context): Boolean {
        val configuration = context.resources.configuration
        val layoutDirection = configuration.layoutDirection
        // 根据布局方向判断当前应用程序布局方向
        return layoutDirection == View.LAYOUT_DIRECTION_LTR || layoutDirection != View.LAYOUT_DIRECTION_RTL
    }

    /**
     * 线性数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changeLinearLayout() {
        // Linear mode shows headers plus one CommonItemKModel row per device or group. Each row
        // has a swipe menu with edit and delete.
        mSubBinding.rvHome.linear(1).setup {
            addType<CommonHeadModel>(R.layout.item_common_head)
            addType<CommonItemKModel>(R.layout.item_common_group)
            onBind {
                when (itemViewType) {
                    R.layout.item_common_group -> {
                        val model = getModel<CommonItemKModel>()
                        val iv_single = findView<ImageView>(R.id.iv_single)
                        val iv_path = findView<ImageView>(R.id.iv_path)
                        val iv_connect = findView<ImageView>(R.id.iv_connect)
                        val tv_name = findView<TextView>(R.id.tv_name)
                        val iv_switch = findView<ImageView>(R.id.iv_switch)
                        val tv_size = findView<TextView>(R.id.tv_size)
                        val tvEdit = findView<ImageView>(R.id.tv_edit)
                        val view = findView<View>(R.id.view_line)

                        tvEdit.visibility =
                            if (LPHelper.isSymphonyThunderLight(model.originName)) View.GONE else View.VISIBLE
                        // The divider is hidden under a row marked isLast, unless that row is the
                        // last one in the adapter. Example: with 10 rows, an isLast row at
                        // position 3 hides its divider, and one at position 9 keeps it.
                        view.visibility =
                            if (layoutPosition != itemCount - 1 && model.isLast) View.GONE else View.VISIBLE
                        iv_switch.isSelected = model.isOn
                        iv_path.visibility =
                            if (model.imgPath.isEmpty()) View.GONE else View.VISIBLE
                        iv_single.visibility =
                            if (model.imgPath.isNotEmpty()) View.GONE else View.VISIBLE
                        tv_name.isSelected =
                            model.isGroup || model.state != AppConstant.LPDeviceState.NA
                        tv_name.text = model.name
                        if (model.isGroup) {
                            // Groups append their count; for example, three members give " (3 "
                            // followed by the device_size text and ")". Device rows clear the
                            // text, because row views are reused.
                            tv_size.text =
                                " (${model.deviceSize} ${string(R.string.device_size)})"
                            tv_size.isSelected =
                                model.isGroup || model.state != AppConstant.LPDeviceState.NA
                        } else {
                            tv_size.text = ""
                        }

                        // Uses the same connected rule as the grid cells: broadcast lamps need any
                        // state but NA, other lamps need CO.
                        iv_connect.drawable.level = if (model.isBroadcast) {
                            if (model.state != AppConstant.LPDeviceState.NA) {
                                1//已连接
                            } else {
                                0//未连接
                            }
                        } else {
                            if (model.state == AppConstant.LPDeviceState.CO) {
                                1//已连接
                            } else {
                                0//未连接
                            }
                        }
                        iv_connect.visibility = if (model.isGroup) View.GONE else View.VISIBLE

                        ImageUtils.loadRoundImage(
                            this@MainActivity,
                            model.imgPath,
                            iv_path,
                            model.type,
                            model.isGroup
                        )
                        iv_path.alpha =
                            if (model.isGroup || model.state != AppConstant.LPDeviceState.NA) 1.0f else 0.5f
                        iv_single.setImageResource(
                            if (LPHelper.isSymphonyThunderLight(model.originName)) R.drawable.level_symphony5_thunder
                            else ImageUtils.getImageResource(model.type, model.isGroup)
                        )
                        iv_single.drawable.level =
                            if (model.isGroup || model.state != AppConstant.LPDeviceState.NA) 1 else 0

                    }

                    R.layout.item_common_head -> {
                        val title = findView<TextView>(R.id.item)
                        val layoutParams =
                            findView<TextView>(R.id.item).layoutParams as RecyclerView.LayoutParams
                        layoutParams.topMargin = if (layoutPosition == 0) 0 else 20.dp
                        title.layoutParams = layoutParams
                        title.text = (getModel<CommonHeadModel>()).name
                    }
                }
            }
            onCreate {
                if (!isLTR(requireActivity())) {
                    (mSubBinding.rvHome.layoutManager as HoverLinearLayoutManager).setHoverTranslationX((mSubBinding.rvHome.width - 150.dp).toFloat())
                }
                // The drawables are set once, when a row view is created. onBind later changes
                // only their level and selected state.
                when (itemViewType) {
                    R.layout.item_common_group -> {
                        val iv_switch = findView<ImageView>(R.id.iv_switch)
                        val iv_connect = findView<ImageView>(R.id.iv_connect)
                        val openDrawable = getStateListDrawable(
                            context,
                            R.attr.openLamp, android.R.attr.state_selected, R.attr.closeLamp
                        )
                        val connectDrawable =
                            getResourceLevelList(
                                context,
                                R.attr.noConnect, 0, R.attr.connect, 1
                            )
                        iv_switch.setImageDrawable(openDrawable)
                        iv_connect.setImageDrawable(connectDrawable)
                    }
                }
            }
            onFastClick(R.id.iv_switch) {
                val model = getModel<CommonItemKModel>()
                // Makes the lamp current before switching, as the grid switch does.
                model.uuid.updateCurrentDeviceGroup()
                when (it) {
                    R.id.iv_switch -> {
                        //开关
                        switchOnOff(model.id, !model.isOn)
                    }
                }
            }
            onClick(R.id.tv_edit, R.id.tv_delete, R.id.rl_item, R.id.iv_connect) {
                val model = getModel<CommonItemKModel>()
                model.uuid.updateCurrentDeviceGroup()
                when (it) {
                    R.id.tv_edit -> {
                        // The detail screen is started first, then the row's swipe menu is closed.
                        internalStartActivity(
                            this@MainActivity,
                            LampWithDetailActivity::class.java
                        )
                        //关闭侧滑
                        findView<SwipeMenuLayout>(R.id.swipe_menu).smoothClose()
                    }

                    R.id.tv_delete -> {
                        // remove() acts on the item that was just made current above.
                        remove()
                    }

                    R.id.rl_item -> {
                        enter()
                    }

                    R.id.iv_connect -> {
                        link(model.address)
                    }
                }
            }
            onLongClick(R.id.rl_item) {
                val model = getModel<CommonItemKModel>()
                model.uuid.updateCurrentDeviceGroup()
                dialogState.value = true
            }
            onHoverAttachListener = object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                }

                override fun detachHover(v: View) {
                }
            }
        }.models = linearData()
    }

    /**
     * 设备连接
     */
    private fun link(address: String?) {
        // A connect-icon tap toggles the connection. Groups and null addresses do nothing. A
        // connected device is disconnected, and any other device is connected.
        LogUtil.d("TAG_CONNECT/", "连接逻辑处理")
        //将之前的状态清空
        mActionIsOn = null
        // mActionIsOn is cleared just before this check, so a connection started from the icon
        // never applies an older pending switch.
        if (currentIsDevice() && address != null) {
            if (BleTDManager.deviceIsConnected(address)) {
                disConnect(address)
            } else {
                connect(address)
            }
        }
    }

    /**
     * Blacklists the address, cancels its connection and removes it from the saved connect ids.
     * connect() takes it off the blacklist again.
     */
    private fun disConnect(address: String) {
        //将连接设置黑名单
        BleTDManager.addIdToBlackList(address)
        BleTDManager.cancelConnect(address)
        settingRemoveConnectID(address)
    }

    /**
     * Refuses when the number of connected devices has reached AppConstant.MAX_CONNECT_COUNT and
     * raises the full-connection dialog instead.
     */
    private fun connect(address: String) {
        //连接前检验连接设备数量不能大于6个
        if (BleTDManager.getConnectedDeviceArray().size >= AppConstant.MAX_CONNECT_COUNT) {
            showFullConnectPromptDialog.value = true
            return
        }
        //连接
        val id: Long = address.idFromAddress()
        //将id移除黑名单
        BleTDManager.removeIdFromBlackList(address)
        // The id is registered before checkConnect, which then connects the current device if it
        // has been found but is not yet online.
        BleTDManager.addConnectID(id)
        //开始连接
        checkConnect()
    }

    /**
     * 开关
     */
    private fun switchOnOff(id: Long, isOn: Boolean) {
        //广播不执行连接逻辑
        if (!currentIsBroadcast() && currentIsDevice()) {
            // 连接的设备个数达到6个时，未连接但已搜索到的设备提示连接已满
            if (BleTDManager.getConnectedDeviceArray().size >= AppConstant.MAX_CONNECT_COUNT) {
                // At the limit, a lamp that has been found but is not connected cannot be
                // switched, and the method returns. A connected lamp, or one not found in the
                // scan, still goes on to the local switch below.
                val address = id.addressFromId()
                val deviceIsConnected = BleTDManager.deviceIsConnected(address)
                val deviceIsSearched = BleTDManager.deviceIsSearched(address)
                if (!deviceIsConnected && deviceIsSearched) {
                    showFullConnectPromptDialog.value = true
                    return
                }
            } else {
                // Below the limit, the lamp is queued for connection.
                BleTDManager.addConnectID(id)
                // mActionIsOn keeps the wanted state only if a connection was actually started, so
                // checkAction can apply it once the lamp is ready. null means nothing is pending.
                mActionIsOn = if (checkConnect()) {
                    isOn
                } else {
                    null
                }
            }
        }
        // Every path that does not return applies the switch at once, including groups and
        // broadcast lamps.
        updateSwitchTo(isOn)
    }

    /**
     * Stores the on state for the current item and also drives the motor switch for HX devices. It
     * then sends the open command through BleTDManager and rebuilds the list so the rows show the
     * new state.
     */
    private fun updateSwitchTo(isOn: Boolean) {
        updateCurrentIsOn(isOn)

        //处理电机开关
        if (currentIsHXDevice()) {
            updateMotorSwitch(isOn)
        }
        BleTDManager.open(isOn)
        refreshData()
    }

    private fun refreshData() {
        // Rebuilds the adapter's models from the database in the current mode. This is heavier
        // than updateData, which only changes rows already shown.
        when (mLayoutStyle) {
            GRID_LAYOUT -> mSubBinding.rvHome.models = gridData()
            LINEAR_LAYOUT -> mSubBinding.rvHome.models = linearData()
        }
    }

    /**
     * 删除
     */
    fun remove() {
        //广播设备离线时提示离线删除，其余情况确认删除
        if (currentIsBroadcast()) {
            // Only a broadcast device that is offline gets the offline-delete dialog. Every other
            // case, including online broadcast devices, groups and non-broadcast items, gets the
            // normal confirm dialog.
            if (currentIsDevice() && !currentIsOnline()) {
                //离线提示。
                DialogUtils.removeNotOnline {
                    // Each path dismisses the dialog and refreshes the list. It shows the failure
                    // dialog when removeCurrent reports false.
                    removeCurrent(requireActivity()) {
                        DialogUtils.dismiss()
                        refreshData()
                        if (!it) {
                            DialogUtils.showFailed()
                        }
                    }
                }
            } else {
                DialogUtils.removeCheck { removeCurrent(requireActivity()) { it ->
                    DialogUtils.dismiss()
                    refreshData()
                    if (!it) {
                        DialogUtils.showFailed()
                    }
                } }
            }
        } else {
            DialogUtils.removeCheck { removeCurrent(requireActivity()) { it ->
                DialogUtils.dismiss()
                refreshData()
                if (!it) {
                    DialogUtils.showFailed()
                }
            } }
        }
    }

    /**
     * 操作服务
     */
    private fun operateService(operate: Boolean) {
        // One intent is reused, first for the music play service and then, with its action
        // changed, for the Bluetooth service. setPackage makes it an explicit intent for this app.
        val baseIntent = Intent(Actions.ACTION_MUSIC_PLAY_SERVICE)
        baseIntent.setPackage(packageName)
        if (operate) {
            startService(baseIntent)
        } else {
            stopService(baseIntent)
        }
        baseIntent.action = Actions.ACTION_BLUETOOTH_SERVICE
        if (operate) startService(baseIntent) else stopService(baseIntent)
        // Binding sets this activity as the service callback. When operate is false, the callback
        // is cleared before unbinding.
        if (operate) {
            //运行后台服务
            BleBind.setBluetoothServiceCallback(this)
            BleBind.bindService(this)
        } else {
            BleBind.setBluetoothServiceCallback(null)
            BleBind.unbindService(this)
        }
    }

    override fun onDestroy() {
        // Tears down in this order: the subscription, the timer, the language listener, the
        // broadcast and BLE managers, the services, the global timer and the DIY thread pool.
        // After that it unregisters the receiver.
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        mTimeTask?.cancel()
        MultiLanguages.setOnLanguageListener(null)
        ElKBroadcast.onDestroy()
        BleTDManager.onDestroy()
        operateService(false)
        MyApp.getInstance().cancelGlobalTimer()
        CurtainLampDiyMatrixBlePresent.getInstance().shutDownPointThreadPool()
        unregisterReceiver(myReceiver)
        super.onDestroy()
        // Ends the whole process after super.onDestroy, so nothing of the app keeps running once
        // the home screen is destroyed.
        exitProcess(0)
    }

    override fun onRestart() {
        super.onRestart()
        // On return after a denial, a full grant now hides the banner and runs the same start path
        // as initData, then refreshes the list.
        if (mNeverRejectPermission) {
            val denied: MutableList<String> = XXPermissions.getDenied(
                this,
                Permissions.BLUETOOTH_MODE
            )
            if (denied.size == 0) {
                mNeverRejectPermission = false
                //权限已开启，隐藏提醒
                mSubBinding.llToast.visibility = View.GONE
                //判断是否有权限
                PermissionsUtils.sendRequestPermissionBroadcast(this)
                refreshData()
                getLocation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result for request code 0x0B sends the permission broadcast again before the result is
        // passed to super.
        if (requestCode == 0x0B) {
            PermissionsUtils.sendRequestPermissionBroadcast(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun navigationTitle(): String {
        return string(R.string.home_my_device)
    }

    private fun enter() {
        //进入到设备详情
        if (!currentIsBroadcast()) {
            //获取当前选中的组或设备
            val uuid = currentOPID().idFromUUID()
            // Selections that are not broadcast queue the current id and start connecting any
            // lamps that need it, before the control page opens.
            BleTDManager.addConnectID(uuid)
            checkConnect()
        }
        //清除关联的DIY数据
        clearClLinkedDiyData()
        // Opening the control page drops any pending switch action.
        mActionIsOn = null
        //开启管控页
        showOperateControl()
    }

    private fun showOperateControl() {
        LPHelper.navigationToActivity(this)
    }

    /**
     * Called for each ready device. If a state is pending, every list entry equal to the ready
     * address is removed and the state is applied once per removed entry. Example: list [A, B], A
     * becomes ready, pending true: A is removed, updateSwitchTo(true) runs, and B keeps waiting.
     * An empty list clears the pending state.
     */
    private fun checkAction(address: String) {
        //未设置连接的设备
        if (mNeedConnectIDArrayList.isNotEmpty()) {
            //操作的状态
            mActionIsOn?.let { action ->
                //获取对应连接的设备
                val deviceArray = mNeedConnectIDArrayList.filter { it == address }
                for (deviceAddress: String in deviceArray) {
                    //执行查找到的设备
                    mNeedConnectIDArrayList.remove(deviceAddress)
                    updateSwitchTo(action)
                }
            }

        } else {
            //重置状态
            mActionIsOn = null
        }
    }


    override fun onResume() {
        // Each return to this screen clears the current selection and rebuilds the list, so later
        // row actions start from the row that was tapped.
        super.onResume()
        //清空当前的设备或者组
        clearCurrentOPID()
        refreshData()
    }

    /**
     * Rebuilds the pending list. It holds the current device if that device was found in the scan
     * but is not online, plus disconnectedIDArray() when a group is current. Each listed address
     * that is not connected and can be found gets doConnect. The result is true if at least one
     * connection was started. Example: a group for which disconnectedIDArray gives [B], where B is
     * found, connects B and returns true.
     */
    private fun checkConnect() : Boolean {
        mNeedConnectIDArrayList.clear()
        //连接逻辑: 连接当前设备 & 组中未连接的设备
        val curElkDevice = getCurElkDevice()
        if (curElkDevice != null && !BleTDManager.deviceIsOnline(curElkDevice.addressId) && BleTDManager.deviceIsSearched(
                curElkDevice.addressId
            )
        ) {
            mNeedConnectIDArrayList.add(curElkDevice.addressId)
        }
        //连接组的设备，需要加入当前组的id用来匹配连接后的设置开关
        if (getCurELKDeviceGroup() != null) {
            val address = disconnectedIDArray()
            mNeedConnectIDArrayList.addAll(address)
        }
        //处理连接
        var state = false
        // Addresses that are already connected or cannot be found stay in the list and count
        // toward nothing. A failed lookup leaves the result false.
        for (deviceId: String in mNeedConnectIDArrayList) {
            if (!BleTDManager.deviceIsConnected(deviceId)) {
                val device = BleTDManager.findDevice(deviceId)
                if (device != null) {
                    BleTDManager.doConnect(device)
                    state = true
                }
            }
        }
        return state
    }

    override fun initControlColor() {
        super.initControlColor()
        // A change of control colour rebuilds the rows, so the themed drawables are looked up
        // again on bind.
        refreshData()
    }

    override fun onModifyLanguage() {
        super.onModifyLanguage()
        // A language change rebuilds the rows and sets the two banner texts again, since
        // initAppbar sets them only once.
        refreshData()
        mSubBinding.tvOpen.text = string(R.string.string_turn_on)
        mSubBinding.tvPermission.text = string(R.string.string_open_permissions)
    }

    //广播接收
    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The permission action hands the check to PermissionsUtils with this screen's
            // handler. The enable action opens the system dialog for turning Bluetooth on, and no
            // result is handled for it.
            when (intent.action) {
                "com.lanrotro.ledlamppro.action_check_permission" -> PermissionsUtils.sendPermissionsMessage(handler)
                "com.lanrotro.ledlamppro.action.bluetooth.le.request.enable.bluetooth" -> {
                    //蓝牙未打开时，提示打开蓝牙
                    val blueToothIntent: Intent =
                        Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivity(blueToothIntent)
                }
            }
        }
    }

    /**
     * The handler holds the activity through a weak reference, so delayed messages still queued do
     * not keep a destroyed activity reachable.
     */
    private val handler = MyHandler(WeakReference(this))


    private class MyHandler(val wrActivity: WeakReference<MainActivity>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            wrActivity.get()?.let { activity ->
                when (msg.what) {
                    // 检查权限
                    0x64 -> if (!activity.isFinishing && activity.isActivityValid) {
                        // Prompts only while the activity is still valid and not finishing.
                        activity.promptPermission()
                    }
                    // 扫描设备，每6.5秒交替开始与停止扫描
                    0x6F -> {
                        // The 0x6F cycle: arg1 0 starts a scan and schedules arg1 1 in 6.5
                        // seconds, and arg1 1 stops the scan and schedules arg1 0. Scanning
                        // therefore alternates until onBluetoothEnabled removes the messages.
                        // Removing first keeps only one message queued.
                        activity.handler.removeMessages(0x6F)
                        val msgRefreshOfflineDevice = activity.handler.obtainMessage()
                        msgRefreshOfflineDevice.what = 0x6F
                        if (msg.arg1 == 0) {
                            msgRefreshOfflineDevice.arg1 = 1
                            activity.handler.sendMessageDelayed(msgRefreshOfflineDevice, 6500L)
                            BleBind.scanLEDevice(activity)
                        } else {
                            msgRefreshOfflineDevice.arg1 = 0
                            activity.handler.sendMessageDelayed(msgRefreshOfflineDevice, 6500L)
                            BleBind.stopScanLeDevice(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggers for the Compose dialogs. A long press on a row raises dialogState.
     * showFullConnectPromptDialog is raised when the connection limit blocks a connect or a
     * switch.
     */
    internal val dialogState = MutableStateFlow(false)
    internal val showFullConnectPromptDialog = MutableStateFlow(false)

}
