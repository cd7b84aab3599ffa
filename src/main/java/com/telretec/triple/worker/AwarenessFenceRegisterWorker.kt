/*
 * Keeps the device's Awareness fences in step with a computed set, at most once per day for each
 * date judged by DateUtils2, and only for a logged-in user with location permission. That set is
 * one location fence per configured terminal, a fence for exiting Korea, and sunrise and sunset
 * time fences. doWork checks the gates, then loads terminals from config JSON and reads the
 * currently registered fence keys. It then sends one update that adds every computed fence and
 * removes stale keys, and finally saves a user action that the daily gate reads on the next run.
 * Every fence fires the same broadcast to AwarenessFenceReceiver.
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

import com.google.android.gms.awareness.Awareness

import com.google.android.gms.awareness.fence.AwarenessFence
import com.google.android.gms.awareness.fence.FenceQueryRequest
import com.google.android.gms.awareness.fence.FenceUpdateRequest
import com.google.android.gms.awareness.fence.LocationFence
import com.google.android.gms.awareness.fence.TimeFence
import com.telretec.triple.api.model.response.Terminal
import com.telretec.triple.receiver.AwarenessFenceReceiver
import com.telretec.triple.util.JsonUtils

import app.entity.UserActionEntity

import app.logging.Logger

import app.logic.LocationLogic
import app.logic.ConfigValues
import app.logic.UserLogic

import app.persistence.UserActionRepository

import java.time.Duration
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout

import app.util.DateUtils2

class AwarenessFenceRegisterWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val userLogic: UserLogic,
    private val locationLogic: LocationLogic,
    private val tripleConfig: ConfigValues,
    private val userActionRepository: UserActionRepository,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Enqueues a single delayed run; an IllegalStateException from WorkManager is only logged,
         * so callers never see it.
         */
        fun schedule(context: Context, delay: Long, unit: TimeUnit) {
            val request = OneTimeWorkRequest.Builder(AwarenessFenceRegisterWorker::class.java)
                .setInitialDelay(delay, unit)
                .build()

            try {
                WorkManager.getInstance(context).enqueue(request)
            } catch (e: IllegalStateException) {
                Logger.warn(e)
            }
        }
    }

    override suspend fun doWork(): Result {
        // The gates return success rather than failure, so this run simply ends without any error
        // being recorded.
        if (!userLogic.isLoggedIn()) {
            return Result.success()
        }

        if (!locationLogic.hasLocationPermission()) {
            Logger.info("Cannot start AwarenessFenceRegisterWorker due to lack of location permission")
            return Result.success()
        }

        // Reads the action saved after a successful update, so a failed run does not block a later
        // run on the same day.
        if (wasWorkedToday()) {
            Logger.info("AwarenessFenceRegisterWorker skipped")
            return Result.success()
        }

        Logger.info("AwarenessFenceRegisterWorker enqueued")

        // Any exception from loading, querying, a timeout or the update returns failure before the
        // action is saved.
        return try {
            val terminals = loadTerminals()
            val currentAwarenessFenceKeys = getCurrentAwarenessFenceKeys()

            doRegisterAwarenessFences(terminals, currentAwarenessFenceKeys)

            userActionRepository.saveUserAction(UserActionEntity("awareness_fence_register"))
            Result.success()
        } catch (e: Exception) {
            Logger.error(e)
            Result.failure()
        }
    }

    /**
     * A parse error yields an empty list, so no terminal fences are built and any registered
     * TERMINAL_ keys end up in the removal set.
     */
    private fun loadTerminals(): List<Terminal> {
        return try {
            val terminalsJson = tripleConfig.terminalsOfKorea
            JsonUtils.fromJsonList(terminalsJson, Terminal::class.java)
        } catch (e: Exception) {
            Logger.warn(e)
            emptyList()
        }
    }

    private suspend fun getCurrentAwarenessFenceKeys(): Set<String> {
        // The 5-second limit is 5000 ms; on expiry the thrown exception reaches the catch in
        // doWork.
        return withTimeout(Duration.ofSeconds(5).toMillis()) {
            Awareness.getFenceClient(applicationContext)
                .queryFences(FenceQueryRequest.all())
                .await()
                .fenceStateMap
                .fenceKeys
        }
    }

    private fun createTerminalFences(terminals: List<Terminal>): List<Pair<String, AwarenessFence>> {
        // Terminals missing latitude, longitude or radius are dropped; the key for id 7 is
        // "TERMINAL_7", and the one-minute dwell is 60000 ms.
        return terminals.mapNotNull { terminal ->
            val location = terminal.geofence?.location
            val latitude = location?.latitude
            val longitude = location?.longitude
            val radius = terminal.geofence?.radius

            if (latitude != null && longitude != null && radius != null) {
                "TERMINAL_${terminal.id}" to LocationFence.`in`(
                    latitude,
                    longitude,
                    radius.toDouble(),
                    TimeUnit.MINUTES.toMillis(1),
                )
            } else {
                null
            }
        }
    }

    private fun createSystemFences(): List<Pair<String, AwarenessFence>> {
        // The centre and radius of this exit fence come from config rather than from terminal
        // data.
        val locationFenceEntry = "LOCATION_EXITING_KOREA" to LocationFence.exiting(
            tripleConfig.latitudeOfKorea,
            tripleConfig.longitudeOfKorea,
            tripleConfig.radiusOfKorea.toDouble(),
        )

        // A start offset of 0 and a stop of 10 minutes (600000 ms) make the fence true from the
        // instant until ten minutes after it.
        val timeSunrise = "TIME_INSTANT_SUNRISE" to TimeFence.aroundTimeInstant(
            TimeFence.TIME_INSTANT_SUNRISE,
            0L,
            TimeUnit.MINUTES.toMillis(10),
        )

        val timeSunset = "TIME_INSTANT_SUNSET" to TimeFence.aroundTimeInstant(
            TimeFence.TIME_INSTANT_SUNSET,
            0L,
            TimeUnit.MINUTES.toMillis(10),
        )

        return listOf(
            locationFenceEntry,
            timeSunrise,
            timeSunset,
        )
    }

    private suspend fun doRegisterAwarenessFences(
        terminals: List<Terminal>,
        currentAwarenessFenceKeys: Set<String>,
    ) {
        val fences = mutableListOf<Pair<String, AwarenessFence>>()
            .apply {
                addAll(createTerminalFences(terminals))
                addAll(createSystemFences())
            }

        // Example: current {TERMINAL_1, TERMINAL_9, LOCATION_SPEED} with new keys TERMINAL_1 plus
        // the three system keys gives a removal set of {TERMINAL_9}.
        val fenceKeysToRemove = currentAwarenessFenceKeys.toMutableSet()
            .apply {
                removeAll(fences.map { it.first }.toSet())
                // The LOCATION_SPEED fence is not registered here, so it is never removed
                remove("LOCATION_SPEED")
            }

        val request = buildFenceRequest(fences, fenceKeysToRemove)
        // Additions and removals go in one request under the same 5-second limit as the query.
        withTimeout(Duration.ofSeconds(5).toMillis()) {
            Awareness.getFenceClient(applicationContext)
                .updateFences(request)
                .await()
        }

        // Counts are logged only after the update has completed.
        logFenceCounts(currentAwarenessFenceKeys, fenceKeysToRemove, fences)
    }

    private fun buildFenceRequest(
        fences: List<Pair<String, AwarenessFence>>,
        fenceKeysToRemove: Set<String>,
    ): FenceUpdateRequest {
        // Request code 0 with the same intent shares one PendingIntent across all fences;
        // FLAG_MUTABLE lets Awareness attach the fence state to the delivered intent.
        val intent = Intent(applicationContext, AwarenessFenceReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        return FenceUpdateRequest.Builder().apply {
            fences.forEach {
                addFence(it.first, it.second, pendingIntent)
            }
            fenceKeysToRemove.forEach {
                removeFence(it)
            }
        }.build()
    }

    private fun logFenceCounts(
        currentAwarenessFenceKeys: Set<String>,
        fenceKeysToRemove: Set<String>,
        fences: List<Pair<String, AwarenessFence>>,
    ) {
        // Effective set is (current − removed) ∪ added; with the example above, {TERMINAL_1,
        // LOCATION_SPEED} ∪ four added keys gives 5.
        val effectiveCount = currentAwarenessFenceKeys.toMutableSet().apply {
            removeAll(fenceKeysToRemove)
            addAll(fences.map { it.first })
        }.size

        Logger.info("Number of previous awareness fences : %d", currentAwarenessFenceKeys.size)
        Logger.info("Number of removed awareness fences : %d", fenceKeysToRemove.size)
        Logger.info("Number of effective awareness fences : %d", effectiveCount)
    }

    private suspend fun wasWorkedToday(): Boolean {
        val action = userActionRepository.getUserAction("awareness_fence_register")
        // No saved action means the work has never finished, so it must run.
        return if (action == null) {
            false
        } else {
            DateUtils2.isSameDayInZone(action.createdAt)
        }
    }
}
