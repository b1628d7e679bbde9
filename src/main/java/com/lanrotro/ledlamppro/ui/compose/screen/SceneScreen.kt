/*
 * Lays out scenes as a two-column grid of selectable tiles, where each Triple is a name, an icon
 * resource and a scene id. Tapping a tile stores that id as the selected one and passes it to
 * onClick. The selection lives only in this composable's remembered state. The preview builds the
 * list from string and image resource arrays that are matched by position with scene constants.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.NewModeItemComponent
import com.lanrotro.ledlamppro.ui.compose.res.painterArrayResource

@Composable
fun SceneScreen(
    sceneList: List<Triple<String, Int, Int>>,
    onClick: (sceneID: Int) -> Unit = {},
) {
    // This holds a scene id, not a grid position. The starting value -1 highlights no tile until
    // one is tapped. Because it uses remember and not rememberSaveable, the selection is lost on
    // configuration change.
    val checkedIndex = remember {
        mutableIntStateOf(-1)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ){
        for (triple in sceneList) {
            // The scene id serves as the lazy item key, so the ids in sceneList must be unique, or
            // the grid throws at runtime.
            item(key = triple.third) {
                // The tap first updates the stored id and then calls onClick. For example, tapping
                // the tile whose id is 5 sets the selection to 5, so only tiles with third value 5
                // show as selected, even if onClick does nothing.
                NewModeItemComponent(
                    isSelected = checkedIndex.intValue == triple.third,
                    modeIcon = triple.second,
                    modeName = triple.first,
                    sendCmd = {
                        checkedIndex.intValue = triple.third
                        onClick(triple.third)
                    }
                )
            }
        }
    }
}

@Preview(widthDp = 360, heightDp = 720)
@Composable
private fun SceneScreenPreview(){
    // The preview relies on the name and image arrays being in the same order as sceneIds and
    // being at least as long.
    val sceneNames = stringArrayResource(R.array.common_sy_internal_scenes_name_array)
    val sceneImgs = painterArrayResource(R.array.sy_internal_scenes_img_array)
    val sceneIds = intArrayOf(
        AppConstant.ELKSymphonyScene.SUNRISE.value,
        AppConstant.ELKSymphonyScene.SUNSET.value,
        AppConstant.ELKSymphonyScene.BIRTHHAY.value,
        AppConstant.ELKSymphonyScene.CANDLELIGHT.value,
        AppConstant.ELKSymphonyScene.FIREWORKS.value,
        AppConstant.ELKSymphonyScene.PATY.value,
        AppConstant.ELKSymphonyScene.DATING.value,
        AppConstant.ELKSymphonyScene.STARRY_SKY.value,
        AppConstant.ELKSymphonyScene.ROMANTIC.value,
        AppConstant.ELKSymphonyScene.DISCO.value,
        AppConstant.ELKSymphonyScene.RAINBOW.value,
        AppConstant.ELKSymphonyScene.MOVIE.value,
        AppConstant.ELKSymphonyScene.CHRISMAS.value,
        AppConstant.ELKSymphonyScene.FLOWING.value,
        AppConstant.ELKSymphonyScene.SLEEPING.value,
        AppConstant.ELKSymphonyScene.OCEAN.value,
        AppConstant.ELKSymphonyScene.FOREST.value,
        AppConstant.ELKSymphonyScene.READING.value,
        AppConstant.ELKSymphonyScene.WORKING.value,
        AppConstant.ELKSymphonyScene.DAZZLE.value,
        AppConstant.ELKSymphonyScene.GENTLE.value,
        AppConstant.ELKSymphonyScene.WEDDING.value,
        AppConstant.ELKSymphonyScene.SNOW.value,
        AppConstant.ELKSymphonyScene.FIRE.value,
        AppConstant.ELKSymphonyScene.LIGHTNING.value,
        AppConstant.ELKSymphonyScene.VALENTINEDAY.value,
        AppConstant.ELKSymphonyScene.HALLOWMAS.value,
        AppConstant.ELKSymphonyScene.WARNNING.value,
        AppConstant.ELKSymphonyScene.TIME_MACHINE.value,
        AppConstant.ELKSymphonyScene.TIME_MACHINE2.value,
        AppConstant.ELKSymphonyScene.METEOR.value,
        AppConstant.ELKSymphonyScene.METEOR2.value,
        AppConstant.ELKSymphonyScene.FIREWORKS_SHOW.value
    )
    // At idx 0 this pairs the first name and first image with the SUNRISE value as the tile key
    // and id.
    SceneScreen(
        sceneList = sceneIds.mapIndexed { idx, id ->
            Triple(sceneNames[idx], sceneImgs[idx], sceneIds[idx])
        }
    )
}
