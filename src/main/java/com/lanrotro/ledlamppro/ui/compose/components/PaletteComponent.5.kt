package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color0C1A27
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

// RGB dialog: a colour preview, one slider per channel and the cancel and define buttons.
// Each channel starts at the given value, or 255 by default.
@Composable
fun RebackRgbView(
    initialRed: Int = 255,
    initialGreen: Int = 255,
    initialBlue: Int = 255,
    onDefine: (Triple<Int, Int, Int>) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // remember has no keys, so the initial values are read only on first composition; later
    // changes to initialRed, initialGreen or initialBlue do not reset the sliders while this view
    // stays in composition.
    var redState by remember { mutableIntStateOf(initialRed) }
    var greenState by remember { mutableIntStateOf(initialGreen) }
    var blueState by remember { mutableIntStateOf(initialBlue) }


    // The first padding leaves a margin outside the clipped, rounded background. The second
    // padding insets the content inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color0C1A27)
            .padding(horizontal = 15.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .width(150.dp)
                    .height(30.dp)
                    .drawBehind {
                        // The channels are read inside drawBehind, so a slider move redraws the
                        // preview. Color(Int, Int, Int) expects each channel in 0..255, and
                        // nothing here clamps the values.
                        drawRect(
                            color = Color(
                                red = redState,
                                green = greenState,
                                blue = blueState
                            )
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The label sits on top of the preview and is drawn semi-transparent so the chosen
                // colour still shows through.
                Text(
                    text = stringResource(R.string.string_dialog_choose_custom_color),
                    color = Color.DarkGray.copy(0.6f),
                    fontSize = 20.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        RebackBaseRgbProgressBar(
            value = redState,
            label = "R",
            color = Color.Red,
            onValueChange = { newValue ->
                redState = newValue
            }
        )

        RebackBaseRgbProgressBar(
            value = greenState,
            label = "G",
            color = Color.Green,
            onValueChange = { newValue ->
                greenState = newValue
            }
        )

        RebackBaseRgbProgressBar(
            value = blueState,
            label = "B",
            color = Color.Blue,
            onValueChange = { newValue ->
                blueState = newValue
            }
        )
        // SpaceBetween pushes cancel to the left end and define to the right end.
        Row(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .height(30.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 90.dp, height = 30.dp)
                    .background(
                        brush = ProTheme.colors.selectedItemBrush,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clickable(onClick = onCancel),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    color = Color.White,
                )
            }
            Box(
                modifier = Modifier
                    .size(width = 90.dp, height = 30.dp)
                    .background(
                        brush = ProTheme.colors.selectedItemBrush,
                        shape = RoundedCornerShape(15.dp)
                    )
                    .clickable {
                        // The Triple holds the channel values at the moment of the click. onDefine
                        // runs first, so the caller gets the colour before the dialog is closed.
                        onDefine(Triple(redState, greenState, blueState))
                        // Define also calls onCancel, so a caller that closes the dialog in
                        // onCancel needs no separate close step after onDefine.
                        onCancel()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.define),
                    color = Color.White,
                )
            }
        }
    }
}
