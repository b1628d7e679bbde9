/*
 * Square, clickable image tiles for a Compose screen, which mark selection with a gradient brush
 * and hand a caller-supplied number back on tap. ImageComponent, GifAssetComponent, GifComponent
 * and Gif each build a Coil ImageLoader with an animated-image decoder picked by Android version,
 * then pass their model to rememberAsyncImagePainter so GIFs play. ImageTabComponent instead draws
 * a drawable through painterResource. The caller owns selection state: each tile only reads its
 * flag and reports its index or command number through the click lambda.
 */
package com.lanrotro.ledlamppro.ui.compose.components

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brushTransparent

@Composable
fun ImageComponent(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    cmdNum: Int = 0,
    @DrawableRes cmdImgRes: Int,
    onImageClick: (Int) -> Unit = {},
    padding: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(8.5.dp),
    background: Color = Color.Black,
    data: String = "",
) {
    // The border is always 2dp wide. Only its brush switches with isSelected, so selecting a tile
    // changes only the border's colour.
    val brush = if (isSelected) ProTheme.colors.selectedItemBrush else brushTransparent
    // Coil needs an extra decoder to animate GIFs. API 28 and later use the platform ImageDecoder
    // through ImageDecoderDecoder, and earlier versions fall back to GifDecoder. The same builder
    // block is repeated in each async composable below.
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    // Modifier order matters here. aspectRatio after fillMaxSize keeps the tile square inside the
    // available space, and clip precedes background so the fill gets rounded corners. padding
    // precedes clickable, so the clickable area is the inset region rather than the padding band.
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .clip(shape)
            .background(background)
            .border(width = 2.dp, brush = brush, shape = shape)
            .padding(padding)
            .clickable { onImageClick(cmdNum) },
        contentAlignment = Alignment.Center
    ) {
        // ifEmpty makes the model either the String data or the Int drawable id, and Coil resolves
        // each type differently. With data = "" and cmdImgRes = R.drawable.x, the drawable is
        // loaded; with any non-empty data, cmdImgRes is ignored.
        Image(
            painter = rememberAsyncImagePainter(
                // Falls back to the resource when no path is given
                model = data.ifEmpty { cmdImgRes },
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun ImageTabComponent(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier.fillMaxSize(),
    selected: Boolean = false,
    index: Int = 0,
    @DrawableRes resId: Int,
    onClick: (Int) -> Unit = {},
    padding: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(8.5.dp),
    background: Color = Color.Black,
) {
    // When unselected, the tile uses a two-stop gradient of one colour, which is a flat fill built
    // as a Brush so both branches feed background(brush). Here selection fills the whole tile
    // instead of drawing a border.
    val brush = if (selected) ProTheme.colors.selectedItemBrush else Brush.horizontalGradient(listOf(background, background))
    // This tile sets no aspectRatio, so its shape follows the caller's constraints, and
    // imageModifier lets the caller size the image separately.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(shape)
            .background(brush)
            .padding(padding)
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        // painterResource loads the drawable synchronously, without Coil and without the animated
        // decoders used elsewhere in this file.
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * This tile has the same layout as ImageComponent, but data goes straight to Coil with no resource
 * fallback. Comparable<*> accepts both String and Int models.
 */
@Composable
fun GifAssetComponent(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    cmdNum: Int = 0,
    data: Comparable<*>,
    onImageClick: (Int) -> Unit = {},
    padding: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(8.5.dp),
    background: Color = Color.Black,
) {
    val brush = if (isSelected) ProTheme.colors.selectedItemBrush else brushTransparent
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .clip(shape)
            .background(background)
            .border(width = 2.dp, brush = brush, shape = shape)
            .padding(padding)
            .clickable { onImageClick(cmdNum) },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                model = data,
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * This tile always loads a drawable id. When none is given, the default is
 * R.drawable.gif_fires_lamp_effect5.
 */
@Composable
fun GifComponent(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    cmdNum: Int = 0,
    @DrawableRes cmdImgRes: Int = R.drawable.gif_fires_lamp_effect5,
    onImageClick: (Int) -> Unit = {},
    padding: Dp = 0.dp,
    shape: RoundedCornerShape = RoundedCornerShape(8.5.dp),
    background: Color = Color.Black,
) {
    val brush = if (isSelected) ProTheme.colors.selectedItemBrush else brushTransparent
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    Box(
        modifier = modifier
            .fillMaxSize()
            .aspectRatio(1f)
            .clip(shape)
            .background(background)
            .border(width = 2.dp, brush = brush, shape = shape)
            .padding(padding)
            .clickable { onImageClick(cmdNum) },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                model = cmdImgRes,
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Gif shows a bare animated image with no tile, border or click handling. The model is passed to
 * Coil unchanged, and the size comes only from modifier.
 */
@Composable
fun Gif(
    modifier: Modifier = Modifier,
    model: Any?
){
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    Image(
        painter = rememberAsyncImagePainter(
            model = model,
            imageLoader = imageLoader
        ),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

/**
 * This preview stacks a static tile and a tab tile in a LazyColumn.
 */
@Preview(showBackground = true)
@Composable
private fun ImagePreview(){
    LazyColumn {
        item { ImageComponent(cmdImgRes = 0) }
        item { ImageTabComponent(resId = 0) }
    }
}

@Preview(showBackground = false)
@Composable
private fun GifPreview(){
    // The 10dp padding insets the default GIF inside the tile's clipped background and border.
    GifComponent(padding = 10.dp)
}
