/*
 * Builds the eave lamp palette screen with Jetpack Compose: a brightness slider, an RGB readout
 * that opens a channel-editing dialog, a rectangle color picker above a scrollable saved-color
 * list, and a lamp preview. Each displayed value is read from EavePaletteViewModel, through
 * collected flows or a snapshot list, and each user action is passed back to it. The screen itself
 * keeps only the dialog flag and the dialog's temporary channel values. Messages emitted by the
 * view model appear as toasts, and a new one cancels the previous one.
 */
package com.lanrotro.ledlamppro.ui.eave.palette

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeAnimation
import com.lanrotro.ledlamppro.ui.compose.components.EaveHomeLampComponent
import com.lanrotro.ledlamppro.ui.compose.components.RGBTextV5
import com.lanrotro.ledlamppro.ui.compose.components.ColorListWithScrollComponent
import com.lanrotro.ledlamppro.ui.compose.components.palette.ColorPickerRectangle
import com.lanrotro.ledlamppro.ui.compose.components.seekbar.BrightnessSeekBar
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.intArray
import kotlinx.coroutines.flow.collectLatest

/**
 * Top-level value filled from the tl_palette_normal_color_block_array resource through intArray,
 * when this file's class is first loaded.
 */
val DefaultEaveColorList = intArray(R.array.tl_palette_normal_color_block_array)

/**
 * Gets its view model from viewModel() unless a caller passes one, so state survives recomposition
 * and configuration changes.
 */
@Composable
fun EavePaletteScreen(
    model: EavePaletteViewModel = viewModel()
) {

    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {

        val brightness by model.brightness.collectAsState()
        Spacer(Modifier.height(16.dp))
        // changeBri is wired to onValueChangeFinished, so the model receives a brightness once the
        // drag ends rather than on every move.
        BrightnessSeekBar(
            progress = brightness,
            onValueChangeFinished = model::changeBri,
        )

        Spacer(Modifier.height(32.dp))
        var dialog by remember {
            mutableStateOf(false)
        }
        val rgbColor by model.selectColor.collectAsState()
        // toArgb packs the color as 0xAARRGGBB, and each channel is shifted down and masked to
        // 0–255. For 0xFF3366CC this gives red 0x33 = 51, green 0x66 = 102 and blue 0xCC = 204.
        RGBTextV5(
            modifier = Modifier.clickable {
                dialog = true
            },
            red = rgbColor.toArgb() shr 16 and 0xff,
            green = rgbColor.toArgb() shr 8 and 0xff,
            blue = rgbColor.toArgb() and 0xff,
        )

        // When the flag turns false, this block leaves composition and its remembered channels are
        // dropped. Reopening the dialog therefore seeds them again from the current color, and
        // edits dismissed without confirming never reach the model.
        if (dialog) {
            Dialog(
                onDismissRequest = {
                    dialog = false
                }
            ) {
                // Channel values edited in the dialog, seeded from the current color
                val color = rgbColor.toArgb()
                var red by remember {
                    mutableIntStateOf(android.graphics.Color.red(color))
                }
                var green by remember {
                    mutableIntStateOf(android.graphics.Color.green(color))
                }
                var blue by remember {
                    mutableIntStateOf(android.graphics.Color.blue(color))
                }
                CustomDialog(
                    title = stringResource(R.string.rgb_setting),
                    colors = DialogDefaults.colors(
                        containerColor = ProTheme.colors.bottomBarBg,
                        titleColor = ProTheme.colors.dialogTitleV5,
                    ),
                    onDismiss = {
                        dialog = false
                    },
                    onConfirm = {
                        model.setCurColor(Color(red, green, blue))
                        dialog = false
                    }
                ) {
                    // Gets the three current channels plus setters that write into the remembered
                    // states above, so the confirm button reads whatever was last edited.
                    rgbDialogContent(
                        red,
                        green,
                        blue,
                        { red = it },
                        { green = it },
                        { blue = it }
                    )
                }

            }
        }

        Spacer(Modifier.height(26.dp))
        // colorList is a SnapshotStateList rather than a flow, so when the model changes its
        // contents, the composables that read it recompose without any collectAsState.
        val colorList = model.colorList
        val curIndex by model.curIndex.collectAsState()

        PaletteView(
            color = rgbColor,
            onPaletteColorChange = { model.setCurColor(it) },
            colorList = colorList,
            selectedIndex = curIndex,
            changeIndex = model::changeIndex,
            add = model::addColor,
            delete = model::delete
        )


        Spacer(Modifier.height(24.dp))

        // When the switch is off, the preview is drawn with Color.Transparent instead of the
        // selected color.
        val switchOpen by model.switchOpen.collectAsState()
        EaveHomeLampComponent(
            modifier = Modifier.padding(horizontal = 64.dp),
            animation = if (switchOpen)
                EaveHomeAnimation.Static(rgbColor)
            else
                EaveHomeAnimation.Static(Color.Transparent)
        )
    }


    val context = LocalContext.current
    // Keyed on Unit, so this starts once when the screen enters composition and keeps the context
    // captured at that time. The toast made before collecting is never shown; it exists so the
    // first cancel call has an object. Cancelling before each show leaves only the newest message
    // on screen.
    LaunchedEffect(Unit) {
        var toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)

        model.message.collectLatest { msg ->
            toast.cancel()
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}

/**
 * Holds no state of its own. The picker and the list show the values passed in, and every change
 * goes out through the callbacks, so the caller decides what the selection and list contain.
 */
@Composable
fun PaletteView(
    modifier: Modifier = Modifier,
    color: Color,
    onPaletteColorChange: (Color) -> Unit,
    colorList: SnapshotStateList<Int>,
    selectedIndex: Int,
    changeIndex: (Int) -> Unit,
    add: () -> Unit,
    delete: (Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ProTheme.colors.rectanglePaletteBg)
            .padding(16.dp)
    ) {
        ColorPickerRectangle(
            modifier = Modifier.height(148.dp),
            color = color,
            onColorChange = onPaletteColorChange,
        )

        Spacer(Modifier.height(25.dp))
        ColorListWithScrollComponent(
            modifier = Modifier.fillMaxWidth(),
            colorList = colorList, selectedIndex = selectedIndex,
            onDelete = delete,
            onItemClick = changeIndex,
            onAdd = add
        )
    }
}


/**
 * Shows a decorative image, centered, at full width with a 1.48 width-to-height ratio.
 */
@Composable
fun HomeView(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.image_eave_home),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.48f)
        )
    }
}

/**
 * Renders the whole screen with the view model supplied by viewModel().
 */
@Composable
private fun EavePaletteScreenPreview() {
    EavePaletteScreen()
}
