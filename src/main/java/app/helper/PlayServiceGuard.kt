package app.helper

import android.app.Activity
import android.content.Context
import app.analytics3.Analytics
import app.analytics5.EmptyEvent
import app.analytics5.PlayAvailabilityEvent
import app.error5.ContentException
import app.logging.Logger
import java.util.Locale

/**
 * Checks Google PlayService availability for an Activity and handles the error dialog.
 */
class PlayServiceGuard(
    context: Context,
    private val requestCode: Int
) {
    /**
     * Throws ClassCastException unless the context is an Activity, since the dialog and finish()
     * need one.
     */
    private val activity: Activity = context as Activity
    private val checker: GoogleApiChecker = GoogleApiChecker.create(context)

    fun isAvailable(): Boolean = checker.isAvailable()

    /**
     * Queried afresh on every read, so the two reads in reportUnavailable are separate checks.
     */
    val errorCode: Int get() = checker.getErrorCode()

    /**
     * Shows the Google Play Services error dialog.
     * If the user cancels the dialog, the activity finishes.
     */
    fun resolveWithDialog(): Boolean = checker.showErrorDialog(activity, requestCode) {
        activity.finish()
    }

    fun postAvailableEvent() {
        Analytics.track(EmptyEvent())
    }

    fun reportUnavailable(where: String) {
        Analytics.track(PlayAvailabilityEvent(errorCode))
        // Locale.ROOT keeps the formatted code independent of the device locale.
        Logger.report(ContentException(String.format(Locale.ROOT, "PlayService is unavailable. %s [%d]", where, errorCode)))
    }
}
