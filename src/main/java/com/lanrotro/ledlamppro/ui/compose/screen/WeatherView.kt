package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * A clickable tile: an icon over an optional title.
 */
@Composable
fun WeatherView(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    title: String? = null,
    iconSize: Dp,
    iconColor: Color,
    textSize: TextUnit,
    textColor: Color,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, contentDescription = title, modifier = Modifier.size(iconSize), tint = iconColor)
        if (title != null) Text(title, fontSize = textSize, color = textColor)
    }
}
