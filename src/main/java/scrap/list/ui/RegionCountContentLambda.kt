/*
 * Draws the tab row from its state holders, reading the tab types and region counts each time
 * Content runs, and sends tab selections to the view model as an index.
 */
package scrap.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.scrap.ScrapTabType
import com.telretec.triple.api.model.response.RegionScrapCount
import com.telretec.triple.feature.scrap.list.ScrapListViewModel
import androidx.compose.foundation.pager.PagerState

class RegionCountContentLambda(
    private val pagerState: PagerState,
    private val viewModel: ScrapListViewModel,
    private val tabTypesState: State<List<ScrapTabType>>,
    private val regionCountState: State<RegionScrapCount>,
) {
    @Composable
    fun Content() {
        ScrapListTabRow(
            tabTypes = tabTypesState.value,
            scrapCount = regionCountState.value,
            pagerState = pagerState,
            onTabSelected = remember(viewModel) { SelectTabReference(viewModel) },
        )
    }
}
