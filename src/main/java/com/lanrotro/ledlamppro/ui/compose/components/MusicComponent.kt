/*
 * Stateless Compose music-player control bars in three styles. Each one stacks a progress row
 * (elapsed time, slider, total time) above a row of five equal-width controls. All state arrives
 * as parameters and every tap or drag goes out through a callback, so the bar changes only when
 * the caller passes back new playMode, isPlay, isEdit or curMusicMs values. During a drag the
 * slider streams fractions to onMsChange, then calls toSeek on release, so the caller must keep
 * the last fraction and seek with it. The three styles differ only in container, colours and the
 * edit icon.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color2C2B30
import com.lanrotro.ledlamppro.util.ms2TimeFormat

/**
 * 音乐播放控制界面
 */
@Composable
fun TwoLinePointMusicControllerComponent(
    modifier: Modifier = Modifier,
    playMode: AppConstant.PlayModeEnum = AppConstant.PlayModeEnum.LOOP, // 播放模式，默认循环播放
    isPlay: Boolean = false, // 是否正在播放，默认 false
    isEdit: Boolean = false, // 是否处于编辑状态，默认 false
    curMusicMs: Float = 0f, // 当前音乐进度，占总时长的比例
    totalTimeSetZero: Boolean = false, // 是否将总时长显示为 0
    onMsChange: (Float) -> Unit = {}, // 当播放进度改变时的回调函数
    curPlayMusic: MusicModel, // 当前播放的音乐模型
    toSeek: () -> Unit = {}, // 当拖动进度条跳转时的回调函数
    changeMode: (AppConstant.PlayModeEnum) -> Unit = {}, // 当播放模式改变时的回调函数
    prev: () -> Unit = {}, // 当点击上一首按钮时的回调函数
    play: (MusicPlayMode) -> Unit = {}, // 当点击播放/暂停按钮时的回调函数，传入播放模式
    next: () -> Unit = {}, // 当点击下一首按钮时的回调函数
    edit: (Boolean) -> Unit = {} // 编辑状态改变时的回调函数，传入编辑状态
) {
    // The exhaustive when picks the icon for the current mode, not the next one. A click hands
    // that same current mode to changeMode, so choosing the following mode is up to the caller.
    // Adding an enum value will not compile until a branch is added for it here.
    val playModeImage = when (playMode) {
        AppConstant.PlayModeEnum.LOOP -> R.mipmap.ic_music_loop
        AppConstant.PlayModeEnum.SHUFFLE -> R.drawable.ic_music_shuffle
        AppConstant.PlayModeEnum.SINGLE -> R.drawable.ic_music_one
    }
    // The icon shows the action a tap would take: a stop icon while playing and a play icon while
    // stopped.
    val playImage =
        if (isPlay) R.drawable.ic_music_stop
        else R.mipmap.ic_music_fill


    // The Surface gets only the caller's modifier, so shape and colour are the Surface defaults.
    // Each row below paints its own color1D1C21 background over it.
    Surface(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .background(color1D1C21)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Elapsed time is duration times the progress fraction, truncated by toLong before
                // formatting. For example, duration 200000 and curMusicMs 0.25 give 50000.0, which
                // becomes 50000. The text uses the raw curMusicMs, so it tracks the fraction the
                // caller last fed back.
                Text(
                    text = ms2TimeFormat((curPlayMusic.duration * curMusicMs).toLong()),
                    modifier = Modifier.width(40.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
                // The Slider is controlled and uses its default 0..1 range, so curMusicMs must be
                // a fraction of the duration. onValueChange only forwards the value, and the thumb
                // moves only when the caller recomposes with the new fraction.
                // onValueChangeFinished carries no value, so toSeek relies on the caller having
                // stored the last fraction from onMsChange, which arrives before it.
                Slider(
                    value = curMusicMs,
                    onValueChange = { onMsChange.invoke(it) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp),
                    onValueChangeFinished = {
                        toSeek.invoke()
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = Color.White,
                        activeTrackColor = Color(0xFFEFF2F9),
                        inactiveTrackColor = color2C2B30
                    )
                )
                // With totalTimeSetZero true the literal "00:00" is shown whatever the duration
                // is. The elapsed text on the left is still computed from curPlayMusic.duration.
                Text(
                    text = if (totalTimeSetZero) "00:00" else ms2TimeFormat(curPlayMusic.duration),
                    modifier = Modifier.width(40.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    textAlign = TextAlign.End
                )
            }
            // The row is a fixed 56dp high with 10dp padding top and bottom, which leaves 36dp for
            // content. That fits the 32dp play icon. The five Boxes each take weight(1f), so they
            // split the width equally, and each Box's contentAlignment places its control: start,
            // start, centre, end, end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color1D1C21)
                    .height(56.dp)
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 第一个图标居左
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // Only the mode icon is tinted white in this style; the prev, play, next and
                    // list icons are drawn in their resource colours.
                    Image(
                        painter = painterResource(playModeImage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { changeMode.invoke(playMode) }},
                        colorFilter = ColorFilter.tint(Color.White)

                    )
                }


                // 第二个图标居左
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // A tap reports prev with no argument; moving to the previous track is left to
                    // the caller.
                    Image(
                        painter = painterResource(R.drawable.ic_music_prev),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { prev.invoke() }}
                    )
                }


                // 第三个图标居中
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {

                    Image(
                        painter = painterResource(playImage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .let {
                                // The mode sent is the opposite of the current state: STOP while
                                // playing, PLAY otherwise. The bar does not flip isPlay itself, so
                                // the icon keeps showing the old state until the caller passes the
                                // new value.
                                it.clickable { play.invoke(if (isPlay) MusicPlayMode.STOP else MusicPlayMode.PLAY) }
                            }
                    )
                }

                // 第四个图标居右
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    // A tap reports next with no argument, the same way prev does.
                    Image(
                        painter = painterResource(R.mipmap.ic_music_next),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { next.invoke() }}
                    )
                }
                // 第五个按钮居右
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    // isEdit swaps the fifth slot between a text button that sends edit(false) and
                    // an icon that sends edit(true). Each tap asks for the opposite state, and the
                    // caller must pass back the new isEdit for the slot to change. The text has no
                    // fixed size, unlike the 24dp icons.
                    if (isEdit) {
                        Text(
                            text = stringResource(R.string.add_group_complete),
                            modifier = Modifier.clickable { edit.invoke(false) },
                            color = Color.White
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.music_list),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .let { it.clickable { edit.invoke(true) } }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun MusicControllerComponentPreview() {
    // The palette follows the system setting: DARK in dark mode, LIGHT otherwise.
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
        content = {
        }
    )
}

/**
 * 音乐播放控制界面
 */
@Composable
fun MusicControllerComponent(
    modifier: Modifier = Modifier,
    playMode: AppConstant.PlayModeEnum = AppConstant.PlayModeEnum.LOOP, // 播放模式，默认循环播放
    isPlay: Boolean = false, // 是否正在播放，默认 false
    isEdit: Boolean = false, // 是否处于编辑状态，默认 false
    curMusicMs: Float = 0f, // 当前音乐进度，占总时长的比例
    onMsChange: (Float) -> Unit = {}, // 当播放进度改变时的回调函数
    curPlayMusic: MusicModel, // 当前播放的音乐模型
    toSeek: () -> Unit = {}, // 当拖动进度条跳转时的回调函数
    changeMode: (AppConstant.PlayModeEnum) -> Unit = {}, // 当播放模式改变时的回调函数
    prev: () -> Unit = {}, // 当点击上一首按钮时的回调函数
    play: (MusicPlayMode) -> Unit = {}, // 当点击播放/暂停按钮时的回调函数，传入播放模式
    next: () -> Unit = {}, // 当点击下一首按钮时的回调函数
    edit: (Boolean) -> Unit = {} // 编辑状态改变时的回调函数，传入编辑状态
) {
    // Same mode-to-icon mapping as the first controller; a mode click again passes the current
    // mode to changeMode.
    val playModeImage = when (playMode) {
        AppConstant.PlayModeEnum.LOOP -> R.mipmap.ic_music_loop
        AppConstant.PlayModeEnum.SHUFFLE -> R.drawable.ic_music_shuffle
        AppConstant.PlayModeEnum.SINGLE -> R.drawable.ic_music_one
    }
    // Stop icon while playing, play icon while stopped, as in the first controller.
    val playImage =
        if (isPlay) R.drawable.ic_music_stop
        else R.mipmap.ic_music_fill


    // Here the Surface supplies a 12dp rounded shape filled with the theme's primary colour. The
    // rows paint no background of their own, so the primary colour shows behind both rows.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.primary
    ) {
        // The 16dp horizontal and 10dp vertical padding sits inside the rounded surface, so the
        // controls keep clear of the corners.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Elapsed time is duration times curMusicMs, truncated with toLong. For example,
                // duration 90000 and curMusicMs 0.5 give 45000.
                Text(
                    text = ms2TimeFormat((curPlayMusic.duration * curMusicMs).toLong()),
                    modifier = Modifier.width(40.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
                // The slider works the same way as in the first controller: it is controlled,
                // onMsChange is called during the drag and toSeek on release. Only the inactive
                // track colour is a fixed literal here instead of color2C2B30.
                Slider(
                    value = curMusicMs,
                    onValueChange = { onMsChange.invoke(it) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp),
                    onValueChangeFinished = {
                        toSeek.invoke()
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = Color.White,
                        activeTrackColor = Color(0xFFEFF2F9),
                        inactiveTrackColor = Color(0xFF224363)
                    )
                )
                // There is no totalTimeSetZero parameter in this style, so the formatted duration
                // is always shown.
                Text(
                    text = ms2TimeFormat(curPlayMusic.duration),
                    modifier = Modifier.width(40.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    textAlign = TextAlign.End
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 第一个图标居左
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // Only the mode icon gets a white tint; the other icons keep their resource
                    // colours.
                    Image(
                        painter = painterResource(playModeImage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { changeMode.invoke(playMode) }},
                        colorFilter = ColorFilter.tint(Color.White)

                    )
                }


                // 第二个图标居左
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    Image(
                        painter = painterResource(R.drawable.ic_music_prev),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { prev.invoke() }}
                    )
                }


                // 第三个图标居中
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {

                    Image(
                        painter = painterResource(playImage),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .let {
                                // Sends STOP while playing and PLAY otherwise; isPlay stays as
                                // passed until the caller changes it.
                                it.clickable { play.invoke(if (isPlay) MusicPlayMode.STOP else MusicPlayMode.PLAY) }
                            }
                    )
                }

                // 第四个图标居右
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    Image(
                        painter = painterResource(R.mipmap.ic_music_next),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { next.invoke() }}
                    )
                }
                // 第五个按钮居右
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    // Same edit toggle as the first controller: "complete" text sends edit(false)
                    // and the icon sends edit(true). In this style the icon is ic_music_edit
                    // rather than music_list.
                    if (isEdit) {
                        Text(
                            text = stringResource(R.string.add_group_complete),
                            modifier = Modifier.clickable { edit.invoke(false) },
                            color = Color.White
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.ic_music_edit),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .let { it.clickable { edit.invoke(true) } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * 音乐播放控制界面
 */
@Composable
fun MusicControllerComponentV5(
    modifier: Modifier = Modifier,
    playMode: AppConstant.PlayModeEnum = AppConstant.PlayModeEnum.LOOP, // 播放模式，默认循环播放
    isPlay: Boolean = false, // 是否正在播放，默认 false
    isEdit: Boolean = false, // 是否处于编辑状态，默认 false
    curMusicMs: Float = 0f, // 当前音乐进度，占总时长的比例
    onMsChange: (Float) -> Unit = {}, // 当播放进度改变时的回调函数
    curPlayMusic: MusicModel, // 当前播放的音乐模型
    toSeek: () -> Unit = {}, // 当拖动进度条跳转时的回调函数
    changeMode: (AppConstant.PlayModeEnum) -> Unit = {}, // 当播放模式改变时的回调函数
    prev: () -> Unit = {}, // 当点击上一首按钮时的回调函数
    play: (MusicPlayMode) -> Unit = {}, // 当点击播放/暂停按钮时的回调函数，传入播放模式
    next: () -> Unit = {}, // 当点击下一首按钮时的回调函数
    edit: (Boolean) -> Unit = {}, // 编辑状态改变时的回调函数，传入编辑状态
    colors: MusicControllerColors = MusicControllerDefaults.colors(),
) {
    // Same mode-to-icon mapping; clicking reports the current mode, not the next one.
    val playModeImage = when (playMode) {
        AppConstant.PlayModeEnum.LOOP -> R.mipmap.ic_music_loop
        AppConstant.PlayModeEnum.SHUFFLE -> R.drawable.ic_music_shuffle
        AppConstant.PlayModeEnum.SINGLE -> R.drawable.ic_music_one
    }
    // Play or stop icon chosen from isPlay, as in the other controllers.
    val playImage =
        if (isPlay) R.drawable.ic_music_stop
        else R.mipmap.ic_music_fill

    // This style has no Surface; the Column itself fills the width and paints
    // colors.containerColor. The background is applied before padding, so the colour also covers
    // the 16dp/10dp padding. Swapping the two would leave the padding uncoloured.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.containerColor)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The progress row has no background, so the container colour shows through.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Elapsed time is duration times curMusicMs, truncated with toLong, drawn in
            // colors.timeTextColor. For example, duration 60000 and curMusicMs 0.1 give 6000.
            Text(
                text = ms2TimeFormat((curPlayMusic.duration * curMusicMs).toLong()),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp
            )
            // Track colours come from colors, while the thumb stays fixed white. Drag handling is
            // the same as in the other controllers: onMsChange during the drag, then toSeek with
            // no value on release.
            Slider(
                value = curMusicMs,
                onValueChange = { onMsChange.invoke(it) },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 7.dp),
                onValueChangeFinished = {
                    toSeek.invoke()
                },
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = colors.activeTrackColor,
                    inactiveTrackColor = colors.inactiveTrackColor
                )
            )
            // The total duration is always formatted, with no zero override, and shares
            // timeTextColor with the elapsed text.
            Text(
                text = ms2TimeFormat(curPlayMusic.duration),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp,
                textAlign = TextAlign.End
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 第一个图标居左
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // In this style every icon, not just the mode icon, is tinted with
                // colors.tintColor, so it takes the palette colour whatever the resource's own
                // colour is.
                Image(
                    painter = painterResource(playModeImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .let { it.clickable { changeMode.invoke(playMode) } },
                    colorFilter = ColorFilter.tint(colors.tintColor)

                )
            }


            // 第二个图标居左
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // Tinted prev icon; a tap calls prev with no argument.
                Image(
                    painter = painterResource(R.drawable.ic_music_prev),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .let { it.clickable { prev.invoke() } },
                    colorFilter = ColorFilter.tint(colors.tintColor)
                )
            }


            // 第三个图标居中
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {

                // The play icon is the largest at 32dp and shares tintColor with the others.
                Image(
                    painter = painterResource(playImage),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .let {
                            // Sends STOP while playing and PLAY otherwise; the bar keeps showing
                            // the passed isPlay until the caller updates it.
                            it.clickable { play.invoke(if (isPlay) MusicPlayMode.STOP else MusicPlayMode.PLAY) }
                        },
                    colorFilter = ColorFilter.tint(colors.tintColor)
                )
            }

            // 第四个图标居右
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // Tinted next icon; a tap calls next with no argument.
                Image(
                    painter = painterResource(R.mipmap.ic_music_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .let { it.clickable { next.invoke() } },
                    colorFilter = ColorFilter.tint(colors.tintColor)
                )
            }
            // 第五个按钮居右
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                // Edit toggle: the text sends edit(false) and the icon sends edit(true). The
                // "complete" text uses fixed white, not a value from colors, while the list icon
                // takes tintColor.
                if (isEdit) {
                    Text(
                        text = stringResource(R.string.add_group_complete),
                        modifier = Modifier.clickable { edit.invoke(false) },
                        color = Color.White
                    )
                } else {
                    Image(
                        painter = painterResource(R.mipmap.music_list),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .let { it.clickable { edit.invoke(true) } },
                        colorFilter = ColorFilter.tint(colors.tintColor)
                    )
                }
            }
        }
    }
}


@Preview
@Composable
private fun MusicControllerComponentV5Preview() {
    // The palette follows the system dark-mode setting, DARK or LIGHT.
    ProTheme(
        style = if (isSystemInDarkTheme()) StylePallet.DARK else StylePallet.LIGHT,
        content = {
        }
    )
}
