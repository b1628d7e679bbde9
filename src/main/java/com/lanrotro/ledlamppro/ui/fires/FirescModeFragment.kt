/*
 * Shows a two-column grid of fire and firework lamp effects, and sends the tapped scene command,
 * the speed and the brightness to the lamp through BleTDManager. firescModelList is the shared
 * snapshot state: setContent fills it once from getOther with a resource id or placeholder plus a
 * command per effect, and the grid recomposes from it. For D/MD, 19-effect and BYC-FIREMC devices,
 * initData's cloud callbacks later overwrite entries, matched by serialNo, with image URL strings.
 * initData's BYC branch depends on initView having already set isBYCFIREMCGIF and resolved the
 * category fields.
 */
package com.lanrotro.ledlamppro.ui.fires

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentFirecModeBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.getFiresCEffectCount
import com.lanrotro.ledlamppro.util.isBYCFireFIREMC
import com.lanrotro.ledlamppro.util.isFiresCX
import com.lanrotro.ledlamppro.util.isFireworksModelD
import com.lanrotro.ledlamppro.util.isFireworksModelMD
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tech.oom.idealrecorder.utils.Log

class FirescModeFragment : EngineFragment<FragmentFirecModeBinding>(R.layout.fragment_firec_mode) {
    companion object {
        fun newInstance(): FirescModeFragment {
            val fragment = FirescModeFragment()
            return fragment
        }
    }

    /**
     * Number of GIF effects parsed from the second two-character piece of totoalCount; it replaces
     * totoalCount as the list length in BYC mode.
     */
    private var gifCount = 0
    /**
     * Set only in initView; it switches getOther's count, initData's cloud branch and the grid's
     * item type.
     */
    internal var isBYCFIREMCGIF = false

    /**
     * Resolved in initView from the parsed category code; stays null when no category or
     * subcategory matches, and then initData fetches nothing.
     */
    private var firesMCCategory: CGCategory? = null
    private var firesMCSubCategory: CGSubcategory? = null

    private lateinit var viewModel: BrightnessViewModel

    // 是否为19种效果的Firesc
    internal val isFiresc19 = isFiresCX() && getFiresCEffectCount().toInt() == 19
    /**
     * Used as a plain number for ordinary devices, but for BYC-FIREMC devices it is read as
     * two-character pieces instead.
     */
    private val totoalCount: String = getFiresCEffectCount()

    // 设备是不是BYC-FIREMC型号
    private val isFiresMCDevice = isBYCFireFIREMC()
    /**
     * Covers both D and MD models; this property has the same name as the top-level function and
     * is read in its place inside the class.
     */
    internal val isFireworksModelD = isFireworksModelD() || isFireworksModelMD()

    /**
     * Local slider state starting at 100; it is only written by the slider and never read back
     * from the device.
     */
    private var speed = mutableIntStateOf(100)
    /**
     * Each pair is an image (an Int resource id, or a String URL, or an empty string) plus its
     * scene command; the command is also the grid item key, so commands must be unique.
     */
    internal val firescModelList = mutableStateListOf<Pair<Any, Int>>()

    /**
     * Builds one model per effect with its command and image id. The effect array must hold at
     * least repCount entries: 13 zero placeholders for D/MD, 19 for the 19-effect model, otherwise
     * the drawable ids from R.array.firesc_effect, which also serve BYC mode.
     */
    private fun getOther(): List<CommonInternalSceneModel> {
        val models = mutableListOf<CommonInternalSceneModel>()
        // 这里判断如果是D-Pro IC，不拿Drawable的ID，直接新建一个占位，用于展示
        val effect = if (isFireworksModelD() || isFireworksModelMD()) IntArray(13) else {
            if (isFiresc19) {
                IntArray(19)
            } else {
                drawables(R.array.firesc_effect)
            }
        }
        // In BYC mode the full count string is not a count, so gifCount is used instead.
        val repCount = if (isBYCFIREMCGIF) gifCount else totoalCount.toInt()

        repeat(repCount) {
            // Index 0..49 maps to command index+200 and higher indexes restart at 0: index 3 sends
            // 203, index 52 sends 2.
            val sceneModel = when (it) {
                in 0..49 -> CommonInternalSceneModel("", it + 200, effect[it])
                else -> CommonInternalSceneModel("", it - 50, effect[it])
            }
            models.add(sceneModel)
        }

        return models
    }

    /**
     * Cuts the string into two-character pieces with a shorter last piece: "12345" gives
     * ["12","34","5"] and an empty string gives an empty list.
     */
    private fun splitString(input: String): List<String> {
        val result = mutableListOf<String>()
        var index = 0
        while (index < input.length) {
            // Clamps the end so an odd-length string does not read past its end.
            val endIndex = if (index + 2 <= input.length) index + 2 else input.length
            result.add(input.substring(index, endIndex))
            index = endIndex
        }
        return result
    }

    override fun initData() {
        // Activity-scoped, so the brightness value is shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]

        if (isFireworksModelD) {
            // D模型烟花
            CloudImagesTool.getFireDEffectDynamicImagesList(object : CloudResultCallback {
                // serialNo is used directly as the list index; entries at or beyond the list size
                // are ignored.
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    infoList.forEach { info ->
                        val idx = info.serialNo
                        if (idx < firescModelList.size) {
                            // The entry is first set to an empty string, so the item briefly shows
                            // imageRes 0 with no URL; 10 ms later the launched coroutine rereads
                            // the entry, keeping its current command, and writes the URL.
                            firescModelList[idx] = firescModelList[idx].copy(first = "")
                            // lifecycleScope ties the delayed write to the fragment lifecycle, so
                            // it is cancelled if the fragment is destroyed first.
                            lifecycleScope.launch {
                                delay(10)
                                firescModelList[idx] =
                                    firescModelList[idx].copy(first = info.image.toString())
                            }
                        }
                    }
                }
            })
        } else if (isFiresc19) {
            // Same blank-then-write update as the D branch, using the list for the 19-effect
            // model.
            CloudImagesTool.getFiresNinetyEffectImagesList(object : CloudResultCallback {
                override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                    infoList.forEach { info ->
                        val idx = info.serialNo
                        if (idx < firescModelList.size) {
                            firescModelList[idx] = firescModelList[idx].copy(first = "")
                            lifecycleScope.launch {
                                delay(10)
                                firescModelList[idx] =
                                    firescModelList[idx].copy(first = info.image.toString())
                            }
                        }
                    }
                }
            })
        } else if (isBYCFIREMCGIF) {
            val category = firesMCCategory
            val subCategory = firesMCSubCategory
            Log.d("FirescModeFragment", "类型：$category --- 子类型：$subCategory")
            // Both values must have resolved in initView; otherwise no request is made and the
            // items keep their drawable ids.
            if (firesMCCategory != null && firesMCSubCategory != null) {
                CloudImagesTool.getBYCFireMCImagesList(firesMCCategory!!, firesMCSubCategory!!, object : CloudResultCallback {
                    override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                        infoList.forEach { info ->
                            val idx = info.serialNo
                            if (idx < firescModelList.size) {
                                firescModelList[idx] = firescModelList[idx].copy(first = "")
                                lifecycleScope.launch {
                                    delay(10)
                                    firescModelList[idx] =
                                        firescModelList[idx].copy(first = info.image.toString())
                                }
                            }
                        }
                    }
                })

            }
        }
    }

    override fun initView() {
        // 这里判断如果是BYC_FIREMC型号
        if (isFiresMCDevice && totoalCount.length >= 4) {
            isBYCFIREMCGIF = true
            val parts = splitString(totoalCount)
            val categoryCode = parts[0]
            gifCount = parts[1].toInt()
            Log.d("FirescModeFragment", "类型：$categoryCode" + "---" + "数量：$gifCount")
            firesMCCategory = CGCategory.categoryList.firstOrNull { it.value == categoryCode.toInt() + 1000 }
            firesMCSubCategory = firesMCCategory?.subcategoryList?.firstOrNull { it.value == gifCount - 1 }
        }

        // The list is filled only while empty, so later recompositions neither duplicate entries
        // nor overwrite URLs already written by the cloud callbacks.
        binding.modeListCompose.setContent {
            // 加载列表
            if (firescModelList.isEmpty()) getOther().forEach {
                // D/MD and 19-effect devices start with the empty_gif placeholder, since their
                // effect arrays hold only zeros; other devices, including BYC mode, use the
                // drawable id.
                firescModelList.add(Pair(if (isFireworksModelD || isFiresc19) R.mipmap.empty_gif else it.imgId, it.cmd))
            }

            ProTheme {
                FiresModeList(modeList = firescModelList, sendCmd = {
                    BleTDManager.setFiresLampScene(it)
                })
            }
        }

        binding.speedAndBrightnessCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(Modifier.height(20.dp))
                // Each slider change updates the local state and sends the speed immediately.
                SpeedProgressBar(
                    value = speed.intValue,
                    onChange = {
                        speed.intValue = it
                        BleTDManager.setSpeed(it)
                    }
                )

                Spacer(Modifier.height(20.dp))

                // Collected from the shared view model, so a change made elsewhere in the activity
                // moves this slider too.
                val brightness = viewModel.brightness.collectAsState().value

                // Writes the value back to the view model and sends it to the lamp on each change.
                BrightnessProgressBar(
                    value = brightness,
                    onChange = {
                        viewModel.setBrightness(it)
                        BleTDManager.setBrightness(it)
                    }
                )
                Spacer(Modifier.height(20.dp))
            }
        }
    }

    /**
     * Lays the items out in two fixed columns with 16 dp spacing and padding. The selection lives
     * only in this composition: -1 means nothing selected, and the highlight follows the last
     * tapped command, not the device state.
     */
    @Composable
    fun FiresModeList(
        modifier: Modifier = Modifier,
        modeList: List<Pair<Any, Int>>,
        sendCmd: (Int) -> Unit
    ) {
        val curSendCmd = remember {
            mutableIntStateOf(-1)
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            for (modeItem in modeList) {
                // Keys are commands, so two effects with the same command would give duplicate
                // keys, which LazyVerticalGrid rejects.
                item(key = modeItem.second) {
                    // The plain drawable item is used only when none of the three cloud-image
                    // modes applies.
                    if (!isFireworksModelD && !isFiresc19 && !isBYCFIREMCGIF) {
                        FiresModeItem(
                            selected = curSendCmd.intValue == modeItem.second,
                            imageRes = if (modeItem.first is Int) modeItem.first as Int else 0,
                            cmd = modeItem.second,
                            onClick = { cmd ->
                                curSendCmd.intValue = cmd
                                sendCmd(cmd)
                            }
                        )
                    } else {
                        // 图片可能来自云端地址
                        FiresDModeItem(
                            selected = curSendCmd.intValue == modeItem.second,
                            imageRes = if (modeItem.first is Int) modeItem.first as Int else 0,
                            cmd = modeItem.second,
                            onClick = { cmd ->
                                curSendCmd.intValue = cmd
                                sendCmd(cmd)
                            },
                            imageUrl = if (modeItem.first is String) modeItem.first as String else ""
                        )
                    }
                }
            }
        }
    }


    /**
     * Card with a 3:4 aspect ratio, a square padded image and a border that switches from the
     * transparent brush to the theme's selected brush while selected; a tap reports cmd.
     */
    @Composable
    fun FiresModeItem(
        modifier: Modifier = Modifier,
        selected: Boolean = false,
        imageRes: Int = 0,
        cmd: Int = 0,
        onClick: (Int) -> Unit = { },
        backgroundColor: Color = Color.Black,
    ) {
        val colors = ProTheme.colors
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(32.dp))
                .background(backgroundColor)
                .border(
                    2.dp,
                    if (!selected) brushTransparent else colors.selectedItemBrush,
                    RoundedCornerShape(32.dp)
                )
                .clickable {
                    onClick(cmd)
                }
        ) {
            val context = LocalContext.current
            // A new loader is built each time this item composes; on API 28 and later it decodes
            // GIFs with ImageDecoderDecoder, and on older versions with GifDecoder, so animated
            // effects play.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
            val painter = rememberAsyncImagePainter(imageRes, imageLoader = imageLoader)
            Image(
                painter = painter,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .aspectRatio(1F)
                    .clip(RoundedCornerShape(32.dp)),
                contentScale = ContentScale.FillWidth,
                contentDescription = null
            )

        }
    }

    /**
     * Card for cloud-backed effects. It has no fixed card aspect ratio; the image is square,
     * unpadded and stretched with FillBounds.
     */
    @Composable
    fun FiresDModeItem(
        modifier: Modifier = Modifier,
        selected: Boolean = false,
        imageRes: Int = 0,
        cmd: Int = 0,
        onClick: (Int) -> Unit = { },
        backgroundColor: Color = Color.Black,
        imageUrl: String = ""
    ) {
        val colors = ProTheme.colors
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(backgroundColor)
                .border(
                    2.dp,
                    if (!selected) brushTransparent else colors.selectedItemBrush,
                    RoundedCornerShape(32.dp)
                )
                .clickable {
                    onClick(cmd)
                }
        ) {
            val context = LocalContext.current
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
            // A non-empty URL takes priority; otherwise the resource id is loaded, which is 0
            // while an entry is blanked.
            val painter = rememberAsyncImagePainter(if (imageUrl.isEmpty()) imageRes else imageUrl, imageLoader = imageLoader)
            Image(
                painter = painter,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1F)
                    .clip(RoundedCornerShape(32.dp)),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )

        }
    }
}
