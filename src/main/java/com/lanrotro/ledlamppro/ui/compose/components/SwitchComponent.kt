/*
 * Provides toggle switches in two styles. The first four functions wrap the view-based
 * SwitchButton in AndroidView: each builds it in a remembered factory, and most recolor it from
 * checked in the update block. Switch and Switch_Two draw the track and a sliding white thumb in
 * Compose, animating the thumb between 0 and maxWidth - maxHeight. Checked comes from the caller
 * and each toggle is reported through onCheckedChange, so the caller must store the new value and
 * pass it back. Switch_Two also keeps its own copy of the state, and the private previews show
 * this loop using remembered state.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.colorC9CDD4
import com.lanrotro.ledlamppro.ui.compose.theme.horizontalBrushLight
import com.lanrotro.ledlamppro.util.getDp
import com.lanrotro.ledlamppro.view.SwitchButton

/**
 * Fixed track size for Switch. requiredSize enforces it whatever the parent allows, and the 20dp
 * height gives the thumb a travel of 35 - 20 = 15dp.
 */
val DefaultSwitchSwitch = DpSize(35.dp, 20.dp)

@Composable
fun SwitchComponent(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (checked: Boolean) -> Unit = {}
) {
    // The factory is remembered per checked value and callback. setChecked applies only when
    // AndroidView builds the view, and this variant has no update block to push later checked
    // values into it.
    val onFactory = remember(onCheckedChange, checked) {
        { context: Context ->
            SwitchButton(context).apply {
                setChecked(checked)
                // Only this variant gives the track a drawable resource; the others use color
                // resources.
                setBackDrawableRes(R.drawable.sl_common_gradient_switch_button_corner_bg)
                setThumbColorRes(R.color.white)
                // Thumb size is converted with getDp, while the margins below are passed as raw
                // floats.
                setThumbSize(25.getDp(), 25.getDp())
                setThumbMargin(8f, 8f, 8f, 8f)
                // Forwards each toggle made on the view to the caller and ignores the view
                // argument.
                setOnCheckedChangeListener { switchButton, isCheck ->
                    onCheckedChange(isCheck)
                }
            }
        }
    }
    AndroidView(
        factory = onFactory,
        modifier = modifier,
    )
}

@Composable
fun SwitchComponent1(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (checked: Boolean) -> Unit = {}
) {
    val onFactory = remember(onCheckedChange, checked) {
        { context: Context ->
            SwitchButton(context).apply {
                setChecked(checked)
                setBackColorRes(R.color.colorC9CDD4)
                setThumbColorRes(R.color.white)
                setThumbSize(25.getDp(), 25.getDp())
                setThumbMargin(8f, 8f, 8f, 8f)
                setOnCheckedChangeListener { switchButton, isCheck ->
                    onCheckedChange(isCheck)
                }
            }
        }
    }
    // update runs after the factory and again when checked changes, swapping the palette. Checked
    // gives a black thumb on a white track, and unchecked gives a white thumb on the C9CDD4 track.
    AndroidView(
        factory = onFactory,
        modifier = modifier,
        update = {
            if (checked) {
                it.setThumbColorRes(R.color.black)
                it.setBackColorRes(R.color.white)
            } else {
                it.setThumbColorRes(R.color.white)
                it.setBackColorRes(R.color.colorC9CDD4)
            }
        }
    )
}

@Composable
fun SwitchComponent2(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (checked: Boolean) -> Unit = {}
) {
    val onFactory = remember(checked, onCheckedChange) {
        { context: Context ->
            SwitchButton(context).apply {
                setChecked(checked)
                // When unchecked, update replaces this color right after the view is created.
                setBackColorRes(R.color.colorFFDB86)
                setThumbColorRes(R.color.white)
                setThumbSize(25.getDp(), 25.getDp())
                setThumbMargin(8f, 8f, 8f, 8f)
                setOnCheckedChangeListener { switchButton, isCheck ->
                    onCheckedChange(isCheck)
                }
            }
        }
    }
    // update recolors the track on each checked change: FFDB86 when on and C9CDD4 when off.
    AndroidView(
        factory = onFactory,
        modifier = modifier,
        update = {
            if (checked) it.setBackColorRes(R.color.colorFFDB86)
            else it.setBackColorRes(R.color.colorC9CDD4)
        }
    )
}

/**
 * SwitchComponent2 with the track in themeColor while checked; callers pass the change as onClick
 * or onCheckedChange.
 */
@Composable
fun BlueSwitchComponent(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    @ColorRes themeColor: Int = R.color.color1296db,
    onClick: (checked: Boolean) -> Unit = {},
    onCheckedChange: (checked: Boolean) -> Unit = onClick,
) {
    // No track color is set here because update always sets one right after creation. If both
    // onClick and onCheckedChange are passed, only onCheckedChange is wired to the view.
    val onFactory = remember(checked, onCheckedChange) {
        { context: Context ->
            SwitchButton(context).apply {
                setChecked(checked)
                setThumbColorRes(R.color.white)
                setThumbSize(25.getDp(), 25.getDp())
                setThumbMargin(8f, 8f, 8f, 8f)
                setOnCheckedChangeListener { _, isCheck -> onCheckedChange(isCheck) }
            }
        }
    }
    AndroidView(
        factory = onFactory,
        modifier = modifier,
        update = { it.setBackColorRes(if (checked) themeColor else R.color.colorC9CDD4) }
    )
}

@Composable
fun Switch(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (checked: Boolean) -> Unit) {
    // Both branches yield a Brush, so background takes one type. The unchecked gradient repeats a
    // single color to give a flat track.
    val backGroundBrush = if (checked) horizontalBrushLight
    else Brush.horizontalGradient(listOf(colorC9CDD4, colorC9CDD4))
    val baseModifier = modifier
        .requiredSize(DefaultSwitchSwitch)
        .clip(CircleShape)
        .background(backGroundBrush)
    // A click anywhere on the track requests !checked. Nothing moves until the caller passes the
    // new value back.
    BoxWithConstraints(
        modifier = baseModifier.clickable { onCheckedChange(!checked) },
    ) {
        // With the 35x20dp track the target is 15dp when checked and 0dp when not, so the thumb's
        // edge lines up with the track's right edge.
        val offsetX by animateDpAsState(
            targetValue = if (checked) maxWidth - maxHeight else 0.dp, label = ""
        )
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(x = offsetX.roundToPx(), y = 0)
                }
                .padding(3.dp)
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(Color.White),
        )
    }
}

@Composable
fun Switch_Two(modifier: Modifier = Modifier, checked: Boolean = false, onCheckedChange: (checked: Boolean) -> Unit, checkedTrackColor: Color = Color(0xFF92929B), uncheckedTrackColor: Color = Color(0xFF3B3A40)) {
    // This local copy resets whenever the caller's checked changes and flips on click. That lets
    // the thumb and track animate even if the caller never sends a new value.
    var onChecked by remember(checked) { mutableStateOf(checked) }
    val backGroundBrush by animateColorAsState(
        if (onChecked) checkedTrackColor
        else uncheckedTrackColor,
        label = ""
    )
    // For a 50x30dp track, the thumb travels 50 - 30 = 20dp and is 30 - 8 = 22dp across after its
    // 4dp padding.
    BoxWithConstraints(
        modifier = modifier
            .width(50.dp)
            .height(30.dp)
            .clip(shape = CircleShape)
            .background(backGroundBrush),
    ) {
        val offsetX by animateDpAsState(
            targetValue = if (onChecked) maxWidth - maxHeight else 0.dp, label = ""
        )
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(x = offsetX.roundToPx(), y = 0)
                }
                .padding(4.dp)
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(Color.White)
                .clickable {
                    // Only the thumb takes clicks, because clickable sits on the thumb Box after
                    // offset and clip. The state flips before the callback, so onCheckedChange
                    // receives the new value.
                    onChecked = !onChecked
                    onCheckedChange(onChecked)
                },
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun NewSwitchComponentPreview() {
    // Holds the preview state and feeds the callback's value back as checked, which Switch needs
    // before its thumb will move.
    var isOpen by remember { mutableStateOf(false) }
    Switch(checked = isOpen, onCheckedChange = { isOpen = it })
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SwitchPreview() {
    var isChecked by remember { mutableStateOf(false) }
    SwitchComponent(checked = isChecked, onCheckedChange = { isChecked = it })
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Switch1Preview() {
    var isChecked by remember { mutableStateOf(false) }
    SwitchComponent1(checked = isChecked, onCheckedChange = { isChecked = it })
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Switch3Preview() {
    var isChecked by remember { mutableStateOf(false) }
    // Switch_Two animates from its own state, and the value fed back here also resets that state
    // through its remember key.
    Switch_Two(checked = isChecked, onCheckedChange = { isChecked = it })
}
