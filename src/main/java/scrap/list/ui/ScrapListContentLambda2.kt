/*
 * Renders one horizontally swipeable page per scrap tab, each showing that tab's paged list inside
 * a loading box. For every page it finds the tab in scrapTabTypes and collects that tab's paging
 * flow. It stores the resulting LazyPagingItems in pagingItemsCache and reuses a per-page
 * LazyListState from scrollStates, so these caller-owned maps carry state across pages. Item
 * clicks go to ScrapListActions, and map-button toggles are written into mapEnabledStates, keyed
 * by page index.
 */
package scrap.list.ui

import app.checklist.viewmodel.OverlayType as LoadingType
import app.ui.loading.LoadingBox
import com.telretec.triple.feature.scrap.list.ScrapListActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import androidx.paging.LoadState
import androidx.compose.foundation.lazy.LazyListState
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ScrapTabType

@Composable
internal fun ScrapListContentLambda2(
    pagerState: PagerState,
    loadType: LoadingType?,
    scrapTabTypes: List<ScrapTabType>,
    pagingItemsMap: Map<ScrapTabType, Flow<PagingData<ScrapItemUiModel>>>,
    pagingItemsCache: MutableMap<ScrapTabType, LazyPagingItems<ScrapItemUiModel>>,
    scrollStates: MutableMap<Int, LazyListState>,
    actions: ScrapListActions,
    descriptionState: ScrapItemDescriptionModel,
    mapEnabledStates: MutableMap<Int, Boolean>
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        val tabType = scrapTabTypes.getOrNull(page) ?: return@HorizontalPager

        // A tab with no entry in pagingItemsMap also renders an empty page.
        val pagingFlow = pagingItemsMap[tabType] ?: return@HorizontalPager
        // Every composition of this page writes the collected items into the shared cache,
        // replacing any earlier entry for the same tab.
        val pagingItems = pagingFlow.collectAsLazyPagingItems().also {
            pagingItemsCache[tabType] = it
        }

        // getOrPut keeps one LazyListState per page index in the caller's map, so a page returns
        // to the same scroll state when it is composed again.
        val scrollState = remember(page) {
            scrollStates.getOrPut(page) { LazyListState() }
        }

        val refreshLoadState = pagingItems.loadState.refresh

        // 로딩 타입이 없거나 NONE일 때만 새로고침 상태에 따라 MODELESS를 표시
        val actualLoadType = when (loadType) {
            // Example: a null loadType with refresh Loading gives MODELESS, and NONE with refresh
            // NotLoading gives NONE; any other loadType always gives NONE.
            null, LoadingType.NONE -> {
                if (refreshLoadState is LoadState.Loading) LoadingType.MODELESS
                else LoadingType.NONE
            }
            else -> LoadingType.NONE
        }

        LoadingBox(
            overlay = actualLoadType
        ) {
            // Article tabs always store false in mapEnabledStates whatever checked is, while other
            // tabs store checked under this page's index.
            ScrapListContent(
                tabType = tabType,
                pagingItems = pagingItems,
                scrollState = scrollState,
                descriptionModel = descriptionState,
                enableMapButtonCallback = { checked ->
                    mapEnabledStates[page] = if (tabType == ScrapTabType.Article) false else checked
                },
                onPoiItemClick = actions::onPoiClick,
                onArticleItemClick = actions::onArticleClick,
                onProductItemClick = actions::onProductClick,
                onScrapClick = actions::onScrapClick,
                onMemoClick = actions::onMemoClick,
                onScrapAddClick = actions::onTabButtonClick
            )
        }
    }
}
