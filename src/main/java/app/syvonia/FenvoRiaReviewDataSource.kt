/*
 * Serves the review card's data by delegating each call to the user, trip, itinerary, local media
 * and permission logic. getItineraryStatus runs two requests concurrently inside a child scope, so
 * a failure in either one cancels the other and is rethrown to the caller. getMediaItems is the
 * only method that catches errors. It returns an empty list when the trip has no dates, the
 * permission is missing, or any step throws.
 */
package app.syvonia

import app.localmedia.LocalMedia
import logic.ItineraryLogic
import app.logic.TripLogic
import app.logic.UserLogic
import com.telretec.triple.api.model.request.ItineraryCreateRequest
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripToRegisterStatus
import com.telretec.triple.feature.localmedia.LocalMediaLogic
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.logging.Logger
import permission2.PermissionChecker

class FenvoRiaReviewDataSource(
    private val userLogic: UserLogic,
    private val tripLogic: TripLogic,
    private val itineraryLogic: ItineraryLogic,
    private val localMediaLogic: LocalMediaLogic,
    private val permissionLogic: PermissionChecker
) : FenvoRiaReview.DataSource {

    override suspend fun getTrip(tripId: String): Trip {
        return tripLogic.getTrip(tripId)
    }

    override suspend fun getMe(): Me {
        return userLogic.me()
    }

    override suspend fun getRegistrableStatus(tripId: String): TripToRegisterStatus {
        return tripLogic.getTripRegisterStatus(tripId)
    }

    override suspend fun getItineraryStatus(tripId: String): Pair<ItineraryStatusInfo?, Trip> {
        return coroutineScope {
            // Both requests start before either is awaited, so the wait is about as long as the
            // slower request, not the sum of the two.
            val statusDeferred = async { tripLogic.getItineraryStatus(tripId) }
            val tripDeferred = async { tripLogic.getTrip(tripId) }

            Pair(statusDeferred.await(), tripDeferred.await())
        }
    }

    override suspend fun getMediaItems(tripId: String): List<LocalMedia> {
        return try {
            val trip = tripLogic.getTrip(tripId)
            val start = trip.localStartDate
            val end = trip.localEndDate
            val hasPermission = permissionLogic.hasRequiredPermissionGroup()

            // The media query needs both local dates and the permission group. For example, a trip
            // with a start date but no end date returns an empty list without touching local
            // media.
            if (start != null && end != null && hasPermission) {
                localMediaLogic.getBucketsByDateRange(start, end)
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            Logger.logError(e)
            emptyList()
        }
    }

    override suspend fun getDraftItinerary(tripId: String): DraftItinerary {
        return itineraryLogic.create(ItineraryCreateRequest(tripId))
    }
}
