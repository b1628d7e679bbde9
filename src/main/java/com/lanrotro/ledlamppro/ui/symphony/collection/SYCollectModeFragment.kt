/*
 * Shows the symphony lamp's mode catalogue as tabs, with a favourites tab built from the stored
 * collection, and lets the user change speed and brightness. initView builds every tab from
 * parallel lists that share one tab order: titles, name arrays, command arrays and cloud
 * subcategories. refreshFavoriteList then fills tab 0 from collectModeList by matching commands
 * against the other tabs and the built-in scene list. Cloud images arrive asynchronously through
 * loadImageData or loadFavoriteFunctionImageData, which replace single entries of modeListWithTab
 * so the Compose screens attached in initView see the change. onResume picks the grid or text
 * layout and starts image loading, and onHiddenChanged reloads the collection whenever the
 * fragment is shown again.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.ledlamppro.AppConstant.ELKSymphonyScene
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.databinding.FragmentSyCollectModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectItem
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.currentCollectModeArray
import com.lanrotro.ledlamppro.util.currentIsSymphonyThunderDevice
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 收藏模式的Fragment
 */
class SYCollectModeFragment : EngineFragment<FragmentSyCollectModeBinding>(R.layout.fragment_sy_collect_mode) {

    /**
     * Assigned in initData from the activity's provider. The brightness bar set up in initView
     * reads its initial value from it and writes accepted values back, so it must be assigned
     * before that content first composes.
     */
    private lateinit var viewModel: BrightnessViewModel
    // 每行显示的模式数量
    internal val perColumnCount = MutableStateFlow(2)
    /**
     * Created on first access from the activity's ViewModelProvider, so every fragment of the same
     * activity that asks for CollectViewModel gets this same instance.
     */
    internal val timeViewModel: CollectViewModel by lazy {
        ViewModelProvider(requireActivity())[CollectViewModel::class.java]
    }

    //当前选中的TAB
    internal var currentSelectedIndex = 1

    // 内置场景名称资源
    private val internalScenesNames: IntArray by lazy {
        // Name resource ids for the built-in scenes, read with drawables. internalSceneList walks
        // this array and uses the same position in internalScenesImg and internalScenesCMD, so all
        // three must have the same length and order.
        drawables(R.array.common_sy_internal_scenes_name_array)
    }
    // 内置场景图片资源
    private val internalScenesImg: IntArray by lazy {
        drawables(R.array.sy_internal_scenes_img_array)
    }
    // 内置场景对应的命令ID
    private val internalScenesCMD = intArrayOf(
        ELKSymphonyScene.SUNRISE.value,
        ELKSymphonyScene.SUNSET.value,
        ELKSymphonyScene.BIRTHHAY.value,
        ELKSymphonyScene.CANDLELIGHT.value,
        ELKSymphonyScene.FIREWORKS.value,
        ELKSymphonyScene.PATY.value,
        ELKSymphonyScene.DATING.value,
        ELKSymphonyScene.STARRY_SKY.value,
        ELKSymphonyScene.ROMANTIC.value,
        ELKSymphonyScene.DISCO.value,
        ELKSymphonyScene.RAINBOW.value,
        ELKSymphonyScene.MOVIE.value,
        ELKSymphonyScene.CHRISMAS.value,
        ELKSymphonyScene.FLOWING.value,
        ELKSymphonyScene.SLEEPING.value,
        ELKSymphonyScene.OCEAN.value,
        ELKSymphonyScene.FOREST.value,
        ELKSymphonyScene.READING.value,
        ELKSymphonyScene.WORKING.value,
        ELKSymphonyScene.DAZZLE.value,
        ELKSymphonyScene.GENTLE.value,
        ELKSymphonyScene.WEDDING.value,
        ELKSymphonyScene.SNOW.value,
        ELKSymphonyScene.FIRE.value,
        ELKSymphonyScene.LIGHTNING.value,
        ELKSymphonyScene.VALENTINEDAY.value,
        ELKSymphonyScene.HALLOWMAS.value,
        ELKSymphonyScene.WARNNING.value,
        ELKSymphonyScene.TIME_MACHINE.value,
        ELKSymphonyScene.TIME_MACHINE2.value,
        ELKSymphonyScene.METEOR.value,
        ELKSymphonyScene.METEOR2.value,
        ELKSymphonyScene.FIREWORKS_SHOW.value,
    )

    // 当前播放速度; 初始化100
    private val speed = mutableIntStateOf(SPEED_INITIAL_VALUE)

    //是否显示设置定时器Time对话框
    internal val showSetTimeDialog = MutableStateFlow(false)

    // 是否已经设置过定时器，显示错误对话框
    internal val showErrorDialog = MutableStateFlow(false)

    //是否输入的数字对话框显示
    internal val showNumberErrorDialog = MutableStateFlow(false)

    /**
     * Counter bumped by onHiddenChanged in the text layout. Only the change matters: each
     * increment gives collectors a new value even when nothing else changed.
     */
    internal val updateTime = MutableStateFlow(0)

    /**
     * Set to 1 by onResume in the text layout. A StateFlow does not re-emit an equal value, so
     * setting 1 while it already holds 1 notifies no collector.
     */
    internal val scrollItem = MutableStateFlow(1)

    /**
     * When true, the speed and brightness panel in initView composes nothing.
     */
    internal val showCircleCompos = MutableStateFlow(false)

    // 场景数据
    private var sceneList : MutableList<ModeCollectItem> = ArrayList()

    /**
     * Source of index values for favourite entries. Each one added by refreshFavoriteList takes
     * the next number, the first being 1001. It is never reset, so indices keep rising across
     * refreshes instead of repeating.
     */
    private var curModeListIndex = 1000

    // 带Tab标题的模式数据
    internal val modeListWithTab = mutableStateListOf<Pair<String, List<ModeCollectItem>>>()

    /**
     * Stored collection entries, reloaded from currentCollectModeArray in initView and
     * onHiddenChanged. Its order sets the order of the favourites tab. Entries with collectionType
     * 0 match catalogue modes by cmd, and entries with collectionType 1 match built-in scenes.
     */
    internal var collectModeList: MutableList<ELKCollectMode> = ArrayList()
    // 获取各Tab的模式命令数组
    private fun getModeCMDArray(): MutableList<IntArray> {
        // Position 0 is empty for the favourites tab, so each position lines up with getTabTitle
        // and getModeNameArray, which initView indexes by tab. Tab 0 therefore starts with no
        // items.
        val modeCMDArray = mutableListOf<IntArray>(
            intArrayOf(),
            intArray(R.array.sy_mode_cmd_basic_array),
            intArray(R.array.sy_mode_cmd_opening_and_closing_array),
            intArray(R.array.sy_mode_cmd_transition_array),
            intArray(R.array.sy_mode_cmd_running_water_array),
            intArray(R.array.sy_mode_cmd_flow_array),
            intArray(R.array.sy_mode_cmd_tailing_array),
            intArray(R.array.sy_mode_cmd_running_array),
            intArray(R.array.sy_mode_cmd_running_back_array)
        )

        // The other array is added under the same check as the titles, names and subcategories, so
        // all four lists gain their last entry together.
        if (isSupportedOtherSpecialMode()){
            modeCMDArray.add(intArray(R.array.sy_mode_cmd_other_array))
        }

        return modeCMDArray
    }

    /**
     * Resource ids of the name arrays, one per tab in getTabTitle order; initView reads each one
     * through drawables.
     */
    private fun getModeNameArray(): IntArray {
        var modeNameArray =  intArrayOf(
            R.array.sy_mode_name_favorite_function_array,
            R.array.sy_mode_name_basic_array,
            R.array.sy_mode_name_opening_and_closing_array,
            R.array.sy_mode_name_transition_array,
            R.array.sy_mode_name_running_water_array,
            R.array.sy_mode_name_flow_array,
            R.array.sy_mode_name_tailing_array,
            R.array.sy_mode_name_running_array,
            R.array.sy_mode_name_running_back_array,
        )
        if (isSupportedOtherSpecialMode()){
            // += builds a new IntArray with the extra id, which is why modeNameArray is a var.
            modeNameArray += R.array.sy_mode_name_other_array
        }
        return modeNameArray
    }

    // 获取多语言标题
    private fun getTabTitle(): MutableList<String> {
        // The size of this list decides how many tabs initView builds.
        val tabTitle = mutableListOf<String>(
            string(R.string.string_common_symphony_favorite_function),
            string(R.string.string_common_symphony_tab_basic),
            string(R.string.string_common_symphony_tab_opening_and_closing),
            string(R.string.string_common_symphony_tab_transition),
            string(R.string.string_common_symphony_tab_running_water),
            string(R.string.string_common_symphony_tab_flow),
            string(R.string.string_common_symphony_tab_tailing),
            string(R.string.string_common_symphony_tab_running),
            string(R.string.string_common_symphony_tab_running_back),
        )
        if (isSupportedOtherSpecialMode()){
            tabTitle.add(string(R.string.string_common_symphony_tab_other))
        }
        return tabTitle
    }

    /**
     * Holds only the catalogue tabs, in tab order. Example: the transition tab is tab 3 in
     * getTabTitle and element 2 here.
     */
    internal fun getTabCategoryList(): List<CGSubcategory> {

        val tabCategoryList = mutableListOf<CGSubcategory>(
            CGCategoryMagicMode.CGSubcategoryBasic,
            CGCategoryMagicMode.CGSubcategoryOpeningAndClosing,
            CGCategoryMagicMode.CGSubcategoryTransition,
            CGCategoryMagicMode.CGSubcategoryRunningWater,
            CGCategoryMagicMode.CGSubcategoryFlow,
            CGCategoryMagicMode.CGSubcategoryStreaking,
            CGCategoryMagicMode.CGSubcategoryDeadAhead,
            CGCategoryMagicMode.CGSubcategoryBackRunning
        )

        if (isSupportedOtherSpecialMode()){
            tabCategoryList.add(CGCategoryMagicMode.CGSubcategoryOther)
        }
        return tabCategoryList
    }

    // 内置场景相关

    private fun getCurrentScenesCMD(): IntArray {
        return internalScenesCMD
    }

    private fun getCurrentScenesName(): IntArray {
        return internalScenesNames
    }

    private fun getCurrentScenesImg(): IntArray {
        return internalScenesImg
    }


    override fun initData() {
        // Fetches the activity-scoped BrightnessViewModel, the same instance any other fragment of
        // this activity gets.
        viewModel = ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]
    }

    internal fun loadImageData(){
        // Tab i maps to subcategory i - 1 because the category list has no favorites entry. Tab 0
        // loads the favorite images instead.
        if (currentSelectedIndex == 0) {
            loadFavoriteFunctionImageData()
            return
        }
        // While currentSelectedIndex − 1 is inside the list, element currentSelectedIndex − 1 is
        // used.
        val curSubcategory = if (currentSelectedIndex-1 >=0){
             if ((currentSelectedIndex-1) < getTabCategoryList().size){
                getTabCategoryList()[currentSelectedIndex-1]
            }else{
                 getTabCategoryList()[currentSelectedIndex]
             }
        }else{
            getTabCategoryList()[currentSelectedIndex]
        }

        // Captured so the callback updates the tab that was selected when the request started,
        // even if currentSelectedIndex changes before the images arrive.
        val tabIndex = currentSelectedIndex
        // For each result whose position fits, the item is first reset to an empty imgPath and a
        // null modeImageID, then updateModeItemForImage is launched for it.
        CloudImagesTool.getSymphonyImagesList(curSubcategory, object : CloudResultCallback {
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    // Copied only to get the tab's item count for the bounds check below.
                    val modeItems = modeListWithTab[tabIndex].second.toMutableList()
                    for (cgDataImageInfo in infoList) {
                        // serialNo is taken as the item's position inside the requested tab.
                        // Entries whose position is past the end of that tab are skipped.
                        val index = cgDataImageInfo.serialNo
                        if (index < modeItems.size) {
                            // The Pair in modeListWithTab is replaced rather than edited in place,
                            // because setting an element of the mutableStateListOf is what Compose
                            // observes. A fresh item list is built for every result.
                            val item = modeListWithTab[tabIndex].second[index].copy(imgPath = "", modeImageID = null)
                            val itemsList = modeListWithTab[tabIndex].second.toMutableList()
                            itemsList[index] = item
                            modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(second = itemsList)

                            // One coroutine per image, launched in the fragment's lifecycleScope
                            // and cancelled with it.
                            lifecycleScope.launch {
                                updateModeItemForImage(index, cgDataImageInfo)
                            }
                        }
                    }
            }
        })
    }

    /**
     * Only type 0 entries in tab 0, the catalogue modes, get cloud images here; scene entries
     * (type 1) are left unchanged.
     */
    internal fun loadFavoriteFunctionImageData(){
        val imgIds = ArrayList<CGImageID>()
        val posList = ArrayList<Int>()
        // Positions of the catalogue modes in tab 0, kept in tab order.
        modeListWithTab[0].second.forEachIndexed { index, modeData->
            if (modeData.type == 0){
                posList.add(index)
            }
        }

        // Builds one image id per collected catalogue mode, using its stored type as the position
        // in subcategoryList and its stored index as the image number. Entries with a negative
        // type or index are left out.
        collectModeList.forEach {
            if (it.collectionType == 0 && it.index >= 0 && it.type >= 0){
                imgIds.add(CGImageID(CGTheme.dark, CGCategoryMagicMode, CGCategoryMagicMode.subcategoryList[it.type], it.index))
            }
        }

        // The k-th result is placed at the k-th type 0 position, which holds because tab 0 is
        // built in collectModeList order. If the counts differ, nothing is applied. Example:
        // collection [mode A, scene S, mode B] gives tab 0 [A, S, B], posList [0, 2] and two ids,
        // so result 0 goes to position 0 and result 1 to position 2.
        CloudImagesTool.getImageInfoList(imgIds) { dataImageInfoList ->
            if (dataImageInfoList.size == posList.size) {
                dataImageInfoList.forEachIndexed { index, cgDataImageInfo ->
                    if (posList[index] < modeListWithTab[0].second.size) {
                        // Uses the same Pair replacement as loadImageData: imgPath is cleared
                        // first, then updateFavoriteImage is launched with the positions and this
                        // result's index.
                        val item = modeListWithTab[0].second[posList[index]].copy(imgPath = "")
                        val itemsList = modeListWithTab[0].second.toMutableList()
                        itemsList[posList[index]] = item
                        modeListWithTab[0] = modeListWithTab[0].copy(second = itemsList)

                        lifecycleScope.launch {
                            updateFavoriteImage(posList, index, cgDataImageInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds tab 0, and the isCollect flags of every other tab, from collectModeList. It must
     * run after collectModeList changes and only once modeListWithTab holds all tabs, since it
     * reads and replaces modeListWithTab[0].
     */
    internal fun refreshFavoriteList(){
        val tempModeList = ArrayList<ModeCollectItem>()
        modeListWithTab.forEachIndexed { tabIndex, modeData ->
            modeData.second.forEachIndexed { index, modeData1 ->
                if (tabIndex > 0) {
                    // A mode counts as collected when a collectionType 0 entry has the same cmd.
                    // The favourite copy gets a fresh index and type 0, while the tab's own item
                    // keeps its index and only has isCollect set. The else branch clears
                    // isCollect, so removed favourites lose their mark.
                    if (collectModeList.firstOrNull { it.cmd == modeData1.cmd && it.collectionType == 0 } != null) {
                        tempModeList.add(modeData1.copy(index = ++curModeListIndex, type = 0, isCollect = true))
                        val itemsList = modeListWithTab[tabIndex].second.toMutableList()
                        itemsList[index] = modeListWithTab[tabIndex].second[index].copy(isCollect = true)
                        modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(second = itemsList)
                    } else {
                        val itemsList = modeListWithTab[tabIndex].second.toMutableList()
                        itemsList[index] = modeListWithTab[tabIndex].second[index].copy(isCollect = false)
                        modeListWithTab[tabIndex] = modeListWithTab[tabIndex].copy(second = itemsList)
                    }
                }
            }
        }

        // Tab 0 follows collectModeList order, not catalogue order. If two tabs hold the same cmd,
        // tempModeList has both copies but only the first one found is added.
        val sceneDataTempList = ArrayList<ModeCollectItem>()
        collectModeList.forEach { collectItem ->
            // 先查找普通模式
            tempModeList.firstOrNull { it.cmd == collectItem.cmd && collectItem.collectionType == 0 }?.let {
                // 找到普通模式，直接添加
                sceneDataTempList.add(it)
            } ?: run {
                // 普通模式未找到，查找场景
                sceneList.firstOrNull { it.cmd == collectItem.cmd && collectItem.collectionType == 1 }?.let {
                    // Scene items are changed in place rather than copied, so the objects inside
                    // sceneList themselves carry the new index, isCollect and type. Each refresh
                    // gives them a new index again.
                    it.index = ++curModeListIndex
                    it.isCollect = true
                    it.type = 1
                    sceneDataTempList.add(it)
                }
            }
        }
        // Replaces the whole favourites list; an empty collection leaves tab 0 empty.
        modeListWithTab[0] = modeListWithTab[0].copy(second = sceneDataTempList)
        // 当前选中收藏Tab时重新加载收藏图片
        if (currentSelectedIndex == 0) {
            loadFavoriteFunctionImageData()
        }
    }


    /**
     * Builds all tabs, then fills favourites, then attaches the Compose content.
     * refreshFavoriteList needs every tab in modeListWithTab before it runs.
     */
    override fun initView() {
        sceneList.addAll(internalSceneList())

        collectModeList.addAll(currentCollectModeArray())
        // A running counter shared across tabs, so catalogue items are numbered through all tabs
        // rather than restarting per tab. Example: if tab 1 has 10 modes it uses 1 to 10, and tab
        // 2 starts at 11.
        var i = 0
        getTabTitle().forEachIndexed { tabIndex, tabTitle ->
            val items = mutableStateListOf<ModeCollectItem>()
            // The name and command arrays are rebuilt on every pass. A tab's name array must be at
            // least as long as its command array, since each name is read at its command's
            // position.
            val nameArray = getModeNameArray()
            val modeNames = drawables(nameArray[tabIndex])
            val cmdArray = getModeCMDArray()
            val cmdIds = cmdArray[tabIndex]
            cmdIds.forEachIndexed { index, modeCMD ->
                items.add(
                    ModeCollectItem(R.mipmap.empty_gif, modeNames[index],
                        modeCMD, index = ++i, type = 0)
                )
            }
            // Tabs are added in title order, so modeListWithTab[i] is tab i everywhere else in the
            // class.
            modeListWithTab.add(Pair(tabTitle, items))
        }

        refreshFavoriteList()

        // Four columns in landscape and two otherwise; the choice is made only when initView runs.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            perColumnCount.value = 4
        } else {
            perColumnCount.value = 2
        }

        // Mode 页面组件
        binding.modePageCompose.setContent {
            ProTheme {
                // SYCollectModeListContent is called with the fragment, and its result is invoked
                // as the composable.
                SYCollectModeListContent(this@SYCollectModeFragment)()
            }
        }
        // Text Mode 页面组件
        binding.textModePageCompose.setContent {
            ProTheme {
                SYCollectTextModeContent(this@SYCollectModeFragment)()
            }
        }

        //Circle Mode
        binding.modeCircleCompose.setContent {
            ProTheme {
                CollectModeContent(this@SYCollectModeFragment)
            }
        }

        //Speed And Brightness
        binding.speedAndBrightnessCompose.setContent {
            // Collected as Compose state, so the panel appears or disappears when showCircleCompos
            // changes.
            val showCircleMode = showCircleCompos.collectAsState()
            if (!showCircleMode.value) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Spacer(modifier = Modifier.height(20.dp))
                    // Each change is stored in speed and sent to the lamp, so a recomposed bar
                    // starts at the last chosen value rather than 100.
                    SpeedProgressBar(
                        onValueChange = { speedLevel ->
                            speed.intValue = speedLevel
                            BleTDManager.setSpeed(speedLevel)
                        },
                        initialProgress = speed.intValue
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // On thunder devices, values below 1 are dropped entirely, and accepted values
                    // go to the view model and setRGBBrightness. On other devices every value,
                    // including 0, is sent with setBrightness, but the view model only keeps
                    // values of 1 or more.
                    BrightnessProgressBar(
                        onValueChange = { brightness ->
                            val brightnessInt = brightness.toInt()
                            if (currentIsSymphonyThunderDevice()) {
                                if (brightnessInt>=1) {
                                    viewModel.setBrightness(brightnessInt)
                                    BleTDManager.setRGBBrightness(brightnessInt)
                                }
                            } else {
                                if (brightnessInt>=1) {
                                    viewModel.setBrightness(brightnessInt)
                                }
                                BleTDManager.setBrightness(brightnessInt)
                            }
                        },
                        initialProgress = viewModel.brightness.collectAsState().value
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }

    /**
     * Pairs the three scene arrays by position, with 0-based indices unlike catalogue items. No
     * type is passed here; refreshFavoriteList sets it to 1 when a scene is collected.
     */
    private fun internalSceneList(): MutableList<ModeCollectItem>{
        val sceneList = ArrayList<ModeCollectItem>()

        getCurrentScenesName().forEachIndexed { index, resId ->
            sceneList.add(ModeCollectItem(getCurrentScenesImg()[index], resId, getCurrentScenesCMD()[index], index = index))
        }

        return sceneList
    }

    override fun onResume() {
        super.onResume()

        // Layout types 0 and 1 use the grid content and load cloud images; any other type uses the
        // text content and loads no images.
        if (currentModeLayoutType() == 0 || currentModeLayoutType() == 1) {
            binding.modePageCompose.visibility = View.VISIBLE
            binding.textModePageCompose.visibility = View.GONE
            // The load runs 100 ms later on the main thread within the view's lifecycle, so it is
            // cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(100)
                loadImageData()
            }
        } else {
            binding.modePageCompose.visibility = View.GONE
            binding.textModePageCompose.visibility = View.VISIBLE
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                scrollItem.value = 1
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs each time the fragment is shown again after being hidden, so changes to the stored
        // collection made elsewhere appear in tab 0 and in the isCollect marks.
        if (!hidden) {

            collectModeList.clear()
            collectModeList.addAll(currentCollectModeArray())

            refreshFavoriteList()

            // Only the text layout gets the updateTime signal; the grid layout relies on the
            // modeListWithTab changes alone.
            if (currentModeLayoutType() != 0 && currentModeLayoutType() != 1) {
                updateTime.value += 1
            }
        }
    }

    companion object {
        // 播放速度初始值
        private const val SPEED_INITIAL_VALUE: Int = 100

        fun newInstance(): SYCollectModeFragment {
            return SYCollectModeFragment()
        }
    }


}
