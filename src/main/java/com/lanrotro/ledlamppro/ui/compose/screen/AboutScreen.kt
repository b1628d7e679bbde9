/*
 * Renders an about screen with the app logo, a version label and, only when the app language is
 * Chinese, a filing-number line whose number opens a web page. One tap-gesture handler on the
 * whole column counts rapid presses and also starts a five-second timer on each press, so either
 * five quick presses or a five-second hold calls onEngineMode. The state holders start with
 * initial values that the LaunchedEffect at the end overwrites after the first composition, so the
 * first frame shows the initial version text and no filing line.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.util.string
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 显示应用图标、版本号，中文环境下显示备案号链接
 */
@Composable
fun AboutScreen(onEngineMode: () -> Unit) {
    val version = remember { mutableStateOf("V1.0.0-20000000") }
    val beianNumberString = remember {
        mutableStateOf("粤ICP备2021060184号-6A")
    }
    val isCN = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Resolved from the theme attribute primaryTextColor through getResourceData and shared by the
    // version label and the filing prefix.
    val textColor = Color(context.getResourceData(R.attr.primaryTextColor))

    var lastClickTime = 0L
    var clickCount = 0

    val coroutineScope = rememberCoroutineScope()

    // Holds the most recent timer so onTap can cancel the one started by the matching press; it
    // starts as an empty Job so a cancel always has a target.
    val job = remember { mutableStateOf<Job>(Job()) }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 50.dp, bottom = 20.dp)
        .pointerInput(Unit) {
            detectTapGestures(
                // 连续快速点击5次，或按住5秒，进入工程模式
                onPress = { offset ->
                    if (System.currentTimeMillis() - lastClickTime <= 700) {
                        clickCount++
                        if (clickCount == 5) {
                            onEngineMode()
                        }
                    } else {
                        // A slower press starts a new run at 1; the very first press also lands
                        // here because lastClickTime starts at 0.
                        clickCount = 1;
                    }
                    lastClickTime = System.currentTimeMillis()

                    job.value = coroutineScope.launch {
                        delay(5_000)
                        onEngineMode()
                    }
                },
                onTap = { offset ->
                    job.value.cancel()
                }
            )
        }
        , horizontalAlignment = Alignment.CenterHorizontally) {

        Box(modifier = Modifier.padding(bottom = 12.dp)) {
            Image(painter = painterResource(id = R.drawable.logo),
                contentDescription = stringResource(id = R.string.app_name),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(16)))
        }

        Text(text = version.value, color = textColor, fontSize = 12.sp)

        Box(modifier = Modifier.padding(top = 10.dp));

        if(isCN.value) {
            val text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = textColor, fontSize = 12.sp)) {
                    append(stringResource(id = R.string.setting_app_beian))
                }
                // We attach this *URL* annotation to the following content
                // until `pop()` is called
                pushStringAnnotation(tag = "number", annotation = "https://beian.miit.gov.cn/")

                withStyle(style = SpanStyle(color = Color(64, 150, 255), fontSize = 12.sp, textDecoration = TextDecoration.Underline)) {
                    append(beianNumberString.value)
                }

                pop()
            }

            // onClick receives a character offset; a click on the prefix text finds no "number"
            // annotation and does nothing, while a click on the number opens the annotation's
            // address with ACTION_VIEW.
            ClickableText(text = text, onClick = { offset ->
                text.getStringAnnotations("number", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                    }
            })
        }
    }


    LaunchedEffect(null) {
        // The label is the localized prefix, then "V", then the two fields joined by "-".
        version.value = String.format("${string(R.string.setting_version)}V%s-%s",
            "5.0.39",
            "20250322")

        beianNumberString.value = "粤ICP备2021060184号-6A"
        val appLanguage = MultiLanguages.getAppLanguage()
        // Only the language code is compared, so any Chinese region variant shows the filing line.
        isCN.value = (appLanguage.language == "zh")
    }
}

/**
 * Preview renders the screen with a no-op engineering-mode callback.
 */
@Preview
@Composable
private fun AboutScreenPreview() {
    AboutScreen {}
}
