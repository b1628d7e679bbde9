/*
 * Reusable Compose pieces for device detail and edit screens: a pill-shaped delete button,
 * clickable list rows that end in a right arrow, an icon-and-text dialog option row, and a dialog
 * that builds option rows from a list. Colors come from three sources: fixed ARGB values, theme
 * attributes resolved through getResourceData with the current context, or ProTheme colors.
 * SelectDialogView passes each icon and string resource pair to DialogItem and reports only the
 * tapped row's position. Many defaults read LocalContext or ProTheme, so each default is evaluated
 * at the call site during composition.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.ImageUtils

/**
 * Delete device button
 *
 * @param modifier modifier
 * @param title button title
 * @param containerColor button container color
 * @param titleColor button title color
 * @param onClick button click logic
 */
@Composable
fun DeleteDeviceButton(
    modifier: Modifier = Modifier,
    title: String = stringResource(id = R.string.lamp_light_detail_remove_device),
    containerColor: Color = Color(getResourceData(context = LocalContext.current, R.attr.buttonBgColor)),
    titleColor: Color = colorD7DEE8,
    onClick: () -> Unit = {},
) {
    // The fixed 196 by 40 dp size is chained after the caller's modifier, and CircleShape on a
    // button this size gives fully rounded ends.
    Button(
        onClick = onClick,
        modifier = modifier.size(width = 196.dp, height = 40.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
    ) {
        // Only the text color is set here; the default container color is resolved from the
        // buttonBgColor theme attribute.
        Text(
            text = title,
            color = titleColor,
        )
    }
}

/**
 * Shared corner radius; SelectDialogView uses it to clip its rounded background.
 */
val corner = 15.dp

/**
 * Row with a label on the left and an arrow on the right. The caller's modifier and onClick are
 * attached both to the inner Row and to the ListItem, so a tap inside the Row is handled by the
 * inner clickable.
 */
@SuppressLint("UseKtx")
@Composable
fun EditDeviceSyncCodeItem(
    modifier: Modifier = Modifier,
    headlineText: String = "",
    onClick: () -> Unit = {},
) {
    ListItem(
        headlineContent = {
            Row(
                modifier = modifier
                    .clickable(onClick = onClick)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text all width the arrow leaves free, which keeps the arrow
                // at the right edge; a long label wraps rather than pushing the arrow out.
                Text(
                    text = headlineText,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFD7DEE8),
                    fontSize = 14.sp,
                )
                // The 6 dp gap separates the text from the 18 dp arrow.
                Spacer(modifier = Modifier.width(6.dp),)
                Icon(
                    painter = painterResource(id = R.drawable.ic_common_item_right_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFFD7DEE8),
                )
            }
        },
        modifier = modifier.clickable(onClick = onClick),
        colors = ListItemDefaults.colors(
            containerColor = Color(getResourceData(context = LocalContext.current, R.attr.primaryColor))
        ),
    )
}

/**
 * Label-and-value row. headlineText goes into the leading slot, and trailingText fills the
 * headline slot, aligned to the end, so the value sits next to the arrow.
 */
@Composable
fun EditDeviceItem(
    modifier: Modifier = Modifier,
    headlineText: String = "",
    trailingText: String = "",
    containerColor: Color = Color(getResourceData(context = LocalContext.current, R.attr.primaryColor)),
    onClick: () -> Unit = {},
    isShowIcon: Boolean = true,
    ) {
    // The value is limited to one line with an ellipsis, so a long value cannot push the row
    // taller.
    ListItem(
        headlineContent = {
            Text(
                text = trailingText,
                modifier = Modifier.fillMaxWidth(),
                color = Color(getResourceData(context = LocalContext.current, R.attr.itemTextColor)),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier.clickable(onClick = onClick),
        leadingContent = {
            Text(
                text = headlineText,
                color = Color(0xFFD7DEE8),
                fontSize = 14.sp,
            )
        },
        trailingContent = {
            if(isShowIcon) {
                // With isShowIcon false the trailing slot stays empty, and the row shows no arrow.
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_common_item_right_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFFD7DEE8),
                )
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = containerColor
        )
    )
}

/**
 * Dialog option row. The icon is drawn with Image, not a tinted Icon, so the drawable keeps its
 * own colors at 24 dp.
 */
@Composable
fun DialogItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.mipmap.ic_camera,
    title: String = stringResource(id = R.string.img_detail_dialog_photo_album_choose),
    containerColor: Color = ProTheme.colors.dialogContainer,
    textColor: Color = ProTheme.colors.dialogText,
    onClick: () -> Unit = {},
) {
    ListItem(
        headlineContent = {
            Text(
                text = title,
                color = textColor,
                fontSize = 14.sp,
            )
        },
        modifier = modifier.clickable(onClick = onClick),
        leadingContent = {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        },
        colors = ListItemDefaults.colors(
            containerColor = containerColor
        )
    )
}

/**
 * Row whose trailing image comes from a path when one is given, or else from a drawable chosen by
 * device type and group flag, followed by an arrow.
 */
@SuppressLint("UseKtx")
@Composable
fun EditDeviceItem1(
    modifier: Modifier = Modifier,
    headlineText: String = "",
    path: String = "",
    containerColor: Color = Color(getResourceData(context = LocalContext.current, R.attr.primaryColor)),
    type: AppConstant.BleDeviceType = AppConstant.BleDeviceType.UNKNOWN,
    isGroup: Boolean = false,
    onClick: () -> Unit = {},
) {
    ListItem(
        headlineContent = {
            Text(
                text = headlineText,
                color = Color(0xFFD7DEE8),
                fontSize = 14.sp,
            )
        },
        modifier = modifier.clickable(onClick = onClick),
        trailingContent = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The loader gets an animated-image decoder, picked by API level below, so
                // animated sources can play in the 20 dp slot.
                var imageLoader = ImageLoader.Builder(context = LocalContext.current)
                    .components {
                        if (Build.VERSION.SDK_INT >= 28) {
                            // Animated decoder for API 28+
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            // Fallback to GIF decoder for API < 28
                            add(GifDecoder.Factory())
                        }
                    }.build()

                // Fallback image, used only when path is empty.
                var drawable = ImageUtils.getDrawable(type, isGroup)

                // An empty path selects the drawable. For example, path "" with isGroup true loads
                // ImageUtils.getDrawable(type, true), while any non-empty path string is loaded as
                // given.
                var painter = rememberAsyncImagePainter(
                    model = if (path.isNotEmpty()) path else drawable,
                    imageLoader = imageLoader,
                    contentScale = ContentScale.FillBounds,
                )

                // FillBounds stretches the image to exactly 20 by 20 dp whatever its aspect ratio,
                // matching the painter's scale setting.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // Same 6 dp gap and arrow styling as the other edit rows, so trailing arrows line
                // up across rows.
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_common_item_right_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color(0xFFD7DEE8),
                )
            }
        },
        colors = ListItemDefaults.colors(
            containerColor = containerColor
        )
    )
}


/**
 * Select dialog view
 *
 * @param modifier modifier
 * @param itemList option data list
 * @param containerColor dialog container color
 * @param textColor dialog text color
 * @param onItemClick item click callback
 */
@Composable
fun SelectDialogView(
    modifier: Modifier = Modifier,
    itemList: List<Pair<Int, Int>>,
    containerColor: Color = ProTheme.colors.dialogContainer,
    textColor: Color = ProTheme.colors.dialogText,
    onItemClick: (Int) -> Unit = {},
) {
    // The modifier order matters. The horizontal padding comes before clip and background, so it
    // insets the whole card. The vertical padding comes after, so it sits inside the rounded
    // background. An empty itemList still draws a 16 dp tall rounded strip.
    Column(
        modifier = modifier
            .padding(horizontal = 15.dp)
            .clip(shape = RoundedCornerShape(corner))
            .background(color = containerColor)
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In each pair, first is a drawable resource id and second is a string resource id. The
        // callback receives the position, not the ids: a tap on the second entry calls
        // onItemClick(1). The remembered lambda is keyed on onItemClick and index, so it is
        // rebuilt only when either one changes.
        itemList.forEachIndexed { index, item ->
            DialogItem(
                icon = item.first,
                title = stringResource(id = item.second),
                containerColor = containerColor,
                textColor = textColor,
                onClick = remember(onItemClick, index) { { onItemClick(index) } }
            )
        }
    }
}

/*
 * * * * * * * * * * * * * * * * *
 * * * * * * Previews * * * * * * *
 * * * * * * * * * * * * * * * * *
 */
@ThemePreview
@Composable
private fun SwitchSelectDialogViewPreview() {
    // Picks the theme style from the system dark setting; the content block is empty, so only the
    // theme wrapper is composed.
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
    ) {
    }
}

/**
 * Previews the label-and-value row with empty texts, using the default theme-attribute colors.
 */
@ThemePreview
@Composable
private fun EditDeviceItemPreview() {
    // With only trailingText given, the preview shows the default arrow and primaryColor
    // container.
    EditDeviceItem(
        trailingText = "",
    )
}


/**
 * Same empty themed wrapper as the dialog preview above; no DialogItem is composed inside it.
 */
@ThemePreview
@Composable
private fun DialogItemPreview() {
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
    ) {
    }
}

/**
 * Previews the delete button with all defaults: the localized remove title, the buttonBgColor
 * container and the colorD7DEE8 text.
 */
@ThemePreview
@Composable
private fun DeleteDeviceButtonPreview() {
    DeleteDeviceButton()
}

/**
 * Multipreview annotation. Each function marked with it renders twice, once in light mode and once
 * with UI_MODE_NIGHT_YES.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreview
