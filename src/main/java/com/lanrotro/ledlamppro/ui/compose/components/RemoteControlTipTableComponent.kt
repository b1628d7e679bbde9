/*
 * Builds a scrollable help screen for the remote control: a title, then a rounded panel tinted
 * with the theme's primary color that holds an illustration, three equal-width captions and a
 * bordered tip table. RemoteControlTipView lays out the screen and calls TableView last inside the
 * panel, so the table shares the panel's background, padding and centered alignment. TableView
 * stacks three groups of rows that all use the same 1:1:3 column split. It mixes full border
 * modifiers with partialBorder so that adjacent cells share one divider instead of stacking two.
 * partialBorder draws only the sides named in its BorderSide set.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

/**
 * Takes no parameters and reads all of its text from string resources, so changing the wording
 * means editing resources rather than this code.
 */
@Composable
fun RemoteControlTipView() {
    // Padding comes before verticalScroll in the chain, so the 16dp inset stays fixed around the
    // viewport while the content scrolls inside it.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(id = R.string.string_remote_control_tip_title),
            color = Color.White,
            fontSize = 12.sp
        )
        Spacer(Modifier.height(16.dp))

        // The background is applied before the padding, so the primary-color fill and its 10dp
        // rounded corners also cover the 16dp inner margin. The color is the theme attribute that
        // getResourceData resolves with the current context.
        Column(
            modifier = Modifier
                .background(
                    color = Color(getResourceData(LocalContext.current, R.attr.primaryColor)),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the image and only the
            // captions below are read out.
            Image(
                painter = painterResource(id = R.mipmap.ic_remote_control_tip),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(5.dp))

            // Each caption takes weight 1f, so the row is split into three equal columns; for
            // example, 300 px gives 100 px each. Top alignment keeps captions that wrap to
            // different line counts aligned on their first line.
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.string_remote_control_tip_image_1),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.string_remote_control_tip_image_2),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = R.string.string_remote_control_tip_image_3),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(Modifier.height(24.dp))

            // Placed last in the panel column, so the table is drawn on the primary-color fill and
            // centered horizontally like the image.
            TableView()
        }
    }
}

/**
 * Stacks three groups. In each group, the label cell takes weight 1f and a nested Column takes 4f,
 * and every sub-row inside that column splits again into a 1f label and a 3f description Box. For
 * a 500 px wide table, the three columns therefore come out at 100, 100 and 300 px. Group labels
 * use 12sp and sub-row text uses 10sp.
 */
@Composable
fun TableView() {
    Column {
        // The full border outlines the whole first group. With CenterVertically, its label is
        // centered against the combined height of the three sub-rows beside it.
        Row(
            modifier = Modifier.border(1.dp, Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The padding is horizontal only and sits inside the weighted width, so a long label
            // wraps within its 1f column without adding vertical space.
            Text(
                text = stringResource(id = R.string.string_remote_control_tip_1_1),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier
                    .weight(4f)
                    .border(1.dp, Color.White)
            ) {
                // Full borders draw inside each element's bounds. Where this row's edges lie on
                // the enclosing Column's border, the two lines overlap exactly and show as one 1dp
                // line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.White),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_1),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    // The Box's full border draws the vertical divider against the label cell.
                    // CenterStart with 8dp padding starts the description at the left of the cell
                    // and centers it vertically.
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .border(1.dp, Color.White),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_1),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }

                // This middle sub-row draws no top or bottom line of its own, because the rows
                // above and below already border it. If it had a full border, two inset 1dp lines
                // would sit side by side and show as a 2dp line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_2),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    // START and END draw only the divider against the label and the right edge;
                    // the horizontal lines come from the neighbouring rows.
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .partialBorder(Color.White, 1.dp,
                                setOf(BorderSide.START, BorderSide.END)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_2),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.White),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_3),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .border(1.dp, Color.White),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_3),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }

        // The second group has a single sub-row. Its outer Row, its Column and its Box draw only
        // START and END, because the first group's bottom border and the third group's top border
        // already supply the lines above and below it.
        Row(
            modifier = Modifier
                .partialBorder(Color.White, 1.dp,
                    setOf(BorderSide.START, BorderSide.END)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.string_remote_control_tip_1_2),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier
                    .weight(4f)
                    .partialBorder(Color.White, 1.dp,
                        setOf(BorderSide.START, BorderSide.END))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_4),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .partialBorder(Color.White, 1.dp,
                                setOf(BorderSide.START, BorderSide.END)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_4),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }

        // The third group returns to full borders on the outer Row and the nested Column, and this
        // Row's bottom edge closes the table.
        Row(
            modifier = Modifier.border(1.dp, Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.string_remote_control_tip_1_3),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier
                    .weight(4f)
                    .border(1.dp, Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.White),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_5),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .border(1.dp, Color.White),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_5),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }

                // Like the middle row of the first group, this row leaves its top and bottom to
                // its neighbours and draws only the Box's START and END.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_6),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .partialBorder(Color.White, 1.dp,
                                setOf(BorderSide.START, BorderSide.END)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_6),
                            modifier = Modifier.padding(8.dp),
                            color = Color.White,
                            fontSize = 10.sp
                        )
                    }
                }

                // TOP is needed here because the sub-row above draws no bottom line; without it,
                // these two rows would run together. The Box also lists TOP, and its line lies at
                // the same y as the row's, so only one line shows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .partialBorder(Color.White, 1.dp,
                            setOf(BorderSide.TOP)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This row and the next color both label and description Color.Red, while
                    // their borders stay white.
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_7),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.Red,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .partialBorder(Color.White, 1.dp,
                                setOf(
                                    BorderSide.START,
                                    BorderSide.END,
                                    BorderSide.TOP)
                            ),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_7),
                            modifier = Modifier.padding(8.dp),
                            color = Color.Red,
                            fontSize = 10.sp
                        )
                    }
                }

                // The full border here supplies the line between this row and the one above, which
                // has no bottom edge, as well as the bottom of the nested Column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, Color.White),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.string_remote_control_tip_2_8),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color.Red,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center
                    )
                    Box(
                        modifier = Modifier
                            .weight(3f)
                            .border(1.dp, Color.White),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.string_remote_control_tip_3_8),
                            modifier = Modifier.padding(8.dp),
                            color = Color.Red,
                            fontSize = 10.sp
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Adds a drawBehind step to the chain with then, so the lines are painted under the content and at
 * the size of the node where the modifier sits. Placed before padding, it outlines the padded
 * area. It reserves no space, so content can paint over the lines. Each side is checked on its
 * own, so any combination works; an empty set draws nothing, and where two lines meet at a corner
 * they overlap rather than join.
 */
fun Modifier.partialBorder(
    color: Color,
    width: Dp,
    sides: Set<BorderSide>
): Modifier = this.then(
    Modifier.drawBehind {
        // Dp is converted with the current density; for example, at density 2.0 a 1.dp width
        // becomes a 2 px stroke.
        val strokeWidth = width.toPx()
        // A line's stroke is centered on its path, so each edge is inset by half the stroke to
        // keep the whole line inside the bounds. With a 2 px stroke, the top line is drawn at y =
        // 1 and covers y 0 to 2.
        val halfStroke = strokeWidth / 2

        // Rysowanie górnej linii
        if (sides.contains(BorderSide.TOP)) {
            // The line runs the full width, from x = 0 to size.width, so it also covers the
            // corners where START and END lines begin.
            drawLine(
                color = color,
                start = Offset(0f, halfStroke),
                end = Offset(size.width, halfStroke),
                strokeWidth = strokeWidth
            )
        }

        // Rysowanie dolnej linii
        if (sides.contains(BorderSide.BOTTOM)) {
            // This mirrors the top line: for a 40 px tall cell and a 2 px stroke, it is drawn at y
            // = 39 and covers y 38 to 40.
            drawLine(
                color = color,
                start = Offset(0f, size.height - halfStroke),
                end = Offset(size.width, size.height - halfStroke),
                strokeWidth = strokeWidth
            )
        }

        // Rysowanie lewej linii
        if (sides.contains(BorderSide.START)) {
            // START is drawn at x = halfStroke, the left edge, whatever the layout direction,
            // because this code does not mirror the coordinates.
            drawLine(
                color = color,
                start = Offset(halfStroke, 0f),
                end = Offset(halfStroke, size.height),
                strokeWidth = strokeWidth
            )
        }

        // Rysowanie prawej linii
        if (sides.contains(BorderSide.END)) {
            // END sits at the right edge: for a 300 px wide cell and a 2 px stroke, it lands at x
            // = 299 and covers x 298 to 300.
            drawLine(
                color = color,
                start = Offset(size.width - halfStroke, 0f),
                end = Offset(size.width - halfStroke, size.height),
                strokeWidth = strokeWidth
            )
        }
    }
)

/**
 * The edges partialBorder can draw.
 */
enum class BorderSide { TOP, BOTTOM, START, END }
