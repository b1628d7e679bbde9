/*
 * Lets the user pick, preview and edit DIY matrix patterns for a curtain lamp, in a static grid
 * and a dynamic grid, and sends the chosen pattern over BLE. onViewCreated loads both pattern
 * lists from the database through the shared CurtainLampDiyMatrixBlePresent. It then ends each
 * list with one empty entry that serves as the "new pattern" tile, binds the lists to the two grid
 * adapters and builds Compose bars for tabs, motion mode, speed and brightness. A first tap on a
 * tile highlights it and sends it to the lamp. A second tap on that tile, or a tap on the trailing
 * tile, opens an editor activity, and onActivityResult applies the returned edit to the lists and
 * saves them on a background thread. For a joined-screen group, linked variants of the load, send
 * and save calls are used, keyed by group orientation and device count.
 */
package com.lanrotro.ledlamppro.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.CurtainLampDIYActivityBinding
import com.lanrotro.ledlamppro.databinding.CurtainLampDrawDIYActivityBinding
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.present.CurtainLampDiyMatrixBlePresent
import com.lanrotro.ledlamppro.ui.adapter.DiyMatrixDynamicRecycleAdapter
import com.lanrotro.ledlamppro.ui.adapter.DiyMatrixStaticRecycleAdapter
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.components.LoadingUtil
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.TextTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.currentBrightness
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.currentIsLampAS
import com.lanrotro.ledlamppro.util.currentIsLampLS
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentSpeed
import com.lanrotro.ledlamppro.util.updateCurrentBrightness
import com.lanrotro.ledlamppro.util.updateCurrentSpeed
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import kotlinx.coroutines.flow.MutableStateFlow

class CurtainLampDIYFragment: Fragment(){
    companion object {
        fun newInstance() = CurtainLampDIYFragment()
    }
    private lateinit var binding : CurtainLampDIYActivityBinding
    private lateinit var diyBinding : CurtainLampDrawDIYActivityBinding
    /**
     * The dynamic tile view tapped last. A tap on this same view means "edit" rather than "send".
     * onResume resets it to null.
     */
    private var dynamicRvLastView: View? = null
    /**
     * Assigned only in the linked branch of setData. It is lateinit, so reading it when isLinked
     * is false throws.
     */
    private lateinit var linkedType: AppConstant.CurtainLampLinkedType
    /**
     * The static tile view tapped last. It works like dynamicRvLastView: a repeat tap on this view
     * opens the editor.
     */
    private var staticRvLastView: View? = null
    val TAG = "DIYFragment"
    /**
     * Each inner list is one static pattern. The last entry is kept empty and shows as the add
     * tile, so click handling treats position size-1 as "new".
     */
    private var diyStaticDataList = mutableListOf<MutableList<String>>()
    /**
     * Holds the dynamic patterns. Each inner list is one sequence of DiyDynamicModel items, and
     * the last entry is the same empty placeholder as in the static list.
     */
    private var diyDynamicDataList = mutableListOf<MutableList<DiyDynamicModel>>()

    private val matrixStaticRecycleAdapter = DiyMatrixStaticRecycleAdapter()
    private val matrixDynamicRecycleAdapter = DiyMatrixDynamicRecycleAdapter()
    /**
     * Holds the tab state: false shows the dynamic grid and true shows the static grid. It starts
     * false, so the dynamic grid is shown first, matching tab index 0.
     */
    internal var isShowStaticImage: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val present = CurtainLampDiyMatrixBlePresent.getInstance()
    /**
     * Binds to the Looper of the thread that constructs the fragment. The !! throws if that thread
     * has none. The dynamic adapter receives this handler in initData.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {}

    /**
     * These are request codes. onActivityResult uses them to tell a static editor result from a
     * dynamic one.
     */
    private val STATIC_INTENT_DRAW = 1001
    private val DYNAMIC_INTENT_DRAW = 1002
    private val speed = mutableIntStateOf(currentSpeed())
    /**
     * Brightness is stored as a fraction and shown as a whole percentage. For example, 0.75
     * becomes 75 here, and the slider writes 75 back as 0.75.
     */
    private val brightness = mutableIntStateOf((currentBrightness() * 100).toInt())
    /**
     * Starts at -1, which matches none of the six mode icons (0..5), so no mode is highlighted
     * until the user picks one.
     */
    internal val sportsModeIndex = mutableIntStateOf(-1)
    /**
     * Controls whether the speed slider is shown. changeRecycler sets it to true on the static
     * tab, or at all times for an LS lamp.
     */
    private val isShowSpeed = mutableStateOf(false)

    //+++++++++++++++++++++++++++++++++连屏相关+++++++++++++++++++++++++++++++++++++++++++++++++++++
    private val isLinked by lazy {
        // True only when the device type supports joined curtain screens, the current selection is
        // a group, and the lamp is not an LS lamp. It is computed once per fragment instance.
        currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup() && !currentIsLampLS()
    }
    private val linkedOrientation by lazy {
        // Groups of more than 3 devices always use orientation 0. For example, 4 devices give 0
        // whatever the stored group orientation is, while 2 devices use the stored value.
        if (linkedSize > 3) 0 else currentGroupLinkedOrientation()
    }
    private val linkedSize by lazy {
        // Throws if no current group exists. Callers read it only after isLinked is true, so a
        // non-group device never reaches this line.
        val curELKDeviceGroup = getCurELKDeviceGroup()!!
        curELKDeviceGroup.devices.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.activity_curtain_lamp_diy,
                container,
                false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. setData must fill the lists before initData adds the trailing empty
        // entry and hands the lists to the adapters. initListener comes last so its handlers see
        // the prepared lists.
        setData()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Both grids use three columns. initData sizes each tile from a third of the screen width.
        binding.rvStaticDiyMatrix.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvStaticDiyMatrix.adapter = matrixStaticRecycleAdapter
        binding.rvDynamicDiyMatrix.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvDynamicDiyMatrix.adapter = this.matrixDynamicRecycleAdapter
        // Applies the starting tab state, so the visibility of the grids, the mode bar and the
        // speed slider matches isShowStaticImage before the user taps anything.
        changeRecycler(isShowStaticImage.value)
    }

    private fun setData(){
        Log.i(TAG, "当前操作设备是否连屏群组: $isLinked")
        // For a linked group, the stored patterns are keyed by a linked type derived from
        // orientation and device count. Other devices read the plain static and dynamic tables.
        if (isLinked) {
            Log.i(TAG, "当前连屏群组方向为: "+linkedOrientation + "  设备数量为:"+linkedSize+" ")
            linkedType = present.getCllsLinkedType(linkedOrientation,linkedSize)
            diyStaticDataList.addAll(present.getLinkedStaticDataListFromSql(linkedType))
            diyDynamicDataList.addAll(present.getLinkedDynamicDataListFromSql(linkedType))
            Log.i(TAG, "静态数据个数:${diyStaticDataList.size}")
            Log.i(TAG, "动态数据个数:${diyDynamicDataList.size}")
        } else {
            diyStaticDataList.addAll(present.getStaticDataListFromSql())
            diyDynamicDataList.addAll(present.getDynamicDataListFromSql())
        }
    }

    private fun initData() {
        // Adds the empty "new" tile only when the list is empty or its last entry holds data. [A,
        // B] becomes [A, B, []], while [A, []] stays unchanged, so the list never ends with two
        // placeholders.
        if ((diyStaticDataList.size == 0 || diyStaticDataList[diyStaticDataList.size - 1].isNotEmpty())) {
            Log.i("+", "initData: +")
            diyStaticDataList.add(mutableListOf())
        }
        // Tile width in pixels is derived with integer division. With widthPixels 1080,
        // (1080-20)/3 = 353, and 353-40 = 313, so weight becomes 313.0.
        val width: Int = (resources.displayMetrics.widthPixels - 20) / 3 - 40
        matrixStaticRecycleAdapter.weight = width.toFloat()
        Log.i("连屏协议", "weight = ${matrixStaticRecycleAdapter.weight}")
        matrixStaticRecycleAdapter.setNewData(diyStaticDataList)
        // Applies the same trailing-placeholder rule as the static list above.
        if (diyDynamicDataList.isEmpty() || diyDynamicDataList[diyDynamicDataList.lastIndex].isNotEmpty()) diyDynamicDataList.add(mutableListOf())
        matrixDynamicRecycleAdapter.isShowStaticImage = false
        matrixDynamicRecycleAdapter.weight = ((resources.displayMetrics.widthPixels - 20) / 3 - 40).toFloat()
        matrixDynamicRecycleAdapter.setNewData(diyDynamicDataList)
        matrixDynamicRecycleAdapter.handler = handler
        // Starts the adapter's timed cycling of dynamic items on the handler. onStop pauses it and
        // onResume starts it again.
        matrixDynamicRecycleAdapter.startChangeDynamicItem()

        binding.tabBarCompose.setContent {
            ProTheme {
                val tabList = arrayListOf(
                    R.string.string_curtain_lamp_gallery_dynamic,
                    R.string.string_curtain_lamp_gallery_static,
                )
                // Tab 0 is the dynamic gallery and tab 1 is the static gallery, in tabList order,
                // so any index other than 0 switches to the static grid.
                TextTabRow(modifier = Modifier.padding(
                    horizontal = 15.dp
                ),
                    tabList = tabList,
                    onClick = {
                        isShowStaticImage.value = (it != 0)
                        changeRecycler(isShowStaticImage.value)
                    })

                if(currentIsLampAS()){
                    LoadingUtil.LoadToast()
                }
            }
        }

        binding.modeCompose.setContent {
            ProTheme {
                // Reading intValue here subscribes this composition to sportsModeIndex, so the
                // selected icon redraws when the mode changes.
                val curMode = sportsModeIndex.intValue
                val tabList = arrayListOf(
                    R.drawable.fixed,
                    R.drawable.down,
                    R.drawable.up,
                    R.drawable.right,
                    R.drawable.left,
                    R.drawable.flashing,
                )
                // The tapped icon index (0..5, in the drawable order above) becomes the selected
                // mode and is sent as the second argument of clAnimationEffect.
                ImageTabBar(tabList, curMode, onClick = {
                    sportsModeIndex.intValue = it.toInt()
                    BleTDManager.clAnimationEffect(255, it.toInt())
                })
            }
        }

        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The speed slider is only composed while isShowSpeed is true. Reading the state
                // here makes changeRecycler's update add or remove the slider.
                if (isShowSpeed.value) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // Each slider move updates three things: the on-screen value, the persisted
                    // current speed, and the lamp over BLE.
                    SpeedProgressBar(value = speed.intValue, onValueChange = {
                        speed.intValue = it.toInt()
                        updateCurrentSpeed(it.toInt())
                        BleTDManager.setSpeed(it.toInt())
                    })
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The slider value is handled as a whole percentage. It is divided by 100 before
                // being stored as the current brightness, but sent to the lamp unchanged.
                BrightnessProgressBar(value = brightness.intValue, onValueChange = {
                    brightness.intValue = it.toInt()
                    updateCurrentBrightness(it.toFloat() / 100)
                    BleTDManager.setBrightness(it.toInt())
                })
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    private fun initListener() {
        matrixStaticRecycleAdapter.setOnItemClickListener { _, view: View, position: Int ->
                Log.i("staticRecycleAdapter", "OnItemClickListener: "+(staticRvLastView==view))
                // A tap on the trailing tile (position equal to size-1) opens the static editor
                // with no data or index. Its result then comes back as "add".
                if (position+1 == diyStaticDataList.size){
                    val intent = Intent(requireContext(), CurtainLampDrawDIYActivity::class.java)
                    /**不要在已启动的activity上重复启动，需要添加[Intent.FLAG_ACTIVITY_SINGLE_TOP]和[Intent.FLAG_ACTIVITY_CLEAR_TOP] */
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("type", "static")
                    startActivityForResult(intent, STATIC_INTENT_DRAW)
                }else if(staticRvLastView == view){
                    val intent = Intent(requireContext(), CurtainLampDrawDIYActivity::class.java)
                    val json = GsonUtil.gsonString(diyStaticDataList[position])
                    Log.i("json", "diyStaticDataList[position]: $json")
                    intent.putExtra("type", "static")
                    intent.putExtra("data", json)
                    intent.putExtra("index", position)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, STATIC_INTENT_DRAW)
                }else {
                    // Clears the old selection before the gradient border marks the new one. Only
                    // one static tile is highlighted at a time.
                    staticRvLastView?.setBackgroundColor(Color.parseColor("#00000000"))
                    val drawable = GradientBorderBuilder()
                        .setBorderColors(intArrayOf(getResourceData(requireActivity(),R.attr.selectStartColor),
                            getResourceData(requireActivity(),R.attr.selectEndColor)))
                        .setBorderAngle(3)
                        .setBorderWidth(2F)
                        .setRadius(8f).build()
                    view.background = drawable
                    staticRvLastView = view
                    // Copies the pattern before sending, so the call gets its own list rather than
                    // the adapter's stored entry.
                    val cmdItems = mutableListOf<String>()
                    cmdItems.addAll(matrixStaticRecycleAdapter.data[position])
                    // Linked groups send through the linked call with orientation and device
                    // count. Here the linked path is used for every orientation, including 0.
                    if (isLinked){
                        present.sendLinkedStaticDiyCmdToBle(requireActivity(),linkedOrientation, linkedSize, cmdItems)
                    }else{
                        present.sendStaticDiyCmdToBle(cmdItems)
                    }
                }
            }
        matrixDynamicRecycleAdapter.setOnItemClickListener { _, adapterView: View, position ->
                Log.i("staticRecycleAdapter", "OnItemClickListener: "+(dynamicRvLastView==adapterView))
                // Works like the static handler, but opens the dynamic editor, which is sent no
                // "type" extra.
                if (position+1 == diyDynamicDataList.size) {
                    val intent = Intent(requireContext(), CurtainLampDynamicDIYActivity::class.java)
                    /**不要在已启动的activity上重复启动，需要添加[Intent.FLAG_ACTIVITY_SINGLE_TOP]和[Intent.FLAG_ACTIVITY_CLEAR_TOP] */
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, DYNAMIC_INTENT_DRAW)
                } else if (dynamicRvLastView == adapterView) {
                    val intent = Intent(requireContext(), CurtainLampDynamicDIYActivity::class.java)
                    val json = GsonUtil.gsonString(diyDynamicDataList[position])
                    Log.i("json", "diyStaticDataList[position]: $json")
                    intent.putExtra("data", json)
                    intent.putExtra("index", position)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, DYNAMIC_INTENT_DRAW)
                } else {
                    dynamicRvLastView?.setBackgroundColor(Color.parseColor("#00000000"))
                    val drawable = GradientBorderBuilder()
                        .setBorderColors(intArrayOf(getResourceData(requireActivity(),R.attr.selectStartColor),
                            getResourceData(requireActivity(),R.attr.selectEndColor)))
                        .setBorderAngle(3)
                        .setBorderWidth(2F)
                        .setRadius(8f).build()
                    adapterView.background = drawable
                    dynamicRvLastView = adapterView
                    // Sends only when the device is online. Tapping an offline device still
                    // selects and highlights the tile.
                    if (currentIsOnline()){
                        // The linked dynamic send is used only when the orientation is not 0. A
                        // linked group of more than 3 devices has orientation 0, so it falls back
                        // to the plain send, which also receives the current speed.
                        if (isLinked && linkedOrientation != 0){
                            present.sendLinkedDynamicDiyCmdToBle(requireActivity(),linkedOrientation, linkedSize, matrixDynamicRecycleAdapter.data[position])
                        }else{
                            present.sendDynamicDiyCmdToBle(requireActivity(),matrixDynamicRecycleAdapter.data[position], speed.intValue)
                        }
                    }
                }
            }
    }

    /**
     * Called from initView and on every tab tap. The dynamic adapter gets the same flag as the
     * grids, so the dynamic grid can react when the static tab is showing.
     */
    internal fun changeRecycler(isShowStaticImage: Boolean){
        matrixDynamicRecycleAdapter.isShowStaticImage = isShowStaticImage
        isShowSpeed.value = isShowStaticImage || currentIsLampLS()
        if (isShowStaticImage){
            binding.rvStaticDiyMatrix.visibility = View.VISIBLE
            binding.rvDynamicDiyMatrix.visibility = View.GONE
            binding.modeCompose.visibility = View.VISIBLE
        }else{
            binding.rvStaticDiyMatrix.visibility = View.GONE
            binding.rvDynamicDiyMatrix.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the mode bar's space, so the layout below does not
            // shift when the tabs switch.
            binding.modeCompose.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears both highlights and forgets the last-tapped views. After returning from an
        // editor, the next tap on a tile sends it again instead of reopening the editor.
        staticRvLastView?.setBackgroundColor(Color.parseColor("#00000000"))
        dynamicRvLastView?.setBackgroundColor(Color.parseColor("#00000000"))
        staticRvLastView = null
        dynamicRvLastView = null
        matrixDynamicRecycleAdapter.startChangeDynamicItem()
    }

    override fun onStop() {
        // Pauses the dynamic preview cycling while the fragment is not visible. It is paired with
        // the restart in onResume.
        matrixDynamicRecycleAdapter.pauseChangeItem()
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == STATIC_INTENT_DRAW && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK from either editor must carry an Intent, because the !! throws on null.
            val operate = intent!!.getStringExtra("operate")
            Log.i(TAG, "静态矩阵数据:operate = $operate")
            when (operate) {
                "save" -> {
                    val changeString = intent.getStringExtra("data")
                    val index = intent.getIntExtra("index", -1)
                    // The entry at index is replaced only when both data and a valid index came
                    // back. The save below runs in every case of "save", even when nothing was
                    // replaced.
                    if (changeString != null){
                        if (index != -1) {
                            val changedList =  GsonUtil.jsonToList(changeString,String::class.java)!!
                            diyStaticDataList[index] = changedList
                            matrixStaticRecycleAdapter.data[index] = changedList
                            matrixStaticRecycleAdapter.notifyDataSetChanged()
                        }
                    }
                    saveSqlStaticData()
                }
                "add" -> {
                    val staticDiyString = intent.getStringExtra("data")
                    // The static "add" branch ignores both a null and an empty data string.
                    if (staticDiyString != null && staticDiyString != ""){
                        val diyItemAddMutableList = GsonUtil.jsonToList(staticDiyString,String::class.java)!!
                        val cloneData = matrixStaticRecycleAdapter.data
                        // Inserts before the last index so the empty placeholder stays last. For
                        // example, [A, B, []] has lastIndex 2, and add(2, C) gives [A, B, C, []].
                        cloneData.add(cloneData.lastIndex,diyItemAddMutableList)
                        matrixStaticRecycleAdapter.notifyDataSetChanged()
                        // From here diyStaticDataList refers to the adapter's own data list, so
                        // later changes to either are seen by both.
                        diyStaticDataList = cloneData
                        binding.rvStaticDiyMatrix.smoothScrollToPosition(diyStaticDataList.lastIndex)
                        saveSqlStaticData()
                    }
                }
                "remove" -> {
                    val index = intent.getIntExtra("index", -1)
                    Log.i(TAG, "index = $index")
                    if (index != -1) {
                        // Removes the entry, then rebuilds the list without any empty entries and
                        // appends a single placeholder. For example, [A, B, C, []] with index 1
                        // becomes [A, C, []] and then [A, C] plus [], giving [A, C, []].
                        diyStaticDataList.removeAt(index)
                        val cloneData: MutableList<MutableList<String>> = mutableListOf()
                        diyStaticDataList.forEach {
                            if (it.isNotEmpty()) cloneData.add(it)
                        }
                        cloneData.add(mutableListOf())
                        // The adapter gets the rebuilt list. diyStaticDataList is then cleared and
                        // refilled with the same entries, so it remains a separate list object
                        // from the adapter's.
                        matrixStaticRecycleAdapter.setNewData(cloneData)
                        matrixStaticRecycleAdapter.notifyDataSetChanged()
                        diyStaticDataList.clear()
                        diyStaticDataList.addAll(cloneData)
                        saveSqlStaticData()
                    }
                }
                else -> {}
            }
        }
        if (requestCode == DYNAMIC_INTENT_DRAW && resultCode == Activity.RESULT_OK) {
            val operate = intent!!.getStringExtra("operate")
            Log.i(TAG, "动态矩阵数据:operate = $operate")
            when (operate) {
                "save" -> {
                    val changeString = intent.getStringExtra("data")
                    val index = intent.getIntExtra("index", -1)
                    if(changeString != null ){
                        // Unlike the static "save" branch, this branch writes to the database only
                        // when data and a valid index were both returned.
                        if (index != -1) {
                            val changedList = GsonUtil.jsonToList(changeString,DiyDynamicModel::class.java)!!
                            diyDynamicDataList[index] = changedList
                            matrixDynamicRecycleAdapter.data[index] = changedList
                            // The dynamic adapter is refreshed through its own notifyMyDataChange,
                            // in the add and remove branches as well.
                            matrixDynamicRecycleAdapter.notifyMyDataChange()
                            saveSqlDynamicData()
                        }
                    }
                }
                "add" -> {
                    val diyDynamicString = intent.getStringExtra("data")
                    if(diyDynamicString != null ){
                        // Only null data is skipped here, so an empty string still reaches
                        // jsonToList. Its !! throws if parsing returns null.
                        val diyStaticItemAddMutableList = GsonUtil.jsonToList(diyDynamicString,DiyDynamicModel::class.java)!!
                        val cloneData = matrixDynamicRecycleAdapter.data
                        // Inserts before the placeholder, in the same way as the static "add"
                        // branch.
                        cloneData.add(cloneData.lastIndex,diyStaticItemAddMutableList)
                        matrixDynamicRecycleAdapter.notifyMyDataChange()
                        diyDynamicDataList = cloneData
                        binding.rvDynamicDiyMatrix.smoothScrollToPosition(diyDynamicDataList.lastIndex)
                        saveSqlDynamicData()
                    }
                }
                "remove" -> {
                    val index = intent.getIntExtra("index", -1)
                    if (index != -1) {
                        // Uses the same remove-filter-append rebuild as the static list, so
                        // exactly one empty placeholder ends the list afterwards.
                        diyDynamicDataList.removeAt(index)
                        val cloneData: MutableList<MutableList<DiyDynamicModel>> = mutableListOf()
                        diyDynamicDataList.forEach {
                            if (it.isNotEmpty()) cloneData.add(it)
                        }
                        cloneData.add(mutableListOf())
                        matrixDynamicRecycleAdapter.setNewData(cloneData)
                        matrixDynamicRecycleAdapter.notifyMyDataChange()
                        diyDynamicDataList.clear()
                        diyDynamicDataList.addAll(cloneData)
                        saveSqlDynamicData()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun saveSqlStaticData(){
        // Runs on a new plain thread. It reads diyStaticDataList when the thread runs rather than
        // taking a copy at call time, and it passes the list unchanged, placeholder included.
        Thread {
            if (isLinked) {
                // The linked type is recomputed from the stored group orientation and the live
                // device count, without the cached lazies. The more-than-3-devices override to
                // orientation 0 does not apply here.
                val linkedType = CurtainLampDiyMatrixBlePresent.getInstance().getCllsLinkedType(
                    currentGroupLinkedOrientation(),
                    getCurELKDeviceGroup()!!.devices.size
                )
                present.updateLinkedStaticDataListToSql(linkedType, diyStaticDataList)
            } else {
                present.updateStaticDataListToSql(diyStaticDataList)
            }
        }.start()
    }

    private fun saveSqlDynamicData(){
        Thread{
            // Copies the list inside the thread and drops the last element, which is the empty
            // placeholder, so only real dynamic patterns are stored. The list always ends with
            // that placeholder, so the last element is never real data.
            val cloneData = mutableListOf<List<DiyDynamicModel>>()
            cloneData.addAll(diyDynamicDataList)
            cloneData.removeAt(cloneData.lastIndex)
            if (isLinked) {
                // Derives the linked type the same way as the static save, from the stored
                // orientation and the current group's device count.
                val linkedType = CurtainLampDiyMatrixBlePresent.getInstance().getCllsLinkedType(
                    currentGroupLinkedOrientation(),
                    getCurELKDeviceGroup()!!.devices.size
                )
                present.updateLinkedDynamicDataListToSql(linkedType, cloneData)
            } else {
                CurtainLampDiyMatrixBlePresent.getInstance().updateDynamicDataListToSql(cloneData)
            }
        }.start()
    }
}
