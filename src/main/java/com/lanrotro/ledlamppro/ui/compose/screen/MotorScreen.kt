/*
 * Builds the motor control screen in Jetpack Compose: a settings card, a position card and an
 * image stacked vertically. Every control reads its current value from MotorViewModel StateFlows
 * through collectAsState and writes changes back through the view model's setters. The view model
 * owns all state except the long-press jobs and the slider's local drag value. The position card
 * combines preset buttons, step buttons that repeat while held, and two sliders. Each slider is a
 * MotorSliderBar, which overlays an icon and percentage label on SliderBaseBar; SliderBaseBar
 * turns finger positions into range values and draws the filled part, mirrored in right-to-left
 * layouts.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.ProgressBarType
import com.lanrotro.ledlamppro.ui.compose.components.Switch
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.color515E6A
import com.lanrotro.ledlamppro.ui.compose.theme.colorD7DEE8
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.viewmodel.MotorViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun MotorScreen(viewModel: MotorViewModel,showDialog:()->Unit) {
    // The padded cards sit in an inner column, while the image at the bottom spans the full width
    // without the 16dp side padding.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(15.dp))
            MotorSetting(viewModel,showDialog)
            Spacer(modifier = Modifier.height(30.dp))
            PositionSetting(viewModel)
            Spacer(modifier = Modifier.height(20.dp))
        }
        // The drawable comes from the theme, and the null content description leaves the image out
        // of accessibility services.
        Image(painter = painterResource(id= ProTheme.drawables.motor), contentDescription = null, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun MotorSetting(viewModel: MotorViewModel,showDialog:()->Unit){
    val themec=LocalContext.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            Color(getResourceData(themec,R.attr.primaryColor)), RoundedCornerShape(10.dp))
        .padding(horizontal = 16.dp, vertical = 24.dp)) {
        Row(verticalAlignment = Alignment.Top){
            Text(stringResource(R.string.string_start_check_mode), color = Color(getResourceData(themec,R.attr.primaryTextColor)), fontSize = 16.sp)
            Spacer(modifier = Modifier.weight(1f))
            // The switch is driven by the collected startCheckMode value, and each toggle goes
            // straight to setStartCheckMode.
            Switch(Modifier,viewModel.startCheckMode.collectAsState().value,viewModel::setStartCheckMode)
        }
        Spacer(modifier = Modifier.height(30.dp))
        // A remembered interaction source with a null indication makes the row clickable without a
        // ripple or pressed highlight.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .clickable(interactionSource = interactionSource,
                indication = null
            ) { showDialog.invoke() }, //点击事件
            verticalAlignment = Alignment.Top){
            Text(stringResource(R.string.string_setting_code), color = Color(getResourceData(themec,R.attr.primaryTextColor)), fontSize = 16.sp)
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.mipmap.ic_back_nobg), contentDescription = null, modifier = Modifier
                .size(18.dp))
        }

    }
}

@Composable
fun PositionSetting(viewModel: MotorViewModel){
    val themec=LocalContext.current
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            Color(getResourceData(themec,R.attr.primaryColor)), RoundedCornerShape(10.dp))
        .padding(horizontal = 16.dp, vertical = 24.dp)) {
        // The three parts share nothing but the view model; each one reads from it and writes to
        // it directly.
        MotorChoosePosition(viewModel)
        Spacer(modifier = Modifier.height(25.dp))
        MotorSettingPosition(viewModel)
        Spacer(modifier = Modifier.height(25.dp))
        MotorSlider(viewModel)
    }
}

@Composable
fun MotorChoosePosition(viewModel: MotorViewModel) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        // There is one circular button per entry in positionList, and its label is the entry
        // converted with toInt. The list index, not the value, is what gets passed on as the
        // selection.
        viewModel.positionList.forEachIndexed { i, it ->
            val text=it.toInt()
            // Each button collects positionIndex and compares it with its own index, so only the
            // button at the selected index gets the white border.
            val isChoose = viewModel.positionIndex.collectAsState().value==i
            Box(modifier = Modifier
                .size(36.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(ProTheme.colors.pointMotor)
                .border(1.dp, if (isChoose) Color.White else Color.Transparent, CircleShape)
                .clickable {
                    // A tap passes the list index i to setPositionIndex, and the border moves once
                    // positionIndex emits that index.
                    viewModel.setPositionIndex(i)
                },
                contentAlignment = Alignment.Center) {
                Text("$text%", color = Color.White, fontSize = 10.sp)
            }
        }
    }
}

@Composable
fun MotorSettingPosition(viewModel: MotorViewModel) {
    // The scope is tied to this composable, so a running repeat loop is cancelled when the screen
    // leaves composition. The two job holders let each button cancel only its own loop.
    val coroutineScope = rememberCoroutineScope()
    var reduceLongPressJob  = remember { mutableStateOf<Job?>(null) } // 用于存储长按作业
    var addLongPressJob  = remember { mutableStateOf<Job?>(null) } // 用于存储长按作业
    Row(verticalAlignment = Alignment.CenterVertically){
        Text(stringResource(R.string.string_motor_reversal), color= Color.White, fontSize = 12.sp)

        Spacer(modifier = Modifier.width(12.dp))
        // pointerInput is keyed on Unit, so the gesture detector is installed once and is not
        // restarted on recomposition.
        Box(modifier = Modifier
            .size(37.dp)
            .pointerInput(Unit) {
                // detectTapGestures calls onPress for every press, including presses that become
                // long presses. Awaiting release there and then cancelling the job stops the
                // repeat loop as soon as the finger lifts. A plain tap calls setPositionReduce
                // once, and cancelling a null or finished job has no effect.
                detectTapGestures(
                    onLongPress = {
                        // 长按时启动长按作业
                        reduceLongPressJob.value = coroutineScope.launch {
                            // The loop runs in the composition scope, so it ends when onPress
                            // cancels it on release or when that scope is cancelled.
                            motorSettingPositionReduceLoop(viewModel)
                        }
                    },
                    onPress = {
                        // 松开后取消长按作业
                        tryAwaitRelease()
                        reduceLongPressJob.value?.cancel()
                    },
                    onTap = {
                        // 单次单击时执行的操作
                        viewModel.setPositionReduce()
                    }
                )
            },
            contentAlignment = Alignment.TopStart
        ) {
            Image(painter = painterResource(id = R.mipmap.ic_reduce_motor), contentDescription = null, modifier = Modifier.fillMaxSize())
        }
        Spacer(modifier = Modifier.weight(1f))
        Text(stringResource(R.string.string_motor_foreward), color= Color.White, fontSize = 12.sp)

        Spacer(modifier = Modifier.width(12.dp))
        Box(modifier = Modifier
            .size(37.dp)
            .pointerInput(Unit) {
                // This mirrors the reduce button. A tap calls setPositionAdd once, a long press
                // starts motorSettingPositionAddLoop, and release cancels that job through
                // addLongPressJob.
                detectTapGestures(
                    onLongPress = {
                        // 长按时启动长按作业
                        addLongPressJob.value = coroutineScope.launch {
                            motorSettingPositionAddLoop(viewModel)
                        }
                    },
                    onPress = {
                        // 松开后取消长按作业
                        tryAwaitRelease()
                        addLongPressJob.value?.cancel()
                    },
                    onTap = {
                        // 单次单击时执行的操作
                        viewModel.setPositionAdd()
                    }
                )
            },
            contentAlignment = Alignment.TopStart
        ) {
            Image(painter = painterResource(id = R.mipmap.ic_add_motor), contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
fun MotorSlider(viewModel: MotorViewModel){
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.string_motor_position), color = colorD7DEE8, fontSize = 12.sp)
        Spacer(modifier = Modifier.height(10.dp))
        // The position slider sends drags to setPositionFirSlide, while the value it shows comes
        // back from the position flow.
        MotorSliderBar(progress = viewModel.position.collectAsState().value, type = ProgressBarType.Angle, textColor = ProTheme.colors.descText, onValueChange = {
            viewModel.setPositionFirSlide(it)
        })
        Spacer(modifier = Modifier.height(30.dp))
        Text(stringResource(R.string.colorful_mode_speed_no_value), color = colorD7DEE8, fontSize = 12.sp)
        Spacer(modifier = Modifier.height(10.dp))
        // The speed slider uses the same bar with the Speed icon, and its drags go to setSpeed.
        MotorSliderBar(progress = viewModel.speed.collectAsState().value, type = ProgressBarType.Speed, textColor = ProTheme.colors.descText, onValueChange = {
            viewModel.setSpeed(it)
        })
    }
}
@Composable
fun MotorSliderBar(
    modifier: Modifier = Modifier,
    progress: Int = 50,
    trackColor: Color = ProTheme.colors.progressMotorContainerBar,  // 底色
    barColor: Color = ProTheme.colors.progressMotorBar,           // 进度条
    color: Color? = null,
    type: ProgressBarType = ProgressBarType.ColorTemperature,
    textColor: Color = Color.White,
    onValueChange: (Int) -> Unit = {}
) {
    // This local copy lets the bar and label follow the finger immediately. Keying remember on
    // progress drops the copy and restarts from the caller's value whenever a different progress
    // is passed in.
    var progressValue by remember(progress) { mutableIntStateOf(progress) }
    // The wrapper stores the new value locally first and then forwards it, so the callback
    // receives exactly what is drawn. It is rebuilt when the callback or the incoming progress
    // changes.
    val handleSliderChange = remember(onValueChange, progress) {
        { newProgress: Int ->
            progressValue = newProgress
            onValueChange(progressValue)
        }
    }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The base bar draws the fill and handles drags. The row below is drawn on top of it, so
        // the icon and label sit inside the bar's left end.
        SliderBaseBar(
            modifier = Modifier.fillMaxWidth(),
            value = progressValue,
            color = trackColor,
            barColor = barColor,
            onValueChange = handleSliderChange
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes from the type's res. It is tinted only when color is given; otherwise
            // it keeps its own colors.
            Image(
                painter = painterResource(id = type.res),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = color?.let { ColorFilter.tint(it) }
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The label shows the local value with a percent sign, e.g. 42%, and updates during a
            // drag before the caller's progress changes.
            Text(
                text = "$progressValue%",
                color = textColor,
                fontSize = 12.sp
            )
        }
    }
}
@Composable
fun SliderBaseBar(
    modifier: Modifier = Modifier,
    value: Int = 50,
    range: IntRange = 0..100,
    color: Color = Color.Gray,  // 底色
    barColor: Color =color515E6A,           // 进度条
    height: Dp = 40.dp,
    cornerRadius: Dp = 10.dp,
    onValueChange: (Int) -> Unit
) {
    val isRtl =
        LocalLayoutDirection.current == LayoutDirection.Rtl // 获取 LocalLayoutDirection 并检查是否为 RTL 布局
    // The box clips to rounded corners before painting the background, so both the track and the
    // Canvas fill drawn inside it get rounded corners.
    Box(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius)) // 裁剪成圆角
            .background(color) // 背景色
            .pointerInput(Unit) {
                // 监听滑动手势，手指按下或滑动时触发
                awaitEachGesture {
                    val down = awaitFirstDown() // 记录起始点
                    // The down event itself reports no value. If the finger lifts without moving,
                    // the next event is unpressed and the loop exits with no onValueChange call.
                    while (true) {
                        val event = awaitPointerEvent()
                        val change =
                            event.changes.firstOrNull { it.id == down.id } ?: break // 获取当前手指的变化
                        if (!change.pressed) break  // 手指松开，退出滑动

                        // 获取当前的位置并转换为值
                        val progress = if (isRtl) {
                            (size.width - change.position.x.coerceIn(0f, size.width.toFloat())) / size.width  // 反转 X 坐标
                        } else {
                            // Coercing x into 0..width keeps a finger dragged past either edge at
                            // 0 or 1. For example, on a 300 px bar x = 150 gives 0.5, and in RTL x
                            // = 60 gives (300 - 60) / 300 = 0.8.
                            change.position.x.coerceIn(0f, size.width.toFloat()) / size.width // 获取滑动的 X 坐标
                        }

                        // 映射到范围值
                        val newValue =
                            (progress * (range.last - range.first)).toInt() + range.first

                        // With the default 0..100 range, 0.5 maps to 0.5 * 100 + 0 = 50 and 0.8
                        // maps to 80. toInt truncates, so 0.999 gives 99, and only a finger at the
                        // far end reaches 100. A value is sent for every pointer event while
                        // pressed, even when it has not changed.
                        onValueChange(newValue) // 通知值的变化
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 绘制进度条
        androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
            // The fill width is the value's fraction of the range times the canvas width. For
            // example, value 50 in 0..100 on a 300 px canvas gives 150 px.
            val progress =
                (value - range.first).toFloat() / (range.last - range.first) * size.width
            // In RTL the rectangle starts at the right edge with a negative width, so the fill
            // grows leftward, matching the reversed X mapping in the gesture handler.
            if (isRtl) {
                drawRect(
                    color = barColor,
                    topLeft = Offset(size.width, 0f),
                    size = Size(-progress, size.height)
                )
            } else {
                drawRect(
                    color = barColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(progress, size.height)
                )
            }
        }
    }
}
