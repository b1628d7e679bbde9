/*
 * Shows the drawables listed in an array resource as a four-column Compose grid and lets the user
 * pick one. The selection is held in one Compose int state that every cell reads to choose its
 * border brush. Tapping an icon stores its drawable resource id in that state, puts the id in the
 * activity's intent under the extra "id", sets that intent as the result and closes the screen.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseControlColorActivity
import com.lanrotro.ledlamppro.databinding.ActivityIconBinding
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.string

class IconActivity : BaseControlColorActivity<ActivityIconBinding>(R.layout.activity_icon) {

    override fun initView() {
        super.initView()

        // Holds the drawable resource id of the chosen icon, -1 when nothing is chosen
        val selectedIndex = mutableIntStateOf(-1)
        // Each element is passed to painterResource and compared with the selection state, so the
        // grid treats each one as a drawable resource id, in array order.
        val icons = drawables(R.array.icons_array).toTypedArray()

        mSubBinding.iconCompose.setContent {
            ProTheme {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    contentPadding = PaddingValues(18.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                ) {
                    // Each cell fills its column width at a 1:1 aspect ratio. Because the
                    // selection holds a resource id rather than a position, the border test
                    // compares the id with the icon, so at most the cells with that id are
                    // highlighted.
                    items(icons) { icon ->
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(13.dp))
                                .border(
                                    2.dp,
                                    if (selectedIndex.intValue == icon) ProTheme.colors.selectedItemBrush else brushTransparent,
                                    RoundedCornerShape(13.dp)
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Image(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(32.dp)
                                    .align(Alignment.Center)
                                    .clickable {
                                        selectedIndex.intValue = icon
                                        // The result data is the intent that launched this
                                        // activity, so any extras the caller put in it are
                                        // returned with "id".
                                        intent.apply {
                                            putExtra("id", selectedIndex.intValue)
                                            // The caller receives result code 0, with the chosen
                                            // id under "id".
                                            setResult(0, this)
                                        }
                                        finish()
                                    }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Selection is handled inside the Compose grid, so no view listeners are needed here.
     */
    override fun initListener() {}

    override fun navigationTitle(): String = string(R.string.icon)

}
