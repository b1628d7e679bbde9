/*
 * Sets a background image, has the view model prepare its carousel effect list, then hosts a
 * Compose Scaffold inside the cvContent view. Three remembered states (an effect id, an edit id
 * and a bottom sheet flag) live in the setContent block and are passed to the top bar and content
 * builders, which write changes back through callbacks.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseComposeActivity
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointEditBinding
import com.lanrotro.ledlamppro.ui.twolinepoint.model.TwoLinePointEffectDataViewModel

class TwoLinePointAddCarouselActivity :
    BaseComposeActivity<ActivityTwoLinePointEditBinding>(R.layout.activity_two_line_point_edit) {
    internal val viewModel: TwoLinePointEffectDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TwoLinePointEffectDataViewModel::class.java]
    }

    override fun initListener() {
        setTwoLinerPointBgImage()
        // Runs before setContent, so the list is prepared before the grid is first composed.
        viewModel.initEffectCarouseDataList()

        mSubBinding.cvContent.setContent {
            // Both ids start at -1 and change only through the content callback below.
            var bleEffectId by remember { mutableIntStateOf(-1) }
            var effectEdit by remember { mutableIntStateOf(-1) }
            var showBottomSheet by remember { mutableStateOf(false) }
            Scaffold(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    initListenerTopBar(this@TwoLinePointAddCarouselActivity, bleEffectId, effectEdit, showBottomSheet) {
                        // The top bar gets the flag and a setter, so it can open or close the
                        // sheet.
                        showBottomSheet = it
                    }
                },
                containerColor = Color.Transparent,
            ) { innerPadding ->
                initListenerContent(
                    this@TwoLinePointAddCarouselActivity,
                    effectEdit,
                    bleEffectId,
                    showBottomSheet,
                    innerPadding,
                ) { id, editId ->
                    bleEffectId = id
                    effectEdit = editId
                }
            }
        }
    }

    override fun applyEffect() {
    }
}
