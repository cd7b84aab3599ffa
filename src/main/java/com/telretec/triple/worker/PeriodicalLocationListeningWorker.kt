/*
 * Keeps a periodic job registered that, on each run, lets the awareness logic handle location
 * listening and tracks an analytics event carrying the run's attempt count. enqueue registers it
 * under a fixed unique name with KEEP, so repeated calls leave the existing schedule in place, and
 * cancel removes it by that same name. doWork returns success even when the awareness call or the
 * tracking throws, so WorkManager never retries a run and the period simply continues.
 */
package com.telretec.triple.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.R.string as ResourceIds
import app.logic.AwarenessLogic
import java.util.concurrent.TimeUnit
import app.logging.Logger

class PeriodicalLocationListeningWorker (
    appContext: Context,
    workParams: WorkerParameters,
    private val awarenessLogic: AwarenessLogic
) : CoroutineWorker(appContext, workParams) {

    /**
     * Captured once from applicationContext and used as the receiver for string lookups in doWork.
     */
    private val context: Context = applicationContext

    companion object {

        private const val NAME = "PeriodicalLocationListening"
        private const val FLEX_INTERVAL = 300_000L // 백그라운드 위치 리스너 등록주기 (ms)
        private const val REPEAT_INTERVAL = 900_000L // 백그라운드 위치 리스너 보정주기 (ms)

        fun enqueue(context: Context) {
            // Repeat 900,000 ms is 15 minutes, WorkManager's minimum period; flex 300,000 ms lets
            // each run happen within the last 5 minutes of every period.
            val request = PeriodicWorkRequestBuilder<PeriodicalLocationListeningWorker>(REPEAT_INTERVAL, TimeUnit.MILLISECONDS, FLEX_INTERVAL, TimeUnit.MILLISECONDS)
                .build()

            try {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.KEEP, request)
            } catch (e: IllegalStateException) {
                Logger.logException(e)
            }
        }

        fun cancel(context: Context) {
            try {
                WorkManager.getInstance(context).cancelUniqueWork(NAME)
            } catch (e: IllegalStateException) {
                Logger.logException(e)
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            awarenessLogic.onReceivedLocationListening()

            context.apply {
                // runAttemptCount resolves to the worker's property, since Context has no such
                // member, even inside the apply block.
                val attemptCount = runAttemptCount

                Analytics.track(
                    ExperimentalFeatureEvent(
                        category = getString(ResourceIds.EVENT_CATEGORY),
                        action = getString(ResourceIds.EVENT_ACTION),
                        params = mapOf("attemptCount" to attemptCount)
                    )
                )
            }

            Result.success()
        } catch (e: Exception) {
            // The error is only logged, and the success below keeps the periodic schedule
            // unchanged.
            Logger.logError(e)

            Result.success()
        }
    }
}
