/*
 * Shows a help screen: a horizontal pager of images with left and right arrow buttons, and under
 * it a scrolling list of icon-and-text rows for the page in view. ImagePager keeps its own
 * selected index in step with the pager's current page through a LaunchedEffect. The arrow buttons
 * change that index first and then animate the pager through goToNextPage and goToPreviousPage.
 * ImageItem draws one framed image per page. The page count comes from allDataLists, so imagePaths
 * needs at least that many entries or imagePaths[page] goes out of range.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.ledlamppro.R
import kotlinx.coroutines.launch

@Composable
fun ImagePager(imagePaths: List<Int>, allDataLists: List<List<Item>>) {
    // The page count is read from the number of text lists, not the number of images, so each page
    // pairs one image with one list.
    val pagerState = rememberPagerState(
        pageCount = { allDataLists.size }
    )

    // This index decides which arrows show and which list is drawn below. It starts at 0 to match
    // the pager's first page.
    val selectedDataListIndex = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // The effect is keyed on currentPage, so every swipe restarts it and copies the new page into
    // the index. After an arrow tap the index already holds the target page, so this only confirms
    // it.
    LaunchedEffect(pagerState.currentPage) {

        selectedDataListIndex.intValue = pagerState.currentPage
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),

            ) { page ->
                ImageItem(imagePaths[page], modifier = Modifier.fillMaxSize())
            }
            // The left arrow is hidden on the first page, so goToPreviousPage is only reached when
            // there is a page before.
            if(selectedDataListIndex.intValue != 0){
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp)

                        .align(Alignment.CenterStart)
                        .size(40.dp)
                        .clickable {
                            // animateScrollToPage suspends, so it must run in a coroutine. This
                            // scope belongs to the composition and is cancelled when ImagePager
                            // leaves it.
                            coroutineScope.launch {
                                goToPreviousPage(pagerState, selectedDataListIndex)



                            }
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.help_left),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }


            // The right arrow is hidden on the last page. With an empty allDataLists, size - 1 is
            // -1, so the arrow still shows, but goToNextPage's bounds check makes a tap do
            // nothing.
            if (selectedDataListIndex.intValue != (allDataLists.size - 1)) {
                Box(

                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 20.dp)
                        .size(40.dp)
                        .clickable {
                            coroutineScope.launch {
                                goToNextPage(allDataLists, pagerState, selectedDataListIndex)
                            }
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.help_right),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                }

            }

        }


        // This guard keeps the lookup from failing on an empty list or a stale index. For example,
        // with three lists only indices 0 to 2 pass.
        if (allDataLists.isNotEmpty() && selectedDataListIndex.intValue in allDataLists.indices) {
            val dataList = allDataLists[selectedDataListIndex.intValue]

            /////////////////////////////////// Text
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp)
            ) {

                // Each Item becomes one row. A res of 0 leaves out the icon, and an empty name
                // leaves out the text.
                items(dataList) { item ->
                    Row(
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 10.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (item.res != 0) {
                            Image(
                                painter = painterResource(item.res),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(35.dp)
                                    .height(35.dp)
                            )
                            // This empty padded Box adds 16dp of space between the icon and the
                            // text.
                            Box(modifier = Modifier.padding(start = 16.dp))
                        }
                        if (item.name != "") {
                            Text(
                                text = item.name,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The index is moved before the animation starts, so the arrows and the text list switch at once
 * instead of after the scroll ends. With 3 lists and the index at 2, 2 < 2 is false, so nothing
 * changes.
 */
private suspend fun goToNextPage(
    allDataLists: List<List<Item>>,
    pagerState: PagerState,
    selectedDataListIndex: MutableIntState
) {
    if (selectedDataListIndex.intValue < allDataLists.size - 1) {
        selectedDataListIndex.intValue++ // Update the index
        pagerState.animateScrollToPage(selectedDataListIndex.intValue) // Animate to the next page
    }
}

/**
 * This mirrors goToNextPage: with the index at 0 the check fails and the pager stays put,
 * otherwise it steps back one page.
 */
private suspend fun goToPreviousPage(
    pagerState: PagerState,
    selectedDataListIndex: MutableIntState
) {
    if (selectedDataListIndex.intValue > 0) {
        selectedDataListIndex.intValue-- // Update the index
        pagerState.animateScrollToPage(selectedDataListIndex.intValue) // Animate to the previous page
    }
}


/**
 * Draws the image centred in a rounded dark card. The image is 350dp tall with a 0.48 aspect
 * ratio, which makes it about 168dp wide.
 */
@Composable
fun ImageItem(imageRes: Int, modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth()

    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(R.color.color212B34))
        ) {
            // ContentScale.Fit keeps the whole image inside the 168 by 350dp box. A picture with a
            // different shape is scaled down and leaves empty space instead of being cropped.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .height(350.dp)
                    .aspectRatio(0.48f)
                    .clip(RoundedCornerShape(20.dp))

                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Fit
            )
        }
    }
}
