/*
 * Renders the whole-scrap screen: a paged list of scrap items under an app bar with region and
 * type filters, inside a loading overlay. State comes from the view model as LiveData, StateFlow
 * and paging data. User actions go back either to the view model or to a remembered
 * WholeScrapItemActions. Effects keyed on lifecycle, filter state and a view-model signal refresh
 * the pages, scroll the list and track paging failures. The body shows either an empty view or the
 * list, and draws retry content over it when the last refresh failed.
 */
package scrap.whole.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.LoadState
import com.telretec.triple.api.model.response.ScrapRegion
import app.helper.Navigator
import app.error.RetryWhenErrorContent
import app.ui.loading.LoadingBox
import theme.ThemeColors.colorD2 as ScrapListBackgroundColor
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ui.ScrapItemDescriptionModel
import com.telretec.triple.feature.scrap.whole.WholeScrapEventLogger
import com.telretec.triple.feature.scrap.whole.WholeScrapItemActions
import com.telretec.triple.feature.scrap.whole.WholeScrapViewModel
import com.telretec.triple.api.model.query.ScrapListType
import app.checklist.viewmodel.OverlayType
import kotlinx.coroutines.flow.collectLatest

@Composable
fun WholeScrapScreen(
    viewModel: WholeScrapViewModel = hiltViewModel(),
    navigator: Navigator,
    eventLogger: WholeScrapEventLogger,
    onError: (Throwable) -> Unit,
    onBackClick: () -> Unit,
    showRegionSelectDialog: (ScrapRegion?) -> Unit,
    showMemoEditDialog: (ScrapItemUiModel) -> Unit,
    showMemoViewDialog: (ScrapItemUiModel) -> Unit,
) {
    val errorState by viewModel.errorEvent.observeAsState()
    val loadingState by viewModel.loadingEvent.observeAsState()
    val regionUiState by viewModel.regionFilterFlow.collectAsStateWithLifecycle()
    val typeUiState by viewModel.scrapItemsFlow.collectAsStateWithLifecycle()
    // The paged items feed the loading overlay, the empty check and the list itself, all through
    // loadState.refresh and itemCount.
    val pagingScraps = viewModel.pagingDataFlow.collectAsLazyPagingItems()

    val placeDescription = remember { ScrapItemDescriptionModel() }
    val listState = rememberLazyListState()
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()

    // Keyed only on viewModel, navigator and eventLogger, so the two memo dialog callbacks are the
    // ones captured at creation and are not replaced when new lambdas are passed in.
    val actions = remember(viewModel, navigator, eventLogger) {
        WholeScrapItemActions(
            navigator = navigator,
            eventLogger = eventLogger,
            viewModel = viewModel,
            showMemoEditDialog = showMemoEditDialog,
            showMemoViewDialog = showMemoViewDialog,
        )
    }

    // Falls back to the paging refresh state when the view model reports no loading
    val loading = if (loadingState == true || pagingScraps.loadState.refresh is LoadState.Loading) OverlayType.MODAL else OverlayType.NONE

    // Single-article case: selected item count == 1 and type == ARTICLE
    val shouldShowEmpty = pagingScraps.loadState.refresh is LoadState.NotLoading &&
        pagingScraps.itemCount == 0
    // True only when exactly one type filter is selected and it is ARTICLE. For example, ARTICLE
    // plus another selected type gives false. The result goes to the empty content.
    val singleArticle = typeUiState.filter { it.selected }.let { selected ->
        selected.size == 1 && selected[0].type == ScrapListType.ARTICLE
    }

    // Set only from the paging refresh state in the effect below, not from errorEvent, so it
    // reflects paging failures alone.
    var isError by remember { mutableStateOf(false) }
    // Whether the list has scrolled past its first item
    var isScrolled by remember { mutableStateOf(false) }

    // Re-runs only when errorState changes, so onError fires once for each new non-null error
    // value.
    LaunchedEffect(errorState) {
        errorState?.let { onError(it) }
    }
    // Pending view-model events are handled every time the screen reaches RESUMED, such as when
    // the user comes back from another screen.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            viewModel.handlePendingEvents()
        }
    }
    // Keyed on Unit, so this collector lives as long as the screen does. Every emission of
    // addSignalFlow reloads all pages.
    LaunchedEffect(Unit) {
        viewModel.addSignalFlow.collect {
            pagingScraps.refresh()
        }
    }
    // Maps the index to a boolean, so isScrolled changes only when the list crosses the first
    // item. WholeScrapAppBar receives the value.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex > 0 }.collectLatest {
            isScrolled = it
        }
    }
    // Restarts whenever either filter state changes. snapshotFlow first emits the current refresh
    // state and then each later change.
    LaunchedEffect(regionUiState, typeUiState) {
        snapshotFlow { pagingScraps.loadState.refresh }.collect { refreshState ->
            if (refreshState is LoadState.NotLoading && pagingScraps.itemCount > 0) {
                // A finished refresh that has items scrolls back to the top, so a new filter
                // result starts at item 0.
                listState.animateScrollToItem(0)
            }
            // Loading is skipped so isError keeps its value during a reload. After Error and then
            // Loading, the retry content stays up until the refresh ends as NotLoading (false) or
            // Error (true).
            if (refreshState !is LoadState.Loading) {
                isError = refreshState is LoadState.Error
            }
        }
    }

    // The overlay is MODAL while the view model reports loading or the paged list is refreshing.
    LoadingBox(overlay = loading) {
        Scaffold(
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            topBar = {
                WholeScrapAppBar(
                    regionUiState,
                    typeUiState,
                    isScrolled,
                    onBackClick,
                    showRegionSelectDialog,
                    viewModel::toggleTypeFilter,
                )
            },
        ) { paddingValues ->
            if (shouldShowEmpty) {
                WholeScrapEmptyContent(
                    singleArticle,
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            } else {
                WholeScrapContent(
                    pagingScraps,
                    placeDescription,
                    listState,
                    actions::openPoi,
                    actions::openArticle,
                    actions::openProduct,
                    actions::onItemClick,
                    actions::onMemoClick,
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(ScrapListBackgroundColor),
                )
            }

            // Drawn after the empty or list content in the same Scaffold body, so it lies on top
            // of whichever one is shown.
            if (isError) {
                // Retry first reloads the data when no type filters exist yet, then refreshes the
                // paged list.
                RetryWhenErrorContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    onRetry = {
                        if (typeUiState.isEmpty()) viewModel.setUpData()
                        pagingScraps.refresh()
                    },
                )
            }
        }
    }
}
