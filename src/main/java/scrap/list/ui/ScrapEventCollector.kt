/*
 * Collects screen side effects and carries them out. A scroll-to-top event resets the list on the
 * page now shown, and the two dialog events call the dialog callbacks it was given.
 */
package scrap.list.ui

import app.config.Destination
import com.telretec.triple.feature.scrap.list.ScrapListSideEffect as ScrapEvent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * scrollStates is keyed by page index, and the lookup uses a safe call, so ScrollToTop does
 * nothing for a page with no entry.
 */
class ScrapEventCollector(
    private val scrollStates: Map<Int, LazyListState>,
    private val pagerState: PagerState,
    private val showInduceLocationPermissionDialog: (Destination) -> Unit,
    private val showAcceptTermsOfLocationDialog: () -> Unit,
) : FlowCollector<ScrapEvent> {
    override suspend fun emit(value: ScrapEvent) {
        when (value) {
            is ScrapEvent.ScrollToTop -> {
                // Scrolls the list of the current page back to its first item
                scrollStates[pagerState.currentPage]?.scrollToItem(0)
            }
            is ScrapEvent.ShowInduceLocationPermissionDialog -> showInduceLocationPermissionDialog(value.destination)
            is ScrapEvent.ShowAcceptTermsOfLocationDialog -> showAcceptTermsOfLocationDialog()
        }
    }
}
