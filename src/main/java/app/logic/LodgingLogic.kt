/*
 * Wraps the lodging API and a shared POI event bus. Events go out on a new Default-dispatcher
 * scope through safelyLaunch, and eventFlow exposes the bus flow to listeners. lodgingEventBus is
 * field-injected, so it must be set before notifyEvent or the first read of eventFlow, or lateinit
 * throws.
 */
package app.logic

import api.LodgingApi
import app.event.PoiEvent
import app.event.PoiEventBus
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.response.Lodging
import com.telretec.triple.api.model.response.LodgingList
import com.telretec.triple.api.model.response.LodgingType
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class LodgingLogic(private val lodging: LodgingApi) {

    @Inject
    lateinit var lodgingEventBus: PoiEventBus
    /**
     * Lazy, so the bus flow is read once on first access and then reused.
     */
    val eventFlow: Flow<PoiEvent> by lazy {
        lodgingEventBus.flow
    }

    fun notifyEvent(lodgingEvent: PoiEvent) {
        safelyLaunch(CoroutineScope(Dispatchers.Default)) { lodgingEventBus.send(lodgingEvent) }
    }

    suspend fun getLodgings(tripId: String): LodgingList {
        // Upcoming and latest trip ids get an empty list without an API call.
        if (Trip.isUpcomingTrip(tripId) || Trip.isLatestTrip(tripId)) {
            return LodgingList(lodgings = emptyList())
        }
        return lodging.getLodgings(tripId)
    }

    suspend fun getLodging(tripId: String, type: LodgingType, lodgingId: String): Lodging {
        return lodging.getLodging(tripId, type.name, lodgingId)
    }
}
