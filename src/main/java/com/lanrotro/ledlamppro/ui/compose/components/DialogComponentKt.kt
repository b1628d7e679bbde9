@file:JvmName("DialogComponentKt")

package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.brushB
import com.lanrotro.ledlamppro.ui.compose.theme.brushG
import com.lanrotro.ledlamppro.ui.compose.theme.brushR
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * Dialog content for picking a custom colour, either with a colour seek bar and a
 * swatch grid or with separate R, G and B bars.
 */
@Composable
fun DIYRGBView(
    modifier: Modifier = Modifier,
    red: Int,
    green: Int,
    blue: Int,
    onConfirm: (Triple<Int, Int, Int>) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Seeded once from red, green and blue; with no remember keys, later changes to those
    // parameters do not reset the colour being edited.
    var colorTriple by remember { mutableStateOf(Triple(red, green, blue)) }
    var selectedTab by remember { mutableIntStateOf(0) }
    // The order here fixes the meaning of selectedTab: index 0 shows the seek bar and swatches,
    // index 1 shows the R, G and B bars.
    val tabs = remember { listOf(R.string.string_dialog_choose_custom_hsb, R.string.string_dialog_choose_custom_rgb) }
    val barHeight = 24.dp
    val barSpacing = 32.dp

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(ProTheme.colors.dialogContainer)
    ) {
        // The preview always reflects colorTriple; the mask image is tinted with the container
        // colour so its bottom edge blends into the dialog.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    Color(
                        colorTriple.first,
                        colorTriple.second,
                        colorTriple.third
                    ), RoundedCornerShape(12.dp)
                ), contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(id = R.drawable.iv_dialog_mask),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(ProTheme.colors.dialogContainer)
            )
        }

        TextTabRow(
            modifier = Modifier.padding(horizontal = 14.dp),
            tabs = tabs,
            onTabSelected = { selectedTab = it }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A fixed height keeps the dialog the same size whichever tab is shown.
        Box(modifier = Modifier.height(180.dp), contentAlignment = Alignment.Center) {
            // Both tabs edit the same colorTriple, so switching tabs keeps the colour picked so
            // far.
            if (selectedTab == 0) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    ColorSeekBar(
                        onValueChange = { _, color, fromUser ->
                            // Only user-driven changes update the chosen colour
                            if (fromUser) {
                                // Unpacks the packed colour int into 0..255 channels and drops
                                // alpha, e.g. 0xFF8040 gives (255, 128, 64).
                                colorTriple = colorTriple.copy(color shr 16 and 255, color shr 8 and 255, color and 255)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(14.dp))

                    val colorList = remember {
                        listOf(
                            "#FF0000",
                            "#00FF00",
                            "#0000FF",
                            "#FFFF00",
                            "#00FFFF",
                            "#FF00FF",
                            "#FFFFFF",
                            "#FF7878",
                            "#FFF7B3",
                            "#FF7CCF"
                        )
                    }
                    // Two rows of five swatches read colorList at row * 5 + column, so the list
                    // must hold at least ten entries; row 1, column 2 is index 7.
                    repeat(2) { row ->
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(14.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            repeat(5) { column ->
                                Box(
                                    modifier = Modifier
                                        .padding(vertical = 10.dp)
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .clip(RoundedCornerShape(40.dp))
                                        .background(Color(android.graphics.Color.parseColor(colorList[row * 5 + column])))
                                        .clickable {
                                            // parseColor yields an opaque ARGB int; the shifts
                                            // keep only the RGB bytes, matching the seek-bar path.
                                            val c = android.graphics.Color.parseColor(colorList[row * 5 + column])
                                            colorTriple = colorTriple.copy(
                                                c shr 16 and 255,
                                                c shr 8 and 255,
                                                c and 255
                                            )
                                        }
                                )
                            }
                        }
                    }
                }
            } else {
                Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                    // Every thumb is tinted with the combined colour, so all three thumbs repaint
                    // when any one channel changes.
                    BaseRgbProgressBar(
                        value = colorTriple.first,
                        brush = brushR,
                        barHeight = barHeight,
                        color = Color.Red,
                        label = "R",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(first = it) })
                    Spacer(modifier = Modifier.height(barSpacing))
                    BaseRgbProgressBar(
                        value = colorTriple.second,
                        brush = brushG,
                        barHeight = barHeight,
                        color = Color.Green,
                        label = "G",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(second = it) })
                    Spacer(modifier = Modifier.height(barSpacing))
                    BaseRgbProgressBar(
                        value = colorTriple.third,
                        brush = brushB,
                        barHeight = barHeight,
                        color = Color.Blue,
                        label = "B",
                        thumbColor = Color(colorTriple.first, colorTriple.second, colorTriple.third),
                        onValueChange = { colorTriple = colorTriple.copy(third = it) })
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(color = ProTheme.colors.dialogDivider)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = { onCancel() },
                modifier = Modifier.weight(1f),
                content = { Text(text = stringResource(id = R.string.app_cancel)) })
            VerticalDivider(color = ProTheme.colors.dialogDivider)
            TextButton(
                onClick = { onConfirm(colorTriple) },
                modifier = Modifier.weight(1f),
                content = { Text(text = stringResource(id = R.string.app_confirm)) })
        }
    }
}
