/*
 * Shows a paged list of scraps drawn over a decorative image pinned to the bottom of the screen.
 * WholeScrapContent builds the layers and passes every click callback unchanged into
 * addScrapItems. addScrapItems adds one row per paged index and picks the row composable from the
 * scrap's content type. After the rows it adds the paging load-state items, then a spacer for the
 * navigation bar.
 */
package scrap.whole.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telretec.triple.api.model.response.ScrapType
import androidx.paging.compose.LazyPagingItems
import app.error.handleLoadStates
import app.di2.DrawableResources
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui2.ScrapArticleItem
import app.scrap.ui2.ScrapPoiItem
import app.scrap.ui2.ScrapProductItem

@Composable
internal fun WholeScrapContent(
    pagingItems: LazyPagingItems<ScrapItemUiModel>,
    descriptionModel: ScrapItemDescriptionModel,
    scrollState: LazyListState,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Children of a Box are drawn in order, so the image comes first and the LazyColumn is drawn
    // on top of it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // This inner Box fills the whole area only to place the image at bottom center, whatever
        // alignment the outer Box uses.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                painter = painterResource(DrawableResources.wholeScrapBottomImage),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 30.dp)
            )
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            addScrapItems(
                pagingItems = pagingItems,
                descriptionModel = descriptionModel,
                onPoiItemClick = onPoiItemClick,
                onScrapClick = onScrapClick,
                onMemoClick = onMemoClick,
                onArticleItemClick = onArticleItemClick,
                onProductItemClick = onProductItemClick
            )
        }
    }
}

/**
 * Each content type sends item clicks to its own callback, while onScrapClick and onMemoClick go
 * to every row type.
 */
private fun LazyListScope.addScrapItems(
    pagingItems: LazyPagingItems<ScrapItemUiModel>,
    descriptionModel: ScrapItemDescriptionModel,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit
) {
    // A null entry is a slot that has not loaded yet. It gets the key "unknown_<index>" and the
    // content type "unknown", so keys stay unique per index and such slots share one content type.
    items(
        count = pagingItems.itemCount,
        key = { index -> pagingItems[index]?.contentId ?: "unknown_$index" },
        contentType = { index -> pagingItems[index]?.scrap?.content?.type ?: "unknown" }
    ) { index ->
        val item = pagingItems[index]
        // animateItem uses the stable keys above to animate rows when they are inserted, removed
        // or moved.
        val rowModifier = Modifier.animateItem()
        // Only the last loaded index hides its divider. With itemCount 5, index 4 gives false and
        // indexes 0 to 3 give true.
        val showDivider = index != pagingItems.itemCount - 1

        // Placeholders for items that are not loaded yet render nothing
        if (item != null) {
            // Only ATTRACTION, RESTAURANT, HOTEL, ARTICLE and TNA have a branch here, and any
            // other type renders no row.
            when (item.scrap.content.type) {
                // The attraction, restaurant and hotel types all share the POI row and
                // onPoiItemClick.
                ScrapType.ATTRACTION,
                ScrapType.RESTAURANT,
                ScrapType.HOTEL -> {
                    ScrapPoiItem(
                        item = item,
                        descriptionModel = descriptionModel,
                        showBottomDivider = showDivider,
                        onItemClick = onPoiItemClick,
                        onScrapClick = onScrapClick,
                        onMemoClick = onMemoClick,
                        modifier = rowModifier
                    )
                }
                ScrapType.ARTICLE -> {
                    ScrapArticleItem(
                        item = item,
                        descriptionModel = descriptionModel,
                        showBottomDivider = showDivider,
                        onItemClick = onArticleItemClick,
                        onScrapClick = onScrapClick,
                        onMemoClick = onMemoClick,
                        modifier = rowModifier
                    )
                }
                // TNA scraps use the product row, and their item clicks go to onProductItemClick.
                ScrapType.TNA -> ScrapProductItem(
                    item = item,
                    descriptionModel = descriptionModel,
                    showBottomDivider = showDivider,
                    onItemClick = onProductItemClick,
                    onScrapClick = onScrapClick,
                    onMemoClick = onMemoClick,
                    modifier = rowModifier
                )
            }
        }
    }

    // This is called after the rows, so any items it adds come after the last scrap and before the
    // bottom spacer.
    handleLoadStates(pagingItems)
    // The trailing spacer is as tall as the navigation bar inset, so the last row can scroll clear
    // of the system bar.
    item { Spacer(modifier = Modifier.navigationBarsPadding()) }
}
