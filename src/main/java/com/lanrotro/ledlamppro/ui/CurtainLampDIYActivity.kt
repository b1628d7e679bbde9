/*
 * Shows a curtain lamp's saved static and dynamic DIY matrix patterns in two three-column grids. A
 * tapped pattern is sent to the lamp over BLE through CurtainLampDiyMatrixBlePresent, and the draw
 * editors are opened to add, edit or remove patterns. setData loads the patterns from the
 * presenter, picking the linked-group lists or the plain ones from isLinked, and each list is kept
 * ending with one empty item that acts as the add cell. The first tap on a cell highlights it and
 * sends it, and a second tap on the same cell opens the matching editor. The editor's result,
 * handled in onActivityResult, updates the list and its adapter, and then a background thread
 * writes the list back. Compose views draw the tab row, the motion-mode bar and the speed and
 * brightness sliders, whose callbacks call BleTDManager directly.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.CurtainLampDIYActivityBinding
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.ui.adapter.DiyMatrixDynamicRecycleAdapter
import com.lanrotro.ledlamppro.ui.adapter.DiyMatrixStaticRecycleAdapter
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 窗帘灯DIY矩阵界面
 * 采用 Compose (TextTabRow/ImageTabBar) 实现 Tab 切换
 * 采用 MutableIntState 管理速度与亮度滑动条状态
 * 采用 MutableStateFlow 封装 Tab 页状态
 */
class CurtainLampDIYActivity : BaseToolbarsActivity<CurtainLampDIYActivityBinding>(R.layout.activity_curtain_lamp_diy) {
    /**
     * Log tag used by setData's linked-group messages; the other log calls in this class pass
     * their own tags.
     */
    val TAG = "御茶会议"

    override fun navigationTitle(): String {
        return R.string.string_curtain_lamp_diy_title.string()
    }

    /**
     * Fills the data lists before the adapters are attached, and uses three columns per grid to
     * match the divide-by-three in the cell weight set in initData. The last call applies the
     * starting tab, which is the dynamic grid because isShowStaticImage starts false.
     */
    override fun initView() {
        super.initView()
        setData()
        mSubBinding.rvStaticDiyMatrix.layoutManager = GridLayoutManager(this, 3)
        mSubBinding.rvStaticDiyMatrix.adapter = matrixStaticRecycleAdapter

        mSubBinding.rvDynamicDiyMatrix.layoutManager = GridLayoutManager(this, 3)
        mSubBinding.rvDynamicDiyMatrix.adapter = matrixDynamicRecycleAdapter

        changeRecycler(isShowStaticImage.value)
    }

    /**
     * Assigned only in setData's linked branch and read only there; reading it on a non-linked
     * device would throw because it is lateinit.
     */
    private lateinit var linkedType: AppConstant.CurtainLampLinkedType
    /**
     * Evaluated once, on first read: true only when the device type supports the joint screen and
     * the current selection is a group. Every later choice between linked and plain commands reads
     * this cached value.
     */
    private val isLinked by lazy {
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()
    }
    /**
     * Groups of more than three devices are forced to 0, e.g. four devices give 0 while three
     * devices give the stored group orientation. Because the dynamic tap sends linked commands
     * only for a non-zero orientation, groups above three use the plain dynamic command.
     */
    private val linkedOrientation: Int by lazy {
        if (linkedSize > 3) {
            0
        } else {
            currentGroupLinkedOrientation()
        }
    }
    /**
     * Reads the current group's device count once; the !! throws when there is no current group,
     * so this is read only on linked paths, as setData and linkedOrientation do.
     */
    private val linkedSize: Int by lazy {
        getCurELKDeviceGroup()!!.devices.size
    }


    /**
     * Linked groups first resolve a linked type from orientation and size, then load the lists
     * stored for that type; other devices load the plain lists. It appends rather than replaces,
     * so it relies on running once while both lists are still empty.
     */
    private fun setData() {
        Log.i(TAG, "当前操作设备是否连屏群组: $isLinked")
        if (isLinked) {
            Log.i(TAG, "当前连屏群组方向为: $linkedOrientation  设备数量为:$linkedSize ")
            linkedType = present.getCllsLinkedType(linkedOrientation, linkedSize)
            diyStaticDataList.addAll(present.getLinkedStaticDataListFromSql(linkedType))
            diyDynamicDataList.addAll(present.getLinkedDynamicDataListFromSql(linkedType))
            Log.i(TAG, "静态数据个数" + diyStaticDataList.size)
            Log.i(TAG, "动态数据个数" + diyDynamicDataList.size)
        } else {
            diyStaticDataList.addAll(present.getStaticDataListFromSql())
            diyDynamicDataList.addAll(present.getDynamicDataListFromSql())
        }
    }

    override fun initData() {
        super.initData()

        // 列表末尾保留一个空项作为“添加”入口
        if (diyStaticDataList.size == 0 || diyStaticDataList[diyStaticDataList.size - 1].isNotEmpty()) {
            Log.i("+", "initData: +")
            // Added only when missing: [] becomes [[]] and [A, B] becomes [A, B, []], while [A,
            // []] is left unchanged, so a stored trailing empty item is not doubled.
            diyStaticDataList.add(mutableListOf())
        }
        // Cell size from screen width: subtract 20 px, split into three with integer division,
        // subtract 40 px; a 1080 px wide screen gives 1060 / 3 = 353, minus 40 = 313f. The dynamic
        // adapter gets the same value below.
        matrixStaticRecycleAdapter.weight = ((resources.displayMetrics.widthPixels - 20) / 3 - 40).toFloat()
        Log.i("连屏协议", "weight = ${matrixStaticRecycleAdapter.weight}")
        matrixStaticRecycleAdapter.setNewData(diyStaticDataList)

        // Same add-entry rule for the dynamic list.
        if (diyDynamicDataList.isEmpty() || diyDynamicDataList[diyDynamicDataList.lastIndex].isNotEmpty()) {
            diyDynamicDataList.add(mutableListOf())
        }
        // Starts false to match the dynamic tab that isShowStaticImage starts on; changeRecycler
        // overwrites it on every tab change.
        matrixDynamicRecycleAdapter.isShowStaticImage = false
        matrixDynamicRecycleAdapter.weight = ((resources.displayMetrics.widthPixels - 20) / 3 - 40).toFloat()
        matrixDynamicRecycleAdapter.setNewData(diyDynamicDataList)
        // The handler must be set before startChangeDynamicItem; that call is repeated in onResume
        // and paired with pauseChangeItem in onStop.
        matrixDynamicRecycleAdapter.handler = handler
        matrixDynamicRecycleAdapter.startChangeDynamicItem()

        // Tabs
        mSubBinding.tabBarCompose.setContent {
            ProTheme {
                // Index 0 is the dynamic gallery and any other index is the static one; after
                // storing the choice, the click calls changeRecycler directly to swap the grids.
                TextTabRow(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    tabList = arrayListOf(
                        R.string.string_curtain_lamp_gallery_dynamic,
                        R.string.string_curtain_lamp_gallery_static
                    ),
                    onClick = { newIndex ->
                        isShowStaticImage.value = (newIndex != 0)
                        changeRecycler(isShowStaticImage.value)
                    }
                )
            }
        }

        // Sports Mode (Compose)
        mSubBinding.modeCompose.setContent {
            ProTheme {
                // The six images are indexed 0 to 5 in this order, and the tapped index is both
                // kept as the selection and passed unchanged to BleTDManager.clAnimationEffect;
                // sportsModeIndex starts at -1, so nothing is selected before the first tap.
                ImageTabBar(
                    images = arrayListOf(
                        R.drawable.fixed, R.drawable.down, R.drawable.up,
                        R.drawable.right, R.drawable.left, R.drawable.flashing
                    ),
                    selectIndex = sportsModeIndex.intValue,
                    onClick = { newMode ->
                        sportsModeIndex.intValue = newMode
                        BleTDManager.clAnimationEffect(newMode)
                    }
                )
            }
        }

        // Speed & Brightness Compose
        mSubBinding.speedAndBrightnessCompose.setContent {
            // isShowSpeed is Compose state, so this column recomposes when changeRecycler flips
            // it: the speed slider and its spacers appear only on the static tab, while the
            // brightness slider is always shown.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top ,
                horizontalAlignment = Alignment.Start
            ) {
                if (isShowSpeed.value) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The new speed is stored first, so the slider redraws at that value, and then
                    // sent; the stored speed is also passed along with plain dynamic patterns.
                    SpeedProgressBar(
                        speed = speed.intValue,
                        onSpeedChange = { newSpeed ->
                            speed.intValue = newSpeed
                            BleTDManager.setSpeed(newSpeed)
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Brightness uses the same store-then-send order and, like speed, starts at 100.
                BrightnessProgressBar(
                    brightness = brightness.intValue,
                    onBrightnessChange = { newBrightness ->
                        brightness.intValue = newBrightness
                        BleTDManager.setBrightness(newBrightness)
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    override fun initListener() {
        // A static tap takes one of three paths, decided by its position and by whether the tapped
        // view is the one highlighted last.
        matrixStaticRecycleAdapter.setOnItemClickListener { adapter, view, position ->
            Log.i("staticRecycleAdapter", "OnItemClickListener: ${staticRvLastView === view}")
            // The last position is the add entry, e.g. with two patterns plus the empty item the
            // size is 3 and position 2 opens the editor with no data or index.
            if (position + 1 == diyStaticDataList.size) {
                val intent = Intent(this, CurtainLampDrawDIYActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("type", "static")
                startActivityForResult(intent, STATIC_INTENT_DRAW)
            } else if (staticRvLastView === view) {
                val intent = Intent(this, CurtainLampDrawDIYActivity::class.java)
                val json = GsonUtil.gsonString(diyStaticDataList[position])
                Log.i("json", "diyStaticDataList[position]: $json")
                intent.putExtra("type", "static")
                intent.putExtra("data", json)
                intent.putExtra("index", position)

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, STATIC_INTENT_DRAW)
            } else {
                // A first tap on a new cell clears the previous highlight by painting it
                // transparent, draws a gradient border in the theme's select colours, and
                // remembers the view so the next tap on it counts as the second tap.
                if (staticRvLastView != null) {
                    staticRvLastView!!.setBackgroundColor(Color.parseColor("#00000000"))
                }
                view.background = GradientBorderBuilder()
                    .setBorderColors(
                        intArrayOf(
                            requireActivity().getResourceData(R.attr.selectStartColor),
                            requireActivity().getResourceData(R.attr.selectEndColor)
                        )
                    ) // 设置渐变色
                    .setBorderAngle(3) // 设置渐变方向
                    .setBorderWidth(2f) // 设置描边宽度
                    .setRadius(8f) // 设置描边圆角
                    .build()
                staticRvLastView = view
                // Copies the adapter's row into a new list before sending; linked groups get the
                // linked command with the cached orientation and size.
                val staticData: MutableList<String> = ArrayList()
                staticData.addAll(matrixStaticRecycleAdapter.data[position])
                if (isLinked) {
                    present.sendLinkedStaticDiyCmdToBle(
                        requireActivity(), linkedOrientation, linkedSize, staticData
                    )
                } else {
                    present.sendStaticDiyCmdToBle(staticData)
                }
            }
        }

        // Dynamic taps follow the same three paths as static ones, but open
        // CurtainLampDynamicDIYActivity and send no type extra.
        matrixDynamicRecycleAdapter.setOnItemClickListener { adapter, view, position ->
            Log.i("staticRecycleAdapter", "OnItemClickListener: ${dynamicRvLastView === view}")
            // The last position is the add entry, which opens the dynamic editor without data or
            // index.
            if (position + 1 == diyDynamicDataList.size) {
                val intent = Intent(this, CurtainLampDynamicDIYActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, DYNAMIC_INTENT_DRAW)
            } else if (dynamicRvLastView === view) {
                val intent = Intent(this, CurtainLampDynamicDIYActivity::class.java)
                val json = GsonUtil.gsonString(diyDynamicDataList[position])
                Log.i("json", "diyStaticDataList[position]: $json")
                intent.putExtra("data", json)
                intent.putExtra("index", position)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, DYNAMIC_INTENT_DRAW)
            } else {
                if (dynamicRvLastView != null) {
                    dynamicRvLastView!!.setBackgroundColor(Color.parseColor("#00000000"))
                }
                view.background = GradientBorderBuilder()
                    .setBorderColors(
                        intArrayOf(
                            requireActivity().getResourceData(R.attr.selectStartColor),
                            requireActivity().getResourceData(R.attr.selectEndColor)
                        )
                    ) // 设置渐变色
                    .setBorderAngle(3) // 设置渐变方向
                    .setBorderWidth(2f) // 设置描边宽度
                    .setRadius(8f) // 设置描边圆角
                    .build()
                dynamicRvLastView = view
                // The highlight is drawn even when the device is offline, but no command is sent
                // then.
                if (!currentIsOnline()) return@setOnItemClickListener
                // Linked commands are used only for a linked group whose orientation is non-zero,
                // which by linkedOrientation means three devices or fewer; every other case sends
                // the plain command with the current slider speed.
                if (isLinked && linkedOrientation != 0) {
                    present.sendLinkedDynamicDiyCmdToBle(
                        requireActivity(), linkedOrientation, linkedSize,
                        matrixDynamicRecycleAdapter.data[position]
                    )
                } else {
                    present.sendDynamicDiyCmdToBle(
                        requireActivity(), matrixDynamicRecycleAdapter.data[position],
                        speed.intValue
                    )
                }
            }
        }
    }

    /**
     * Keeps the adapter flag, both grids, the mode bar and the speed slider in step with the tab.
     * On the dynamic tab the mode bar is INVISIBLE rather than GONE, so its layout space stays
     * reserved.
     */
    private fun changeRecycler(showStaticImage: Boolean) {
        matrixDynamicRecycleAdapter.isShowStaticImage = showStaticImage
        if (showStaticImage) {
            mSubBinding.rvStaticDiyMatrix.visibility = View.VISIBLE
            mSubBinding.rvDynamicDiyMatrix.visibility = View.GONE
            mSubBinding.modeCompose.visibility = View.VISIBLE
            isShowSpeed.value = true
        } else {
            isShowSpeed.value = false
            mSubBinding.rvStaticDiyMatrix.visibility = View.GONE
            mSubBinding.rvDynamicDiyMatrix.visibility = View.VISIBLE
            mSubBinding.modeCompose.visibility = View.INVISIBLE
        }
    }

    /**
     * Clearing both highlights and the remembered views means that, after returning from an
     * editor, the first tap on a cell sends it again instead of reopening the editor. It then
     * restarts the dynamic adapter's item change that onStop paused.
     */
    override fun onResume() {
        super.onResume()
        if (staticRvLastView != null) {
            staticRvLastView!!.setBackgroundColor(Color.parseColor("#00000000"))
        }
        if (dynamicRvLastView != null) {
            dynamicRvLastView!!.setBackgroundColor(Color.parseColor("#00000000"))
        }
        staticRvLastView = null
        dynamicRvLastView = null
        matrixDynamicRecycleAdapter.startChangeDynamicItem()
    }

    override fun onStop() {
        // Paused before the base class stops, and restarted in onResume.
        matrixDynamicRecycleAdapter.pauseChangeItem()
        super.onStop()
    }

    /**
     * Last-tapped cell per grid, compared by identity (===) with the clicked view to tell a first
     * tap from a second.
     */
    private var staticRvLastView: View? = null
    private var dynamicRvLastView: View? = null
    /**
     * Each list holds one row per saved pattern plus a trailing empty row for adding; the add
     * results in onActivityResult repoint these at the lists returned by the adapters' data.
     */
    private var diyStaticDataList: MutableList<MutableList<String>> = ArrayList()
    private var diyDynamicDataList: MutableList<MutableList<DiyDynamicModel>> = ArrayList()

    private var matrixStaticRecycleAdapter = DiyMatrixStaticRecycleAdapter()
    private var matrixDynamicRecycleAdapter = DiyMatrixDynamicRecycleAdapter()

    /**
     * Bound to the looper of the thread that constructs the activity and given to the dynamic
     * adapter in initData; it overrides nothing.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {}

    /**
     * Request codes that separate static-editor results from dynamic-editor results in
     * onActivityResult.
     */
    private val STATIC_INTENT_DRAW = 0x03E9
    private val DYNAMIC_INTENT_DRAW = 0x03EA

    /**
     * True while the static grid is shown; starts false, on the dynamic tab.
     */
    internal var isShowStaticImage = MutableStateFlow(false)

    private var present = CurtainLampDiyMatrixBlePresent.getInstance()

    // 速度与亮度：Compose 管理滑动条状态
    private var speed = mutableIntStateOf(100)
    private var brightness = mutableIntStateOf(100)
    internal var sportsModeIndex = mutableIntStateOf(-1)   //当前选中的运动模式索引
    private var isShowSpeed = mutableStateOf(false)

    /**
     * Acts only on RESULT_OK with a matching request code, and then expects an intent, since the
     * !! throws on null. The operate extra selects save, add or remove; any other value is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == STATIC_INTENT_DRAW && resultCode == RESULT_OK) {
            val operate = intent!!.getStringExtra("operate")
            Log.i(localClassName, "静态矩阵数据 operate = $operate")
            when (operate) {
                "save" -> {
                    val data = intent.getStringExtra("data")
                    val index = intent.getIntExtra("index", -1)
                    // Replaces one row in place, e.g. index 1 in [A, B, []] gives [A, B', []];
                    // saveSqlStaticData runs even when data or index is missing, writing the
                    // unchanged list.
                    if (data != null && index != -1) {
                        val list: MutableList<String> = GsonUtil.jsonToList(data, String::class.java)
                        diyStaticDataList[index] = list
                        matrixStaticRecycleAdapter.data[index] = list
                        matrixStaticRecycleAdapter.notifyDataSetChanged()
                    }
                    saveSqlStaticData()
                }

                "add" -> {
                    val data = intent.getStringExtra("data")
                    // Only a non-empty string is parsed and added.
                    if (data != null && data != "") {
                        val list: MutableList<String> = GsonUtil.jsonToList(data, String::class.java)
                        val mutableList: MutableList<MutableList<String>> =
                            matrixStaticRecycleAdapter.data
                        // Inserts before the last element so the empty add entry stays at the end:
                        // [A, []] becomes [A, N, []]; the grid then scrolls to that add cell.
                        mutableList.add(mutableList.lastIndex, list)
                        matrixStaticRecycleAdapter.notifyDataSetChanged()
                        diyStaticDataList = mutableList
                        mSubBinding.rvStaticDiyMatrix.smoothScrollToPosition(diyStaticDataList.lastIndex)
                        saveSqlStaticData()
                    }
                }

                "remove" -> {
                    val index = intent.getIntExtra("index", -1)
                    Log.i(localClassName, "index = $index")
                    if (index != -1) {
                        // Removes the row, drops every empty row, then appends one empty add
                        // entry, e.g. removing index 0 from [A, B, []] leaves [B, []], filters to
                        // [B] and ends as [B, []]. The rebuilt list goes to the adapter and is
                        // copied back with clear and addAll.
                        diyStaticDataList.removeAt(index)
                        val list: MutableList<MutableList<String>> = ArrayList()
                        for (listL in diyStaticDataList) {
                            if (listL.isEmpty()) continue
                            list.add(listL)
                        }
                        list.add(mutableListOf())
                        matrixStaticRecycleAdapter.setNewData(list)
                        matrixStaticRecycleAdapter.notifyDataSetChanged()
                        diyStaticDataList.clear()
                        diyStaticDataList.addAll(list)
                        saveSqlStaticData()
                    }
                }
            }
        }
        // Dynamic results mirror the static ones, but refresh with notifyMyDataChange, save only
        // when the save extras are present, and accept any non-null add data.
        if (requestCode == DYNAMIC_INTENT_DRAW && resultCode == RESULT_OK) {
            val operate = intent!!.getStringExtra("operate")
            Log.i(localClassName, "动态矩阵数据 operate = $operate")
            when (operate) {
                "save" -> {
                    val data = intent.getStringExtra("data")
                    val index = intent.getIntExtra("index", -1)
                    if (data != null && index != -1) {
                        val list: MutableList<DiyDynamicModel> =
                            GsonUtil.jsonToList(data, DiyDynamicModel::class.java)
                        diyDynamicDataList.set(index, list)
                        matrixDynamicRecycleAdapter.data[index] = list
                        matrixDynamicRecycleAdapter.notifyMyDataChange()
                        saveSqlDynamicData()
                    }
                }

                "add" -> {
                    val data = intent.getStringExtra("data")
                    if (data != null) {
                        val list: MutableList<DiyDynamicModel> =
                            GsonUtil.jsonToList(data, DiyDynamicModel::class.java)
                        val mutableList: MutableList<MutableList<DiyDynamicModel>> =
                            matrixDynamicRecycleAdapter.data
                        // Inserted before the trailing add entry, as in the static add.
                        mutableList.add(mutableList.lastIndex, list)
                        matrixDynamicRecycleAdapter.notifyMyDataChange()
                        diyDynamicDataList = mutableList
                        mSubBinding.rvDynamicDiyMatrix.smoothScrollToPosition(diyDynamicDataList.lastIndex)
                        saveSqlDynamicData()
                    }
                }

                "remove" -> {
                    val index = intent.getIntExtra("index", -1)
                    if (index != -1) {
                        // Same remove-and-rebuild as the static list, ending with exactly one
                        // empty add entry.
                        diyDynamicDataList.removeAt(index)
                        val list: MutableList<MutableList<DiyDynamicModel>> = ArrayList()
                        for (listL in diyDynamicDataList) {
                            if (listL.isEmpty()) continue
                            list.add(listL)
                        }
                        list.add(mutableListOf())
                        matrixDynamicRecycleAdapter.setNewData(list)
                        matrixDynamicRecycleAdapter.notifyMyDataChange()
                        diyDynamicDataList.clear()
                        diyDynamicDataList.addAll(list)
                        saveSqlDynamicData()
                    }
                }
            }
        }
    }

    /**
     * Writes the static list on a new thread with its trailing empty entry included. For linked
     * groups the type is recomputed from currentGroupLinkedOrientation and the group size, without
     * the more-than-three rule that linkedOrientation applies.
     */
    private fun saveSqlStaticData() {
        Thread {
            if (isLinked) {
                val cllsLinkedType = CurtainLampDiyMatrixBlePresent.getInstance()
                    .getCllsLinkedType(currentGroupLinkedOrientation(), getCurELKDeviceGroup()!!.devices.size)
                present.updateLinkedStaticDataListToSql(cllsLinkedType, diyStaticDataList)
            } else {
                present.updateStaticDataListToSql(diyStaticDataList)
            }
        }.start()
    }

    /**
     * Runs on a new thread and saves a copy, so the list on screen keeps its add entry; linked
     * groups recompute the type as saveSqlStaticData does.
     */
    private fun saveSqlDynamicData() {
        Thread {
            // 去掉末尾用于“添加”的空项后再保存
            val savedList: MutableList<MutableList<DiyDynamicModel>> = ArrayList()
            savedList.addAll(diyDynamicDataList)
            // Needs at least one element: on an empty list lastIndex is -1 and removeAt throws.
            savedList.removeAt(savedList.lastIndex)

            if (isLinked) {
                val cllsLinkedType = CurtainLampDiyMatrixBlePresent.getInstance()
                    .getCllsLinkedType(
                        currentGroupLinkedOrientation(),
                        getCurELKDeviceGroup()!!.devices.size
                    )
                present.updateLinkedDynamicDataListToSql(cllsLinkedType, savedList)
            } else {
                CurtainLampDiyMatrixBlePresent.getInstance().updateDynamicDataListToSql(savedList)
            }
        }.start()
    }
}
