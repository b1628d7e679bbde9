/*
 * Shows a two-column grid of 32 fan lighting modes with command codes 200 to 231, plus speed and
 * brightness sliders, and sends each choice through BleTDManager. The grid starts with a local
 * placeholder image for every mode, and a cloud image callback later swaps in image URLs by serial
 * number. fansModelList is shared state: initView fills it, the cloud callback rewrites its
 * entries, and the grid recomposes from it. The callback only updates indexes already in the list,
 * so images that arrive before the list is filled are dropped.
 */
package com.lanrotro.ledlamppro.ui.fan

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentFirecModeBinding
import com.lanrotro.ledlamppro.model.CommonInternalSceneModel
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrush
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.isAppDarkMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CSFanModeFragment : EngineFragment<FragmentFirecModeBinding>(R.layout.fragment_firec_mode) {

    companion object {
        fun newInstance() = CSFanModeFragment()
    }

    /**
     * Assigned in initData; the brightness slider composed in initView reads it, so initData must
     * have run before that composition.
     */
    private lateinit var viewModel: BrightnessViewModel
    /**
     * Speed lives only in this fragment and starts at 100, so a new fragment instance shows 100
     * whatever the lamp's current speed is.
     */
    private var speed = mutableIntStateOf(100)

    /**
     * Builds 32 entries with an empty name, image id 0 and consecutive commands, so the entry at
     * position i carries command 200 + i. Every entry therefore falls back to the placeholder
     * image in initView.
     */
    private fun getEffect(): List<CommonInternalSceneModel> {
        val list = mutableListOf<CommonInternalSceneModel>()
        list.add(CommonInternalSceneModel("",200,0))
        list.add(CommonInternalSceneModel("",201,0))
        list.add(CommonInternalSceneModel("",202,0))
        list.add(CommonInternalSceneModel("",203,0))
        list.add(CommonInternalSceneModel("",204,0))
        list.add(CommonInternalSceneModel("",205,0))
        list.add(CommonInternalSceneModel("",206,0))
        list.add(CommonInternalSceneModel("",207,0))
        list.add(CommonInternalSceneModel("",208,0))
        list.add(CommonInternalSceneModel("",209,0))
        list.add(CommonInternalSceneModel("",210,0))
        list.add(CommonInternalSceneModel("",211,0))
        list.add(CommonInternalSceneModel("",212,0))
        list.add(CommonInternalSceneModel("",213,0))
        list.add(CommonInternalSceneModel("",214,0))
        list.add(CommonInternalSceneModel("",215,0))
        list.add(CommonInternalSceneModel("",216,0))
        list.add(CommonInternalSceneModel("",217,0))
        list.add(CommonInternalSceneModel("",218,0))
        list.add(CommonInternalSceneModel("",219,0))
        list.add(CommonInternalSceneModel("",220,0))
        list.add(CommonInternalSceneModel("",221,0))
        list.add(CommonInternalSceneModel("",222,0))
        list.add(CommonInternalSceneModel("",223,0))
        list.add(CommonInternalSceneModel("",224,0))
        list.add(CommonInternalSceneModel("",225,0))
        list.add(CommonInternalSceneModel("",226,0))
        list.add(CommonInternalSceneModel("",227,0))
        list.add(CommonInternalSceneModel("",228,0))
        list.add(CommonInternalSceneModel("",229,0))
        list.add(CommonInternalSceneModel("",230,0))
        list.add(CommonInternalSceneModel("",231,0))
        return list
    }

    override fun initData() {
        // Scoped to the activity, so brightness is shared with any other fragment of the same
        // activity that asks for this ViewModel.
        viewModel = ViewModelProvider(requireActivity())[BrightnessViewModel::class.java]

        CloudImagesTool.getCSLightFansLightImagesList(object : CloudResultCallback{
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                infoList.forEach {
                    // serialNo is used directly as the list position, so serial 5 lands on command
                    // 205; serial numbers of 32 or more are ignored.
                    if (it.serialNo < fansModelList.size){
                        // 先清空原有图片，再设置新图片
                        fansModelList[it.serialNo] = fansModelList[it.serialNo].copy(first = "")
                        // The coroutine reads the entry again when it runs, 10 ms later. If the
                        // fragment's lifecycle ends first, the coroutine is cancelled and the
                        // entry keeps the empty image.
                        lifecycleScope.launch {
                            delay(10)
                            fansModelList[it.serialNo] = fansModelList[it.serialNo].copy(first = "${it.image}")
                        }
                    }
                }
            }
        })
    }

    /**
     * Each pair holds either an Int drawable id or a String image URL, together with the command
     * byte sent when it is tapped.
     */
    val fansModelList = mutableStateListOf<Pair<Any , Int>>()
    override fun initView() {
        // 模式列表
        binding.modeListCompose.setContent {
            // This runs inside composition; the isEmpty check stops recompositions from appending
            // the 32 defaults again, since the callback replaces entries without removing them.
            if (fansModelList.isEmpty()) getEffect().forEach {
                fansModelList.add(Pair(
                    if (it.imgId == 0) R.mipmap.empty_gif else it.imgId ,
                    it.cmd
                ))
            }
            // The tapped mode's command (200 to 231) is passed straight to the lamp.
            FiresModeList(modeList = fansModelList){
                BleTDManager.setFiresLampScene(it)
            }
        }

        // 速度
        binding.speedAndBrightnessCompose.setContent {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The local state is updated before the value is sent, so the slider reflects the
                // drag even if sending does nothing.
                SpeedProgressBar(progress = speed.intValue){
                    speed.intValue = it
                    BleTDManager.setSpeed(it)
                }
                Spacer(modifier = Modifier.height(20.dp))
                // 亮度
                BrightnessProgressBar(progress = viewModel.brightness.collectAsState().value){
                    viewModel.setBrightness(it)
                    BleTDManager.setBrightness(it)
                }
            }
        }
    }


    @Composable
    fun FiresModeList(
        modifier: Modifier = Modifier ,
        modeList : List<Pair<Any,Int>> , // 图片+命令
        sendCmd: (Int) -> Unit)
    {
        // Holds the selected command, where -1 means nothing is selected. It is remembered only
        // while this composable stays in the composition and does not come from the lamp.
        val modeListState = remember{ mutableIntStateOf(-1) }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2) ,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp) ,
            verticalArrangement = Arrangement.spacedBy(16.dp) ,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            modeList.forEach {
                // Commands serve as lazy grid keys and must be unique; getEffect's consecutive
                // codes ensure that.
                item(key = it.second) {
                    // Anything that is neither an Int nor a String becomes 0, which later makes
                    // the painter model 0.
                    val img = when (it.first) {
                        is Int -> it.first as Int
                        is String -> it.first as String
                        else -> 0
                    }
                    // Exactly one item is highlighted, the one whose command equals the remembered
                    // selection.
                    FiresDModeItem(
                        selected = modeListState.intValue == it.second ,
                        imageRes = if (img is Int) img else 0 ,
                        imageUrl = if (img is String) img else "" ,
                        cmd = it.second, onClick = { cmd ->
                        modeListState.intValue = cmd
                        sendCmd(cmd)
                    })
                }
            }
        }
    }


    @Composable
    fun FiresDModeItem(
        modifier: Modifier = Modifier ,
        selected: Boolean = false ,
        imageRes: Int = 0 ,
        cmd: Int = 0 ,
        onClick: (Int) -> Unit = {} ,
        color: Color = Color.Black ,
        imageUrl: String = "" ) { // 图片
        val context = LocalContext.current
        // The selected item's border uses the dark or light gradient to match the app theme;
        // unselected items use a transparent brush.
        val brush = if (context.isAppDarkMode()) horizontalBrush else horizontalBrushLight
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(color = color)
                .border(
                    width = 2.dp ,
                    brush = if (selected) brush else brushTransparent ,
                    shape = RoundedCornerShape(32.dp) ,
                )
                .clickable(onClick = remember(onClick, cmd) {
                    {
                        onClick(cmd)
                    }
                }) , horizontalAlignment = Alignment.CenterHorizontally ,
        ) { // 动态图效果选择
            val context = LocalContext.current
            // A new loader is built each time this item composes. On API 28 and above, animated
            // images are decoded with ImageDecoder, and below that with Coil's GifDecoder.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()

            // A non-empty URL wins over the resource id. For example, a placeholder item has
            // imageUrl "" and imageRes R.mipmap.empty_gif, so the resource loads, while a cloud
            // item passes its URL.
            Image(painter = rememberAsyncImagePainter(
                model = imageUrl.ifEmpty { imageRes } ,
                imageLoader = imageLoader
            ) ,
                contentScale = ContentScale.FillBounds , contentDescription = null ,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(32.dp)))
        }
    }
}
