/*
 * Shows a scrap list screen: a collapsing scaffold with an app bar, a header, a tab row and a
 * pager of paged scrap lists, all fed by ScrapListViewModel. The view model's LiveData and
 * StateFlows are collected into Compose state, and user input goes to a ScrapListActions handler
 * built from the tabs and the caller's dialog and navigation callbacks. Launched effects collect
 * the view model's error, refresh and side-effect streams, start the view model with the trip id,
 * and call it on each resume. The pager and the view model's selected tab follow each other both
 * ways. Per-page scroll states, paging items and map flags live in state maps that the content
 * composable fills and the effects read.
 */
package scrap.list.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.LazyPagingItems
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler
import com.telretec.triple.feature.scrap.list.ScrapListActions
import com.telretec.triple.feature.scrap.list.ScrapListSideEffect
import com.telretec.triple.feature.scrap.list.ScrapListEventLogger
import com.telretec.triple.feature.scrap.list.ScrapListViewModel
import app.di.ErrorHandler
import app.config.Destination
import app.config.TripGeotag
import androidx.compose.foundation.layout.safeDrawingPadding
import kotlinx.coroutines.flow.distinctUntilChanged
import app.error.CollapsingScaffold
import app.helper.Navigator
import app.helper.RetryWhenNetworkError
import app.scrap.ui.ScrapItemUiModel
import app.scrap.ScrapTabType
import app.ui.loading.LoadingBox
import app.checklist.viewmodel.OverlayType

/**
 * The screen opens no dialogs itself; it only calls the given show callbacks, either from view
 * model side effects or through the actions handler.
 */
@Composable
fun ScrapListScreen(
    viewModel: ScrapListViewModel = hiltViewModel(),
    errorHandler: ErrorHandler,
    retryWhenNetworkError: RetryWhenNetworkError,
    tripId: String?,
    navigator: Navigator,
    eventLogger: ScrapListEventLogger,
    onRestart: () -> Unit,
    onBackClick: () -> Unit,
    showMainMenuDialog: () -> Unit,
    showGeotagSelectDialog: (Destination, List<TripGeotag>) -> Unit,
    showInduceLocationPermissionDialog: (Destination) -> Unit,
    showAcceptTermsOfLocationDialog: () -> Unit,
    showMemoEditDialog: (ScrapItemUiModel) -> Unit,
    showMemoViewDialog: (ScrapItemUiModel) -> Unit,
) {
    // Captured so the resume effect below can run repeatOnLifecycle on this owner's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    val error by viewModel.errorEvent.observeAsState()
    val loading by viewModel.loadingEvent.observeAsState()
    val listUiState by viewModel.itemDescription.collectAsStateWithLifecycle()
    // Before the first emission loading is null, so there is no overlay; only an explicit true
    // gives the modal overlay.
    val loadType = if (loading == true) OverlayType.MODAL else OverlayType.NONE
    val headerUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Written by the scaffold's collapse callback as the inverse of its argument, and read by the
    // app bar as scrolledToTop.
    var isCollapsed by remember { mutableStateOf(false) }
    val regionScrapCount by viewModel.regionCount.collectAsStateWithLifecycle()
    val showMenuBadge by viewModel.pendingFlag.collectAsStateWithLifecycle()
    val tabs by viewModel.tabs.collectAsStateWithLifecycle()
    val selectedTabIndex by viewModel.selectedTab.collectAsStateWithLifecycle()
    val tabUiState by viewModel.tabUiState.collectAsStateWithLifecycle()

    // initialPage is used only when the pager state is first created, while the page-count lambda
    // re-reads tabs.size, so the page count follows later tab lists.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { tabs.size }
    // Keyed by page index and filled by the content composable; if the current page has no entry,
    // ScrollToTop does nothing.
    val lazyListStates = remember { mutableStateMapOf<Int, LazyListState>() }
    val pagingDataFlows by viewModel.pagingDataFlowMap.collectAsStateWithLifecycle()
    // Keyed by tab type so that a refresh request can reach one tab's list; a tab with no entry
    // yet ignores the request.
    val lazyPagingItemsMap = remember { mutableStateMapOf<ScrapTabType, LazyPagingItems<ScrapItemUiModel>>() }
    // Map-button enabled flag per page index
    val mapEnabledStates = remember { mutableStateMapOf<Int, Boolean>() }
    // derivedStateOf recomposes readers only when the settled page's flag flips. A page with no
    // entry yet counts as disabled.
    val isCurrentPageMapEnabled by remember {
        derivedStateOf { mapEnabledStates[pagerState.settledPage] ?: false }
    }

    // Rebuilt only when one of the four keys changes; new dialog lambdas from the caller are not
    // picked up until then.
    val actions: ScrapListActions = remember(tabs, viewModel, navigator, eventLogger) {
        ScrapListActionHandler(
            tabs,
            viewModel,
            navigator,
            eventLogger,
            showGeotagSelectDialog,
            showMainMenuDialog,
            showMemoEditDialog,
            showMemoViewDialog,
        )
    }

    // Re-runs when the error value or the handler changes; a null error is skipped.
    LaunchedEffect(error, errorHandler) {
        error?.let { errorHandler.invoke(it) }
    }

    LaunchedEffect(Unit) {
        // Each emission pairs a throwable with its retry action, and both go to
        // retryWhenNetworkError together with the error handler.
        viewModel.errors.collect { (throwable, retry) -> retryWhenNetworkError.retry(throwable, retry, errorHandler) }
    }

    LaunchedEffect(Unit) {
        viewModel.refreshRequests.collect { tab -> lazyPagingItemsMap[tab]?.refresh() }
    }

    // Keyed on Unit, so a later tripId passed to this screen never reaches the view model.
    LaunchedEffect(Unit) {
        viewModel.initialize(tripId)
    }

    LaunchedEffect(Unit) {
        // Calls onResumed each time the lifecycle reaches RESUMED, for example on return from
        // another screen, and cancels the block when the lifecycle drops below RESUMED.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.onResumed(onRestart)
        }
    }

    LaunchedEffect(Unit) {
        // ScrollToTop uses currentPage, which can differ from the settled page during a swipe.
        viewModel.events.collect { event ->
            when (event) {
                is ScrapListSideEffect.ScrollToTop -> lazyListStates[pagerState.currentPage]?.animateScrollToItem(0)
                is ScrapListSideEffect.ShowInduceLocationPermissionDialog -> showInduceLocationPermissionDialog(event.destination)
                is ScrapListSideEffect.ShowAcceptTermsOfLocationDialog -> showAcceptTermsOfLocationDialog()
            }
        }
    }

    // Keep the pager in sync with the selected tab
    LaunchedEffect(selectedTabIndex) {
        // The guard stops a swipe from animating again: the swipe already moved the pager, and
        // setScrapIndex then updates selectedTabIndex to match it.
        if (pagerState.currentPage != selectedTabIndex) {
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // Restarts when tabs change, which resets isFirstPage, so the first settled page after a
    // tab-list change is not logged either.
    LaunchedEffect(pagerState, tabs) {
        var isFirstPage = true
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                if (isFirstPage) {
                    // The first settled page is the initial one, not a user switch, so it is not
                    // logged. It is still passed to setScrapIndex.
                    isFirstPage = false
                } else {
                    // getOrNull skips logging when the settled page index is past the end of the
                    // current tab list.
                    tabs.getOrNull(page)?.let { eventLogger.logTabShow(it) }
                }
                // Example: a swipe from page 0 to page 2 settles on 2, logs tab 2 and calls
                // setScrapIndex(2); selectedTabIndex then becomes 2, and the guarded effect sees
                // the pager already on 2, so it does not animate.
                viewModel.setScrapIndex(page)
            }
    }

    // While loading is true, the modal overlay covers the whole scaffold.
    LoadingBox(overlay = loadType) {
        CollapsingScaffold(
            Modifier.fillMaxSize().safeDrawingPadding(),
            {
                ScrapListAppBar(
                    uiModel = headerUiState,
                    scrolledToTop = isCollapsed,
                    isMapEnabled = isCurrentPageMapEnabled,
                    showMapGuide = showMenuBadge,
                    onBackClick = onBackClick,
                    onGeotagClick = actions::onGeotagClick,
                    onSearchClick = actions::onSearchClick,
                    onMapClick = actions::onMapClick,
                    onMenuClick = actions::onMainMenuClick,
                )
            },
            { ScrapListHeader(headerUiState, actions::onGeotagClick) },
            { isCollapsed = !it },
            { ScrapListTabRow(tabs, regionScrapCount, pagerState, viewModel::setScrapIndex) },
        ) {
            // The same state maps are passed in, so what the content stores in them is what the
            // scroll, refresh and map-button logic above reads.
            ScrapListContentLambda2(
                pagerState,
                loadType,
                tabs,
                pagingDataFlows,
                lazyPagingItemsMap,
                lazyListStates,
                actions,
                listUiState,
                mapEnabledStates,
            )
        }
    }
}
