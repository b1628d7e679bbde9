package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A full-width rectangular delete row titled [topStart] in [topStartColor]. */
@Composable
fun RetangleDeleteDeviceButton(
    modifier: Modifier = Modifier,
    topStart: String,
    topStartColor: Color,
    onClick: () -> Unit,
) = Text(
    text = topStart,
    color = topStartColor,
    textAlign = TextAlign.Center,
    modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth().clip(RoundedCornerShape(8.dp))
        .background(Color.White.copy(alpha = 0.4f)).clickable(onClick = onClick).padding(vertical = 12.dp)
)
