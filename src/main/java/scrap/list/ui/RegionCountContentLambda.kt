package scrap.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.scrap.tab.ScrapTabType
import com.telretec.triple.api.model.response.RegionScrapCount
import com.telretec.triple.feature.scrap.list.ScrapListViewModel
import k0.c1_2

class RegionCountContentLambda(
    private val pagerState: c1_2,
    private val viewModel: ScrapListViewModel,
    private val state: State<List<ScrapTabType>>,
    private val regionCountState: State<RegionScrapCount>,
) {
    @Composable
    fun Content() {
        ScrapListTabRow(
            tabs = state.getItemList(),
            regionCount = regionCountState.getRegionScrapCountState(),
            pagerState = pagerState,
            onTabSelected = remember(viewModel) { SelectTabReference(viewModel) },
        )
    }
}
