/*
 * Compose top bars that show a back icon, a title and an optional action button on the right.
 * ToolBar places all three in one Box by alignment (start, center, end), so the title is centered
 * over the full bar whatever the sides hold. TwoLinePointToolBar instead splits a Row by weight
 * and clips the title to one line. Neither keeps state beyond remembered interaction sources, and
 * clicks go straight to the caller's lambdas. OnlyTitleToolBar reuses ToolBar with an empty right
 * text, and the two previews render one bar each.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.getResource
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

@Composable
fun ToolBar(
    onLeftClick: () -> Unit,
    title: String = "",
    onRightClick: () -> Unit,
    rightText: String
) {
    // TopStart is only the default; every child sets its own align, so nothing actually sits at
    // the top start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The back icon is found through getResource from the R.attr.back attribute rather than a
        // fixed drawable. A remembered MutableInteractionSource with indication = null lets the
        // icon take clicks without a ripple.
        Image(painterResource(getResource(LocalContext.current, R.attr.back)),
            null,
            modifier = Modifier
                .size(32.dp)
                .align(alignment = Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onLeftClick
                )
        )

        // Because the title is aligned to the Box center and not laid out between siblings, its
        // position does not move when the right button is hidden.
        Text(
            text = title,
            modifier = Modifier.align(alignment = Alignment.Center),
            color = colorD7DEE8,
            fontSize = 16.sp,
        )

        // The width is fixed at 68dp, so a longer rightText cannot widen the button. Without a
        // rightText no button is drawn (the back-and-title-only bar).
        if (rightText.isNotEmpty()) Box(
            modifier = Modifier
                .width(68.dp)
                .height(32.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                .align(alignment = Alignment.CenterEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onRightClick
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The label color comes from getResourceData on R.attr.primaryTextColor, and that
            // value is wrapped in Color as an ARGB int.
            Text(
                text = rightText,
                color = Color(getResourceData(LocalContext.current,R.attr.primaryTextColor)), fontSize = 14.sp
            )
        }
    }
}

/**
 * ToolBar with the back button and title only.
 */
@Composable
fun OnlyTitleToolBar(leftClick: () -> Unit, title: String = "") = ToolBar(leftClick, title, {}, "")

/**
 * Unlike ToolBar, this bar always draws the right button. An empty rightText swaps the label for
 * an edit icon instead of hiding the button.
 */
@Composable
fun TwoLinePointToolBar(
    onLeftClick: () -> Unit,
    title: String = "",
    onRightClick: () -> Unit,
    rightText: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights 0.2, 0.6 and 0.2 split the width left after the 15dp side padding. On a
        // 360dp screen that leaves 330dp, so each side cell gets 66dp and the title cell gets
        // 198dp.
        Box(
            modifier = Modifier.weight(0.2f),
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(R.drawable.ic_t_back),
                null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLeftClick
                    )
            )
        }

        // The 16dp padding sits inside the weighted cell. In the 198dp example the title keeps
        // 166dp before the ellipsis applies.
        Box(
            modifier = Modifier.weight(0.6f).padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = colorD7DEE8,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,//超出最大行数部分用...代替
                maxLines = 1,
            )
        }

        Box(
            modifier = Modifier.weight(0.2f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The button wraps its content. Padding comes after clickable in the chain, so the
            // 10dp margins on each side also respond to taps.
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .background(
                        color = color1D1C21,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onRightClick
                    )
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                if (rightText.isEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_t_edit),
                        null,
                        modifier = Modifier.size(32.dp)
                    )
                } else {
                    // A non-empty label goes to AutoSizeTextView with 14 and Color.White, not to
                    // the theme-resolved color ToolBar uses.
                    AutoSizeTextView(rightText, 14, Color.White)
                }
            }
        }
    }
}

@Preview
@Composable
private fun ToolBarPreview() {
    // The palette follows the system dark-mode setting, so the preview matches the device. The
    // empty right text shows the back-and-title-only form.
    val style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT
    ProTheme(style) { ToolBar(
        {},
        "标题",
        {},
        ""
    ) }
}


@Preview
@Composable
private fun TwoLinePointPreview() {
    // This preview is not wrapped in ProTheme, so the bar renders without that theme. The right
    // label comes from the home_input_save string.
    TwoLinePointToolBar(
        {},
        "选择效果",
        {},
        stringResource(R.string.home_input_save)
    )
}
