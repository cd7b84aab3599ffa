/*
 * Shows a community search screen with a query bar and a list of past searches, drawn from the
 * view model's loading, history and query streams. User actions go through a SearchEventHandler,
 * which may start another activity through the result launcher. That activity's result decides
 * whether the screen finishes, focuses the query field again or clears the query. The field gets
 * focus on first display, and the list scrolls to the top whenever history changes.
 */
package community.search

import analytics2.AnalyticsEventSender
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.community.CalendarEventTracker
import app.community.CalendarEvents
import app.feature.date.SearchEventHandler
import app.ui.loading.LoadingBox
import community.filter.CommunitySearchViewModel
import app.checklist.viewmodel.OverlayType
import theme.Dimens
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import app.helper.Navigator

@Composable
fun CommunitySearchScreen(
    viewModel: CommunitySearchViewModel = hiltViewModel(),
    communityId: String,
    navigator: Navigator,
    userInteraction: AnalyticsEventSender,
    onBackClick: () -> Unit,
    onFinish: () -> Unit,
) {
    val loading by viewModel.loadingEvent.observeAsState()
    val history by viewModel.history.collectAsStateWithLifecycle()
    val query by viewModel.query.collectAsStateWithLifecycle()

    val scrollState = rememberLazyListState()
    var autoFocus by remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }
    // Keyed on userInteraction, so a different sender gets a new tracker, and the handler below,
    // which is keyed on the tracker, is rebuilt too.
    val eventTracker: CalendarEvents = remember(userInteraction) {
        CalendarEventTracker(userInteraction)
    }

    // RESULT_OK finishes the screen. RESULT_CANCELED focuses the field again and may clear the
    // query. Any other code only may clear the query.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onFinish()
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                autoFocus = true
                clearTextIfRequested(result.data, viewModel)
            } else {
                clearTextIfRequested(result.data, viewModel)
            }
        }

    // Rebuilt whenever any key changes, so the callbacks passed below always use the current
    // launcher, tracker and view model.
    val searchEventHandler = remember(communityId, eventTracker, navigator, viewModel, launcher) {
        SearchEventHandler(
            communityId = communityId,
            eventLogger = eventTracker,
            navigator = navigator,
            viewModel = viewModel,
            resultLauncher = launcher
        )
    }

    LaunchedEffect(Unit) {
        // collectAsStateWithLifecycle with no initial value needs a StateFlow, which hands its
        // current value to each new collector. The filter skips empty lists, and drop(1) skips the
        // first non-empty list. For the values [], [a] and [a, b], only [a, b] logs an event.
        viewModel.history.filter { it.isNotEmpty() }.drop(1).collect {
            eventTracker.onCalendarDayTapped()
        }
    }

    // Setting autoFocus back to false after the request lets a later change to true, from a
    // cancelled result, run this effect again.
    LaunchedEffect(autoFocus) {
        if (autoFocus) {
            focusRequester.requestFocus()
            autoFocus = false
        }
    }

    // Also runs on first composition, so the list starts at the top.
    LaunchedEffect(history) {
        scrollState.animateScrollToItem(0)
    }

    // loading is null until the LiveData has a value, and both null and false show no overlay.
    LoadingBox(
        overlay = if (loading == true) OverlayType.MODAL else OverlayType.NONE,
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize().imePadding(),
            topBar = {
                CommunitySearchAppBar(
                    focusRequester = focusRequester,
                    query = query,
                    onQueryChanged = viewModel::updateQuery,
                    onQueryCleared = viewModel::clearQuery,
                    onActionSearch = searchEventHandler::onSearchSubmitted,
                    onBackClick = onBackClick
                )
            },
        ) {
            Box(
                modifier = Modifier.fillMaxSize().padding(it),
                contentAlignment = Alignment.TopCenter
            ) {
                CommunitySearchContent(
                    scrollState = scrollState,
                    uiModels = history,
                    onDeleteAllClick = searchEventHandler::onClear,
                    onItemClick = searchEventHandler::onSearchItemClicked,
                    onDeleteClick = searchEventHandler::onSearchItemRemoved,
                    modifier = Modifier.widthIn(max = Dimens.maxContentWidth).fillMaxWidth()
                )
            }
        }
    }
}

private fun clearTextIfRequested(intent: Intent?, viewModel: CommunitySearchViewModel) {
    // A null intent, no extras or a missing key all give false, so the query is kept.
    val shouldClear = intent?.extras?.getBoolean("clearText") ?: false
    if (shouldClear) {
        // Passing an empty string through updateQuery clears the query.
        viewModel.updateQuery("")
    }
}
