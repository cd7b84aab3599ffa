/*
 * Turns one index of a paged scrap list into a drawn row. It holds the paging items, the
 * description model and the click callbacks. renderItem looks up the item at the given index,
 * works out whether it is the last row, attaches the lazy scope's item animation and passes all of
 * it to ScrapItem.
 */
package scrap.list.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui2.ScrapItem

internal class ScrapItemBlock(
    private val pagingItems: LazyPagingItems<ScrapItemUiModel>,
    private val descriptionModel: ScrapItemDescriptionModel,
    private val onPoiItemClick: (ScrapItemUiModel) -> Unit,
    private val onArticleItemClick: (ScrapItemUiModel) -> Unit,
    private val onProductItemClick: (ScrapItemUiModel) -> Unit,
    private val onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    private val onMemoClick: (ScrapItemUiModel) -> Unit
) {
    @Composable
    fun renderItem(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // This is false only for the last row currently counted: with itemCount 5, index 4 gives
        // false and indexes 0 to 3 give true.
        val isScrollable = index != pagingItems.itemCount - 1
        val modifier = with(lazyItemScope) { Modifier.animateItem() }

        val scrapItem = pagingItems[index]
        // Indexing LazyPagingItems returns null for a placeholder that has not loaded yet, and
        // such a row draws nothing.
        scrapItem?.let { item ->
            ScrapItem(
                item = item,
                descriptionModel = descriptionModel,
                isScrollable = isScrollable,
                onPoiItemClick = onPoiItemClick,
                onArticleItemClick = onArticleItemClick,
                onProductItemClick = onProductItemClick,
                onScrap = onScrapClick,
                onMemoEdit = onMemoClick,
                modifier = modifier,
            )
        }
    }
}
