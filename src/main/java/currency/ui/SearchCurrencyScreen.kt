/*
 * Currency search screen: the user types a query, sees matching results, and picks one or leaves.
 * The query goes up from the app bar to the view model through setQuery and clearQuery. Results,
 * query text and the empty flag come back as lifecycle-aware state and redraw the screen. Picks,
 * back presses and errors are passed to the caller's callbacks, and searches and picks also send
 * analytics events.
 */
package currency.ui

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.feature.currency.SearchCurrencyViewModel
import androidx.compose.foundation.layout.systemBarsPadding
import ui.modifier.closeKeyboardOnTouch
import com.telretec.triple.R.string as ResourceIds2
import app.error.SearchAppBar

@Composable
fun SearchCurrencyScreen(
    currencyViewModel: SearchCurrencyViewModel = hiltViewModel(),
    userInteraction: AnalyticsEventSender,
    onBackClick: () -> Unit,
    onCurrencyClicked: (Currency) -> Unit,
    onError: (Throwable) -> Unit
) {

    // errorEvent is LiveData, so this is null until the first emission, and the effect below does
    // nothing for null.
    val error by currencyViewModel.errorEvent.observeAsState()

    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // show up on return.
    val query by currencyViewModel.query.collectAsStateWithLifecycle()
    val items by currencyViewModel.results.collectAsStateWithLifecycle()
    val isEmpty by currencyViewModel.isEmpty.collectAsStateWithLifecycle()

    // remember keeps one FocusRequester across recompositions, so the app bar and the focus effect
    // share the same instance.
    val focusRequester = remember { FocusRequester() }

    // Reports the latest error whenever a new one is emitted
    LaunchedEffect(error) {
        error?.also {
            onError(it)
        }
    }

    // The Unit key runs this once when the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // onActionSearch sends the query from the latest recomposition, which is the text shown in the
    // bar.
    Scaffold(
        modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding().testTag("search_currency_content"),
        topBar = {
            SearchAppBar(
                focusRequester = focusRequester,
                value = query,
                hint = stringResource(id = ResourceIds2.searchCurrencyHint),
                onValueChange = currencyViewModel::setQuery,
                onClearClicked = currencyViewModel::clearQuery,
                onActionSearch = {
                    userInteraction.send(
                        ResourceIds2.searchCurrencyEvent,
                        FaParam(
                            "query" to query
                        )
                    )
                },
                onBackClick = onBackClick
            )
        },
        content = { paddingValues ->
            SearchCurrencyContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .closeKeyboardOnTouch(),
                items = items,
                onClicked = { item ->
                    userInteraction.send(ResourceIds2.selectCurrencyEvent)
                    onCurrencyClicked(item.currency)
                }
            )

            if (isEmpty) {
                // This is drawn after the results list with the same padding, so when isEmpty is
                // true it sits on top of the list.
                SearchCurrencyEmptyContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                )
            }
        }
    )
}
