/*
 * Renders the scrap list app bar from the state holders it is given, reading each value when
 * Content runs, so the bar follows the latest UI model, scroll and map flags. Back clicks go to
 * the supplied callback, while geotag, search, map and menu clicks become small callable objects
 * bound to the action handler.
 */
package scrap.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler
import com.telretec.triple.feature.scrap.list.ScrapListAppBarUiModel as ScrapListUiModel

class ScrapListContentLambda(
    private val onBackClick: () -> Unit,
    private val viewModel: ScrapListActionHandler,
    private val uiState: State<ScrapListUiModel>,
    private val scrolledToTopState: MutableState<Boolean>,
    private val isMapEnabledState: State<Boolean>,
    private val showMapGuideState: State<Boolean>,
) {
    @Composable
    fun Content() {
        ScrapListAppBar(
            uiModel = uiState.value,
            scrolledToTop = scrolledToTopState.value,
            isMapEnabled = isMapEnabledState.value,
            showMapGuide = showMapGuideState.value,
            onBackClick = onBackClick,
            onGeotagClick = remember(viewModel) { GeotagClickReference(viewModel) },
            onSearchClick = remember(viewModel) { SearchClickReference(viewModel) },
            onMapClick = remember(viewModel) { MapClickReference(viewModel) },
            onMenuClick = remember(viewModel) { MenuClickReference(viewModel) },
        )
    }
}
