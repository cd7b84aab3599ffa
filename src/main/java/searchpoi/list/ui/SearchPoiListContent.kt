package searchpoi.list.ui

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.telretec.triple.feature.searchpoi.list.SearchPoiListUiModel
import app.spot.ListItem
import theme.Dimens

/**
 * An empty query shows the preset items followed by the scrap pages. Any other query shows only
 * the search pages, with a footer chosen by the load state.
 */
@Composable
fun SearchPoiListContent(
    uiModel: SearchPoiListUiModel,
    presetItems: List<ListItem>,
    scrapPagingDataFlow: LazyPagingItems<ListItem>,
    searchPagingDataFlow: LazyPagingItems<ListItem>,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberLazyListState()
    // The empty overlay depends only on the search item count. It appears whenever a non-empty
    // query has no loaded items, and the preset and scrap list never triggers it.
    val showEmpty = uiModel.searchQuery.isNotEmpty() && searchPagingDataFlow.itemCount == 0

    // This is keyed on the query, so every change, including clearing it, jumps back to the first
    // row instead of keeping the previous list's offset.
    LaunchedEffect(uiModel.searchQuery) {
        scrollState.requestScrollToItem(0)
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // region 컨텐츠
        LazyColumn(
            modifier = Modifier
                .widthIn(max = Dimens.maxContentWidth)
                .fillMaxHeight(),
            state = scrollState
        ) {
            // 컨텐츠 구성
            // region 공통 영역
            // 라인
            addHeaderGuideLine(this)
            // endregion

            if (uiModel.searchQuery.isEmpty()) {
                // region 리스트 화면 (인기 & 스크랩)
                // 인기 & 스크랩 및 하단 여백 구성
                addPresetAndPagingItems(
                    this,
                    uiModel.searchQuery,
                    uiModel.showDistance,
                    uiModel.myLocation,
                    presetItems,
                    scrapPagingDataFlow,
                    onPoiClicked,
                    onPoiSelected,
                    onMoreClicked
                )
                // endregion
            } else {
                // region 검색 화면
                // 검색 목록 구성
                addSearchItems(
                    this,
                    scrollState,
                    uiModel.searchQuery,
                    uiModel.showDistance,
                    uiModel.myLocation,
                    searchPagingDataFlow,
                    onPoiClicked,
                    onPoiSelected,
                    onMoreClicked
                )
                // endregion
            }
        }
        // endregion

        // region works EMPTY 컨텐츠
        if (showEmpty) {
            // It is drawn after the list in the same Box, so it sits on top with the same maximum
            // width and hides the rows beneath.
            SearchPoiListEmptyContent(
                modifier = Modifier
                    .widthIn(max = Dimens.maxContentWidth)
                    .fillMaxHeight()
            )
        }
        // endregion
    }
}

// region 공통 Composable - Line, Spacer, Loading

private fun addHeaderGuideLine(scope: LazyListScope) {
    // The fixed key keeps the divider's identity as the first row in both modes.
    scope.item(key = "header_guide_line") {
        HorizontalDivider()
    }
}

// 스크롤 가능한 영역 하단 여백 유지
private fun addBottomSpacer(scope: LazyListScope) {
    // The fixed key means it can be emitted at most once per list: always after the preset and
    // scrap rows, and in search mode only when append is not loading.
    scope.item(key = "bottom_spacer") {
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * This is a full-width row with 16dp vertical padding that centres the spinner under the last
 * result.
 */
private fun addLoadingFooter(scope: LazyListScope) {
    scope.item(key = "loading_footer") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Paging append 상태에 따라 적절한 컴포넌트를 추가합니다.
 * - Loading이면서 스크롤이 맨 위가 아닌 경우: 로딩 인디케이터 표시
 * - NotLoading인 경우: 스페이서로 여백 유지
 * - 그 외: 아무것도 추가하지 않음
 *
 * @param scope LazyListScope
 * @param scrollState 스크롤 상태 (맨 위 여부 확인용)
 * @param pagingItems PagingItems 객체
 */
private fun addFooterIfNeeded(
    scope: LazyListScope,
    scrollState: LazyListState,
    pagingItems: LazyPagingItems<ListItem>
) {
    // Both values at zero (or below) mean the list rests at its very top.
    val isScrolledToTop = scrollState.firstVisibleItemIndex <= 0 &&
            scrollState.firstVisibleItemScrollOffset <= 0

    // An append error adds neither spinner nor spacer, so the list ends at its last row.
    when (pagingItems.loadState.append) {
        is LoadState.Loading -> {
            // 로딩 중이면서 스크롤이 맨 위로 올라가지 않은 경우에만 표시
            if (!isScrolledToTop) {
                addLoadingFooter(scope)
            }
        }

        is LoadState.NotLoading -> addBottomSpacer(scope)
        else -> {
            // 아무것도 추가하지 않음
        }
    }
}

// endregion

// region 인기 & 스크랩 영역
/**
 * 인기 & 스크랩 영역을 구성합니다.
 *
 * 인기, 스크랩 등 프리셋 영역과 페이징 아이템을 LazyColumn에 추가하고,
 * 하단에 적절한 여백을 제공하는 스페이서를 추가합니다.
 * 프리셋 아이템은 고유한 키를 가지며, 모든 아이템은 컨텐츠 타입을 가집니다.
 *
 * @param scope LazyListScope
 * @param searchQuery 검색 쿼리
 * @param presetItems 프리셋 아이템 리스트 (인기, 스크랩 라벨 등)
 * @param scrapPagingDataFlow 페이징 데이터 플로우
 * @param onPoiClicked POI가 클릭되었을 때 호출되는 콜백
 * @param onPoiSelected POI가 선택되었을 때 호출되는 콜백
 * @param onMoreClicked 더보기 버튼이 클릭되었을 때 호출되는 콜백
 */
private fun addPresetAndPagingItems(
    scope: LazyListScope,
    searchQuery: String,
    showDistance: Boolean,
    myLocation: Location?,
    presetItems: List<ListItem>,
    scrapPagingDataFlow: LazyPagingItems<ListItem>,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit
) {
    // Preset 영역
    addPresetItems(scope, searchQuery, showDistance, myLocation, presetItems, onPoiClicked, onPoiSelected, onMoreClicked)

    // Paging 영역
    addPagingItems(scope, searchQuery, showDistance, myLocation, scrapPagingDataFlow, onPoiClicked, onPoiSelected, onMoreClicked)

    // max-width layout 내부 하단 여백 - 공통
    addBottomSpacer(scope)
}

/**
 * Keys must be unique across the whole LazyColumn, including the fixed header and spacer keys, or
 * Compose throws.
 */
private fun addPresetItems(
    scope: LazyListScope,
    searchQuery: String,
    showDistance: Boolean,
    myLocation: Location?,
    presetItems: List<ListItem>,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit
) {
    // A type prefix keeps a POI, a label and a more button that share an id from colliding.
    scope.items(
        items = presetItems,
        key = { item ->
            when (item) {
                is ListItem.PoiItem -> "${item.poiItemType}_${item.id}"
                is ListItem.NamedItem -> "label_${item.name}"
                is ListItem.MoreButtonItem -> "more_${item.id}"
                else -> item.id
            }
        },
        contentType = { contentTypeOf(it) }
    ) { item ->
        SearchPoiListItem(
            searchQuery = searchQuery,
            showDistance = showDistance,
            location = myLocation,
            item = item,
            onPoiClicked = onPoiClicked,
            onPoiSelected = onPoiSelected,
            onMoreClicked = onMoreClicked
        )
    }
}

/**
 * This is shared by the scrap and search lists and adds no footer itself.
 */
private fun addPagingItems(
    scope: LazyListScope,
    searchQuery: String,
    showDistance: Boolean,
    myLocation: Location?,
    pagingItems: LazyPagingItems<ListItem>,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit
) {
    // Paging rows have no key, so Compose identifies them by position. Null placeholders map to
    // the "empty" content type.
    scope.items(
        count = pagingItems.itemCount,
        contentType = { index -> contentTypeOf(pagingItems[index]) }
    ) { index ->
        val item = pagingItems[index]
        // A placeholder whose page has not arrived renders nothing, leaving a zero-height row.
        if (item != null) {
            SearchPoiListItem(
                searchQuery = searchQuery,
                showDistance = showDistance,
                location = myLocation,
                item = item,
                onPoiClicked = onPoiClicked,
                onPoiSelected = onPoiSelected,
                onMoreClicked = onMoreClicked
            )
        }
    }
}

// endregion

// region 검색 영역
/**
 * 검색 결과 목록 영역을 구성합니다.
 *
 * 페이징 데이터를 LazyColumn에 추가하고, Paging 로드 상태에 따라
 * 적절한 풋터(로딩 인디케이터 또는 스페이서)를 추가합니다.
 * 각 아이템은 컨텐츠 타입을 가집니다.
 *
 * @param scope LazyListScope
 * @param scrollState 스크롤 상태 (맨 위 여부 확인용)
 * @param searchQuery 검색 쿼리
 * @param searchPagingDataFlow 검색 결과 페이징 데이터 플로우
 * @param onPoiClicked POI가 클릭되었을 때 호출되는 콜백
 * @param onPoiSelected POI가 선택되었을 때 호출되는 콜백
 * @param onMoreClicked 더보기 버튼이 클릭되었을 때 호출되는 콜백
 */
private fun addSearchItems(
    scope: LazyListScope,
    scrollState: LazyListState,
    searchQuery: String,
    showDistance: Boolean,
    myLocation: Location?,
    searchPagingDataFlow: LazyPagingItems<ListItem>,
    onPoiClicked: (ListItem.PoiItem) -> Unit,
    onPoiSelected: (ListItem.PoiItem) -> Unit,
    onMoreClicked: (ListItem.MoreButtonItem) -> Unit
) {
    // Paging 영역
    addPagingItems(scope, searchQuery, showDistance, myLocation, searchPagingDataFlow, onPoiClicked, onPoiSelected, onMoreClicked)

    // 스크롤 하단 - Paging 조건에 따라 footer 처리
    addFooterIfNeeded(scope, scrollState, searchPagingDataFlow)
}

/**
 * Preset and paging rows use the same strings, so Compose reuses a composition only between rows
 * of the same kind.
 */
private fun contentTypeOf(item: ListItem?): String = when (item) {
    is ListItem.PoiItem -> "poi"
    is ListItem.NamedItem -> "label"
    is ListItem.MoreButtonItem -> "more_button"
    else -> "empty"
}
// endregion
