package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.color33FFFFFF
import com.lanrotro.ledlamppro.ui.compose.theme.color70212B34
import com.lanrotro.ledlamppro.util.string

/**
 * Emits the overlay and the Column as siblings, so the guide only lies on top of the overlay when
 * the caller places it in a stacking layout such as Box. In a Column parent, the full-size overlay
 * would push the guide content off screen.
 */
@Composable
fun GuideDeviceControl(tip: String, endPadding: Int, next: () -> Unit) {
    // Dimmed overlay drawn behind the guide content
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f))
    )
    Column(
        modifier = Modifier.padding(horizontal = 15.dp)
    ) {
        Spacer(Modifier.height(110.dp))
        Row(
            modifier = Modifier
                .background(color70212B34, shape = RoundedCornerShape(12.dp))
                .border(1.dp, color33FFFFFF, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Icons are decorative; a null description keeps screen readers on the tip text.
            Image(
                painter = painterResource(R.drawable.ic_symphony5_s),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
            // The weighted spacer takes the leftover row width, pushing the last two icons to the
            // end while the first stays at the start.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_connected),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
            Spacer(Modifier.width(24.dp))
            Image(
                painter = painterResource(R.drawable.ic_light_s),
                modifier = Modifier.size(32.dp),
                contentDescription = null
            )
        }
        // The pointer sits at the right edge, and endPadding (a plain Int read as dp) shifts it
        // left so callers can line it up with one of the icons above.
        Image(
            painter = painterResource(id = R.mipmap.ic_guide),
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 5.dp, end = endPadding.dp),
            contentDescription = null
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = tip,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color.White, fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(25.dp))
            // The whole pill, including the text padding, is tappable and calls next.
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(50.dp))
                    .clickable(onClick = next),
            ) {
                Text(
                    text = string(R.string.add_group_next_step),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                    color = Color.White, fontSize = 16.sp,
                )
            }
        }
    }
}
