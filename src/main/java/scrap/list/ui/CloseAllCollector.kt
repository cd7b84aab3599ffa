package scrap.list.ui

import app.scrap.ScrapTabType
import app.scrap.ui.ScrapItemUiModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.compose.LazyPagingItems

class CloseAllCollector<T>(
    private val tabs: Map<ScrapTabType, LazyPagingItems<ScrapItemUiModel>>,
) : FlowCollector<Unit> {
    /**
     * Every emission calls refresh() on each tab, and the Unit value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        tabs.values.forEach { it.refresh() }
    }
}
