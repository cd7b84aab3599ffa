/*
 * Shows a place-search screen whose state lives in SearchPoiListViewModel: the search bar writes
 * the query into the view model, and the body renders the view model's preset items and two paged
 * result streams. Item taps and bookmarks go through a SearchPoiListEventHandler, which also
 * receives a tracker for logging. Effects started once on entry consume the view model's error,
 * click and navigation flows until the screen leaves composition. The result is either a callback
 * to the caller or a Navigator call.
 */
package searchpoi.list.ui

import com.telretec.triple.R
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.telretec.triple.feature.searchpoi.list.SearchPoiListEventHandler
import com.telretec.triple.feature.searchpoi.list.SearchPoiListEvents
import com.telretec.triple.feature.searchpoi.list.SearchPoiListNavigation
import com.telretec.triple.feature.searchpoi.list.SearchPoiListViewModel
import app.ui.loading.LoadingBox
import app.error.SearchAppBar
import app.helper.Navigator
import app.di.ErrorHandler
import app.helper.RetryWhenNetworkError
import app.spot.ListItem
import app.checklist.viewmodel.OverlayType
import app.di2.ResourceIds2
import ui.modifier.closeKeyboardOnTouch
import trip.poi.events.PoiSearchTrackerImpl
import analytics2.AnalyticsEventSender
import androidx.compose.foundation.layout.systemBarsPadding

/**
 * The view model defaults to the Hilt-scoped instance, so callers normally pass only the
 * collaborators and callbacks.
 */
@Composable
fun SearchPoiListScreen(
    viewModel: SearchPoiListViewModel = hiltViewModel(),
    navigator: Navigator,
    userInteraction: AnalyticsEventSender,
    errorHandler: ErrorHandler,
    retryWhenNetworkError: RetryWhenNetworkError,
    onBack: () -> Unit,
    onSelectItem: (ListItem.PoiItem) -> Unit,
) {
    // loadingEvent is a LiveData read as a nullable value, so it is null until the first emission.
    val poiResult by viewModel.loadingEvent.observeAsState()
    val errorEvent by viewModel.errorEvent.observeAsState()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val poiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on context and the sender, so the tracker is rebuilt only when one of them changes,
    // not on every recomposition.
    val poiSearchTracker = remember(context, userInteraction) {
        PoiSearchTrackerImpl(
            context = context,
            interaction = userInteraction,
        )
    }

    // poiState is not a key, so the handler survives query edits. getQuery still returns the
    // latest query because the lambda reads the delegated state each time it is called.
    val interactionListener: SearchPoiListEvents = remember(viewModel, poiSearchTracker) {
        SearchPoiListEventHandler(
            viewModel = viewModel,
            eventLogger = poiSearchTracker,
            getQuery = { poiState.query },
        )
    }

    val poiList by viewModel.presetItems.collectAsStateWithLifecycle()
    val searchResultList = viewModel.searchResults.collectAsLazyPagingItems()
    val suggestList = viewModel.suggestionResults.collectAsLazyPagingItems()

    // Restarts only when errorEvent or errorHandler changes. Null is ignored, and an event equal
    // to the previous one does not run the handler again.
    LaunchedEffect(errorEvent, errorHandler) {
        val event = errorEvent
        if (event != null) {
            errorHandler(event)
        }
    }

    // Each error is handed to retryWhenNetworkError together with viewModel::setUpRegion and
    // errorHandler.
    LaunchedEffect(Unit) {
        viewModel.errorFlow.collect {
            retryWhenNetworkError.retry(it, viewModel::setUpRegion, errorHandler)
        }
    }

    // These Unit-keyed collectors start once and are cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.poiClickFlow.collect {
            onSelectItem(it)
        }
    }

    // Each navigation event maps to one Navigator call, except ToFinish, which calls the same
    // onBack used by the app bar.
    LaunchedEffect(Unit) {
        viewModel.regionEventFlow.collect {
            when (it) {
                is SearchPoiListNavigation.ToPoiDetail -> navigator.openPoiDetail(
                    poiId = it.poiId,
                    type = it.type,
                    regionId = it.regionId,
                )
                is SearchPoiListNavigation.ToMyHotelDetail -> navigator.toCreatedMyHotelDetail(
                    myHotelId = it.myHotelId,
                    regionId = it.regionId,
                    tripId = it.tripId,
                )
                is SearchPoiListNavigation.ToCustomPoiDetail -> navigator.openCustomPoiHotel(
                    customPoiId = it.customPoiId,
                    regionId = it.regionId,
                    tripId = it.tripId,
                )
                is SearchPoiListNavigation.ToLodgingDetail -> navigator.toPoiLodgingDetail(
                    regionId = it.regionId,
                    hotelId = it.hotelId,
                    tripId = it.tripId,
                )
                is SearchPoiListNavigation.ToFinish -> onBack()
            }
        }
    }

    // Runs once after the first composition, requesting focus on the requester that is passed to
    // the search bar.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Only true shows the modal overlay. Both null (no emission yet) and false give no overlay.
    LoadingBox(
        overlay = if (poiResult == true) OverlayType.MODAL else OverlayType.NONE,
    ) {
        // The search action only reports the current query to the tracker. The query itself
        // reaches the view model through onQueryChanged on each edit, and padding(it) keeps the
        // list clear of the top bar.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .testTag("search_poi_list_content"),
            topBar = {
                SearchAppBar(
                    focusRequester = focusRequester,
                    value = poiState.query,
                    hint = stringResource(R.string.hint_search_place),
                    onValueChange = viewModel::onQueryChanged,
                    onClearClicked = viewModel::clearQuery,
                    onActionSearch = {
                        poiSearchTracker.trackQuerySubmitted(poiState.query)
                    },
                    onBackClick = onBack,
                )
            },
            content = {
                SearchPoiListContent(
                    uiModel = poiState,
                    presetItems = poiList,
                    scrapPagingDataFlow = searchResultList,
                    searchPagingDataFlow = suggestList,
                    onPoiClicked = interactionListener::onPoiClicked,
                    onPoiSelected = interactionListener::onPoiBookmarked,
                    onMoreClicked = interactionListener::onFilterChanged,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(it)
                        .closeKeyboardOnTouch(),
                )
            },
        )
    }
}
