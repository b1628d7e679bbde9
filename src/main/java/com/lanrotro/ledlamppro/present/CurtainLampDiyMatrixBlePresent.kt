/*
 * Turns curtain-lamp DIY drawings into Bluetooth commands and keeps them in local storage, either
 * for one screen or split across a group of linked screens. Storage methods convert between
 * in-memory lists and the JSON or model objects held by the util helpers. Send methods convert
 * color strings to RGB333 arrays through LPCurtainLampHelper and pass them to BleTDManager on one
 * background thread. Live drawing goes through a shared point queue: callers add points, and a
 * task repeating every 100 ms drains it in small batches, so startPointThreadPool must run before
 * drawn points are sent.
 */
package com.lanrotro.ledlamppro.present

import android.content.Context
import android.util.Log

import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.model.CLLinkedDiyModel
import com.lanrotro.ledlamppro.model.DiyDynamicModel
import com.lanrotro.ledlamppro.model.DiyDynamicModel2
import com.lanrotro.ledlamppro.util.GsonUtil
import com.lanrotro.ledlamppro.util.LPCurtainLampHelper
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.dynamicDiyData
import com.lanrotro.ledlamppro.util.getClLinkedDiyData
import com.lanrotro.ledlamppro.util.staticDiyData
import com.lanrotro.ledlamppro.util.updateClLinkedDiyData
import com.lanrotro.ledlamppro.util.updateDynamicDiyData
import com.lanrotro.ledlamppro.util.updateStaticDiyData
import com.lanrotro.ledlamppro.util.sql.getCurELKDeviceGroup

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Single shared instance, reached through getInstance; the holder object creates it on first
 * access, so every caller shares the same queue and executors.
 */
class CurtainLampDiyMatrixBlePresent private constructor() {
    @JvmField
    var singleThreadPool: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    var pointSingleThreadPool: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var cllsPointSingleThreadPool: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private var colorMap = mutableMapOf<String, String>()
    /**
     * Pending drawn points as [x, y, r, g, b]; filled by sendDrawPointCmdToBle on the caller's
     * thread and drained on the scheduled thread, so changes go through synchronized(queue).
     */
    private var queue = mutableListOf<IntArray>()
    private var sendPoints = mutableListOf<IntArray>()
    /**
     * One point list per linked device, rebuilt on each linked batch; index n holds the points for
     * device n.
     */
    private var sendLinkedPoints = mutableListOf<MutableList<IntArray>>()

    var TAG = "连屏协议"

    object SingleHolder {
        val SINGLE_HOLDER: CurtainLampDiyMatrixBlePresent = CurtainLampDiyMatrixBlePresent()
    }

    companion object {
        fun getInstance(): CurtainLampDiyMatrixBlePresent {
            return SingleHolder.SINGLE_HOLDER
        }
    }

    /********************************** 单片屏 ***************************************************************/

    /**
     * 获取静态 Diy 本地数据
     */
    fun getStaticDataListFromSql(): MutableList<MutableList<String>> {
        // Parses the stored JSON into a list of color lists; if parsing gives null, returns a list
        // holding one empty list, so callers always get at least one entry.
        return GsonUtil.gsonToListList<String>(staticDiyData)?.map { it.toMutableList() }?.toMutableList() ?: mutableListOf(mutableListOf())
    }

    /**
     * 保存静态 Diy 数据到本地数据库
     */
    fun updateStaticDataListToSql(staticDataList: List<List<String>>) {
        val json = GsonUtil.gsonString(staticDataList)
        // The !! throws NullPointerException if the helper returns null for the JSON string.
        updateStaticDiyData(json!!)
    }

    /**
     * 获取动态 Diy 本地数据库数据
     */
    fun getDynamicDataListFromSql(): MutableList<MutableList<DiyDynamicModel>> {
        val json = dynamicDiyData
        val dataList = mutableListOf<MutableList<DiyDynamicModel>>()
        // No stored data yields one empty frame list, so a fresh screen starts with a single blank
        // entry.
        if (json == null || json == "") {
            dataList.add(mutableListOf())
        } else {
            for (model in GsonUtil.jsonToList(json, DiyDynamicModel2::class.java)) {
                val frames = model.dynamicItem ?: mutableListOf()
                // Entries without frames are dropped, so stored data whose entries are all empty
                // returns an empty list rather than one blank entry.
                if (frames.isNotEmpty()) {
                    dataList.add(frames)
                }
            }
        }
        return dataList
    }

    /**
     * 保存动态 Diy 数据到本地数据库
     */
    fun updateDynamicDataListToSql(dynamicDataList: List<List<DiyDynamicModel>>) {
        val dataList = mutableListOf<DiyDynamicModel2>()
        for (dynamicItem in dynamicDataList) {
            // Each frame list is wrapped with a first argument of 0; the reader above reads only
            // dynamicItem back.
            dataList.add(DiyDynamicModel2(0, dynamicItem.toMutableList()))
        }
        val json = GsonUtil.gsonString(dataList)
        updateDynamicDiyData(json!!)
    }

    /**
     * 静态 DIY 发送命令
     */
    fun sendStaticDiyCmdToBle(data: List<String>) {
        // Conversion and sending run later on singleThreadPool, so this returns at once and the
        // passed list is read on that thread.
        singleThreadPool.execute {
            val rgbData = LPCurtainLampHelper.colorListToRGB333(data)
            BleTDManager.clStaticImage(rgbData, AppConstant.CLStaticImageType.DIY)
        }
    }


    /**
     * 动态 DIY 发送命令
     */
    fun sendDynamicDiyCmdToBle(context: Context, dataList: List<DiyDynamicModel>, speed: Int = 100) {
        singleThreadPool.execute {
            val rgbDataList = mutableListOf<IntArray>()
            val speedList = mutableListOf<Int>()
            // Frames with null or empty colors, or whose conversion gives no RGB data, are skipped
            // together with their speed, so the image list and speed array stay the same length
            // and aligned by index.
            for (i in dataList.indices) {
                if (dataList[i].colorData != null && dataList[i].colorData!!.isNotEmpty()) {
                    val rgbData = LPCurtainLampHelper.colorListToRGB333(dataList[i].colorData!!)
                    if (rgbData.isNotEmpty()) {
                        rgbDataList.add(rgbData)
                        speedList.add(dataList[i].speed)
                    }
                }
            }
            BleTDManager.clDynamicImage(context, rgbDataList, AppConstant.CLDynamicImageType.DIY, speedList.toIntArray())
        }
    }


    /**
     * Queued on the same thread as image sends, so an effect change follows any image already
     * waiting.
     */
    fun sendModeCmdToBle(index: Int) {
        singleThreadPool.execute {
            BleTDManager.clAnimationEffect(index)
        }
    }

    /***************************** 单片屏 / 画点 *****************************/


    /**
     * 打开画点耐线程池
     */
    fun startPointThreadPool() {
        // One batch is sent every 100 ms; with at most 10 points a batch on a single screen, that
        // is up to 100 points a second.
        pointSingleThreadPool.scheduleAtFixedRate({
            try {
                // Linked drawing is used only for a group of a joint-screen device with an
                // orientation other than 0; groups of more than 3 devices are forced to
                // orientation 0, so a 4-device group draws as a single screen.
                if (currentDeviceType().isSupportCurtainLampJointScreen() && currentIsGroup()) {
                    val deviceCount = getCurELKDeviceGroup()!!.devices.size
                    val orientation = if (deviceCount > 3) 0 else currentGroupLinkedOrientation()
                    if (orientation != 0) {
                        // The group's device count is used as the number of linked screens to
                        // split points across.
                        sendPointLinkedCmdToBle(getCurELKDeviceGroup()!!.devices.size)
                        return@scheduleAtFixedRate
                    }
                }
                sendPointCmdToBle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /**
     * 关闭线程池
     */
    fun shutDownPointThreadPool() {
        // Shutdown is final for these executors; scheduling on them afterwards throws
        // RejectedExecutionException.
        if (!pointSingleThreadPool.isShutdown) {
            pointSingleThreadPool.shutdown()
        }
        if (!cllsPointSingleThreadPool.isShutdown) {
            cllsPointSingleThreadPool.shutdown()
        }
    }

    /**
     * 清除绘制点命令
     */
    fun clearPointCmd() {
        colorMap.clear()
        // Points still waiting are dropped; a batch already taken by the scheduled task is still
        // sent.
        synchronized(queue) { queue.clear() }
    }

    /**
     * 轮询发单屏画点点绘制指令给 ble 设备
     */
    fun sendDrawPointCmdToBle(x: Int, y: Int, color: String) {
        synchronized(queue) {
            // An empty color means erase and is sent as black (0, 0, 0).
            if (color == "") {
                queue.add(intArrayOf(x, y, 0, 0, 0))
            } else {
                // The color must be in #RRGGBB form, each pair read as hex: "#FF8000" becomes [x,
                // y, 255, 128, 0]. A shorter string throws StringIndexOutOfBoundsException.
                queue.add(intArrayOf(x, y, (color.substring(1, 3)).toInt(16), (color.substring(3, 5)).toInt(16), (color.substring(5, 7)).toInt(16)))
            }
        }
    }

    /**
     * 清屏命令
     */
    fun sendClearAllCmdToBle() {
        // The queue is emptied first, so points still waiting are not drawn after the screen is
        // cleared.
        clearPointCmd()
        BleTDManager.clClear()
    }

    private fun sendPointCmdToBle() {
        if (queue.size > 0) {
            sendPoints.clear()
            synchronized(queue) {
                // Takes up to 10 points from the front, oldest first; with 25 queued, three ticks
                // send 10, 10 and 5.
                for (i in 0..9) {
                    if (queue.size > 0) {
                        sendPoints.add(queue[0])
                        queue.removeAt(0)
                    }
                }
            }
            BleTDManager.clMorePointColor(sendPoints)
        }
    }


    /********************************** 连屏 数据 **********************************/
    /**
     * 创建分组 静态 DIY 本地数据库数据
     */
    fun getLinkedStaticDataListFromSql(linkedType: AppConstant.CurtainLampLinkedType): MutableList<MutableList<String>> {
        val clLinkedDiyModel = getClLinkedDiyData(linkedType)
        Log.i(TAG, "size = ${clLinkedDiyModel.staticDataList.size} 获取静态数据库数据 ")
        val rList = mutableListOf<MutableList<String>>()
        // Copies each stored model's pixel strings into a new list, so edits to the result do not
        // change the stored model.
        for (linkedStaticModel in clLinkedDiyModel.staticDataList) {
            val linkList = mutableListOf<String>()
            for (s in linkedStaticModel.staticShowData) {
                linkList.add(s)
            }
            rList.add(linkList)
        }
        return rList
    }

    /**
     * 更新 静态 DIY 本地数据库数据
     */
    fun updateLinkedStaticDataListToSql(linkedType: AppConstant.CurtainLampLinkedType, staticDataList: List<List<String>>) {
        Log.i(TAG, "保存静态数据到数据库 类型: ${linkedType.name}")
        val clLinkedDiyModel = getClLinkedDiyData(linkedType)
        // Replaces all static entries for this linked type while keeping the model's dynamic data,
        // then writes the whole model back.
        clLinkedDiyModel.staticDataList.clear()
        for (dataItem in staticDataList) {
            clLinkedDiyModel.staticDataList.add(CLLinkedDiyModel.CLLinkedStaticModel(dataItem.toMutableList()))
        }
        updateClLinkedDiyData(clLinkedDiyModel)
    }

    /**
     * 创建分组 动态 DIY 本地数据库数据
     */
    fun getLinkedDynamicDataListFromSql(linkedType: AppConstant.CurtainLampLinkedType): MutableList<MutableList<DiyDynamicModel>> {
        val clLinkedDiyModel = getClLinkedDiyData(linkedType)
        val rList = mutableListOf<MutableList<DiyDynamicModel>>()
        Log.i(TAG, "保存动态数据到数据库 key: ${linkedType.name}")
        for (linkedDynamicModel in clLinkedDiyModel.dynamicDataList) {
            // Entries with null or empty frames are left out, so the result can be empty; unlike
            // the single-screen reader, no blank entry is added.
            val dynamicItemList = linkedDynamicModel.dynamicItem ?: arrayListOf()
            if (dynamicItemList.isNotEmpty()) {
                rList.add(dynamicItemList)
            }
        }
        return rList
    }

    /**
     * 更新 动态 DIY 本地数据库数据
     */
    fun updateLinkedDynamicDataListToSql(linkedType: AppConstant.CurtainLampLinkedType, dynamicDataList: List<List<DiyDynamicModel>>) {
        val dataList = mutableListOf<DiyDynamicModel2>()
        for (dynamicItem in dynamicDataList) {
            dataList.add(DiyDynamicModel2(0, dynamicItem.toMutableList()))
        }
        // Replaces all dynamic entries for this linked type, keeping its static entries, then
        // writes the whole model back.
        val clLinkedDiyModel = getClLinkedDiyData(linkedType)
        clLinkedDiyModel.dynamicDataList.clear()
        clLinkedDiyModel.dynamicDataList.addAll(dataList)
        updateClLinkedDiyData(clLinkedDiyModel)
    }

    fun getCllsLinkedType(linkedOrientation: Int, linkedSize: Int): AppConstant.CurtainLampLinkedType {
        Log.i(TAG, "窗帘灯连屏方向: $linkedOrientation")
        // Orientation 1 or 2 with a group size of 1 to 3 picks a sized type; anything else falls
        // back to SYNC. For example (1, 2) gives HORIZONTAL_2 and (2, 4) gives SYNC.
        return when (linkedOrientation) {
            0 -> {
                AppConstant.CurtainLampLinkedType.SYNC
            }
            1 -> {
                when (linkedSize) {
                    1 -> AppConstant.CurtainLampLinkedType.HORIZONTAL_1
                    2 -> AppConstant.CurtainLampLinkedType.HORIZONTAL_2
                    3 -> AppConstant.CurtainLampLinkedType.HORIZONTAL_3
                    else -> AppConstant.CurtainLampLinkedType.SYNC
                }
            }
            2 -> {
                when (linkedSize) {
                    1 -> AppConstant.CurtainLampLinkedType.VERTICAL_1
                    2 -> AppConstant.CurtainLampLinkedType.VERTICAL_2
                    3 -> AppConstant.CurtainLampLinkedType.VERTICAL_3
                    else -> AppConstant.CurtainLampLinkedType.SYNC
                }
            }
            else -> AppConstant.CurtainLampLinkedType.SYNC
        }
    }

    /********************************** 连屏 命令 **********************************/
    /**
     * 连屏静态 DIY 发送命令
     */
    fun sendLinkedStaticDiyCmdToBle(context: Context, linkedOrientation: Int, linkedSize: Int, data: List<String>) {
        singleThreadPool.execute {
            var dataList = mutableListOf<MutableList<String>>()
            for (i in 0 until linkedSize) {
                dataList.add(mutableListOf())
            }
            // More than 3 devices, like orientation 0, gives each device a full copy of the image.
            if (linkedSize > 3) {
                dataList.clear()
                for (i in 0 until  linkedSize) {
                    dataList.add(data.toMutableList())
                }
            } else {
                // With 3 or fewer devices and any orientation other than 0, 1 or 2, every device
                // list stays empty.
                when(linkedOrientation) {
                    0 -> {  // 同步
                        dataList.clear()
                        for (i in 0 until linkedSize) {
                            dataList.add(data.toMutableList())
                        }
                    }
                    1 -> {  //水平
                        var i = 0
                        for (item in data) {
                            // Pixels are dealt out in runs of 20, round robin: with 2 devices,
                            // pixels 0–19 go to device 0, 20–39 to device 1 and 40–59 back to
                            // device 0.
                            val mIndex = i / 20
                            dataList[mIndex % linkedSize].add(item)
                            i++
                        }
                    }
                    2 -> {  // 垂直
                        var i = 0
                        for (item in data) {
                            // Each device takes 400 consecutive pixels, so pixel 450 goes to
                            // device 1; data must hold at most 400 × linkedSize pixels, or the
                            // index runs past the device lists.
                            dataList[i / 400].add(item)
                            i++
                        }
                    }
                }
            }

            val linkedCmdDataList = mutableListOf<IntArray>()
            for (item in dataList) {
                Log.i("御茶会", "data ${item.toList()}")
                linkedCmdDataList.add(LPCurtainLampHelper.colorListToRGB333(item))
            }

            // One RGB333 array per device, in device order.
            BleTDManager.cllsSendStaticImage(context, linkedOrientation, linkedCmdDataList, AppConstant.CLDynamicImageType.LINKED_DIY)
        }
    }

    /**
     * 连屏动态 DIY 发送命令
     */
    fun sendLinkedDynamicDiyCmdToBle(context: Context, linkedOrientation: Int, linkedSize: Int, dataList: MutableList<DiyDynamicModel>) {
        singleThreadPool.execute {
            val orientation = linkedOrientation
            val size = linkedSize

            // 去除最后一帧空数据
            if (dataList[dataList.lastIndex].colorData == null || dataList[dataList.lastIndex].colorData!!.isEmpty()) {
                // dataList must not be empty, since lastIndex is -1 for an empty list; the
                // trailing empty frame is removed from the caller's own list.
                dataList.removeAt(dataList.lastIndex)
            }

            val dataLists = mutableListOf<MutableList<IntArray>>()
            for (i in 0 until size) {
                dataLists.add(mutableListOf())
            }

            // With more than 3 devices, or with orientation 0, every device gets each frame whole,
            // and frames with null colors are skipped.
            if (size > 3) {
                for (item in dataList) {
                    if (item.colorData != null) {
                        for (i in 0 until size) {
                            dataLists[i].add(LPCurtainLampHelper.colorListToRGB333(item.colorData!!))
                        }
                    }
                }
            } else {
                when(orientation) {
                    0 -> {  // 同步
                        for (item in dataList) {
                            if (item.colorData != null) {
                                for (i in 0 until size) {
                                    dataLists[i].add(LPCurtainLampHelper.colorListToRGB333(item.colorData!!))
                                }
                            }
                        }
                    }
                    1 -> {  //水平
                        for (item in dataList) {
                            val aLists = mutableListOf<MutableList<String>>()
                            for (i in 0 until size) {
                                aLists.add(mutableListOf())
                            }
                            if (item.colorData != null) {
                                var i = 0
                                for (v in item.colorData!!) {
                                    // The same 20-pixel round-robin split as the static horizontal
                                    // case, done per frame; a frame with null colors still adds
                                    // one empty image per device, so all devices keep the same
                                    // frame count.
                                    aLists[(i / 20) % size].add(v)
                                    i ++
                                }
                            }
                            for (i in 0 until size) {
                                dataLists[i].add(LPCurtainLampHelper.colorListToRGB333(aLists[i]))
                            }
                        }
                    }
                    2 -> {  // 垂直
                        var frameIndex = 0
                        for (item in dataList) {
                            Log.i(TAG, "第${frameIndex} 帧 start*****************************")

                            val aLists = mutableListOf<MutableList<String>>()
                            for (i in 0 until size) {
                                aLists.add(mutableListOf())
                            }
                            if (item.colorData != null) {
                                var i = 0
                                for (v in item.colorData!!) {
                                    // Each device takes 400 consecutive pixels of the frame, as in
                                    // the static vertical case.
                                    aLists[i / 400].add(v)
                                    i ++
                                }
                            }
                            for (i in 0 until size) {
                                dataLists[i].add(LPCurtainLampHelper.colorListToRGB333(aLists[i]))

                                Log.i(TAG, "第$i 张------")
                                var line = ""
                                var j = 0
                                for (v in aLists[i]) {

                                    // Debug dump of this device's pixels, 20 values to a log line.
                                    if (j % 20 == 0) {
                                        Log.i(TAG, line)
                                        line = ""
                                    }

                                    line += "$v, "
                                    j ++
                                }
                            }
                            frameIndex ++
                        }
                    }
                }
            }

            var speeds = intArrayOf()
            // One speed is added for each frame that produced an image above.
            for (item in dataList) {
                if (item.colorData != null || (size <= 3 && (orientation == 1 || orientation == 2))) {
                    speeds += item.speed
                }
            }

            // Sent with the NORMAL image type, where the static linked send uses LINKED_DIY.
            BleTDManager.cllsSendDynamicImage(context, orientation, dataLists, AppConstant.CLDynamicImageType.NORMAL, speeds)
        }
    }

    /**
     * 连屏画点：按 20 像素一块把坐标拆分到各设备后发送
     */
    private fun sendPointLinkedCmdToBle(linkedSize: Int) {
        // Runs on the scheduled thread. Each tick takes up to linkedSize × 10 points. A point with
        // x ≥ 20 goes to device x / 20 with x reduced modulo 20; otherwise a point with y ≥ 20
        // goes to device y / 20 with y reduced; any other point goes to device 0. For example,
        // (45, 7) goes to device 2 as (5, 7).
        if (queue.size > 0) {
            sendLinkedPoints.clear()
            sendPoints.clear()

            for (i in 0 until linkedSize) {
                sendLinkedPoints.add(mutableListOf())
            }

            val allPointCount = linkedSize * 10

            synchronized(queue) {
            for (i in 0 until allPointCount) {
                Log.i(TAG, "sendPointLinkedCmdToBle: ")

                if (queue.size > 0) {
                    // x is checked before y, so a point with both coordinates at 20 or more is
                    // routed by x only.
                    if (queue[0][0] >= 20) {

                        sendPoints.add(queue[0])

                        val deviceIndex = queue[0][0] / 20
                        // The queued array is changed in place, so the device-local coordinate is
                        // what gets sent.
                        queue[0][0] = queue[0][0] % 20
                        sendLinkedPoints[deviceIndex].add(queue[0])

                    } else if (queue[0][1] >= 20){

                        val deviceIndex = queue[0][1] / 20
                        queue[0][1] = queue[0][1] % 20
                        sendLinkedPoints[deviceIndex].add(queue[0])

                    } else {
                        sendLinkedPoints[0].add(queue[0])
                    }

                    queue.removeAt(0)

                    // The batch stops as soon as any one device has 10 points, so no device gets
                    // more than 10 per tick even when the total limit is not reached.
                    var isBreak = false

                    for (item in sendLinkedPoints) {
                        if (item.size >= 10) {
                            isBreak = true
                        }
                    }

                    if (isBreak) {
                        break
                    }
                }
            }
            }
            Log.i("秒针", "sendPointLinkedCmdToBle: ")
            var index = 0
            for (item in sendLinkedPoints) {
                Log.i("秒针", "----------------")
                Log.i("秒针", "第 $index 个设备 ")
                for (point in item) {
                    Log.i("秒针", "${point.toList()} ")
                }
                index ++
            }
            // Sends one point list per device in device order; devices with no points this tick
            // get an empty list.
            BleTDManager.cllsMorePointColor(sendLinkedPoints)
        }
    }
}
