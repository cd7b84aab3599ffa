/*
 * Holds LiveData for an article list screen: the trip, its derived geotag list, the selected
 * destination and the selected category. On creation it subscribes to trip events filtered against
 * the current trip. An update replaces the trip and recomputes the geotags. A deletion looks up a
 * trip for the selected destination instead. Errors in the event flow go to errorHandler, and
 * collection lasts as long as viewModelScope.
 */
package app.feature.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.config.Destination
import app.config.TripGeotag
import app.config.fromDestination
import app.logic.TripLogic
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.spot.ArticleTagUiModel
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ArticleListViewModel(
    private val tripLogic: TripLogic,
) : BaseViewModel() {

    init {
        tripLogic.eventFlow
            .filterByTrip { tripLiveData.value }
            .handleTripEvents(
                onTripUpdated = ::setTrip,
                onTripDeleted = ::handleTripDeleted,
            )
            .catch { errorHandler(it) }
            .launchIn(viewModelScope)
    }

    private val tripLiveData: MutableLiveData<Trip> = MutableLiveData()

    private val articlesLiveData: MutableLiveData<List<TripGeotag>> = MutableLiveData()

    /**
     * Public and mutable, alongside the read-only getter below.
     */
    val destinationLiveData: MutableLiveData<Destination> = MutableLiveData()

    val categoryLiveData: MutableLiveData<ArticleTagUiModel> = MutableLiveData()

    fun getTripLiveData(): LiveData<Trip> {
        return tripLiveData
    }

    fun getArticlesLiveData(): LiveData<List<TripGeotag>> {
        return articlesLiveData
    }

    fun getDestinationLiveData(): LiveData<Destination> {
        return destinationLiveData
    }

    fun getCategoryLiveData(): LiveData<ArticleTagUiModel> {
        return categoryLiveData
    }

    fun setCategory(category: ArticleTagUiModel) {
        this.categoryLiveData.value = category
    }

    fun setDestination(destination: Destination) {
        this.destinationLiveData.value = destination
    }

    fun setTrip(trip: Trip) {
        tripLiveData.value = trip
        // The geotags are always rebuilt from the trip just set, so the two LiveData describe the
        // same trip.
        articlesLiveData.value = TripGeotag.buildTripGeotags(trip)
    }

    private fun handleTripDeleted() {
        addJob(
            viewModelScope.launch(dispatcher) {
                // The coroutine ends without changes when no destination is selected or the
                // destination yields no id.
                val destination = getDestinationLiveData().value ?: return@launch
                val destinationId = destination.fromDestination() ?: return@launch

                val trip = tripLogic.findTripForDestination(null, destinationId = destinationId)

                setTrip(trip)
            }
        )
    }
}
