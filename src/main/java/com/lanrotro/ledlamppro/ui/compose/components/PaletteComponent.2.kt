package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// RGB button: a clickable surface that lists the red, green and blue values as labelled rows.

@Composable
fun RgbButton(
    modifier: Modifier = Modifier,
    red: Int = 255,
    green: Int = 0,
    blue: Int = 0,
    onClick: () -> Unit = {}
) {
    // clip comes before clickable so the press ripple stays inside the rounded corners. The
    // caller's modifier is applied first, so any width it sets takes precedence over the 55.dp
    // here. wrapContentHeight lets the height follow the three rows.
    Surface(
        modifier = modifier
            .width(55.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // SpaceBetween pins the channel letter to the left edge and the value to the right
            // edge. Each row fills the full width so its colour band spans the button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFEB4D3D))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "R",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                // Values are printed as given and never clamped, so a number outside 0..255 or a
                // negative one still shows. Three digits at 10.sp fit beside the label in the
                // 55.dp width minus 7.dp padding on each side.
                Text(
                    text = red.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF65C466))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "G",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = green.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF3478F6))
                    .padding(horizontal = 7.dp, vertical = 3.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "B",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = blue.toString(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
