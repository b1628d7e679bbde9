package com.lanrotro.ledlamppro.ui.cms.rhythm

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerColors
import com.lanrotro.ledlamppro.ui.compose.components.MusicControllerDefaults
import com.lanrotro.ledlamppro.ui.compose.components.MusicPlayMode
import com.lanrotro.ledlamppro.util.ms2TimeFormat

/**
 * 音乐列表 BottomSheet
 */
@Composable
private fun CMSMusicListBottomSheet(
    musicList: List<MusicModel>,
    currentMusicUuid: String,
    onDismiss: () -> Unit,
    onMusicClick: (MusicModel) -> Unit
) {
    val selectedColor = Color(0xFFFABC65)
    val config = LocalConfiguration.current
    // For example, a 780dp tall screen gives a 390dp sheet.
    val height = config.screenHeightDp.dp / 2

    // Keyed by the pointerInput below, so the drag handler restarts if this state instance is ever
    // replaced.
    val musicListState = rememberLazyListState()

    // The height is fixed at half the screen, and the drag handle is replaced with an empty slot.
    // Closing happens through the close icon or onDismissRequest.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.height(height),
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = Color(0xF2111111),
        contentColor = Color.White,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // 标题
                Text(
                    text = stringResource(R.string.cms_music_list),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                // 关闭按钮
                Image(
                    painter = painterResource(R.mipmap.ic_cms_list_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(18.dp)
                        .clickable { onDismiss() }
                )
            }

            // 音乐列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .pointerInput(musicListState) {
                        // 列表自行处理竖向拖动，避免拖动整个 BottomSheet
                        detectVerticalDragGestures { _, dragAmount ->
                            musicListState.dispatchRawDelta(-dragAmount)
                        }
                    },
                state = musicListState,
                contentPadding = PaddingValues(bottom = 30.dp)
            ) {
                // The highlight is chosen only by comparing uuid with currentMusicUuid. Two
                // entries with the same uuid would both be highlighted.
                items(
                    items = musicList,
                    key = { it.uuid.ifEmpty { it.path } }
                ) { item ->
                    Text(
                        text = item.title ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMusicClick(item) }
                            .padding(vertical = 12.dp),
                        color = if (item.uuid == currentMusicUuid) selectedColor else Color.White,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // This is trailing space below the list, in addition to the list's own 30dp bottom
            // content padding.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}

/**
 * 音频播放控件
 */
@Composable
fun CMSMusicControllerComponentV5(
    modifier: Modifier = Modifier,
    pme: PlayModeEnum = PlayModeEnum.LOOP,
    isPlaying: Boolean = false,
    isSeekable: Boolean = false,
    progress: Float = 0f,
    onProgressChange: (Float) -> Unit = {},
    curPlayMusic: MusicModel,
    onProgressChangeFinished: () -> Unit = {},
    onPlayModeChange: (PlayModeEnum) -> Unit = {},
    onPrevious: () -> Unit = {},
    onPlayPause: (MusicPlayMode) -> Unit = {},
    onNext: () -> Unit = {},
    onPlaylistToggle: (Boolean) -> Unit = {},
    colors: MusicControllerColors = MusicControllerDefaults.colors()
) {
    // Exhaustive over PlayModeEnum, so adding a mode fails to compile until an icon is mapped
    // here.
    val modeIcon = when (pme) {
        PlayModeEnum.LOOP -> R.mipmap.ic_cms_circulation
        PlayModeEnum.SHUFFLE -> R.mipmap.ic_cms_random
        PlayModeEnum.SINGLE -> R.mipmap.ic_cms_single
    }
    // The icon shown while playing is ic_cms_start, and ic_cms_stop is shown otherwise.
    val playPauseIcon = if (isPlaying) R.mipmap.ic_cms_start else R.mipmap.ic_cms_stop

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.containerColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 当前播放音乐名
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // weight(1f) takes the space left after the 16dp icon. A long title is cut to one line
            // with an ellipsis instead of pushing the icon off the row.
            Text(
                text = curPlayMusic.title ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFFFABC65),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Image(
                painter = painterResource(R.mipmap.ic_cms_music_playing),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
        // 进度条
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Elapsed time is duration scaled by progress, which is a 0..1 fraction. For example,
            // duration 240000 with progress 0.25 gives 60000. toLong() drops any fraction.
            Text(
                text = ms2TimeFormat((curPlayMusic.duration * progress).toLong()),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp
            )
            // Slider's default range is 0..1, matching the fraction used for the elapsed time. The
            // value is hoisted, so the thumb only moves if the caller feeds onProgressChange
            // values back into progress. onValueChangeFinished fires once on release and is the
            // place to commit a seek.
            Slider(
                value = progress,
                onValueChange = onProgressChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 7.dp),
                onValueChangeFinished = onProgressChangeFinished,
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = colors.activeTrackColor,
                    inactiveTrackColor = colors.inactiveTrackColor,
                )
            )
            // Total time uses the same formatter and unit as the elapsed time on the left.
            // End-aligned so it sits against the row edge.
            Text(
                text = ms2TimeFormat(curPlayMusic.duration),
                modifier = Modifier.width(40.dp),
                color = colors.timeTextColor,
                fontSize = 10.sp,
                textAlign = TextAlign.End
            )
        }
        // 控制按钮行
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 播放模式
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // The current mode is passed, not the next one. The caller decides which mode
                // follows.
                Image(
                    painter = painterResource(modeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onPlayModeChange(pme) }
                )
            }
            // 上一首
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_cms_last),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onPrevious() }
                )
            }
            // 播放/停止（居中）
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(playPauseIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            // The intended action is passed: STOP while playing, PLAY otherwise.
                            // isPlaying is read as of the last composition.
                            onPlayPause(
                                if (isPlaying) MusicPlayMode.STOP
                                else MusicPlayMode.PLAY
                            )
                        }
                )
            }
            // 下一首
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_cms_next),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { onNext() }
                )
            }
            // 播放列表
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Always passes true, so this button only opens the list and never closes it.
                Image(
                    painter = painterResource(R.mipmap.ic_cms_list),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onPlaylistToggle(true) }
                )
            }
        }
    }
}

/**
 * CMS节奏页签组件
 * - 选中态：显示 selectedIcon；文字颜色为 #FABC65，字号11sp
 * - 未选中态：显示 unselectedIcon；文字为白色，字号11sp
 * - 图标大小：28.dp
 * - 整个条目居中显示
 */
@Composable
fun CMSRhythmTabItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    labelRes: Int,
    onClick: () -> Unit
) {
    // The whole column is the click target, so taps on the icon, the gap or the label all trigger
    // onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label string doubles as the content description, so the icon is announced by name.
        Image(
            painter = painterResource(id = if (selected) selectedIcon else unselectedIcon),
            contentDescription = stringResource(labelRes),
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(3.dp))
        Text(
            text = stringResource(labelRes),
            color = if (selected) Color(0xFFFABC65) else Color.White,
            fontSize = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
