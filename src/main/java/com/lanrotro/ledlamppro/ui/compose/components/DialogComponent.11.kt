package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet

@Preview(showBackground = true)
@Composable
private fun DIYFunctionViewPreview() {
    // Picks the palette from the system dark-mode setting; the content block is empty, so only the
    // themed background renders.
    ProTheme(if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT) {
    }
}
@Preview(showBackground = true)
@Composable
private fun FlexBoxDialogViewPreview() {
    FlexBoxDialog(
        stringArrayResource(R.array.effect_diy_strings_array).toMutableList()
    ) {

    }
}
@Preview(showBackground = true)
@Composable
private fun EffectSettingDialogPreview() {
    EffectSettingDialog()
}

@Composable
fun PopupDialogPreview(){
    PopupDialog(stringResource(R.string.effect_name_empty)){

    }
}
