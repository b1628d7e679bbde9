/*
 * Shows the colorful lighting modes either as a scrolling text picker or as a Compose image grid,
 * and sends the chosen mode, speed and brightness over BLE through BleTDManager. initData fetches
 * cloud images and patches them into imageList, which initView first fills with placeholder items.
 * Brightness comes from an activity-scoped ViewModel, so other fragments of the same activity see
 * the same value, while speed lives only in this fragment.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.engine.base.EngineFragment
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.FragmentCfModeBinding
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.ModeItem
import com.lanrotro.ledlamppro.ui.compose.components.NewModeListComponent
import com.lanrotro.ledlamppro.ui.compose.components.SpeedProgressBar
import com.lanrotro.ledlamppro.ui.viewmodel.BrightnessViewModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.intArray
import com.lanrotro.ledlamppro.view.picker.PickerScrollView
import com.lanrotro.ledlamppro.view.picker.PickersBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CFModeFragment : EngineFragment<FragmentCfModeBinding>(R.layout.fragment_cf_mode) {

    private var modeNameArrays: Array<String> = arrayOf()
    private lateinit var modeNameList: IntArray
    private var cmdArrays: IntArray = IntArray(0)

    private val speedState: MutableStateFlow<Int> = MutableStateFlow(100)

    /**
     * Assigning null is ignored: no command is sent and the stored value stays. A non-null value
     * is sent first, then stored. The initial 0 bypasses the setter, so nothing is sent when the
     * fragment is built.
     */
    private var curCMD: Int? = 0
        set(value) {
            value?.let {
                BleTDManager.setRGBMode(AppConstant.ELKRGBMode.fromValue(it))
                field = value
            }
        }

    /**
     * Read once when the fragment is constructed. When true, the speed and brightness sliders are
     * left out of the layout.
     */
    private val isTwoInOne = currentIsTwoInOne()

    private lateinit var viewModel: BrightnessViewModel

    /**
     * Starts empty and is filled with 22 placeholder items in initView. The cloud callback
     * replaces entries in place by index, and the Compose grid recomposes from it.
     */
    val imageList = mutableStateListOf<ModeItem>()

    companion object {
        fun newInstance(): CFModeFragment {
            return CFModeFragment()
        }
    }


    override fun initData() {
        // 获取共享的 ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(BrightnessViewModel::class.java)

        CloudImagesTool.getColorFulImagesList(object : CloudResultCallback {
            override fun onImgIdsComplete(imgIds: List<CGImageID>) {
                super.onImgIdsComplete(imgIds)
            }

            override fun onImgInfoComplete(imgInfo: List<CGDataImageInfo>) {
                for (info in imgInfo) {
                    // serialNo is used directly as the list position. Entries at or beyond the
                    // current size are dropped, so results that arrive before initView fills the
                    // list are lost.
                    if (info.serialNo < imageList.size) {
                        val index = info.serialNo
                        if (info.image != null) {
                            //当前图片地址赋空
                            imageList[index] = imageList[index].copy(imgPath = "")
                            lifecycleScope.launch {
                                //重新给图片地址赋值
                                delay(10)
                                imageList[index] = imageList[index].copy(imgPath = info.image.toString())
                            }
                        } else {
                            // With no image URI, the item falls back to a resource id.
                            imageList[index] = imageList[index].copy(image = info.imageSourceID!!)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // Layout types other than 0 and 1 show the Compose grid and hide the picker.
        if (currentModeLayoutType() != 0 && currentModeLayoutType() != 1) {
            binding.modeListCompose.visibility = View.VISIBLE
            binding.psv.visibility = View.GONE
        } else {
            binding.modeListCompose.visibility = View.GONE
            binding.psv.visibility = View.VISIBLE
        }
        modeNameArrays = array(R.array.cf_mode_name_array)
        modeNameList = drawables(R.array.cf_mode_name_array)
        cmdArrays = intArray(R.array.cf_mode_cmd_array)

        val data: MutableList<PickersBean> = ArrayList()

        // Pairs each name with the command at the same index, so cmdArrays must be at least as
        // long as modeNameArrays.
        for (i in modeNameArrays.indices) {
            val name = modeNameArrays[i]
            val cmd = cmdArrays[i]
            data.add(PickersBean(name, cmd))
        }
        binding.psv.setData(data)
        // Selection is set before initListener registers the listener, so this initial selection
        // sends no command.
        binding.psv.setSelected(0)
        binding.psv.setNormalTextColor(LPBleHelper.normalColor())
        binding.psv.setSelectedTextColor(LPBleHelper.systemYellow)

        // Uses offsets from index 7, so item 0 takes modeNameList[7] and cmdArrays[7], and item 21
        // takes index 28. Both arrays need at least 29 entries. The emptiness check keeps earlier
        // items when the view is rebuilt.
        if (imageList.isEmpty()) for (i in 0..21) {
            imageList.add(ModeItem(R.mipmap.empty_gif, modeNameList[i + 7], cmdArrays[i + 7]))
        }

        binding.modeListCompose.setContent {
            NewModeListComponent(
                modeList = imageList.toMutableStateList(),
                sendCmd = { index ->
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.fromValue(index))
                }
            )
        }

        binding.progressBarCompose.setContent {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (!isTwoInOne) {
                    Spacer(Modifier.height(20.dp))
                    SpeedProgressBar(
                        onProgressChange = { value ->
                            speedState.value = value
                            BleTDManager.setSpeed(value)
                        },
                        progress = speedState.collectAsState().value
                    )
                    Spacer(Modifier.height(20.dp))

                    BrightnessProgressBar(
                        brightness = viewModel.brightness.collectAsState().value,
                        onBrightnessChange = {
                            viewModel.setBrightness(it)
                            BleTDManager.setBrightness(it)
                        },
                    )
                    Spacer(Modifier.height(20.dp))
                }

            }
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // On resume, layout types other than 0 and 1 show the picker and hide the grid.
        if (currentModeLayoutType() != 0 && currentModeLayoutType() != 1) {
            binding.modeListCompose.visibility = View.GONE
            binding.psv.visibility = View.VISIBLE
        } else {
            binding.modeListCompose.visibility = View.VISIBLE
            binding.psv.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.psv.setOnSelectListener(object : PickerScrollView.OnSelectListener {
            override fun onSelect(pickersBean: PickersBean, position: Int) {
                // Assigning curCMD runs its setter, which sends the picked command to the device.
                curCMD = pickersBean.showId
            }
        })
    }
}
