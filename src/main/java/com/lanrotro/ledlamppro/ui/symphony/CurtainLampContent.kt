/*
 * Builds the curtain lamp settings panel that SYMicFragment shows, as a Compose column with a
 * toggle row and a direction tab bar. The fragment owns the shared state: the fold flag and the
 * sportsModeIndex. The toggle flips the fold flag and mirrors it into local state so the checkbox
 * image redraws. Picking a tab writes the index back to the fragment and sends the matching
 * direction to the device through BleTDManager.
 */
package com.lanrotro.ledlamppro.ui.symphony

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ui.compose.components.ImageTabBar
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

/**
 * The invoke operator lets an instance be called like a composable function, as
 * CurtainLampContent(fragment)().
 */
class CurtainLampContent(val fragment: SYMicFragment) {
    @Composable
    operator fun invoke() {
        // remember seeds this state from the fragment's flag only on first composition, and the
        // plain fragment field is not observed, so a change made to it elsewhere does not redraw
        // the checkbox.
        val checked = remember { mutableStateOf(fragment.curtainLampWhetherFold) }

        Column(
            modifier = Modifier
                .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 20.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 28.dp, top = 18.dp, end = 28.dp, bottom = 22.dp)
                    .clickable {
                        // The fragment's flag is flipped first and then copied into checked, which
                        // keeps the two equal; the state write is what triggers recomposition.
                        fragment.curtainLampWhetherFold = !fragment.curtainLampWhetherFold
                        checked.value = fragment.curtainLampWhetherFold
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_duizhe),
                    contentDescription = null,
                    modifier = Modifier.width(24.dp).height(24.dp)
                )

                Text(
                    text = "律动对折效果开关",
                    color = Color(fragment.requireContext().getResourceData(R.attr.primaryTextColor)),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 7.dp)
                )

                // fillMaxWidth followed by wrapContentWidth(Alignment.End) pushes the 18dp
                // checkbox image to the row's right edge, after the text.
                Image(
                    painterResource(
                        if (checked.value) R.drawable.ic_common_checked_selector
                        else R.drawable.ic_common_checked_normal
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .height(18.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.End)
                )

            }

            // Reading intValue during composition subscribes this panel to the fragment's index,
            // so an index change from any source reselects the matching tab.
            val selectIndex = fragment.sportsModeIndex.intValue
            ImageTabBar(
                arrayListOf(
                    R.drawable.up,
                    R.drawable.down,
                    R.drawable.right,
                    R.drawable.left
                ),
                selectIndex
            ) {
                fragment.sportsModeIndex.intValue = it
                // Tab indices start at 0 and are shifted up by one before the direction lookup, so
                // tapping the third image (index 2) sends fromValue(3).
                BleTDManager.clRhythmDirection(AppConstant.CurtainLampRhythmDirection.fromValue(it +1))
            }

            Spacer(Modifier.height(20.dp))
        }
    }
}
