/*
 * Collects selected tab indexes and looks each one up in the current tab list. It tells the view
 * model about the selection, then reports the tab to the map list tab, as a first selection only
 * once per shared flag.
 */
package scrap.list.ui

import androidx.compose.runtime.State
import app.scrap.ScrapTabType
import share3.MapListTab
import com.telretec.triple.feature.scrap.list.ScrapListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ItemSelectCollector(
    private val viewModel: ScrapListViewModel,
    private val firstSelection: Ref.BooleanRef,
    private val mapTab: MapListTab,
    private val state: State<List<ScrapTabType>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index outside the tab list is dropped before anything is selected or reported.
        val tabType = state.getItemList().getOrNull(value) ?: return
        viewModel.selectTab(value)
        // Only the very first selection is reported as the first one
        if (firstSelection.element) {
            firstSelection.element = false
            mapTab.onFirstSelect(tabType)
        } else {
            mapTab.onSelect(tabType)
        }
    }
}
