package scrap.list.ui

import app.config.Destination
import com.telretec.triple.feature.scrap.list.ScrapEvent
import h0.s0_2
import k0.c1_2
import kotlinx.coroutines.flow.FlowCollector

class ScrapEventCollector(
    private val scrollStates: Map<Int, s0_2>,
    private val pagerState: c1_2,
    private val onNavigate: (Destination) -> Unit,
    private val onClose: () -> Unit,
) : FlowCollector<ScrapEvent> {
    /**
     * Each event maps to exactly one action. A ScrollToTop for a page with no entry in
     * scrollStates is dropped silently.
     */
    override suspend fun emit(value: ScrapEvent) {
        when (value) {
            is ScrapEvent.ScrollToTop -> {
                // Scrolls the list of the current page back to its first item
                scrollStates[pagerState.U()]?.r(0)
            }
            is ScrapEvent.Navigate -> onNavigate(value.destination)
            is ScrapEvent.Close -> onClose()
        }
    }
}
