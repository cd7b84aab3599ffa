package app.config

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.error5.PermissionException
import app.event3.TripEvent
import app.logging.Logger
import app.logic.TripLogic
import app.logic.UserLogic
import app.logic.tripIdFilter
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Holds one screen's trip context. Every state change is also written to TripStateRegistry so the
 * companion getters can read it outside a view model.
 */
class TripContextViewModel(
    private val tripLogic: TripLogic,
    private val userLogic: UserLogic,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<TripContextState?>(null)
    val state = mutableState.asStateFlow()

    init {
        tripLogic.eventFlow
            .tripIdFilter { state.value?.tripId }
            .onEach { event ->
                when (event) {
                    is TripEvent.Added -> updateState(event.trip, event.trip.geotags.firstOrNull())
                    is TripEvent.Changed -> updateState(event.trip, event.trip.geotags.firstOrNull())
                    is TripEvent.Joined -> updateState(event.trip, event.trip.geotags.firstOrNull())
                    is TripEvent.Deleted -> {
                        // do nothing
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun setUpNavigation(tripNavigating: TripNavigating) {

        val navigationState = tripNavigating.navigationState
        val tripId = navigationState.tripId
        val geotags = navigationState.geotags
        val selectedGeotag = navigationState.selectedGeotag

        // Read before the register call below, so this model's own registration cannot affect what
        // is returned.
        val lastState = TripStateRegistry.first()
        Logger.debug("lastState: $lastState")

        // Registered at once with the raw navigation values. The coroutine may replace them later,
        // or leave them as they are.
        TripStateRegistry.register(this, TripContextState(tripId, geotags, selectedGeotag))

        viewModelScope.launch(coroutineExceptionHandler) {
            // Skip fetching trip if we already have the correct trip state
            // Case 1: Maintain previous state when tripId is null
            val shouldMaintainPreviousState = tripId == null && lastState?.tripId != null
            if (shouldMaintainPreviousState) {

                mutableState.value = lastState
                TripStateRegistry.update(this@TripContextViewModel, lastState)
                return@launch
            }

            // Case 2: Use cached state when tripId remains unchanged
            val shouldUseCachedState = tripId != null && lastState?.tripId == tripId
            if (shouldUseCachedState) {

                mutableState.value = lastState
                TripStateRegistry.update(this@TripContextViewModel, lastState)
                return@launch
            }

            // Case 3: Reject unauthorized access
            // No need to fetch trip if the user hasn't logged in
            val shouldRejectUnauthorizedAccess = !userLogic.isLoggedIn()
            // On this return and the next two, mutableState keeps its earlier value (null on a
            // first call). The registry keeps the raw navigation values.
            if (shouldRejectUnauthorizedAccess) {

                return@launch
            }

            // Case 4: Skip fetching trip if we don't have enough info to identify the trip
            val shouldSkipFetchingTrip = tripId == null && geotags.isNullOrEmpty()
            if (shouldSkipFetchingTrip) {

                return@launch
            }

            // Skip fetching trip if tripNavigating is SilentTripNavigating
            if (tripNavigating is SilentTripNavigating) {

                return@launch
            }

            // A failure here goes to coroutineExceptionHandler. The state then stays as registered
            // above.
            val trip = tripLogic.findTripByGeotagsOrId(geotags ?: emptyList(), tripId)

            // Ensure selectedGeotag is part of the trip, otherwise select the first geotag
            val newGeotag = trip.geotags.firstOrNull { it.id == selectedGeotag?.id }
                ?: trip.geotags.firstOrNull()

            val newState = TripContextState(trip.id, trip.geotags, newGeotag)
            mutableState.value = newState
            TripStateRegistry.update(this@TripContextViewModel, newState)
        }
    }

    fun updateState(trip: Trip, geotag: NamedGeotag?) {
        val newState = TripContextState(trip.id, trip.geotags, geotag)
        mutableState.value = newState
        TripStateRegistry.update(this@TripContextViewModel, newState)
    }

    /**
     * Unregisters so the companion getters stop reading state from a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        TripStateRegistry.unregister(this@TripContextViewModel)
    }

    /**
     * Access to the first registered trip state from outside a view model.
     */
    companion object {
        val currentState: TripContextState?
            get() = TripStateRegistry.first()

        /**
         * Each non-null read is reported as a PermissionException, but the id is still returned.
         */
        val obscuredTripId: String?
            get() {
                val tripId = currentState?.tripId

                if (tripId != null) {
                    Logger.report(PermissionException("Using obscureTripId: $tripId"))
                }

                return tripId
            }
    }
}
