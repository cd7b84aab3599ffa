/*
 * Registers Google Awareness location fences around the points of interest planned for today in
 * in-progress trips, and swaps out trip-plan fences left from earlier runs. doWork stops early if
 * the user is logged out, background location permission is missing, or a daily marker from
 * userActionRepository shows today's run already succeeded. Otherwise it reads the existing
 * TRIP_PLAN_ fence keys, builds fences for up to 20 distinct POIs and sends removals and additions
 * in one update. Fence triggers go to AwarenessFenceReceiver through one PendingIntent, and the
 * daily marker is written only after the update succeeds.
 */
package com.telretec.triple.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.entity.UserActionEntity
import app.logging.Logger
import app.logic.LocationLogic
import app.logic.TripLogic
import logic.TripPlanLogic
import app.logic.UserLogic
import app.persistence.UserActionRepository
import app.util.DateUtils2 as DateUtils
import com.google.android.gms.awareness.Awareness
import com.google.android.gms.awareness.fence.AwarenessFence
import com.google.android.gms.awareness.fence.FenceQueryRequest
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.awareness.fence.LocationFence
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PlanType
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.receiver.AwarenessFenceReceiver
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

class TripPlanFenceRegisterWorker(
    appContext: Context,
    workerParams: WorkerParameters,

    private val userLogic: UserLogic,
    private val tripLogic: TripLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val locationLogic: LocationLogic,
    private val userActionRepository: UserActionRepository

) : CoroutineWorker(appContext, workerParams) {

    companion object {

        /**
         * If WorkManager throws IllegalStateException, the error is only logged, so the caller
         * never learns that nothing was scheduled.
         */
        fun enqueueDelayed(context: Context, delay: Long, unit: TimeUnit) {
            val request = OneTimeWorkRequest.Builder(TripPlanFenceRegisterWorker::class.java)
                .setInitialDelay(delay, unit)
                .build()
            try {
                WorkManager.getInstance(context).enqueue(request)
            } catch (e: IllegalStateException) {
                Logger.warn(e)
            }
        }
    }

    private fun createPoiFence(poi: POI): Pair<String, AwarenessFence> {

        // POI id 42 gives the key "TRIP_PLAN_42". The prefix must match the filter in
        // getCurrentTripPlanFenceKeys so a later run can find and remove this fence.
        val fenceKey = "TRIP_PLAN_${poi.id}"
        // 100 m radius around the POI, triggered after staying inside for one minute
        val tripPlanPoiFence = LocationFence.`in`(
            poi.pointGeolocation.latitude, poi.pointGeolocation.longitude,
            100.0, TimeUnit.MINUTES.toMillis(1)
        )

        return Pair(fenceKey, tripPlanPoiFence)
    }

    private fun getFenceBroadcastIntent(): PendingIntent {
        val intent = Intent(applicationContext, AwarenessFenceReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call resolve to the same
        // PendingIntent. FLAG_MUTABLE lets the fence state be filled into the intent when it is
        // delivered.
        return PendingIntent.getBroadcast(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun buildFenceRequest(
        fenceToRemove: List<String>,
        fenceToAdd: List<Pair<String, AwarenessFence>>
    ): FenceUpdateRequest {

        val builder = FenceUpdateRequest.Builder()

        // Removals and additions go into a single request, so they are applied by one updateFences
        // call.
        fenceToRemove.forEach { item ->
            builder.removeFence(item)
        }

        val fenceBroadcastIntent = getFenceBroadcastIntent()

        fenceToAdd.forEach { item ->
            builder.addFence(item.first, item.second, fenceBroadcastIntent)
        }

        return builder.build()
    }

    private suspend fun getCurrentTripPlanFenceKeys(): List<String> {
        // Timeout is 5000 ms. A TimeoutCancellationException is an Exception, so doWork catches it
        // and returns failure.
        return withTimeout(5000) {
            val response = Awareness.getFenceClient(applicationContext)
                .queryFences(FenceQueryRequest.all())
                .await()
            response.fenceStateMap.fenceKeys.filter { item ->
                item.startsWith("TRIP_PLAN_")
            }
        }
    }

    private suspend fun getPoisForToday(trip: Trip): List<POI> {

        val tripPlan = tripPlanLogic.fetchTripDetail(trip.id)

        // A trip with no date interval adds no POIs, though its detail has already been fetched by
        // then.
        val dateInterval = trip.dateInterval ?: return listOf()

        return tripPlan
            .getDailyPlans(dateInterval)
            .filter { it.type == PlanType.POI }
            .mapNotNull { it.content?.source }
    }

    private suspend fun getTodayPlannedPois(): List<POI> {

        // Only the first page of 20 trips is read, so in-progress trips beyond it are ignored.
        val trips = tripLogic.getTrips(0, 20).data
            .filter { it.status == Trip.TripStatus.ING }

        val poiPerTrip = trips.map { item -> getPoisForToday(item) }

        // Three trips with 10 POIs each, 5 of them shared, give 25 distinct POIs, of which the
        // first 20 are kept.
        return poiPerTrip.flatten()
            .distinctBy { item -> item.id }
            .take(20)
    }

    private suspend fun wasWorkedToday(): Boolean {
        val userAction = userActionRepository.findByName("trip_plan_fence_register") ?: return false
        // A marker created earlier on the same day means today's registration already succeeded.
        return DateUtils.isSameDayInZone(userAction.createdAt)
    }

    override suspend fun doWork(): Result {

        if (!userLogic.isLoggedIn()) {
            return Result.success()
        }

        if (!locationLogic.hasBackgroundLocationPermission()) {
            Logger.info("Cannot register trip plan fences due to lack of location permission")
            return Result.success()
        }

        if (wasWorkedToday()) {
            Logger.info("TripPlanFenceRegisterWorker skipped")
            return Result.success()

        } else {
            Logger.info("TripPlanFenceRegisterWorker enqueued")
        }

        return try {

            val fenceKeysToRemove = getCurrentTripPlanFenceKeys().toMutableList()

            val pois = getTodayPlannedPois()
            val fencesToAdd = pois.map { item -> createPoiFence(item) }
            val fenceKeysAdded = fencesToAdd.map { item -> item.first }
            // With existing keys TRIP_PLAN_1 and TRIP_PLAN_2 and new POIs 2 and 3, only
            // TRIP_PLAN_1 is removed, and TRIP_PLAN_2 and TRIP_PLAN_3 are added.
            fenceKeysToRemove.removeAll(fenceKeysAdded)

            val request = buildFenceRequest(fenceKeysToRemove, fencesToAdd)

            withTimeout(5000) {
                Awareness.getFenceClient(applicationContext)
                    .updateFences(request)
                    .await()
            }

            Logger.info("Number of removed trip plan fences : %d", fenceKeysToRemove.size)
            Logger.info("Number of updated trip plan fences : %d", fenceKeysAdded.size)
            // The marker is written only after a successful update, so a failed run leaves today
            // open for another attempt.
            userActionRepository.update(UserActionEntity("trip_plan_fence_register"))

            Result.success()

        } catch (e: Exception) {
            Logger.error(e)
            // Returns failure rather than retry, so WorkManager does not rerun this request.
            Result.failure()
        }
    }
}
