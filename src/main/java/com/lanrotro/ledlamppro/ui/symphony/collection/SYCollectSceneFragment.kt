/*
 * Shows the built-in symphony scenes and the user's favorites as two tabs, and lets the user
 * toggle favorites, send a scene to the lamp, and start an automatic cycle through the favorites.
 * initView first builds the flat mode list and the scene list from resource arrays, then loads
 * favorites from the stored collect-mode array and derives sceneListWithTab. Toggling a favorite
 * changes collectModeList and the store together, then calls updateSceneListWithTab to rebuild
 * both tabs. Mode favorites get their pictures from the cloud image service whenever the favorites
 * tab is shown or refreshed while shown. Dialog visibility is held in MutableStateFlow flags that
 * the Compose content collects.
 */
package com.lanrotro.ledlamppro.ui.symphony.collection

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.database.ELKCollectMode
import com.lanrotro.ledlamppro.databinding.FragmentSyInternalSceneBinding
import com.lanrotro.ledlamppro.ui.compose.components.AutoSizeTextView
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.components.ModeCollectItem
import com.lanrotro.ledlamppro.ui.compose.components.OneTimePicker
import com.lanrotro.ledlamppro.ui.compose.components.SceneCollectListComponent
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.util.currentAddCollectMode
import com.lanrotro.ledlamppro.util.currentCollectModeArray
import com.lanrotro.ledlamppro.util.currentRemoveCollectMode
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.util.isSupportedOtherSpecialMode
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Two Compose hosts in the layout are filled here: sceneListCompose holds the tabbed list, and
 * modeCircleCompose holds the cycle controls and all dialogs.
 */
class SYCollectSceneFragment : EngineFragment<FragmentSyInternalSceneBinding>(R.layout.fragment_sy_internal_scene) {

    /**
     * Tab index last reported by the list component; 0 is scenes and 1 is favorites. It is
     * compared before acting, so favorite images load only when the user actually switches to tab
     * 1.
     */
    private var currentSelectedIndex: Int = 0
    /**
     * Set from the current configuration in initView and collected as state by the list component.
     */
    val isLandscapeEnter = MutableStateFlow(false)
    /**
     * Scoped to the activity, so collectTime and lastCollectTime are shared with any other
     * fragment that asks the same activity for CollectViewModel.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity())[CollectViewModel::class.java]
    }


    /**
     * Arrays of resource ids read through drawables, lazily so resources are first touched in
     * initView, after the fragment is attached.
     */
    private val internalScenesNames by lazy { drawables(R.array.common_sy_internal_scenes_name_array) }
    private val internalScenesImg by lazy { drawables(R.array.sy_internal_scenes_img_array) }
    /**
     * Parallel to the name and image arrays by position. internalSceneList indexes all three with
     * the name array's index, so this array must be at least as long as the name array.
     */
    private val internalScenesCMD = intArrayOf(
        AppConstant.ELKSymphonyScene.SUNRISE.value,
        AppConstant.ELKSymphonyScene.SUNSET.value,
        AppConstant.ELKSymphonyScene.BIRTHHAY.value,
        AppConstant.ELKSymphonyScene.CANDLELIGHT.value,
        AppConstant.ELKSymphonyScene.FIREWORKS.value,
        AppConstant.ELKSymphonyScene.PATY.value,
        AppConstant.ELKSymphonyScene.DATING.value,
        AppConstant.ELKSymphonyScene.STARRY_SKY.value,
        AppConstant.ELKSymphonyScene.ROMANTIC.value,
        AppConstant.ELKSymphonyScene.DISCO.value,
        AppConstant.ELKSymphonyScene.RAINBOW.value,
        AppConstant.ELKSymphonyScene.MOVIE.value,
        AppConstant.ELKSymphonyScene.CHRISMAS.value,
        AppConstant.ELKSymphonyScene.FLOWING.value,
        AppConstant.ELKSymphonyScene.SLEEPING.value,
        AppConstant.ELKSymphonyScene.OCEAN.value,
        AppConstant.ELKSymphonyScene.FOREST.value,
        AppConstant.ELKSymphonyScene.READING.value,
        AppConstant.ELKSymphonyScene.WORKING.value,
        AppConstant.ELKSymphonyScene.DAZZLE.value,
        AppConstant.ELKSymphonyScene.GENTLE.value,
        AppConstant.ELKSymphonyScene.WEDDING.value,
        AppConstant.ELKSymphonyScene.SNOW.value,
        AppConstant.ELKSymphonyScene.FIRE.value,
        AppConstant.ELKSymphonyScene.LIGHTNING.value,
        AppConstant.ELKSymphonyScene.VALENTINEDAY.value,
        AppConstant.ELKSymphonyScene.HALLOWMAS.value,
        AppConstant.ELKSymphonyScene.WARNNING.value,
        AppConstant.ELKSymphonyScene.TIME_MACHINE.value,
        AppConstant.ELKSymphonyScene.TIME_MACHINE2.value,
        AppConstant.ELKSymphonyScene.METEOR.value,
        AppConstant.ELKSymphonyScene.METEOR2.value,
        AppConstant.ELKSymphonyScene.FIREWORKS_SHOW.value,
    )

    /**
     * One command array per mode group, in the same order as getModeNameArray. Both functions
     * apply the same isSupportedOtherSpecialMode check, so group i here pairs with name array i
     * there; the result has 8 groups, or 9 with the extra group.
     */
    private fun getModeCMDArray(): MutableList<IntArray> {
        var modeCMDArray = mutableListOf(
            intArray(R.array.sy_mode_cmd_basic_array),
            intArray(R.array.sy_mode_cmd_opening_and_closing_array),
            intArray(R.array.sy_mode_cmd_transition_array),
            intArray(R.array.sy_mode_cmd_running_water_array),
            intArray(R.array.sy_mode_cmd_flow_array),
            intArray(R.array.sy_mode_cmd_tailing_array),
            intArray(R.array.sy_mode_cmd_running_array),
            intArray(R.array.sy_mode_cmd_running_back_array)
        )
        if (isSupportedOtherSpecialMode()) {
            modeCMDArray.add(intArray(R.array.sy_mode_cmd_other_array))
        }
        return modeCMDArray
    }

    /**
     * Returns resource ids of the name arrays, not the names; internalModeList resolves each id
     * with drawables.
     */
    private fun getModeNameArray(): IntArray {
        return intArrayOf(
            R.array.sy_mode_name_basic_array,
            R.array.sy_mode_name_opening_and_closing_array,
            R.array.sy_mode_name_transition_array,
            R.array.sy_mode_name_running_water_array,
            R.array.sy_mode_name_flow_array,
            R.array.sy_mode_name_tailing_array,
            R.array.sy_mode_name_running_array,
            R.array.sy_mode_name_running_back_array
        ).let {
            if (isSupportedOtherSpecialMode())
                // Array plus element gives a new, longer array, keeping the order aligned with the
                // appended command group.
                it + R.array.sy_mode_name_other_array
            else
                it
        }
    }


    /**
     * JVM name is changed so this function cannot collide with the accessor generated for the
     * delegated property of the same name.
     */
    @JvmName("internalScenesNamesArray")
    private fun getInternalScenesNames(): IntArray {
        return internalScenesNames
    }

    @JvmName("internalScenesImgArray")
    private fun getInternalScenesImg(): IntArray {
        return internalScenesImg
    }


    /**
     * This and the two getters below each return the single built-in scene set; internalSceneList
     * reads only through them.
     */
    private fun getCurrentScenesCMD(): IntArray {
        return internalScenesCMD
    }



    private fun getCurrentScenesName(): IntArray {
        return getInternalScenesNames()
    }

    private fun getCurrentScenesImg(): IntArray {
        return getInternalScenesImg()
    }

    /**
     * The number of titles sets the number of tabs built in getSceneListWithTab. Index 1 is
     * hard-coded as the favorites tab elsewhere, so at least two titles are required.
     */
    private fun getTabTitle(): List<String> {
        return mutableListOf(
            R.string.common_scene.string(),
            R.string.string_common_symphony_favorite_function.string(),
        )
    }

    /**
     * Counter that gives favorites increasing index values. The first favorite placed gets 1001,
     * the next 1002, and so on. It is never reset, so each refresh hands out fresh, higher
     * numbers.
     */
    private var curAddIndex = 1000

    companion object {
        fun newInstance(): SYCollectSceneFragment {
            return SYCollectSceneFragment()
        }
    }

    /**
     * In-memory mirror of the stored favorites, in stored order. Every add or remove here is
     * paired with currentAddCollectMode or currentRemoveCollectMode. It is reloaded from the store
     * in initView and onHiddenChanged.
     */
    val collectModeList = arrayListOf<ELKCollectMode>()
    /**
     * Built-in scene items; tab 0 holds these same objects, so mutating one is visible in both.
     */
    private val sceneList = arrayListOf<ModeCollectItem>()
    /**
     * Order matters: modeList, collectModeList and sceneList must be filled before
     * getSceneListWithTab, because favorites are resolved against sceneList and modeList.
     */
    override fun initView() {
        isLandscapeEnter.value = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        internalModeList()
        collectModeList.clear()
        collectModeList.addAll(currentCollectModeArray())
        sceneList.clear()
        sceneList.addAll(internalSceneList())
        getSceneListWithTab()
        // The list component's trailing lambda is the favorite toggle. In its argument, the first
        // element is the tapped item, and the second and third are stored as the new favorite's
        // type and index.
        binding.sceneListCompose.setContent {
            ProTheme {
                SceneCollectListComponent(
                    list = sceneListWithTab,
                    isLandscape = isLandscapeEnter.collectAsState().value,
                    onSceneSelect = {
                        BleTDManager.setSymphonyScene(AppConstant.ELKSymphonyScene.fromValue(it))
                    },
                    tabPageSelected = {
                        if (it != currentSelectedIndex) {
                            currentSelectedIndex = it
                            // Mode favorites have no picture yet, so switching to the favorites
                            // tab triggers the cloud image lookup.
                            if (it == 1) loadFavoriteFunctionImageData()
                        }
                    }
                ) {
                    // Both cmd and collection type must match, so a scene and a mode that share a
                    // cmd value stay separate favorites.
                    val curCollectMode = collectModeList.firstOrNull { collectMode ->
                        collectMode.cmd == it.first.cmd && collectMode.collectionType == it.first.type
                    }
                    // Already a favorite: remove it from the store, then drop every local entry
                    // that matches, duplicates included.
                    curCollectMode?.let { mode ->
                        currentRemoveCollectMode(mode)
                        collectModeList.removeAll { collectMode ->
                            collectMode.cmd == it.first.cmd && collectMode.collectionType == it.first.type
                        }
                        updateSceneListWithTab()
                    } ?: run {
                        // The cap is checked against the stored array, not the local list. With 50
                        // stored favorites a new toggle opens the error dialog and nothing is
                        // added.
                        if (currentCollectModeArray().size < 50) {
                            val collectMode = ELKCollectMode(
                                cmd = it.first.cmd,
                                type = it.second,
                                index = it.third,
                                collectionType = it.first.type,
                            )
                            // The local list is updated first, then the store;
                            // updateSceneListWithTab then reads collectModeList to rebuild both
                            // tabs.
                            collectModeList.add(collectMode)
                            currentAddCollectMode(collectMode)
                            updateSceneListWithTab()
                        }else{
                            showErrorDialog.value = true
                        }

                    }

                }
            }
        }
        // The control row appears only while showCircleCompos is true. The three dialogs below sit
        // outside that check, so they can show even when the row is hidden.
        binding.modeCircleCompose.setContent {
            ProTheme {
                if (showCircleCompos.collectAsState().value){
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Left button: shows the current cycle time from the view model and opens
                        // the time dialog.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .padding(start = 40.dp, end = 20.dp)
                                .background(
                                    ProTheme.colors.topTabBarColor,
                                    RoundedCornerShape(20.dp)
                                )
                                .padding(start = 10.dp, end = 10.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    showSetTimeDialog.value = true
                                }, contentAlignment = Alignment.Center
                        ) {
                            AutoSizeTextView(
                                text = getString(
                                    R.string.string_favorite_function_set_time,
                                    viewModel.collectTime.collectAsState().value.toString()
                                ),
                                fontSize = 12,
                            )
                        }
                        // Right button: sends every stored favorite with the current cycle time to
                        // the lamp. Fewer than two stored favorites opens the count error dialog
                        // instead.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .padding(start = 20.dp, end = 40.dp)
                                .background(horizontalBrush, RoundedCornerShape(20.dp))
                                .padding(start = 10.dp, end = 10.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (currentCollectModeArray().size >= 2) {
                                            BleTDManager.setSymphonyCollectMode(
                                                currentCollectModeArray(), viewModel.collectTime.value
                                            )
                                        }else{
                                            showNumberErrorDialog.value = true
                                        }

                                    }),
                            contentAlignment = Alignment.Center
                        ) {
                            AutoSizeTextView(
                                text = stringResource(R.string.string_mode_automatic_cycle),
                                fontSize = 12,
                            )
                        }
                    }
                }


                // The picker starts at collectTime and writes each change plus one into
                // lastCollectTime; a picker value of 4 stores 5. Only Confirm copies
                // lastCollectTime into collectTime via setTime, and dismissing leaves collectTime
                // unchanged.
                if (showSetTimeDialog.collectAsState().value) {
                    ProTheme {
                        Dialog(
                            onDismissRequest = {
                               showSetTimeDialog.value = false
                            },
                        ) {
                            CustomDialog(
                                colors = DialogDefaults.colors(containerColor = ProTheme.colors.dialogContainer),
                                horizontalPadding = 0.dp,
                                onDismiss = { showSetTimeDialog.value = false },
                                onConfirm = {
                                    showSetTimeDialog.value = false
                                    viewModel.setTime(viewModel.lastCollectTime.value)
                                }
                            ) {
                               OneTimePicker(
                                   time = viewModel.collectTime.collectAsState().value,
                                   onTimeChanged = { second -> viewModel.setLastCollectTime(second + 1) }
                               )
                            }
                        }
                    }
                }

                // Shown when adding would exceed the 50-favorite cap.
                if(showErrorDialog.collectAsState().value){
                    ProTheme {
                        Dialog(
                            onDismissRequest = {
                                showErrorDialog.value = false
                            },
                        ) {
                            MessageDialog(
                                message = stringResource(R.string.string_favorite_function_error),
                                onClick = { showErrorDialog.value = false }
                            )
                        }
                    }
                }

                // Shown when an automatic cycle is requested with fewer than two favorites.
                if(showNumberErrorDialog.collectAsState().value){
                    ProTheme {
                        Dialog(
                            onDismissRequest = {
                                showNumberErrorDialog.value = false
                            },
                        ) {
                            MessageDialog(
                                message = stringResource(R.string.string_favorite_function_number_error),
                                onClick = { showNumberErrorDialog.value = false }
                            )
                        }
                    }
                }


            }

        }
    }

    /**
     * One (title, items) pair per tab. Updates replace whole pairs by index, which
     * SnapshotStateList records as a change, so the list recomposes.
     */
    val sceneListWithTab = mutableStateListOf<Pair<String, List<ModeCollectItem>>>()

    /**
     * Appends one pair per title and does not clear first, so it is meant to run once per view.
     * Tab 1 follows collectModeList order: each favorite is matched first in sceneList when its
     * collectionType is 1, otherwise in modeList when it is 0. A favorite that matches neither is
     * left out.
     */
    private fun getSceneListWithTab() {
        getTabTitle().forEachIndexed { index, title ->
            val list = mutableStateListOf<ModeCollectItem>()
            if (index == 0) {
                list.addAll(sceneList)
            } else {
                collectModeList.forEach { mode ->
                    sceneList.firstOrNull {
                        it.cmd == mode.cmd && mode.collectionType == 1
                    }?.apply {
                        // Mutates the shared scene object, so the same item in tab 0 also becomes
                        // marked as favorite and loses its original position index.
                        this.index = ++curAddIndex
                        this.isCollect = true
                        this.type = 1
                        list.add(this)
                    } ?: run {
                        modeList.firstOrNull {
                            it.cmd == mode.cmd && mode.collectionType == 0
                        }?.apply {
                            this.index = ++curAddIndex
                            this.isCollect = true
                            this.type = 0
                            list.add(this)
                        }
                    }
                }
            }
            sceneListWithTab.add(Pair(title, list))
        }
    }

    /**
     * Pass one walks tab 0 and replaces each item with a copy whose isCollect reflects whether a
     * type 1 favorite has its cmd. Favorited copies are also gathered into list. Pass two rebuilds
     * tab 1 in collectModeList order from those copies or from modeList. For example, favorites
     * [scene A, mode B] give tab 1 [copy of A with a new index, B].
     */
    internal fun updateSceneListWithTab() {

        var list = arrayListOf<ModeCollectItem>()
        sceneListWithTab.forEachIndexed { index, pair ->
            pair.second.forEachIndexed { i, item ->
                if (index == 0) {
                    if (collectModeList.any {
                            it.cmd == item.cmd && it.collectionType == 1
                        }){
                        item.copy(
                            index = ++curAddIndex,
                            isCollect = true
                        ).let {
                            list.add(it)
                            // Each item change replaces the whole tab 0 pair, so one refresh can
                            // record as many state changes as there are scenes.
                            sceneListWithTab[index].second[i]
                                .copy(isCollect = true)
                                .let { newItem ->
                                    val newList = sceneListWithTab[index].second.toMutableList()
                                    newList[i] = newItem
                                    sceneListWithTab[index] = sceneListWithTab[index].copy(second = newList)
                                }
                        }
                    } else {
                        sceneListWithTab[index].second[i]
                            .copy(isCollect = false)
                            .let { newItem ->
                                val newList = sceneListWithTab[index].second.toMutableList()
                                newList[i] = newItem
                                sceneListWithTab[index] = sceneListWithTab[index].copy(second = newList)
                            }
                    }
                }
            }
        }

        val newList = arrayListOf<ModeCollectItem>()
        collectModeList.forEach { mode ->
            list.firstOrNull {
                it.cmd == mode.cmd && mode.collectionType == 1
            }?.let {
                newList.add(it)
            } ?: run {
                modeList.firstOrNull {
                    it.cmd == mode.cmd && mode.collectionType == 0
                }?.apply {
                    // Mode items are mutated in place, not copied, so modeList itself keeps the
                    // new index and favorite flag.
                    this.index = ++curAddIndex
                    this.isCollect = true
                    this.type = 0
                    newList.add(this)
                }
            }
        }
        // Tab 1 is replaced in one assignment; this needs at least two tabs to exist.
        sceneListWithTab[1] = sceneListWithTab[1].copy(second = newList)
        // Pictures are reloaded only if the favorites tab is visible, because the rebuild above
        // drops image paths set earlier.
        if (currentSelectedIndex == 1){
            loadFavoriteFunctionImageData()
        }
    }

    val showSetTimeDialog = MutableStateFlow(false)
    val showErrorDialog = MutableStateFlow(false)
    val showNumberErrorDialog = MutableStateFlow(false)

    /**
     * Pairs positions of mode items (type 0) in tab 1 with image ids built from the mode
     * favorites, both taken in collectModeList order. The dark-theme magic-mode id uses the
     * favorite's type as the subcategory index and its index as the serial number. Favorites with
     * a negative index or type are skipped. Results are applied only when the counts match, so any
     * skipped favorite leaves every mode picture unchanged.
     */
    private fun loadFavoriteFunctionImageData() {
        val imageInfoList = arrayListOf<CGImageID>()
        val needUpdate = arrayListOf<Int>()
        sceneListWithTab[1].second.forEachIndexed { index, i ->
            if (i.type == 0) {
                needUpdate.add(index)
            }
        }
        collectModeList.forEach {
            if (it.collectionType == 0 && it.index >= 0 && it.type >= 0) {
                imageInfoList.add(
                    CGImageID(
                        theme = CGTheme.dark,
                        category = CGCategoryMagicMode,
                        subcategory = CGCategoryMagicMode.subcategoryList[it.type],
                        serialNo = it.index
                    )
                )
            }
        }
        CloudImagesTool.getImageInfoList(imageInfoList) { imgList ->
            if (imgList.size == needUpdate.size) {
                imgList.forEachIndexed { index, imgInfo ->
                    if (needUpdate[index] < sceneListWithTab[1].second.size) {
                        // The path is first cleared to an empty string, then set after a short
                        // delay. The item therefore goes through a separate change even when the
                        // new path equals the old one.
                        sceneListWithTab[1].second[needUpdate[index]]
                            .copy(imgPath = "")
                            .let { newItem ->
                                val newList = sceneListWithTab[1].second.toMutableList()
                                newList[needUpdate[index]] = newItem
                                sceneListWithTab[1] = sceneListWithTab[1].copy(second = newList)
                            }
                        // Tied to the fragment lifecycle, so the delayed update is dropped if the
                        // fragment is destroyed first. The bounds check is repeated because the
                        // list can change during the delay.
                        lifecycleScope.launch {
                            delay(20)
                            if (needUpdate[index] < sceneListWithTab[1].second.size) {
                                sceneListWithTab[1].second[needUpdate[index]]
                                    .copy(imgPath = imgInfo.image.toString())
                                    .let { newItem ->
                                        val newList = sceneListWithTab[1].second.toMutableList()
                                        newList[needUpdate[index]] = newItem
                                        sceneListWithTab[1] = sceneListWithTab[1].copy(second = newList)
                                    }
                            }
                        }
                    }
                }
            }
        }
    }




    /**
     * Builds scene items from the three parallel arrays by position. Each item keeps its position
     * as index and type 1, the type that favorites of collectionType 1 are matched against.
     */
    private fun internalSceneList(): List<ModeCollectItem> {
        val list = arrayListOf<ModeCollectItem>()
        getCurrentScenesName().forEachIndexed { index, i ->
            list.add(
                ModeCollectItem(
                    image = getCurrentScenesImg()[index],
                    name = i,
                    cmd = getCurrentScenesCMD()[index],
                    index = index,
                    type = 1,
                )
            )
        }
        return list
    }
    /**
     * Flat list of every mode across all groups, in group order, each with a placeholder image
     * until cloud pictures are applied in the favorites tab.
     */
    private val modeList = arrayListOf<ModeCollectItem>()
    val showCircleCompos = MutableStateFlow(false)
    /**
     * For group i, the names come from name array i and pair with commands by position, so each
     * name array must be at least as long as its command array. Items are appended without
     * clearing modeList first.
     */
    private fun internalModeList() {
        getModeCMDArray().forEachIndexed { i, intArray ->
            val array = drawables(getModeNameArray()[i])
            intArray.forEachIndexed { index, cmd ->
                modeList.add(
                    ModeCollectItem(
                        image = R.mipmap.empty_gif,
                        name = array[index],
                        cmd = cmd,
                    )
                )
            }
        }
    }
    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, favorites are reloaded from the store and both
        // tabs are refreshed to match.
        if (!hidden) {
            collectModeList.clear()
            collectModeList.addAll(currentCollectModeArray())
            updateSceneListWithTab()
        }
    }

}
