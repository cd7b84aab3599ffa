/*
 * Permission callback tied to an Activity. On rationale it shows a toast, and when the request
 * finishes it shows a Snackbar with a settings action; both use the same message resource. Every
 * result is tracked for analytics. A granted result queues a device information update. If the
 * permissions also need background location, it schedules the awareness and trip plan fence
 * workers. Subclasses can react when the Snackbar goes away through onSnackbarDismissed.
 */
package app.permission

import android.app.Activity
import androidx.core.content.ContextCompat
import app.analytics3.Analytics
import app.analytics5.PermissionResultEvent
import app.di2.ColorResources
import com.telretec.triple.R.string as ResourceIds2
import app.extension.showToastResId
import app.util.PermissionHelper
import app.util.SpannableHelper
import com.google.android.material.snackbar.Snackbar
import com.telretec.triple.worker.AwarenessFenceRegisterWorker
import com.telretec.triple.worker.DeviceInformationUpdateWorker
import com.telretec.triple.worker.TripPlanFenceRegisterWorker
import permission.PermitCallback
import permission.PermitResult
import java.util.concurrent.TimeUnit

open class PermissionResultCallback(
    private val activity: Activity,
    private val permanentlyDeniedMessage: Int,
) : PermitCallback {
    override fun onRationale() {
        activity.showToastResId(permanentlyDeniedMessage)
    }

    override fun onGranted() {
        // NO OP
    }

    override fun onResult(permissions: Array<String>, result: PermitResult) {
        Analytics.track(
            PermissionResultEvent(permissions, result)
        )

        if (result.isGranted) {
            DeviceInformationUpdateWorker.enqueue(activity)

            // The fence workers start 3 seconds after the grant, and only for permission sets that
            // need background location.
            if (PermissionHelper.needsBackgroundLocation(permissions)) {
                AwarenessFenceRegisterWorker.schedule(activity, 3, TimeUnit.SECONDS)
                TripPlanFenceRegisterWorker.enqueueDelayed(activity, 3, TimeUnit.SECONDS)
            }
        }
    }

    override fun onRequestFinished() {
        // The text is coloured with the messageHighlight colour resource.
        val message = SpannableHelper.withColor(
            activity.getString(permanentlyDeniedMessage),
            ContextCompat.getColor(activity, ColorResources.messageHighlight)
        )
        // The Activity's content view must exist for the Snackbar to attach to it. The settings
        // action opens this app's system settings page.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
            .setAction(ResourceIds2.settingsAction, { PermissionHelper.openAppSettings(activity) })
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onSnackbarDismissed()
                }
            })
            .show()
    }

    /**
     * Called on any dismissal: timeout, swipe or the settings action.
     */
    protected open fun onSnackbarDismissed() {
        // NO OP
    }
}
