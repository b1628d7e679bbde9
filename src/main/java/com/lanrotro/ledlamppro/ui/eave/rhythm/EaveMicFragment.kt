/*
 * Shows the eave microphone controls as Compose content inside a BaseMicFragment layout, wired to
 * an activity-scoped EaveMicViewModel and the shared SwitchViewModel. MicOpenView reads the open
 * and sensitivity flows, and MicModeView also reads the switch state and mode index. Both views
 * send user changes back through view model methods. On resume, and on being shown while the tab
 * listener reports item 2, the current open value is passed back into setOpen. The audio callbacks
 * from the base class are left empty.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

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
import com.lanrotro.ledlamppro.databinding.FragmentEaveMicBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.ui.viewmodel.SwitchViewModel

class EaveMicFragment :
    BaseMicFragment<FragmentEaveMicBinding>(R.layout.fragment_eave_mic) {

    companion object {
        fun newInstance(): EaveMicFragment = EaveMicFragment()
    }

    /**
     * Optional. It is read only in onHiddenChanged, and the setter returns this so it can be
     * chained after newInstance.
     */
    private var listener: OnPageTabSelectItemListener? = null

    fun setOnPageTabSelectItemListener(listener: OnPageTabSelectItemListener): EaveMicFragment {
        this.listener = listener
        return this
    }

    internal val viewModel: EaveMicViewModel by lazy {
        ViewModelProvider(requireActivity())[EaveMicViewModel::class.java]
    }

    internal val switchViewModel: SwitchViewModel by lazy {
        ViewModelProvider(requireActivity())[SwitchViewModel::class.java]
    }

    override fun initView() {
        // Calls the base class setup before the Compose content replaces the view's content.
        super.initView()
        binding.eaveMicCompose.setContent {
            ProTheme {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Each collectAsState call subscribes during composition, so a new open or
                    // sensitivity value recomposes this view with the latest state.
                    MicOpenView(
                        micOpen = viewModel.open.collectAsState().value,
                        sensitivity = viewModel.sensitivity.collectAsState().value,
                        onMicOpenChange = viewModel::setOpen,
                        onSensitivityChange = viewModel::changeSens
                    )
                    Spacer(modifier = Modifier.height(36.dp))
                    // Receives the same open value as MicOpenView plus the shared switch state, so
                    // mode selection can depend on both.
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
        // Feeds the current open state back through setOpen, so whatever setOpen does for that
        // state runs again each time the fragment resumes.
        viewModel.setOpen(viewModel.open.value)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment is being shown and the listener reports item 2. With no
        // listener set, nothing happens.
        if (listener != null && listener?.currentItem() == 2 && !hidden) {
            viewModel.setOpen(viewModel.open.value)
        }
    }

    /**
     * The base-class audio hooks are overridden with empty bodies, so this fragment ignores start,
     * end, volume and waveform events.
     */
    override fun start() {}

    override fun end() {}

    override fun voiceVolume(volume: Int) {}

    override fun audioEffects(finalVolume: Int) {}

    override fun waveView(data: ShortArray, length: Int) {}
}
