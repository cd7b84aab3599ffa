/*
 * Checks Play Services through one shared GoogleApiAvailability instance for a stored context. It
 * can also show that library's error dialog when the user is able to fix the problem.
 * showErrorDialog checks in a set order: availability, then whether the error is resolvable, then
 * whether a dialog can be built.
 */
package app.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.logging.Logger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GoogleApiChecker private constructor(private val context: Context) {

    companion object {
        private val apiAvailability = GoogleApiAvailability.getInstance()

        fun create(context: Context): GoogleApiChecker {
            return GoogleApiChecker(context)
        }
    }

    fun getErrorCode(): Int = apiAvailability.isGooglePlayServicesAvailable(context)

    fun isAvailable(): Boolean = getErrorCode() == ConnectionResult.SUCCESS

    // Available, or the error can be resolved by the user (an invalid service cannot).
    private fun isResolvable(): Boolean {
        if (isAvailable()) return true

        val errorCode = apiAvailability.isGooglePlayServicesAvailable(context)
        return apiAvailability.isUserResolvableError(errorCode) && errorCode != ConnectionResult.SERVICE_INVALID
    }

    fun showErrorDialog(activity: Activity, requestCode: Int, listener: DialogInterface.OnCancelListener): Boolean {
        // True here means no dialog was needed, so a caller cannot tell this apart from a dialog
        // being shown.
        if (isAvailable()) return true
        if (!isResolvable()) return false

        // The error code is read again, this time for the activity rather than the stored context.
        val result = apiAvailability.isGooglePlayServicesAvailable(activity)
        val dialog = apiAvailability.getErrorDialog(activity, result, requestCode, listener)

        if (dialog != null) {
            dialog.show()
            return true
        } else {
            Logger.log("apiAvailability.getErrorDialog() was null!")
            Logger.log("errorCode=%d", result)
        }

        // False is returned when the dialog could not be built.
        return false
    }
}
