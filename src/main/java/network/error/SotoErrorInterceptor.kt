/*
 * Passes every HTTP response through unchanged, and for status 555 or 556 schedules a
 * service-unavailable or app-update dialog on the current foreground activity. The message comes
 * from the body's "message" JSON field, with a string resource as fallback. Each dialog is shown
 * from a main-thread coroutine after a half-second delay. A newer error cancels the pending job.
 * The dialog field allows one open dialog at a time until a button, cancel or a destroyed activity
 * clears it.
 */
package network.error

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import androidx.annotation.StringRes
import com.telretec.triple.util.IntentLauncher
import com.telretec.triple.util.JsonUtils
import com.telretec.triple.view.BaseActivity
import app.extension2.safelyLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.foreground.CurrentActivityProvider
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.helper.Navigator
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import resource.ResourceIds
import app.feature.image.CommonAlertDialog

class SotoErrorInterceptor(
    private val resources: Resources,
    private val currentActivityHolder: CurrentActivityProvider,
    private val analytics: AnalyticsTracker,
) : Interceptor {

    /**
     * Dialog currently open; while non-null no further dialog is shown, until a button, cancel or
     * the destroyed-activity check resets it.
     */
    private var dialog: Dialog? = null
    /**
     * Activity that owns dialog, checked later so a dialog that died with its activity does not
     * block new ones.
     */
    private var dialogActivity: Activity? = null
    /**
     * Pending delayed show, replaced on each 555 or 556 so a burst of failing calls leaves only
     * the last one's job running.
     */
    private var dialogJob: Job? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request proceeds first; the checks below only inspect the result, and the same
        // response is returned.
        val response = chain.proceed(chain.request())
        val activity = currentActivityHolder.currentActivity

        when (response.code) {
            555 -> {
                // peekBody copies up to 1 MiB (1024 * 1024 bytes), leaving the original body
                // unread for the caller.
                val message = getErrorMessage(response.peekBody(1024 * 1024L), ResourceIds.serviceUnavailableMessage)
                // With no foreground activity, or one that is finishing, no dialog is scheduled
                // but the response still passes through.
                if (activity != null && !activity.isFinishing) {
                    dialogJob?.cancel()
                    dialogJob = showServiceUnavailableDialog(message, activity)
                }
            }
            556 -> {
                val message = getErrorMessage(response.peekBody(1024 * 1024L), ResourceIds.appUpdateMessage)
                if (activity != null && !activity.isFinishing) {
                    dialogJob?.cancel()
                    dialogJob = showAppUpdateDialog(message, activity)
                }
            }
        }

        return response
    }

    /**
     * An empty body or one of unknown length (contentLength 0 or -1) or a parse failure falls back
     * to the given string resource.
     */
    private fun getErrorMessage(responseBody: ResponseBody?, @StringRes messageRes: Int): String {
        var message = ""

        if (responseBody != null && responseBody.contentLength() > 0) {
            try {
                val json = JsonUtils.fromJsonMap(responseBody.string())
                message = JsonUtils.getString(json, "message")
            } catch (e: Exception) {
                Logger.error(e)
                message = resources.getString(messageRes)
            }
        } else {
            message = resources.getString(messageRes)
        }

        return message
    }

    /** A dialog whose activity was destroyed before a button reset it is gone: a later error may show a new one. */
    private fun forgetDialogOfDestroyedActivity() {
        if (dialogActivity?.isDestroyed == true) {
            dialog = null
            dialogActivity = null
        }
    }

    private fun showServiceUnavailableDialog(message: String, activity: Activity): Job {
        // Logged when scheduled, before the delay, so it counts even if the job is later cancelled
        // or a dialog is already open.
        analytics.logResourceEvent(ResourceIds.serviceUnavailableDialog, ResourceIds.dialogShown)

        // A new main-thread scope per dialog; the returned Job lets intercept cancel it if another
        // 555/556 arrives within the 500 ms delay.
        return CoroutineScope(Dispatchers.Main).safelyLaunch {
            delay(500)
            forgetDialogOfDestroyedActivity()
            // Re-checked after the delay: the activity may have started finishing meanwhile, and
            // an open dialog is never replaced.
            if (!activity.isFinishing && dialog == null) {
                dialog = CommonAlertDialog(activity)
                    .setTitleRes(ResourceIds.serviceUnavailableTitle)
                    .setMessage(message)
                    .setPositiveButtonCallback(ResourceIds.confirmButton) {
                        analytics.logResourceEvent(ResourceIds.serviceUnavailableDialog, ResourceIds.confirmClick)
                        // The dialog is not cancelable, so this button is its only way out apart
                        // from the activity being destroyed.
                        Navigator.openStartScreen(activity)
                        dialog = null
                    }
                    .setCancelable(false)
                    .create()
                dialogActivity = activity
            }
        }
    }

    private fun showAppUpdateDialog(message: String, activity: Activity): Job {
        analytics.logResourceEvent(ResourceIds.appUpdateDialog, ResourceIds.dialogShown)

        return CoroutineScope(Dispatchers.Main).safelyLaunch {
            delay(500)
            forgetDialogOfDestroyedActivity()
            if (!activity.isFinishing && dialog == null) {
                dialog = CommonAlertDialog(activity)
                    .setMessage(message)
                    .setPositiveButtonCallback(ResourceIds.updateButton) {
                        // BaseActivity handles the update itself, passing 0; any other activity
                        // opens the app's store listing instead.
                        if (activity is BaseActivity) {
                            activity.requestAppUpdate(0)
                        } else {
                            IntentLauncher.openAppOnPlayStore(activity)
                        }
                        dialog = null
                        analytics.logResourceEvent(ResourceIds.appUpdateDialog, ResourceIds.confirmClick)
                    }
                    .setNegativeButtonCallback(ResourceIds.cancelButton) {
                        dialog = null
                        analytics.logResourceEvent(ResourceIds.appUpdateDialog, ResourceIds.cancelClick)
                    }
                    .setOnCancelCallback {
                        dialog = null
                    }
                    .create()
                dialogActivity = activity
            }
        }
    }

    companion object
}
