/*
 * Turns scrap list taps into navigation, dialogs and analytics. It reads the trip, destination,
 * referrer and selected tab index from ScrapListViewModel and maps the index into tabTypes. It
 * then opens screens through Navigator or the injected dialog lambdas. Handlers that log do so
 * after acting, and a handler missing a needed value returns early, so nothing opens and nothing
 * is logged.
 */
package com.telretec.triple.feature.scrap.list

import android.content.Context
import app.config.Destination
import app.config.TripGeotag
import app.helper.Navigator
import app.map.ScrapTabRequest
import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.view.ScreenType
import app.scrap.ScrapTabType

/**
 * tabTypes must follow the tab order, because selectedTab is used as an index into it.
 */
class ScrapListPresenter constructor(
    private val tabTypes: List<ScrapTabType>,

    private val viewModel: ScrapListViewModel,
    private val navigator: Navigator,
    private val eventLogger: ScrapListEventLogger,

    private val showGeotagSelectDialog: (Destination, List<TripGeotag>) -> Unit,
    private val showMainMenuDialog: () -> Unit,
    private val showMemoEditDialog: (ScrapItemUiModel) -> Unit,
    private val showMemoViewDialog: (ScrapItemUiModel) -> Unit,
) : ScrapListActions {

    /**
     * Needs a trip with an id and a known destination. A trip whose id is null opens nothing and
     * logs nothing.
     */
    override fun onTripClick() {
        val trip = viewModel.trip.value ?: return
        val tripId = trip.id ?: return
        val destination = viewModel.destination.value ?: return
        navigator.openTripHome(destination.zoneId, destination.regionId, tripId)
        eventLogger.logTripClick()
    }

    // Opens the search over all scraps, which are not tied to this trip or destination.
    override fun onSearchClick() {
        navigator.openWholeScrap()
    }

    /**
     * The selected tab index picks the map's tab. An index outside tabTypes, such as 3 with three
     * tabs, makes getOrNull return null, and the click is ignored.
     */
    override fun onMapClick() {
        val destination = viewModel.destination.value ?: return
        val currentTabType = tabTypes.getOrNull(viewModel.selectedTab.value) ?: return
        navigator.toMap(ScreenType.SCRAP_LIST, ScrapTabRequest(destination, currentTabType))
        eventLogger.logMapClick()
    }

    override fun onGeotagClick(geotags: List<TripGeotag>) {
        val destination = viewModel.destination.value ?: return
        // Zero or one geotag leaves nothing to choose, matching
        // ScrapListAppBarUiModel.isSingleGeotag. In that case no dialog opens and no event is
        // logged.
        if (geotags.size <= 1) return
        showGeotagSelectDialog(destination, geotags)
        eventLogger.logGeotagClick()
    }

    override fun onPoiClick(model: ScrapItemUiModel) {
        val poi = model.poi ?: return
        navigator.openPoi(poi)
        eventLogger.openPoi(poi)
    }

    override fun onScrapClick(context: Context, model: ScrapItemUiModel) {
        viewModel.deleteScrap(context, model)
        eventLogger.openScrap(model.scrap)
    }

    override fun onProductClick(model: ScrapItemUiModel) {
        val product = model.product ?: return
        navigator.openTnaProduct(product.id)
        eventLogger.openProduct(product)
    }

    override fun onArticleClick(model: ScrapItemUiModel) {
        val article = model.article ?: return
        navigator.openArticle(article)
        eventLogger.openArticle(article)
    }

    /**
     * A missing referrer stops the click just as a missing destination does, although only the
     * logger reads it.
     */
    override fun onTabButtonClick(label: String) {
        val destination = viewModel.destination.value ?: return
        val placeReferrer = viewModel.referrer.value ?: return
        val currentTabType = tabTypes.getOrNull(viewModel.selectedTab.value) ?: return
        // Tab types without a list screen fall to else and navigate nowhere, yet the button click
        // is still logged.
        when (currentTabType) {
            is ScrapTabType.Attraction -> navigator.toAttractionList(destination)
            is ScrapTabType.Restaurant -> navigator.toRestaurantList(destination)
            is ScrapTabType.Hotel -> navigator.toHotelList(destination)
            is ScrapTabType.Article -> navigator.toArticleList(destination)
            is ScrapTabType.Tna -> navigator.openTour(destination.zoneId, destination.regionId)
            else -> Unit
        }
        eventLogger.logTabButtonClick(placeReferrer, label)
    }

    override fun onMainMenuClick() {
        showMainMenuDialog()
        eventLogger.logMainMenuClick()
    }

    /**
     * A null or empty memo opens the edit dialog so one can be written. Any other text opens the
     * view dialog instead.
     */
    override fun onMemoClick(model: ScrapItemUiModel) {
        if (model.comment.value.isNullOrEmpty()) {
            showMemoEditDialog(model)
            eventLogger.openMemoEdit()
        } else {
            showMemoViewDialog(model)
            eventLogger.openMemoView()
        }
    }
}
