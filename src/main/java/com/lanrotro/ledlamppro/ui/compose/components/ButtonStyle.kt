/*
 * Provides a fixed-size, pill-shaped text button and a bottom row of carousel controls built from
 * it. The row picks its children from isEdit and isPlay and routes every tap to one of two
 * callbacks. The file also defines a multi-preview annotation that renders a composable in both
 * light and dark mode.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme

/**
 * The default label is resolved with stringResource, so it follows the current locale each time
 * the button is composed.
 */
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.string_diy_preview),
    onClick: () -> Unit,
) {
    // The caller's modifier is applied first, so its padding or offset sits outside the 102×28 dp
    // pill. Clipping before the background makes the fill circular-ended, and clickable comes
    // after the clip, so its ripple stays inside that shape.
    Box(
        modifier = modifier
            .size(102.dp, 28.dp)
            .clip(CircleShape)
            .background(ProTheme.colors.dialogButton)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = ProTheme.colors.text,
        )
    }
}

/**
 * Bottom row of the carousel list: edit and add (onEditClick gets true for edit, false for add),
 * then play or stop, or done while editing (onPlayClick).
 */
@Composable
fun BottomButton(isEdit: Boolean, isPlay: Boolean, onEditClick: (Boolean) -> Unit, onPlayClick: () -> Unit) {
    // SpaceEvenly spreads either three or two children. When not editing, the row shows Edit, Add
    // and the play/stop image. When editing, it shows Add and Done.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
        if (!isEdit) SubmitButton(text = stringResource(R.string.string_diy_edit)) { onEditClick(true) }
        SubmitButton(text = stringResource(R.string.effect_add_carousel_list)) { onEditClick(false) }
        // While editing, Done fires the same onPlayClick as the play/stop image. The image has a
        // null content description and is 40 dp square.
        if (isEdit) SubmitButton(text = stringResource(R.string.add_group_complete), onClick = onPlayClick)
        else Image(
            painterResource(if (isPlay) R.mipmap.ic_cms_stop else R.mipmap.ic_cms_start), null,
            Modifier.size(40.dp).clickable(onClick = onPlayClick)
        )
    }
}

/**
 * The preview uses the default label and an empty click handler.
 */
@LightDarkPreview
@Composable
private fun SubmitButtonPreview() {
    SubmitButton {

    }
}

/**
 * Placing this annotation on a composable produces both previews, the second with night mode on.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class LightDarkPreview
