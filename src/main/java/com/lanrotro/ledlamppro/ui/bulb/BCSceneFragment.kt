/*
 * Shows two grids of light scenes and sends the matching BLE command when one is picked. One grid
 * is a coloured set; the other set's commands depend on the device type. The two selections
 * exclude each other: choosing an entry in one grid resets the other to -1, meaning nothing
 * selected. Each selection is saved through updateCurrentScenesIndex or updateCurrentOtherIndex.
 * It is read back in initData and whenever the fragment is shown again, which also resends the
 * command. Grid models are rebuilt from fresh lists on every change, so the selected flag comes
 * only from the index.
 */
package com.lanrotro.ledlamppro.ui.bulb

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.engine.base.EngineFragment
import com.lihang.ShadowLayout
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentBcModeBinding
import com.lanrotro.ledlamppro.model.BCWarmModel
import com.lanrotro.ledlamppro.model.Warm
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentOtherIndex
import com.lanrotro.ledlamppro.util.currentScenesIndex
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.util.getPhoneWidth
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentOtherIndex
import com.lanrotro.ledlamppro.util.updateCurrentScenesIndex

class BCSceneFragment : EngineFragment<FragmentBcModeBinding>(R.layout.fragment_bc_mode) {

    companion object {
        fun newInstance() = BCSceneFragment()
    }

    /**
     * These hold the last selection for each grid; -1 means none is selected.
     */
    private var sceneIndex: Int = 0
    private var otherIndex: Int = 0
    private val spanCount = 2

    /**
     * 设置当前选中场景
     * @param index
     */
    private fun setSceneIndex(index: Int) {
        val mList = dataColorfulList()
        // A fresh list is built on each call, so only the item at index is marked, and -1 clears
        // all four.
        mList.forEachIndexed { position, bcWarmModel ->
            bcWarmModel.select = position == index
        }
        binding.rvColorful.setModels(mList)

        updateCurrentScenesIndex(index)

        // The other grid is reset with -1, which skips this branch there, so the two setters stop
        // after one call each way. An index of -1 here also sends no command.
        if (index != -1) {
            setOtherIndex(-1)
            when (index) {
                0 -> {
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.SEVEN_COLOR_STROBE)// 七彩频闪
                }
                1 -> {
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.CYAN_GRADIENT) // 青色渐变
                }
                2 -> {
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.STATIC_BLUE) // 静态蓝
                }
                3 -> {
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.STATIC_GREEN) // 静态绿
                }
                else -> {
                    BleTDManager.setRGBMode(AppConstant.ELKRGBMode.SEVEN_COLOR_GRADIENT) // 七彩渐变
                }
            }
        }
        sceneIndex = index
    }

    /**
     * 设置当前选中场景
     * @param index
     */
    private fun setOtherIndex(index: Int) {
        val mList = dataWay2List()
        mList.forEachIndexed { position, bcWarmModel ->
            bcWarmModel.select = position == index
        }
        binding.rvWay2.setModels(mList)

        updateCurrentOtherIndex(index)

        if (index != -1) {
            setSceneIndex(-1)
            // The same four tiles map to a brightness level for BROADCAST_WAY4 and to a warm/cold
            // split for BROADCAST_WAY5.
            when (currentDeviceType()) {
                AppConstant.BleDeviceType.BROADCAST_WAY4 -> {
                    when (index) {
                        0 -> {
                            BleTDManager.setMonochrome(30)
                        }
                        1 -> {
                            BleTDManager.setMonochrome(50)
                        }
                        2 -> {
                            BleTDManager.setMonochrome(100)
                        }
                        3 -> {
                            BleTDManager.setMonochrome(80)
                        }
                        else -> {
                            BleTDManager.setMonochrome(50)
                        }
                    }
                }
                AppConstant.BleDeviceType.BROADCAST_WAY5 -> {
                    // Each pair adds up to 100. For example, index 0 sends warm 30 and cold 70,
                    // with the doubles truncated to Int.
                    val warm = when (index) {
                        0 -> {
                            Warm(30.0, 70.0)
                        }
                        1 -> {
                            Warm(50.0, 50.0)
                        }
                        2 -> {
                            Warm(0.0, 100.0)
                        }
                        3 -> {
                            Warm(80.0, 20.0)
                        }
                        else -> {
                            Warm(50.0, 50.0)
                        }
                    }
                    BleTDManager.warmCold(warm.warmValue.toInt(), warm.coldValue.toInt())
                }
                else -> {
                    TODO("暂无实现")
                }
            }
        }
        otherIndex = index
    }

    override fun initData() {
        // The scene is restored first. If both saved indexes are set, the second call clears the
        // scene again, so the second grid's selection wins.
        setSceneIndex(currentScenesIndex())
        setOtherIndex(currentOtherIndex())
    }

    override fun initView() {
        create(binding.rvColorful, dataColorfulList())
        create(binding.rvWay2, dataWay2List())
    }

    /**
     * 初始化场景列表
     * @param rv
     * @param list
     */
    private fun create(rv: RecyclerView, list: List<BCWarmModel>) {
        // Both grids share this setup. The click handler tells them apart by the RecyclerView id.
        rv.grid(spanCount).setup {
            addType<BCWarmModel>(R.layout.item_common_fragment_bc_warm)

            onBind {
                val itemData = getModel<BCWarmModel>()
                val shadow = findView<ShadowLayout>(R.id.shadow)
                // 选中或者未选中
                shadow.isSelected = itemData.select
                //隐藏阴影
                shadow.setShadowHidden(true)
                // The selected tile is highlighted with a 3 dp stroke; the other tiles get no
                // stroke.
                shadow.setStrokeWidth(getDp(if (itemData.select) 3 else 0))
            }

            onCreate {
                // 设置下View的相关参数
                val shadow = findView<ShadowLayout>(R.id.shadow)
                val lp = shadow.layoutParams
                // Each tile takes half the screen width and a quarter of llCommon's height. For a
                // 1080 px screen and an 800 px llCommon, that is 540 x 200 px. Both sizes are read
                // when the view holder is created.
                val halfWidth: Int = getPhoneWidth() / 2
                lp.height = binding.llCommon.height / 2 / spanCount
                lp.width = halfWidth
                shadow.layoutParams = lp
            }

            onClick(R.id.shadow) {
                when (rv.id) {
                    R.id.rv_colorful -> {
                        // bindingAdapterPosition is the tapped tile's position, and it is used
                        // directly as the scene index.
                        setSceneIndex(bindingAdapterPosition)
                    }
                    R.id.rv_way2 -> {
                        setOtherIndex(bindingAdapterPosition)
                    }
                }
            }

        }
        rv.setModels(list)
    }

    /**
     * 彩色场景
     */
    private fun dataColorfulList() = mutableListOf(
        BCWarmModel(false, string(R.string.bulb_warm_scenes_party)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_casual)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_quiet)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_siesta))
    )

    /**
     * 场景
     */
    private fun dataWay2List() = mutableListOf(
        BCWarmModel(false, string(R.string.bulb_warm_scenes_morning_light)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_sunset)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_sunlight)),
        BCWarmModel(false, string(R.string.bulb_warm_scenes_read))
    )

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible. It re-reads the saved indexes, redraws
        // both grids and resends the command for whichever grid is active.
        if (!hidden) {
            setSceneIndex(currentScenesIndex())
            setOtherIndex(currentOtherIndex())
        }
    }
}
