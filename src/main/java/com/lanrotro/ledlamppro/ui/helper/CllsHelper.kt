/*
 * Keeps a single shared instance that renders the texts "1", "2" and "3" into 20×20 blue bitmaps.
 * It converts each bitmap to RGB333 data with LPCurtainLampHelper and sends the three frames as a
 * linked static picture through BleTDManager. The converted frames are cached after the first
 * send. curGroupDeviceList holds the current group's devices for callers.
 */
package com.lanrotro.ledlamppro.ui.helper

import android.content.Context
import android.graphics.Color
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper

/**
 * The constructor is private; callers go through instance.
 */
class CllsHelper private constructor() {
    /**
     * 当前分组的设备
     */
    val curGroupDeviceList: MutableList<BlePackagingDevice> = ArrayList()

    //要发给设备的文本数据
    private var textArrays: MutableList<IntArray> = ArrayList()

    companion object {
        val instance: CllsHelper
            get() = SingleHolder.SINGLE_HOLDER
    }

    /**
     * SINGLE_HOLDER is created the first time SingleHolder is accessed.
     */
    object SingleHolder {
        val SINGLE_HOLDER = CllsHelper()
    }


    /**
     * 发送数据
     *
     * @param context
     */
    fun sendTextToDevices(context: Context) {
        BleTDManager.cllsSendStaticImage(
            context,
            1,
            getTextArrays(),
            AppConstant.CLDynamicImageType.LINKED_STATIC_PIC
        )
    }

    private fun getTextArrays(): List<IntArray> {
        // The frames are built only when the cache is empty, so later sends reuse the same three
        // arrays.
        if (textArrays.isEmpty()) {
            textArrays.add(getOneTextArray("1"))
            textArrays.add(getOneTextArray("2"))
            textArrays.add(getOneTextArray("3"))
        }
        return textArrays
    }

    fun getOneTextArray(text: String): IntArray {
        // Draws the text at size 14 into a 20×20 bitmap.
        val bitmap = ImageUtils.textToBitmap(text, 14f, Color.BLUE, 20, 20)

        return LPCurtainLampHelper.imageToRGB333(bitmap)
    }
}
