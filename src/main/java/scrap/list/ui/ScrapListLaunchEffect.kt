/*
 * Starts the screen: it reports entry, loads scraps, then closes when a flag becomes true.
 */
package scrap.list.ui

import com.telretec.triple.feature.scrap.list.ScrapListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineScope

class ScrapListLaunchEffect(
    private val viewModel: ScrapListViewModel,
    private val onClose: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onScreenEnter()
        viewModel.loadScraps()
        // Repeated values are skipped, so onClose runs once for each change to true; this call
        // suspends while the flow is collected.
        viewModel.flagFlow()
            .distinctUntilChanged()
            .collectLatest(ScrapModeCollector(onClose))
    }
}
