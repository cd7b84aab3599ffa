/*
 * Schedules and runs a one-time job that, once a network is connected, checks whether the device
 * info for the current device token has changed and, if so, updates it through the user logic.
 * enqueue runs it with no delay, and enqueueWork takes a delay; the unique name with KEEP means an
 * already queued or running request stays and the new one is dropped. doWork skips quietly when no
 * user is logged in and retries only on errors the resolver recognizes.
 */
package com.telretec.triple.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.logic.DefaultErrorMessageResolver
import app.logic.DeviceLogic
import app.logic.UserLogic
import errors.ErrorReporter
import java.util.concurrent.TimeUnit
import app.logging.Logger

class DeviceInformationUpdateWorker(
    appContext: Context,
    workParams: WorkerParameters,
    private val userLogic: UserLogic,
    private val deviceLogic: DeviceLogic,
) : CoroutineWorker(appContext, workParams) {

    companion object {

        private const val MAX_ATTEMPTS = 10

        fun enqueue(context: Context) {
            // The job still waits for a connected network even with a zero delay.
            enqueueWork(context, 0L, TimeUnit.SECONDS)
        }

        fun enqueueWork(context: Context, duration: Long, unit: TimeUnit) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work = OneTimeWorkRequestBuilder<DeviceInformationUpdateWorker>()
                .setConstraints(constraints)
                .setInitialDelay(duration, unit)
                .build()

            // WorkManager.getInstance throws IllegalStateException when WorkManager is not
            // initialized; it is logged so callers don't crash.
            try {
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        "DeviceInformationUpdateWorker",
                        ExistingWorkPolicy.KEEP,
                        work
                    )
            } catch (e: IllegalStateException) {
                Logger.logException(e)
            }
        }
    }

    override suspend fun doWork(): Result {

        // runAttemptCount starts at 0, so runs with counts 0 to 10 go ahead (eleven runs) and the
        // run with count 11 fails for good.
        if (runAttemptCount > MAX_ATTEMPTS) {
            return Result.failure()
        }

        return try {

            // The token is read before the login check, so an error here reaches the catch even
            // for a logged-out user.
            val deviceToken = deviceLogic.getDeviceToken()

            // 디바이스 정보 업데이트를 위해서 로그인된 유저 정보 필요.
            if (!userLogic.isLoggedIn()) {
                // Success rather than retry, so nothing repeats while logged out; a later enqueue
                // starts over.
                return Result.success()
            }

            val changed = deviceLogic.hasDeviceInfoChanged(deviceToken)
            if (changed) {
                userLogic.updateDevice()
            }

            Result.success()
        } catch (e: Exception) {
            ErrorReporter.report(e)

            // Known errors retry with WorkManager's backoff, and anything else ends the job as
            // failed.
            if (DefaultErrorMessageResolver.isKnownError(e)) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
