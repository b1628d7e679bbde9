/*
 * Shows the lamp's mode list, built from two resource arrays, and swaps in mode images fetched
 * from the cloud. It also offers brightness and speed sliders and, for one device family, a
 * string-light switch. initView fills imageModelList with placeholder items, and the cloud
 * callback in initData then replaces items by index, so the callback can only change items that
 * already exist in the list. Each tap, slider move or switch toggle launches a coroutine that
 * sends the new value through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.AppConstant.ELKLampType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.constant.DeviceName
import com.lanrotro.ledlamppro.databinding.FragmentTwoLineModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.TwoLineModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.SwitchComponent2
import com.lanrotro.ledlamppro.util.LogUtil
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TwoLineModeFragment : EngineFragment<FragmentTwoLineModeBinding>(R.layout.fragment_two_line_mode) {

    companion object {
        fun newInstance() = TwoLineModeFragment()
    }

    /**
     * These two arrays are read pairwise by index in initView, so the command array needs at least
     * as many entries as the name array.
     */
    private var nameList = drawables(R.array.cf_mode_name_array_two_line)
    private var cmdArrays = intArray(R.array.cf_mode_cmd_array_two_line)

    /**
     * Both sliders start at 100; each slider writes its new value here first, and its bar redraws
     * through collectAsState.
     */
    private val speedState = MutableStateFlow(100)
    private val brightnessState = MutableStateFlow(100)

    /**
     * This is evaluated once, when the fragment is constructed. When true, it picks the two-line
     * list, the TWO_LEATHER brightness target and the string-light switch.
     */
    val isCampingLamp = currentOriginalName().startsWith(DeviceName.ELK_CSZG08_1)

    // 将模式列表状态提升到 Fragment 层
    private var imageModelList = mutableStateListOf<ModeItem>()

    /**
     * Only the image-info result changes the list; the id-list callback has an empty body.
     */
    override fun initData() {
        // 从云端获取模式图片信息
        val callback = object: CloudResultCallback {
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // 当从云端接收到图片信息列表时的回调
                for (imageInfo in infoList) {
                    // 处理每个图片信息
                    val serialNo = imageInfo.serialNo
                    // This check runs on the raw serial number, before the index is remapped. An
                    // empty list means no item is updated.
                    if (serialNo < imageModelList.size) {
                        // 更新图片数据
                        if (serialNo > 0 && serialNo <= 6) {
                            // 如果串号在1到6之间，更新图片数据
                            updateImageData(serialNo+3, imageInfo.image.toString())
                        } else if (serialNo > 6) {
                            // 如果串号大于6，使用不同的处理方式
                            updateImageData(serialNo - 6, imageInfo.image.toString())
                        } else {
                            // 如果串号小于等于0，使用默认处理方式
                            updateImageData(serialNo, imageInfo.image.toString())
                        }
                    }
                }
            }

            override fun onImgIdsComplete(idsList: List<CGImageID>) {

            }

        }
        // 获取图片模型列表
        CloudImagesTool.getTwoLinkEightModeImagesList(callback)

    }
    /**
     * The second write reads the item again after the delay, so only imgPath changes. It runs on
     * lifecycleScope, so if that scope is cancelled during the 10 ms, the item keeps the empty
     * path.
     */
    private fun updateImageData(index: Int, imagePath: String) {
        // 更新图片数据
        // 先清空图片路径，延迟后再设置新路径，以触发图片刷新
        imageModelList[index] = imageModelList[index].copy(imgPath = "")
        lifecycleScope.launch {
            delay(10)
            imageModelList[index] = imageModelList[index].copy(imgPath = imagePath)
        }
    }



    override fun initView() {

        // 初始化数据
        for (item in nameList.indices){
            // Each item starts with the empty_gif placeholder image until the cloud callback fills
            // in imgPath.
            imageModelList.add(
                ModeItem(
                    image = R.mipmap.empty_gif,
                    name = nameList[item],
                    cmd = cmdArrays[item]
                )
            )
        }

        binding.modeCompose.setContent {
            // 在 Compose 中使用协程的标准方式
            val scope = rememberCoroutineScope()
            // The camping lamp and names starting with ELK_NTCSZG get the two-line list; every
            // other device gets NewModeListComponent. Both lists receive a new state list built
            // from imageModelList while composing, so reading the source here lets cloud updates
            // recompose the list.
            if(isCampingLamp || currentOriginalName().startsWith(DeviceName.ELK_NTCSZG))
                TwoLineModeListComponent(imageModelList.toMutableStateList(),{value->
                    LogUtil.d("AAAA","发送的命令值是："+value)
                    scope.launch {
                        // value is the cmd of the tapped item. fromValue turns it into an
                        // ELKFeatureMode before it is sent, inside the composition's coroutine
                        // scope.
                        BleTDManager.way2Mode(AppConstant.ELKFeatureMode.fromValue(value))
                    }
                })
            else
                NewModeListComponent(modeList = imageModelList.toMutableStateList()) { value->
                    scope.launch {
                        BleTDManager.way2Mode(AppConstant.ELKFeatureMode.fromValue(value))
                    }
                }
        }

        binding.seekBarCompose.setContent {
            val scope = rememberCoroutineScope()
            Column (
                modifier = Modifier.padding(horizontal = 24.dp),
            ){
                Spacer(Modifier.height(20.dp))
                BrightnessProgressBar(progress = brightnessState.collectAsState().value) {
                    brightnessState.value = it
                    scope.launch {
                        // Brightness goes to TWO_LEATHER on the camping lamp and to ALL on other
                        // devices.
                        BleTDManager.setBrightness(it,if(isCampingLamp) ELKLampType.TWO_LEATHER else ELKLampType.ALL)
                    }
                }
                Spacer(Modifier.height(20.dp))
                SpeedProgressBar(progress = speedState.collectAsState().value) {
                    speedState.value = it
                    scope.launch {
                        // Speed is sent without a lamp type, so the same call is used on every
                        // device.
                        BleTDManager.setSpeed(it)
                    }
                }

                if(isCampingLamp){
                    Spacer(Modifier.height(10.dp))
                    // This state lives only in the composition and starts as false; it is not read
                    // back from the lamp.
                    val stringLightsIsOpen = remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        /**
                         * 串灯开关
                         */
                        SwitchComponent2(
                            checked = stringLightsIsOpen.value,
                            onCheckedChange = { isChecked ->
                                stringLightsIsOpen.value = isChecked
                                scope.launch {
                                    // The switch opens or closes only the TWO_LEATHER lamp type,
                                    // sending the same checked value the UI now shows.
                                    BleTDManager.open(isChecked,ELKLampType.TWO_LEATHER)
                                }
                            },
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(R.string.hint_camping_lamp_stringlights),
                            color = androidx.compose.ui.graphics.Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
            }
        }

    }
}
