/*
 * Holds the state behind a paged list of places for one trip and destination: the current trip
 * with its geotags, the destination, and a top inventory banner. Trip events from tripLogic update
 * the trip through setTrip, and the deletion callback looks up a replacement trip for the current
 * destination. Each paging source built by the pager reads filter only when it loads, so
 * setFilterState must be called before the first load or the lateinit filter throws. Banner
 * loading sets inventoryItem and inventoryAdded and records analytics.
 */
package feature.list

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import base.BaseViewModel
import app.config.Destination
import app.config.TripGeotag
import app.config.fromDestination
import app.extension2.safelyLaunch
import app.filter.FilterState
import app.logic.AnalyticsTracker
import app.logic.ContentLogic
import app.logic.InventoryLogic
import app.logic.ScrapLogic
import app.logic.TripLogic
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.resources.R
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PoiListViewModel(
    private val contentLogic: ContentLogic,
    private val scrapLogic: ScrapLogic,
    private val inventoryLogic: InventoryLogic,
    private val analytics: AnalyticsTracker,
    private val tripLogic: TripLogic
) : BaseViewModel() {

    init {
        tripLogic.eventFlow
            .filterByTrip { _trip.value }
            .handleTripEvents(::setTrip) {
                handleTripDeleted()
            }
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)
    }

    private val _trip = MutableLiveData<Trip>()
    val trip: LiveData<Trip> = _trip

    private val _pois = MutableLiveData<List<TripGeotag>>()
    val pois: LiveData<List<TripGeotag>> = _pois

    private val _destination = MutableLiveData<Destination>()
    val destination: LiveData<Destination> = _destination

    val inventoryItem = MutableLiveData<InventoryItem>()
    val inventoryAdded = MutableLiveData<Boolean>()

    /**
     * Passed by value into each new data source, so a change only affects sources created after
     * it.
     */
    var initialized = false

    private fun createPagingSource(): PoiListDataSource = PoiListDataSource(
        contentLogic,
        scrapLogic,
        inventoryLogic,
        initialized
    ) { filter }

    /**
     * Both the first load and later pages ask for 15 items, and cachedIn keeps loaded pages in
     * viewModelScope so collectors that come back reuse them instead of reloading.
     */
    val pagingData: Flow<PagingData<PoiListItem>> =
        Pager(PagingConfig(pageSize = 15, initialLoadSize = 15), pagingSourceFactory = ::createPagingSource)
            .flow.cachedIn(viewModelScope)

    private fun handleTripDeleted() {
        addJob(viewModelScope.launch(defaultContext()) {
            // With no destination set, or one fromDestination cannot map, the trip is left
            // unchanged.
            val dest = destination.value ?: return@launch
            val destinationId = fromDestination(dest) ?: return@launch

            // Runs on defaultContext rather than the main thread, which is why setTrip posts its
            // values.
            val trip = tripLogic.findTripForDestination(null, destinationId = destinationId)
            setTrip(trip)
        })
    }

    // May be called off the main thread, so values are posted.
    fun setTrip(trip: Trip) {
        _trip.postValue(trip)

        // The geotag list is rebuilt from the same trip, so pois always follows the latest posted
        // trip.
        _pois.postValue(TripGeotag.buildTripGeotags(trip))
    }

    fun setDestination(destination: Destination) {
        _destination.value = destination
    }

    fun loadTopBanner(destination: Destination, type: DocumentType) {
        val sender = AnalyticsEventSender(
            analytics = analytics,
            category = when (type) {
                // Only ATTRACTION uses the place-list screen category; every other type is
                // reported under the hotel list.
                DocumentType.ATTRACTION -> R.string.SCREEN_POI_LIST
                else -> R.string.SCREEN_HOTEL_LIST
            }
        )

        viewModelScope.launch {
            inventoryLogic.getMenuTopBanner(destination, type)
                .onSuccess { inventoryItem ->
                    this@PoiListViewModel.inventoryItem.value = inventoryItem
                    inventoryAdded.value = true

                    // Success counts with existing = true and failure with existing = false, so
                    // each banner request is counted once.
                    inventoryLogic.incrementTopBannerCount(destination.destinationId, existing = true)

                    val inventoryId = inventoryLogic.getTopBannerInventoryId(destination)
                    safelyLaunch {
                        inventoryLogic.trackInventoryForDestination(inventoryId, inventoryItem.id, destination)
                    }

                    sender.send(
                        R.string.Q_INVENTORY_BANNER_SHOW,
                        FaParam(
                            "event_id" to inventoryItem.id,
                            "title" to inventoryItem.title
                        )
                    )
                }
                .onFailure {
                    // On failure inventoryItem keeps its previous value; observers should check
                    // inventoryAdded.
                    inventoryAdded.value = false
                    inventoryLogic.incrementTopBannerCount(destination.destinationId, existing = false)
                }
        }
    }

    fun setFilterState(filter: FilterState) {
        // Not re-applied to loaded data; each paging source reads this value when it loads.
        this.filter = filter
    }

    lateinit var filter: FilterState

    companion object
}
