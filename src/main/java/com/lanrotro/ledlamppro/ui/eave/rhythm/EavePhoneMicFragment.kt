package com.lanrotro.ledlamppro.ui.eave.rhythm

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseMicFragment
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.databinding.FragmentEaveMicBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel
import com.lanrotro.ledlamppro.util.AudioToRGB

/**
 * Phone-microphone page of the eave rhythm tab (pager page 1): the same switch, sensitivity and
 * mode controls as the lamp-mic page, on EavePhoneMicViewModel, while the phone records and each
 * sound frame's colour is sent to the lamp.
 */
class EavePhoneMicFragment :
    BaseMicFragment<FragmentEaveMicBinding>(R.layout.fragment_eave_mic) {

    companion object {
        fun newInstance(isPhoneMic: Boolean): EavePhoneMicFragment =
            EavePhoneMicFragment().also { it.isPhoneMic = isPhoneMic }
    }

    /** Records with the phone's microphone while the page shows. */
    private var isPhoneMic = true

    private var listener: OnPageTabSelectItemListener? = null

    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): EavePhoneMicFragment {
        this.listener = listener
        return this
    }

    internal val viewModel: EavePhoneMicViewModel by lazy {
        ViewModelProvider(requireActivity())[EavePhoneMicViewModel::class.java]
    }

    internal val switchViewModel: SwitchViewModel by lazy {
        ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        binding.eaveMicCompose.setContent {
            ProTheme {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    MicOpenView(
                        micOpen = viewModel.open.collectAsState().value,
                        sensitivity = viewModel.sensitivity.collectAsState().value,
                        onMicOpenChange = viewModel::setOpen,
                        onSensitivityChange = viewModel::changeSens
                    )
                    Spacer(modifier = Modifier.height(36.dp))
                    MicModeView(
                        micOpen = viewModel.open.collectAsState().value,
                        switchOpen = switchViewModel.switchOpen.collectAsState().value,
                        initialIndex = viewModel.modeIndex.collectAsState().value,
                        onModeChange = viewModel::changeMode
                    )
                    Spacer(modifier = Modifier.height(36.dp))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (listener?.currentItem() == 1) onShown()
    }

    override fun onPause() {
        super.onPause()
        stopRecord()
    }

    /** The pager shows pages by show/hide, so returning to this page is handled here. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stopRecord() else if (listener?.currentItem() == 1) onShown()
    }

    private fun onShown() {
        viewModel.setOpen(viewModel.open.value)
        if (isPhoneMic && listener?.isPauseMic() != true) startAndPermissionRecord()
    }

    override fun getSens(): Int = viewModel.sensitivity.value

    override fun start() {}

    override fun end() {}

    override fun voiceVolume(volume: Int) {}

    override fun audioEffects(finalVolume: Int) {}

    /** A silent frame (length 0) sends black. */
    override fun waveView(data: ShortArray, length: Int) {
        if (!viewModel.open.value || !switchViewModel.switchOpen.value) return
        val color = if (length == 0) Color.BLACK else AudioToRGB.getMicSingleColor(data)
        BleTDManager.setRGBColorForAudio(Color.red(color), Color.green(color), Color.blue(color))
    }
}
