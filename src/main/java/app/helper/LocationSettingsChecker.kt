/*
 * Asks Play services whether the device location settings satisfy a high-accuracy request and a
 * balanced-power request, then reports through a LocationEnabledCallback. Success reports enabled
 * at once. A resolvable failure opens the system resolution dialog through FlowActivityLauncher
 * and maps its result to enabled or disabled. Any other failure shows a toast, reports disabled
 * and logs.
 */
package app.helper

import android.content.ActivityNotFoundException
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.R.string as ResourceIds2
import app.extension.showToast
import app.extension2.safelyLaunch
import app.logging.Logger
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.concurrent.TimeUnit

class LocationSettingsChecker(private val activity: AppCompatActivity) {

    fun requestEnable(callback: LocationEnabledCallback) {
        // Both requests use a 10-second interval (10 × 1000 = 10000 ms); only their priorities
        // differ.
        val highAccuracyLocationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            TimeUnit.SECONDS.toMillis(10)
        ).build()
        val balancedAccuracyLocationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
            TimeUnit.SECONDS.toMillis(10)
        ).build()

        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(highAccuracyLocationRequest)
            .addLocationRequest(balancedAccuracyLocationRequest)
            .build()
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)
        // Task listeners added without an executor run on the main thread, so the callback may
        // touch the UI directly.
        task.addOnSuccessListener {
            checkLocationSettingsSuccess(callback)
        }
        task.addOnFailureListener { exception ->
            checkLocationSettingsFailure(callback, exception)
        }
    }

    private fun checkLocationSettingsSuccess(callback: LocationEnabledCallback) {
        callback.onEnabled()
    }

    private fun checkLocationSettingsFailure(
        callback: LocationEnabledCallback,
        exception: Exception,
    ) {
        if (exception is ResolvableApiException) {
            try {
                val label = IntentSenderRequest.Builder(exception.resolution).build()
                // flowWithLifecycle collects only while the activity is at least STARTED; it
                // cancels collection below that state and restarts it when the activity returns.
                activity.lifecycleScope.safelyLaunch {
                    FlowActivityLauncher(activity)
                        .startIntentSender(label)
                        .flowWithLifecycle(activity.lifecycle)
                        .collect({ activityResult ->
                            if (activityResult.isOk()) {
                                callback.onEnabled()
                            } else {
                                callback.onDisabled()
                            }
                        })
                }
            } catch (e: ActivityNotFoundException) {
                callback.onDisabled()
                Logger.logThrowable(exception)
            }
        } else {
            // A non-resolvable failure shows the localized error and reports disabled. It then
            // logs a RuntimeException that carries the same message, not the original exception.
            val errorMessage = activity.getString(ResourceIds2.error_location_settings)
            activity.showToast(errorMessage)
            callback.onDisabled()
            Logger.logThrowable(RuntimeException(errorMessage))
        }
    }
}
