/*
 * Screen for choosing one of four microphone rhythm modes and a sensitivity level; each choice is
 * saved through the util update functions, and the mode is also sent to BleTDManager. It sets up
 * an IdealRecorder and asks for the record permissions when the view is initialised. It then
 * starts or stops recording as the fragment resumes, pauses, is hidden or shown, or loses its
 * view. The isStart flag is shared by these paths so that start and stop stay paired. The status
 * listener callbacks have empty bodies, so no recorded data or volume is handled in this class.
 */
package com.lanrotro.ledlamppro.ui.bulb

import android.util.Log
import android.widget.SeekBar
import com.drake.engine.base.EngineFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.PopTip
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.Permissions
import com.lanrotro.ledlamppro.databinding.FragmentBcMicBinding
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentMicModeIndex
import com.lanrotro.ledlamppro.util.updateCurrentMicModeIndex
import com.lanrotro.ledlamppro.util.updateCurrentMicSensIndex
import com.lanrotro.ledlamppro.view.KeyRadioGroupV1
import tech.oom.idealrecorder.IdealRecorder
import tech.oom.idealrecorder.IdealRecorder.RecordConfig
import tech.oom.idealrecorder.StatusListener

class BCMicFragment : EngineFragment<FragmentBcMicBinding>(R.layout.fragment_bc_mic) {

    /**
     * Set only by startRecord and stopRecord. For example, onResume followed by
     * onHiddenChanged(false) calls the recorder's start once, because the second call finds the
     * flag already true.
     */
    private var isStart = false
    private var sens = 50
    private var micModelIndex = 0


    companion object {
        fun newInstance(): BCMicFragment {
            return BCMicFragment()
        }
    }


    private var idealRecorder: IdealRecorder? = null
    private var recordConfig: RecordConfig? = null

    /**
     * Checks the radio button for the index, saves it, and sends the mode whose value is
     * SEVEN_COLOR_GRADIENT.value plus the index. For example, index 2 sends the mode two values
     * past SEVEN_COLOR_GRADIENT. An index outside 0..3 checks no button but is still saved and
     * sent.
     */
    private fun setMicModelIndex(value: Int) {
        when (value) {
            0 -> binding.rbClassic.isChecked = true
            1 -> binding.rbSoft.isChecked = true
            2 -> binding.rbDynamic.isChecked = true
            3 -> binding.rbDisco.isChecked = true
        }
        updateCurrentMicModeIndex(value)
        BleTDManager.setMusicRhythmMode(
            AppConstant.ELKMicRhythmMode.fromValue(AppConstant.ELKMicRhythmMode.SEVEN_COLOR_GRADIENT.value + value)
        )

        micModelIndex = value
    }

    /**
     * Saves the level, moves the seek bar to it and keeps it in sens. It is called only from a
     * user drag, and the seek bar listener ignores non-user changes, so setting progress here does
     * not call back into this method.
     */
    private fun setSens(value: Int) {
        updateCurrentMicSensIndex(value)
        binding.sbSens.progress = value
        sens = value

    }

    private val statusListener: StatusListener = object : StatusListener() {
        override fun onRecordData(data: ShortArray, length: Int) {

        }


        override fun onVoiceVolume(volume: Int) {
        }

        override fun onRecordError(code: Int, errorMsg: String) {
        }

        override fun onStartRecording() {
        }

        override fun onStopRecording() {
        }

        override fun onFileSaveSuccess(fileUri: String) {

        }

        override fun onFileSaveFailed(error: String) {
        }
    }

    override fun initView() {
        initRecord()
        initListener()
    }

    private fun initRecord() {
        recordConfig = RecordConfig(7, 22050, 16, 2)
        // Uses the library's shared instance with an effectively unlimited maximum record time, a
        // volume interval of 200 and the listener above.
        idealRecorder = IdealRecorder.getInstance().setRecordConfig(recordConfig)
            .setMaxRecordTime(Int.MAX_VALUE.toLong()).setVolumeInterval(200).setStatusListener(statusListener)
        //申请权限
        checkPermission()
    }

    private fun checkPermission() {
        // Requests every permission in Permissions.RECORD_MODE. The broadcast is sent only when
        // all of them are granted, and a denial shows a tip instead.
        XXPermissions.with(this).permission(*Permissions.RECORD_MODE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        //权限申请成功
                        Log.i("权限", "权限成功: ")
                        PermissionsUtils.sendRequestMusicPermissionBroadcastResult()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    //权限申请失败
                    Log.i("权限", "权限失败:")
                    PopTip.show(R.string.bulb_music_no_permission)
                }

            })
    }


    /**
     * <p>开始录制</p>
     */
    private fun startRecord() {

        if (!isStart) {
            idealRecorder?.start()
            isStart = true
        }
    }

    /**
     * <p>停止录制</p>
     */
    private fun stopRecord() {
        if (isStart) {
            idealRecorder?.stop()
            isStart = false
        }

    }

    private fun initListener() {
        binding.krgMic.setOnCheckedChangeListener(object : KeyRadioGroupV1.OnCheckedChangeListener {
            override fun onCheckedChanged(group: KeyRadioGroupV1?, checkedId: Int) {

                // Ids map to indexes 0..3 in the same order that setMicModelIndex uses to check
                // the buttons, so the two stay consistent.
                when (checkedId) {
                    R.id.rb_classic -> setMicModelIndex(0)
                    R.id.rb_soft -> setMicModelIndex(1)
                    R.id.rb_dynamic -> setMicModelIndex(2)
                    R.id.rb_disco -> setMicModelIndex(3)
                }

            }
        })
        binding.sbSens.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only changes made by the user are handled.
                if (fromUser) {
                    setSens(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    override fun initData() {

    }

    override fun onPause() {
        super.onPause()
        stopRecord()
    }

    override fun onResume() {
        super.onResume()
        startRecord()
        // The saved mode index is read back and reapplied, which checks its button and sends the
        // mode to the lamp again each time the fragment resumes.
        setMicModelIndex(currentMicModeIndex())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Recording stops while hidden and starts again when the fragment is shown.
        if (hidden) {
            stopRecord()
        } else {
            startRecord()
        }
    }

    /**
     * Stops a running recording before the recorder reference is dropped, and only then lets the
     * base class tear down the view.
     */
    override fun onDestroyView() {
        //首先确保录音的完成状态
        if (isStart) {
            idealRecorder?.stop()
        }
        idealRecorder = null
        super.onDestroyView()

    }
}
