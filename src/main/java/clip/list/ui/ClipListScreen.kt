/*
 * Renders the clip list page: a paged grid of clips and image banners under a title bar, inside
 * pull-to-refresh and a loading overlay. State comes from ClipListViewModel (paging flow, banners,
 * wide-screen flag, error events), and user actions go through a ClipListListener built from the
 * view model, navigator and logger. Side effects run alongside the UI: one reports the window
 * width, one clears the overlay after the first finished refresh, one bumps view counts from bus
 * events, and one reloads banners on each resume. Another turns refresh load states into
 * refresh-flag resets and error handling, sending network errors to a retry helper.
 */
package clip.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.telretec.triple.feature.clip.list.ClipListEventLogger
import com.telretec.triple.feature.clip.list.ClipListListener
import com.telretec.triple.feature.clip.list.ClipListListenerImpl
import com.telretec.triple.feature.clip.list.ClipListViewModel
import app.helper.Navigator
import app.helper.RetryWhenNetworkError
import app.ui.common2.titleBackAppBar
import app.ui.common2.RefreshableBox
import app.servicemain.LayoutDimens
import app.event.ClipEventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import app.ui.loading.LoadingBox
import app.extension2.isNetworkError
import resources.R
import app.checklist.viewmodel.OverlayType
import theme.Dimens

@Composable
fun ClipListScreen(
    viewModel: ClipListViewModel = hiltViewModel(),
    navigator: Navigator,
    eventLogger: ClipListEventLogger,
    clipViewCountEventBus: ClipEventBus,
    retryWhenNetworkError: RetryWhenNetworkError,
    onBackClick: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    val windowInfo = LocalWindowInfo.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val error by viewModel.errorEvent.observeAsState()
    // Starts as MODAL so the overlay covers the screen until the first page finishes loading;
    // nothing in this screen sets it back to MODAL.
    var loadingState by remember { mutableStateOf(OverlayType.MODAL) }
    val threeColumns by viewModel.wideScreen.collectAsStateWithLifecycle()
    val clipPagingData = viewModel.clipPagingDataFlow.collectAsLazyPagingItems()
    val imageBanners by viewModel.imageBanners.collectAsStateWithLifecycle()
    val gridState = rememberLazyGridState()
    val pullToRefreshState = rememberPullToRefreshState()
    var isScrolled by remember { mutableStateOf(false) }
    var isRefreshing by remember { mutableStateOf(false) }
    // Keyed on its three inputs, so the same listener survives recompositions and the method
    // references passed to ClipListContent keep pointing at one instance until an input changes.
    val listener: ClipListListener = remember(viewModel, navigator, eventLogger) {
        ClipListListenerImpl(
            viewModel = viewModel,
            navigator = navigator,
            eventLogger = eventLogger,
        )
    }

    LaunchedEffect(windowInfo.containerSize) {
        // Reruns whenever the container size changes. A width of at least LayoutDimens.largeWidth
        // sets the flag true, which comes back through wideScreen as threeColumns.
        viewModel.setWideScreenState(windowInfo.containerSize.width >= LayoutDimens.largeWidth)
    }

    // A new non-null error is forwarded to onError. A null value does nothing, and an equal value
    // does not restart the effect.
    LaunchedEffect(error) {
        error?.let { onError(it) }
    }

    // Hide the loading overlay once the first page has finished loading
    LaunchedEffect(Unit) {
        // Only the first NotLoading refresh counts because of take(1). If the first load ends in
        // Error, the overlay stays up until a later refresh succeeds.
        snapshotFlow { clipPagingData.loadState.refresh }
            .filter { it is LoadState.NotLoading }
            .take(1)
            .collect {
                loadingState = OverlayType.NONE
            }
    }

    LaunchedEffect(Unit) {
        // Looks only among the items already loaded in the current snapshot, so events for clips
        // not yet paged in are dropped.
        clipViewCountEventBus
            .flow
            .collect { event ->
                clipPagingData
                    .itemSnapshotList
                    .items
                    .firstOrNull { it.id == event.clipId }
                    ?.run {
                        // Mutates the item's own counter state, so the card shows the new count
                        // without refreshing the paging data.
                        viewCountState.longValue += 1
                    }
            }
    }

    LaunchedEffect(Unit) {
        // The block starts each time the lifecycle reaches RESUMED and is cancelled when it drops
        // below. As a result, banners reload on every return to this screen.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.loadImageBanners()
        }
    }

    LaunchedEffect(gridState) {
        // True once the grid has moved from the very top. For example, index 0 with offset 0 gives
        // false, and the app bar loses its elevation.
        snapshotFlow { gridState.firstVisibleItemIndex > 0 || gridState.firstVisibleItemScrollOffset > 0 }
            .collect {
                isScrolled = it
            }
    }

    LaunchedEffect(clipPagingData) {
        snapshotFlow { clipPagingData.loadState.refresh }
            .collect { loadState ->
                when (loadState) {
                    is LoadState.Loading -> Unit
                    else -> {
                        // Any refresh state other than Loading (NotLoading or Error) ends the
                        // refresh, so the indicator also stops when the refresh fails.
                        viewModel.setRefreshing(false)
                        isRefreshing = false
                    }
                }
                when (loadState) {
                    is LoadState.Error -> {
                        val throwable = loadState.error
                        // Network errors go to the retry helper, whose retry reloads both the
                        // banners and the paging data. Failures from that path are reported
                        // through onError.
                        if (throwable.isNetworkError()) {
                            retryWhenNetworkError.retry(
                                throwable = throwable,
                                retry = {
                                    viewModel.loadImageBanners()
                                    clipPagingData.refresh()
                                },
                                errorHandler = onError,
                            )
                        } else {
                            // Errors that are not network errors are reported right away, without
                            // a retry.
                            onError(throwable)
                        }
                    }
                    else -> Unit
                }
            }
    }

    LoadingBox(overlay = loadingState) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
        ) {
            Scaffold(
                topBar = {
                    titleBackAppBar(
                        title = stringResource(R.string.clip_list_title),
                        elevated = isScrolled,
                        onBackClick = onBackClick,
                    )
                },
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The refresh flag is set before refresh() is called, so the indicator shows
                    // at once. The load-state collector above clears it when the refresh leaves
                    // Loading.
                    RefreshableBox(
                        refreshing = isRefreshing,
                        onRefresh = {
                            listener.onRefresh()
                            isRefreshing = true
                            clipPagingData.refresh()
                        },
                        modifier = Modifier.widthIn(max = Dimens.maxContentWidth),
                        state = pullToRefreshState,
                    ) {
                        // Impressions are mapped to onClipPlay and onImageBannerView. The content
                        // is capped at the same maximum width as the refresh container.
                        ClipListContent(
                            pagingItems = clipPagingData,
                            imageBanners = imageBanners,
                            threeColumns = threeColumns,
                            gridState = gridState,
                            onClipClick = listener::onClipClick,
                            onImageBannerClick = listener::onImageBannerClick,
                            onClipImpressed = listener::onClipPlay,
                            onImageBannerImpressed = listener::onImageBannerView,
                            modifier = Modifier.widthIn(max = Dimens.maxContentWidth),
                        )
                    }
                }
            }
        }
    }
}
