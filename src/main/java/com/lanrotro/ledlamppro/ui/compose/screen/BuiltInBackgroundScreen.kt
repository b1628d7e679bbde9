/*
 * Shows a two-column grid of asset images, loaded through Coil with a decoder for animated images,
 * and tracks which one was tapped. BuiltInList keeps the selected index in remembered state and
 * passes a selected flag to each BuiltInItem. On a click it stores the new index before reporting
 * it through onChangeValue. The index starts at -1, so no item is highlighted until one is tapped.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent

@Composable
private fun BuiltInItem(assetPath: String, selected: Boolean = false, onClick: () -> Unit = {}) {
    val selectedItemBrush = ProTheme.colors.selectedItemBrush
    // The asset path string is used directly as the Coil model, loaded by an image loader that
    // registers one extra decoder.
    val imagePainter = rememberAsyncImagePainter(
        model = assetPath,
        imageLoader = ImageLoader.Builder(LocalContext.current)
            .components {
                // ImageDecoderDecoder uses the platform ImageDecoder, which exists from API 28
                // (P); older devices use GifDecoder instead.
                val factory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoderDecoder.Factory()
                } else {
                    GifDecoder.Factory()
                }
                add(factory)
            }
            .build()
    )

    Image(
        painter = imagePainter,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .aspectRatio(3f / 4f)
            .border(
                2.dp,
                if (selected) selectedItemBrush else brushTransparent,
                RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
    )
}

@Composable
fun BuiltInList(
    imageList: SnapshotStateList<Any?>,
    onChangeValue: (Int) -> Unit = {}
) {
    // -1 matches no list index, so nothing starts selected; the value survives recomposition.
    val curBg = remember { mutableIntStateOf(-1) }
    val innerPadding = 20.dp
    LazyVerticalGrid(
        modifier = Modifier.fillMaxSize(),
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(innerPadding),
        verticalArrangement = Arrangement.spacedBy(innerPadding),
        horizontalArrangement = Arrangement.spacedBy(innerPadding),
    ) {
        imageList.forEachIndexed { i, s ->
            item {
                // Each entry is cast to String, so a null or non-String entry in imageList throws
                // here.
                BuiltInItem(s as String, curBg.intValue == i) {
                    // The index is stored before the callback, so the highlight moves to the
                    // tapped item. For example, tapping the third item sets curBg to 2 and calls
                    // onChangeValue(2).
                    curBg.intValue = i
                    onChangeValue(i)
                }
            }
        }
    }
}

@Preview
@Composable
fun BuiltInListPreview() {
    // An empty list is passed, so the preview renders a grid with no items.
    BuiltInList(imageList = mutableStateListOf()) {

    }
}
