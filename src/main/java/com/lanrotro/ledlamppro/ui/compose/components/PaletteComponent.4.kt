package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

@Composable
private fun PalettePreview() {
    PaletteComponent(onValueChange = { })
}

@Composable
fun RGBText(modifier: Modifier = Modifier, red: Int = 255, green: Int = 0, blue: Int = 0)
{
    val btnSize = 32.dp

    // The row aligns to the top, but the text centres itself on the 32dp icon.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_rgb_text),
            contentDescription = null,
            modifier = modifier.size(btnSize)
        )

        // With the defaults this reads "R:255 G:0 B:0". Values are shown as given and are not
        // clamped to 0..255.
        val str = "R:$red G:$green B:$blue"
        val ctx = LocalContext.current
        // Colour is read from the primaryTextColor theme attribute through the context.
        Text(
            text = str,
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            color = Color( getResourceData(ctx, R.attr.primaryTextColor))
        )
    }

}

@Composable
fun RGBTextV5(modifier: Modifier = Modifier, red: Int = 255, green: Int = 0, blue: Int = 0)
{
    val btnSize = 32.dp

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = ProTheme.drawables.rgbText),
            contentDescription = null,
            modifier = modifier.size(btnSize)
        )

        val str = "R:$red G:$green B:$blue"
        // Same layout as RGBText, but the icon and colour come from ProTheme.
        Text(
            text = str,
            modifier = Modifier
                .padding(start = 12.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            color = ProTheme.colors.timeTitle
        )
    }

}

@Composable
fun RGBSwitchButton(
    modifier: Modifier = Modifier,
    isOn: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    val btnSize = 32.dp
    // Stateless toggle: the caller owns isOn and must pass the new value back, because a tap only
    // reports !isOn. The ring icon shows while on.
    Image(
        painter = painterResource(id = if(isOn) R.drawable.ic_ring else R.drawable.ic_rgb),
        contentDescription = null,
        modifier = modifier.size(btnSize).clip(CircleShape).clickable(onClick = { onCheckedChange(!isOn) })
    )
}
