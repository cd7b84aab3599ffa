/*
 * Decides whether the device's position should be tracked and, while it should, records positions
 * and keeps an Awareness location fence that wakes AwarenessFenceReceiver once the user moves
 * away. The tracking test needs a signed-in session plus either a position outside
 * tripleConfig.radiusOfKorea or a saved trip covering today. When it holds, the periodic worker is
 * enqueued or a point recorded, and the speed fence is re-registered; otherwise the worker is
 * cancelled and the fence removed. Each recorded point is checked against userPref.ltl, then
 * uploaded together with the queue in userPref.rtl, or appended to rtl when offline.
 */
package app.logic

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import api.TripApi
import com.google.android.gms.awareness.Awareness
import app.extension2.safelyLaunch
import app.logging.Logger
import app.util.DistanceUtils
import com.google.android.gms.awareness.fence.AwarenessFence
import com.google.android.gms.awareness.fence.FenceQueryRequest
import com.google.android.gms.awareness.fence.FenceQueryResponse
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.awareness.fence.LocationFence
import com.telretec.triple.api.model.request.Tracking
import com.telretec.triple.api.model.request.TrackingsRequest
import com.telretec.triple.pref.UserPref
import com.telretec.triple.receiver.AwarenessFenceReceiver
import com.telretec.triple.util.JsonUtils
import com.telretec.triple.worker.PeriodicalLocationListeningWorker
import api.serialization.GsonProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import trip.repository.TripRepository

class AwarenessLogic(
    private val context: Context,
    private val tripApi: TripApi,
    private val userPref: UserPref,
    private val tripleConfig: ConfigValues,
    private val locationLogic: LocationLogic,
    private val authenticateLogic: AuthenticateLogic,
    private val networkLogic: NetworkLogic,
    private val tripRepository: TripRepository,
    private val applicationScope: CoroutineScope
) {

    /**
     * Serialises the last recorded Tracking into userPref.ltl and reads it back for the duplicate
     * check; the rtl queue goes through JsonUtils instead.
     */
    private val gson = GsonProvider.instance.createGson()

    /**
     * Runs in two asynchronous steps: a query for every registered fence, then one update removing
     * each returned key; a failed query is only logged and nothing is removed.
     */
    fun unregisterAllFences() {
        Awareness
            .getFenceClient(context)
            .queryFences(FenceQueryRequest.all())
            .addOnSuccessListener(
                this::unregisterFences
            )
            .addOnFailureListener {
                Logger.error(it)
            }
    }

    private fun unregisterFences(queryFencesResponse: FenceQueryResponse) {
        val request = FenceUpdateRequest.Builder()
            .apply {
                queryFencesResponse.fenceStateMap
                    .fenceKeys
                    .forEach(
                        this::removeFence
                    )
            }
            .build()

        Awareness
            .getFenceClient(context)
            .updateFences(request)
            .addOnSuccessListener {
                Logger.info("Unregistering awareness fences is successful")
            }
            .addOnFailureListener {
                Logger.error(it)
            }
    }

    /**
     * Records nothing itself; it only starts or stops the periodic worker and the speed fence,
     * both driven by the same decision.
     */
    suspend fun checkConditionForLocationListening() {
        val shouldTrack = shouldTrackLocation()
        if (shouldTrack) {
            PeriodicalLocationListeningWorker.enqueue(context)
            updateSpeedBasedLocationListening()
            Logger.debug("checkConditionForLocationListening: true")
        } else {
            PeriodicalLocationListeningWorker.cancel(context)
            removeSpeedFence()
            Logger.debug("checkConditionForLocationListening: false")
        }
    }

    suspend fun onReceivedLocationListening() {
        val location = locationLogic.getLastLocation2()
        // Without a last known location nothing can be recorded, so listening is switched off just
        // as when tracking is not wanted.
        if (location == null) {
            PeriodicalLocationListeningWorker.cancel(context)
            removeSpeedFence()
            Logger.debug("onReceivedLocationListening: false")
            return
        }
        val shouldTrack = shouldTrackLocation()
        if (shouldTrack) {
            recordLocation(location)
            updateSpeedBasedLocationListening()
            Logger.debug("onReceivedLocationListening: true")
        } else {
            PeriodicalLocationListeningWorker.cancel(context)
            removeSpeedFence()
            Logger.debug("onReceivedLocationListening: false")
        }
    }

    /**
     * The default argument is evaluated on every call that omits it; sign-in is checked first, and
     * isUserTraveling, which reads saved trips, runs only when the location test fails.
     */
    private suspend fun shouldTrackLocation(location: Location? = locationLogic.getLastLocation2()): Boolean {
        return authenticateLogic.isSignedInWithSession() && (location.isSignificant() || isUserTraveling())
    }

    /**
     * The duplicate check reads userPref.ltl before it is overwritten at the end, so the same
     * point twice in a row is uploaded or queued once; ltl is updated even if the upload later
     * fails, since that failure only re-queues into rtl.
     */
    fun recordLocation(currentLocation: Location) {
        if (isDuplicateLocation(currentLocation)) return

        if (networkLogic.isConnected()) {
            sendTrackingRemotely(currentLocation)
        } else {
            saveTrackingLocally(currentLocation)
        }

        val currentTracking = currentLocation.toTracking()
        userPref.ltl.set(gson.toJson(currentTracking))
    }

    /**
     * Compares the stored Tracking with the new one by ==; any exception while reading or parsing
     * is reported and counts as not a duplicate, so the point is still recorded.
     */
    private fun isDuplicateLocation(location: Location): Boolean {
        return try {
            val ltlJson = userPref.ltl.get()
            val lastTracking = gson.fromJson(ltlJson, Tracking::class.java)
            lastTracking == location.toTracking()
        } catch (ex: Exception) {
            Logger.reportError(ex)
            false
        }
    }

    /**
     * The batch is the queued rtl entries plus the current point, e.g. 3 queued give a request of
     * 4; errors while building it are logged here, upload errors only reach the handler.
     */
    private fun sendTrackingRemotely(currentLocation: Location) {
        try {
            val trackings = loadTrackings()
                .toMutableList()
                .apply {
                    add(currentLocation.toTracking())
                }

            // If the upload throws, the whole batch, including the current location, is written
            // back to rtl, ahead of any entries queued since, for the next attempt.
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, ex ->
                Logger.warn(ex)
                userPref.rtl.set(JsonUtils.toJson(trackings + loadTrackings()))
            }

            // rtl is cleared as the batch is taken, so later sends do not upload it again.
            userPref.rtl.clear()
            applicationScope.launch(coroutineExceptionHandler) {
                tripApi.updateTrackedTrips(TrackingsRequest(trackings))
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }

    }

    /**
     * Rewrites the whole rtl list with the point appended; since loadTrackings keeps the first
     * DEFAULT_LIMIT entries, a queue of 50 grows to 51 and then stays at 51, each new point
     * replacing the previous newest.
     */
    private fun saveTrackingLocally(currentLocation: Location) {
        try {
            val trackings = loadTrackings()
                .toMutableList()
                .apply {
                    add(currentLocation.toTracking())
                }
            userPref.rtl.set(JsonUtils.toJson(trackings))
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Returns an empty list when rtl is unset or empty; a null parse result fails the !! check
     * and, like any parse error, clears rtl so the broken queue is dropped instead of retried.
     */
    private fun loadTrackings(): List<Tracking> {
        return try {
            val previousLocationsJson = userPref.rtl.get().orEmpty()
            if (previousLocationsJson.isNotEmpty()) {
                JsonUtils.fromJsonList(previousLocationsJson, Tracking::class.java)!!
                    .take(DEFAULT_LIMIT)
            } else {
                emptyList()
            }
        } catch (ex: Exception) {
            Logger.warn(ex)
            userPref.rtl.clear()
            emptyList()
        }
    }

    /**
     * Fire broadcast receiver upon location is updated
     * The update is based upon user traveling speed
     * the faster the speed is, the further away the user must travel to fire the call back
     */
    private fun updateSpeedBasedLocationListening() {
        // The fence is registered only when the speed-based geofence is enabled and background
        // location permission is granted.
        if (tripleConfig.isSpeedBasedGeofenceEnabled && locationLogic.hasBackgroundLocationPermission()) {
            // Runs in a new scope on Dispatchers.Default; without a current location the existing
            // fence is left unchanged.
            CoroutineScope(Dispatchers.Default).safelyLaunch {
                val currentLocation = locationLogic.getCurrentLocation() ?: return@safelyLaunch

                val intent = Intent(context, AwarenessFenceReceiver::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT makes every call refer to the same
                // PendingIntent for AwarenessFenceReceiver.
                val awarenessPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                val locationFence = createSpeedFence(currentLocation)

                val fenceUpdaterBuilder = FenceUpdateRequest.Builder()
                // The key LOCATION_SPEED must match the one removeSpeedFence removes.
                fenceUpdaterBuilder.addFence("LOCATION_SPEED", locationFence, awarenessPendingIntent)
                val request = fenceUpdaterBuilder.build()
                Awareness
                    .getFenceClient(context)
                    .updateFences(request)
            }
        }
    }

    /**
     * Exiting fence around the location; its radius grows with the speed, capped at 60 meters.
     */
    private fun createSpeedFence(fromLocation: Location): AwarenessFence {
        // Location.speed is in metres per second: 0.25 m/s gives 30 m, 2 m/s gives 240 m capped to
        // 60 m, and a speed of 0 gives 0 m.
        val boundRadius = (fromLocation.speed * 120).coerceAtMost(60f)
        val locationFence = LocationFence.exiting(
            fromLocation.latitude,
            fromLocation.longitude,
            boundRadius.toDouble()
        )
        return locationFence
    }

    private fun removeSpeedFence() {
        val request = FenceUpdateRequest.Builder()
            .removeFence("LOCATION_SPEED")
            .build()
        Awareness
            .getFenceClient(context)
            .updateFences(request)
    }

    /**
     * A null location is never significant, leaving the decision to isUserTraveling.
     */
    private fun Location?.isSignificant(): Boolean {
        if (this == null) return false

        val distanceMeters = DistanceUtils.distanceMeters(
            startLatitude = latitude,
            startLongitude = longitude,
            endLongitude = tripleConfig.longitudeOfKorea,
            endLatitude = tripleConfig.latitudeOfKorea
        )
        // Requires the distance to exceed tripleConfig.radiusOfKorea and timeLeftKorea to be
        // within minimumDaysToDetermineResidentAbroad days.
        return distanceMeters > tripleConfig.radiusOfKorea && !isLastUpdateOld()
    }

    private fun isLastUpdateOld(): Boolean {
        // Age in whole days since userPref.timeLeftKorea, truncated: 10.5 days gives 10, which is
        // not old when the minimum is 10, while 11 days is.
        val millis = System.currentTimeMillis() - userPref.timeLeftKorea.get()
        val diffInDays = TimeUnit.MILLISECONDS.toDays(millis)
        return diffInDays > tripleConfig.minimumDaysToDetermineResidentAbroad
    }

    private suspend fun isUserTraveling(): Boolean {
        return try {
            val today = LocalDate.now()

            // A trip counts only with both dates set, and both ends are inclusive, so a trip
            // ending today still counts; any failure reading trips means not travelling.
            tripRepository.getSavedTrips().any {
                val startDate = it.startDate
                val endDate = it.endDate
                if (startDate != null && endDate != null) {
                    today >= startDate && today <= endDate
                } else {
                    false
                }
            }
        } catch (ex: Exception) {
            Logger.warn(ex)
            false
        }
    }

    companion object {
        private const val DEFAULT_LIMIT = 50
    }
}
