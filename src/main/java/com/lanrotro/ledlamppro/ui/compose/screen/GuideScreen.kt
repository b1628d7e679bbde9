package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.string

@Preview
@Composable
fun GuidePreview() {
    GuideDeviceAdd {}
}


@Composable
fun GuideScreen(enterMain: () -> Unit, showGuide: Boolean = false) {
    val imageBg = LocalContext.current.loadDrawableFromAsset("bg/ic_bg1.png").bitmap.asImageBitmap()

    // Starts at page 1 and is held with remember only, so the guide restarts at page 1 when the
    // screen is recreated.
    var guideIndex by remember { mutableIntStateOf(1) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks children in order, so the background is drawn first, beneath every guide
        // page.
        Image(
            bitmap = imageBg,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Each guide page advances to the next one; the last page leaves the guide
        when (guideIndex) {
            1 -> GuideDeviceAdd { guideIndex = 2 }
            2 -> GuideDeviceControl(string(R.string.string_guide_device_tip_2), 80) { guideIndex = 3 }
            3 -> GuideDeviceControl(string(R.string.string_guide_device_tip_3), 25) { guideIndex = 4 }
            4 -> GuideDeviceControl(string(R.string.string_guide_device_tip_4), 150) { guideIndex = 5 }
            // Only the panel pages receive showGuide.
            5 -> GuideDevicePanel({ guideIndex = 6 }, showGuide)
            6 -> GuideDevicePanel2({ guideIndex = 7 }, showGuide)
            7 -> GuideDevicePanel3({ guideIndex = 8 }, showGuide)
            8 -> GuideDevicePanel4({ guideIndex = 9 }, showGuide)
            // Page 9 has no tap handler: GuideStop is composed and enterMain is called as soon as
            // the index reaches 9, and the index is never reset.
            9 -> {
                GuideStop()
                enterMain()
            }
        }
    }
}
