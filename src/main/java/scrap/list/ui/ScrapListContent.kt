/*
 * Draws the scrap list screen. If the refresh load has finished with no items, it shows the
 * empty-state content. Otherwise it shows a background image under a LazyColumn of scrap rows,
 * followed by an append footer and a bottom spacer. A LaunchedEffect keyed on emptiness and item
 * count tells the caller whether to enable the map button. addScrapListItems builds one
 * ScrapItemBlock that every row uses and leaves the footer choice to handleLoadStates.
 */
package scrap.list.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.di2.AppResources
import app.error.ErrorFooter
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ScrapTabType
import theme.ThemeColors

@Composable
internal fun ScrapListContent(
    tabType: ScrapTabType,
    pagingItems: LazyPagingItems<ScrapItemUiModel>,
    scrollState: LazyListState,
    descriptionModel: ScrapItemDescriptionModel,
    enableMapButtonCallback: (Boolean) -> Unit,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    onScrapAddClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // 빈 데이터 체크 - LoadState 기반
    val isEmptyData = pagingItems.loadState.refresh is LoadState.NotLoading &&
            pagingItems.itemCount == 0

    // The item count is a key of the effect below, so the map-button check runs again as new pages
    // arrive, even when emptiness stays the same.
    val itemCount = pagingItems.itemCount

    // 아이템 개수 변경 감지 (데이터가 실제로 로드되었는지 확인)
    LaunchedEffect(isEmptyData, itemCount) {
        // On the Total tab the button is enabled when any snapshot entry is a placeholder or has
        // no article. For example, [article, article, null] gives true and [article, article]
        // gives false. Other non-empty tabs always enable it, and an empty list always disables
        // it.
        if (tabType == ScrapTabType.Total && !isEmptyData) {
            val hasNonArticleItem = pagingItems.itemSnapshotList.any { item ->
                item == null || item.article == null
            }
            enableMapButtonCallback(hasNonArticleItem)
        } else if (!isEmptyData) {
            enableMapButtonCallback(true)
        } else {
            enableMapButtonCallback(false)
        }
    }

    // While the refresh is still loading or has failed with zero items, isEmptyData is false, so
    // this branch shows the list area without scrap rows.
    if (isEmptyData) {
        // 빈 상태 UI
        ScrapListEmptyContent(tabType, onScrapAddClick, modifier.fillMaxSize())
    } else {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(ThemeColors.colorD2),
        ) {
            // The image is declared before the LazyColumn, so it is drawn beneath the rows. It
            // sits at the bottom centre, 30 dp up.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Image(
                    painter = painterResource(AppResources.DrawableResources.scrapListBottomImage),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 30.dp),
                )
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = scrollState,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                addScrapListItems(
                    pagingItems = pagingItems,
                    descriptionModel = descriptionModel,
                    onPoiItemClick = onPoiItemClick,
                    onArticleItemClick = onArticleItemClick,
                    onProductItemClick = onProductItemClick,
                    onScrapClick = onScrapClick,
                    onMemoClick = onMemoClick,
                )
            }
        }
    }
}

/**
 * 내부 확장 함수: LazyColumn 아이템들 + 푸터들
 */
private fun LazyListScope.addScrapListItems(
    pagingItems: LazyPagingItems<ScrapItemUiModel>,
    descriptionModel: ScrapItemDescriptionModel,
    onPoiItemClick: (ScrapItemUiModel) -> Unit,
    onArticleItemClick: (ScrapItemUiModel) -> Unit,
    onProductItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit
) {
    // One block is created each time the list content is built, and all rows share it.
    val itemBlock = ScrapItemBlock(
        pagingItems = pagingItems,
        descriptionModel = descriptionModel,
        onPoiItemClick = onPoiItemClick,
        onArticleItemClick = onArticleItemClick,
        onProductItemClick = onProductItemClick,
        onScrapClick = onScrapClick,
        onMemoClick = onMemoClick
    )

    items(
        count = pagingItems.itemCount,
        key = { index -> pagingItems[index]?.contentId ?: "unknown_$index" },
        contentType = { index -> pagingItems[index]?.scrap?.content?.type ?: "unknown" },
    ) { index ->
        itemBlock.renderItem(this, index)
    }

    // Footers are added after the scrap rows and before the trailing spacer.
    handleLoadStates(pagingItems)

    // 마지막 여백
    item {
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * append 로드 상태에 따라 로딩/에러 푸터를 추가한다.
 */
private fun LazyListScope.handleLoadStates(pagingItems: LazyPagingItems<ScrapItemUiModel>) {
    // Only the append state picks a footer. NotLoading adds none, and refresh or prepend errors
    // never show one here.
    when (pagingItems.loadState.append) {
        is LoadState.Loading -> item(key = "loading_footer") {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        is LoadState.Error -> item(key = "error_footer") {
            // The retry action asks paging to repeat the failed load, which replaces this footer
            // once append turns to Loading.
            ErrorFooter(
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(ThemeColors.footerBackground)
                    .padding(top = 30.dp)
            ) { pagingItems.retry() }
        }

        else -> Unit
    }
}
