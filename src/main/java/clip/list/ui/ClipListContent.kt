/*
 * Shows a paged clip list in a fixed-column vertical grid: a full-width top item, an optional
 * full-width row of image banners, one cell per clip, then whatever handleLoadStates adds. Two
 * effects watch the paging refresh state. One scrolls back to the top each time a refresh settles.
 * The other decides at that point whether the banner row is shown, so banners change only when a
 * refresh finishes. Clicks and impressions are reported with the clip's index in the paging list.
 */
package clip.list.ui

import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.error.handleLoadStates
import com.telretec.triple.feature.clip.list.ClipImageBannerUiModel
import com.telretec.triple.feature.clip.list.ClipListUiModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@Composable
fun ClipListContent(
    pagingItems: LazyPagingItems<ClipListUiModel>,
    imageBanners: List<ClipImageBannerUiModel>,
    threeColumns: Boolean,
    gridState: LazyGridState,
    onClipClick: (ClipListUiModel, Int) -> Unit,
    onImageBannerClick: (ClipImageBannerUiModel) -> Unit,
    onClipImpressed: (ClipListUiModel, Int) -> Unit,
    onImageBannerImpressed: (ClipImageBannerUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, with threeColumns true the grid has 3 columns and span makes an item cover all
    // 3, so it fills one whole row.
    val spanCount = if (threeColumns) 3 else 2
    // Keyed on spanCount, so the same lambda is reused until the column count changes.
    val span: LazyGridItemSpanScope.() -> GridItemSpan = remember(spanCount) {
        { GridItemSpan(spanCount) }
    }

    // Starts false, so banners stay hidden until a refresh is seen as NotLoading.
    var imageBannersVisible by remember {
        mutableStateOf(false)
    }

    // Deduplicating on refresh before filtering means this fires on each change into NotLoading,
    // including a first emission that is already NotLoading. stopScroll cancels any running fling
    // so it cannot carry on after the jump to item 0.
    LaunchedEffect(pagingItems) {
        snapshotFlow { pagingItems.loadState }
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .collect {
                gridState.stopScroll()
                gridState.scrollToItem(0)
            }
    }

    // Keyed on imageBanners as well, so a new banner list restarts collection and visibility is
    // re-evaluated on the next NotLoading refresh value.
    LaunchedEffect(pagingItems, imageBanners) {
        snapshotFlow { pagingItems.loadState }
            .filter { it.refresh is LoadState.NotLoading }
            .distinctUntilChangedBy { it.refresh }
            .collect { imageBannersVisible = imageBanners.isNotEmpty() }
    }

    LazyVerticalGrid(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        state = gridState,
        columns = GridCells.Fixed(spanCount),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This full-width item always comes first, ahead of the banners.
        item(
            span = span,
            key = "TopSpacer",
            content = ClipListComposables.itemContent,
        )

        if (imageBannersVisible) {
            item(
                span = span,
                key = "ClipImageBanners",
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each banner has weight 1f, so N banners split the row width equally.
                    imageBanners.forEach { banner ->
                        ClipBannerItem(
                            modifier = Modifier.weight(1f),
                            item = banner,
                            onClick = onImageBannerClick,
                            onImageBannerImpressed = onImageBannerImpressed,
                        )
                    }
                }
            }
        }

        // Keys use the clip id as a String and fall back to the Int index while an item is null.
        // Null slots render nothing.
        items(
            count = pagingItems.itemCount,
            key = { index -> pagingItems[index]?.id?.toString() ?: index },
        ) { index ->
            pagingItems[index]?.let { item ->
                ClipListItem(
                    item = item,
                    onClick = { onClipClick(it, index) },
                    onClipImpressed = { onClipImpressed(it, index) },
                )
            }
        }

        // Added after all clip items and given the same full-row span.
        handleLoadStates(
            pagingItems = pagingItems,
            span = span,
        )
    }
}
