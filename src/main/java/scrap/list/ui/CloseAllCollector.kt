package scrap.list.ui

import app.scrap.tab.ScrapTabType
import app.scrap.ui.ScrapItemUiModel
import kotlinx.coroutines.flow.FlowCollector
import x8.b_2

class CloseAllCollector<T>(
    private val tabs: Map<ScrapTabType, b_2<ScrapItemUiModel>>,
) : FlowCollector<Unit> {
    /**
     * Every emission calls k() on each tab, and the Unit value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        tabs.values.forEach { it.k() }
    }
}
