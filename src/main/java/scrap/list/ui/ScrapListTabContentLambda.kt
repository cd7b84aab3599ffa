/*
 * Renders the list header from the current UI model and sends header clicks, with their geotag
 * list, to the handler's onGeotagClick.
 */
package scrap.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler
import com.telretec.triple.feature.scrap.list.ScrapListAppBarUiModel as ScrapListUiModel

class ScrapListTabContentLambda(
    private val viewModel: ScrapListActionHandler,
    private val uiState: State<ScrapListUiModel>,
) {
    @Composable
    fun Content() {
        ScrapListHeader(
            uiModel = uiState.value,
            onClick = remember(viewModel) { ScrapTabGeotagReference(viewModel) },
        )
    }
}
