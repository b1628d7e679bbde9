/*
 * Base fragment that turns microphone status callbacks into subclass hooks. A private
 * StatusListener passes recording start and stop to start() and end(). It passes PCM buffers to
 * waveView(), and volume readings to voiceVolume(); for non-curtain devices it also turns them
 * into a rolling-average effect level for audioEffects(). startAndPermissionRecord() goes through
 * BaseMicService's permission helper with startRecord() as its callback. startRecord() checks the
 * record permission, hands the listener to a BaseMicService instance and starts the service, while
 * stopRecord() stops it.
 */
package com.lanrotro.ledlamppro.base

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.drake.engine.base.EngineFragment
import com.hjq.permissions.XXPermissions
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentTabIndex
import java.io.Serializable
import java.util.Random
import kotlin.math.abs
import tech.oom.idealrecorder.StatusListener

abstract class BaseMicFragment<B : ViewDataBinding>(contentLayoutId: Int = 0) : EngineFragment<B>(contentLayoutId) {

    fun isCurtainLamp() = currentDeviceType().isSupportCurtainLampDiamondMenu()

    abstract fun voiceVolume(volume: Int)

    abstract fun audioEffects(finalVolume: Int)

    abstract fun waveView(data: ShortArray, length: Int)

    abstract fun start()

    abstract fun end()

    /**
     * Sensitivity on a 0 to 100 scale, read by shouldReturnPcmData; the default of 100 makes its
     * threshold zero, so any non-empty buffer counts as sound.
     */
    open fun getSens(): Int = 100

    override fun initData() {
    }

    override fun initView() {
    }


    /**
     * Volume history used by calculateVolume; entries are only added, never removed, so the list
     * keeps growing.
     */
    private var temporaryList: MutableList<Int> = mutableListOf()
    /**
     * The first calls only fill the history, adding 11 copies per call (0..10 is inclusive), so it
     * passes 200 entries on the 19th call (18 calls give 198) and audioEffects first runs on the
     * 20th. After that, a reading less than 5 above the average is inserted 6 times at random
     * positions below 200 and reports 0, while a louder one reports its excess: an average of 40.0
     * and a volume of 50 give 10.
     */
    private fun calculateVolume(volume: Int) {
        val finalVolume = if (volume < 0) 0 else volume
        if (temporaryList.size < 200) {
            for (i in 0..10) {
                temporaryList.add(finalVolume)
            }
        } else {
            val averageOfInt = temporaryList.average()
            var effectVolume = 0
            if (volume < (5.0 + averageOfInt)) {
                for (i in 0..5) {
                    temporaryList.add(Random().nextInt(200), finalVolume)
                }
            } else if (volume > averageOfInt) {
                effectVolume = volume - averageOfInt.toInt()
            }
            audioEffects(effectVolume)
        }
    }

    fun shouldReturnPcmData(sensitivity: Int, pcmData: ShortArray): Boolean {
        // With sensitivity 50 the threshold is 0.5 × 32767 × 0.2 ≈ 3276.7, and an empty buffer is
        // never reported as sound.
        val threshold = (100 - sensitivity) / 100.0 * 32767 * 0.2
        return pcmData.any { abs(it.toInt()) >= threshold }
    }

    private val statusListener: StatusListener = object : StatusListener(), Serializable {

        override fun onStartRecording() {
            start()
        }

        override fun onRecordData(pcmData: ShortArray, length: Int) {
            if (shouldReturnPcmData(getSens(), pcmData)) {
                //发现声音
                waveView(pcmData, length)
            } else {
                //静音
                waveView(pcmData, 0)
            }
        }

        override fun onVoiceVolume(volume: Int) {
            voiceVolume(volume)
            if (!isCurtainLamp()) {
                calculateVolume(volume)
            }
        }


        override fun onFileSaveFailed(error: String?) {
        }


        override fun onFileSaveSuccess(fileUri: String?) {
        }


        override fun onStopRecording() {
            end()
        }


        override fun onRecordError(code: Int, errorMsg: String?) {
        }

    }


    fun startRecord() {

        val isPermission = XXPermissions.isGranted(requireActivity().getApplicationContext(), (Permissions.RECORD_MODE))
        if (isPermission) {
            val intent = Intent(activity, BaseMicService::class.java)
            val service = BaseMicService()
            service.initializeListener(statusListener)
            // Fragments with this exact class name start the service whatever tab is selected.
            if (this.javaClass.simpleName == "TwoLinePointPhoneMicFragment") {
                requireContext().startService(intent)
            } else if (isVisibleWave()) {
                requireContext().startService(intent)
            }
        }
    }

    private fun isTWOWirePoint(): Boolean {
        return currentDeviceType() == AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1 || currentDeviceType() == AppConstant.BleDeviceType.TWO_WIRE_POINT
    }


    /**
     * 只有子模块为仿音乐 多模式选项卡位于特效处于显示状态的情况下才记录麦克风
     */
    private fun isVisibleWave(): Boolean {
        // Two-wire point devices need tab index 2 and all other devices need tab index 1, and the
        // fragment must still be attached to an activity.
        return (((!isTWOWirePoint()) && (currentTabIndex() == 1)) || ((isTWOWirePoint()) && (currentTabIndex() == 2))) && activity != null
    }

    /**
     * 开始录制 + 请求录制权限
     */
    fun startAndPermissionRecord() {
        val context = requireContext()

        BaseMicService.PermissionNoticationAndRecord(context) { startRecord() }
    }

    fun stopRecord() {
        // A tab hidden before it was ever added (the screens hide their whole list) records nothing.
        val context = context ?: return
        val intent = Intent(context, BaseMicService::class.java)
        context.stopService(intent)

    }

}
