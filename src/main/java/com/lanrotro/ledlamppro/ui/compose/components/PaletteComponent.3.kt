package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

/**
 * Draws three fixed-colour rows, R, G and B from top to bottom, each showing its value as plain
 * decimal text. Values are neither clamped nor validated, so the default red = 0xFF shows "255".
 * The row colours stay the same whatever values are passed.
 */
@Composable
fun NewRgbButton(
    modifier: Modifier = Modifier,
    red: Int = 0xFF,
    green: Int = 0x00,
    blue: Int = 0x00,
    onClick: () -> Unit = {}
){
    // The clip comes before clickable so the press ripple stays inside the rounded corners. The
    // height follows the content: three 16.dp rows make 48.dp.
    Surface(
        modifier = modifier
            .width(45.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(5.dp))
            .clickable(onClick = onClick)
    ) {
        val textStyle = TextStyle(fontSize = 10.sp, color = Color(0xFFD7DEE8))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rząd Czerwony
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFFE02020)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
            ) {
                // fillMaxHeight with aspectRatio(1f) makes a 16.dp square label. The half-black
                // overlay darkens the row colour behind the letter.
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("R", style = textStyle)}
                // Fills the width left after the square, 45 − 16 = 29.dp, and centres the number
                // there.
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(red.toString(), style = textStyle) }
            }
            // Rząd Zielony
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFF60E020)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("G", style = textStyle)}
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(green.toString(), style = textStyle) }
            }
            // Rząd Niebieski
            Row(
                modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                    .background(Color(0xFF0040E0)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f).background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {Text("B", style = textStyle)}
                Box(modifier = Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {Text(blue.toString(), style = textStyle) }
            }
        }
    }
}
