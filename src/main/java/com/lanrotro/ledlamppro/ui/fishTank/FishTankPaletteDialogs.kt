package com.lanrotro.ledlamppro.ui.fishTank

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.BrightnessProgressBar
import com.lanrotro.ledlamppro.ui.compose.components.PaletteRGBComponent
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import androidx.compose.ui.graphics.Color as ComposeColor

/** Colour wheel and brightness of a colour dialog; confirm runs [onConfirm], cancel closes. */
@Composable
private fun ColorDialog(color: MutableIntState, brightness: MutableIntState, show: MutableState<Boolean>, onConfirm: () -> Unit) {
    Column(
        Modifier.background(ComposeColor.White, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(Modifier.size(32.dp).background(ComposeColor(color.intValue), CircleShape))
        PaletteRGBComponent(Modifier.fillMaxWidth().height(200.dp), onColorChange = { color.intValue = it })
        BrightnessProgressBar(value = brightness.intValue, onValueChange = { brightness.intValue = it })
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.cancel), Modifier.clickable { show.value = false }.padding(8.dp))
            Text(stringResource(R.string.common_confirm), Modifier.clickable {
                show.value = false
                onConfirm()
            }.padding(8.dp))
        }
    }
}

/**
 * Colour dialog of the two-light palette: confirm gives light [curIndex] the chosen colour and
 * brightness and sends them.
 */
@Composable
fun PaletteDialogContent(
    currentColor: MutableIntState,
    currentBri: MutableIntState,
    curDialog: MutableState<Boolean>,
    composeView: ComposeView,
    curIndex: MutableIntState,
    currentColor1: MutableIntState,
    currentColor2: MutableIntState,
) = ColorDialog(currentColor, currentBri, curDialog) {
    val viewModel = ViewModelProvider(composeView.findFragment<Fragment>().requireActivity())[FishTankCarouselViewModel::class.java]
    val color = currentColor.intValue
    if (curIndex.intValue == 0) {
        currentColor1.intValue = color
        viewModel.color1 = color
        viewModel.currentBrightness1 = currentBri.intValue
    } else {
        currentColor2.intValue = color
        viewModel.color2 = color
        viewModel.currentBrightness2 = currentBri.intValue
    }
    BleTDManager.setSingleFishRGBColor(curIndex.intValue, Color.red(color), Color.green(color), Color.blue(color), currentBri.intValue)
}

/** Colour dialog of the four-way palette: confirm makes the choice current and sends it. */
@Composable
fun SLYGDRgbPaletteDialogContent(
    selectedColor: MutableIntState,
    selectedBrightness: MutableIntState,
    showDialog: MutableState<Boolean>,
    fragment: SLYGDRgbPaletteFragment,
) = ColorDialog(selectedColor, selectedBrightness, showDialog) {
    val viewModel = ViewModelProvider(fragment.requireActivity())[FishTankCarouselViewModel::class.java]
    viewModel.color2 = selectedColor.intValue
    viewModel.currentBrightness2 = selectedBrightness.intValue
    fragment.sendCurrentState()
}
