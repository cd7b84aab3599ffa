/*
 * Builds the app's trip-related alert prompts, each from a fresh CommonAlertDialog configured
 * through chained setters and finished with create(). Every input comes in as a parameter and the
 * object keeps no fields, so the calls share no state. Button lambdas forward to caller callbacks,
 * to the Navigator, to the Play Store launcher or to AnalyticsTracker, and some prompts also log
 * an analytics event when they are opened. The top-level popBackOrFinish picks between popping a
 * fragment and finishing the activity.
 */
package app.dialog

import analytics3.FaParam
import android.content.Context
import app.di2.R
import app.feature.image.ButtonOrientation
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.logic.AnalyticsTracker
import com.telretec.triple.util.IntentLauncher
import com.telretec.triple.view.BaseActivity

object TripDialogs {

    @JvmStatic
    fun showBackDialog(
        context: Context,
        navigator: Navigator,
        cancelable: Boolean = true
    ) {
        CommonAlertDialog(context)
            .setMessageRes(R.string.dl_message_backpress)
            .setPositiveButtonCallback(R.string.dl_button_forcequit) {
                // A BaseActivity host gets requestAppUpdate(0) instead of a back-stack pop, and
                // any other context falls back to the navigator.
                if (context is BaseActivity) {
                    context.requestAppUpdate(0)
                } else {
                    navigator.popBackStack()
                }
            }
            .setNegativeButtonCallback(R.string.common_cancel)
            .setCancelable(cancelable)
            .create()
    }

    /**
     * Callbacks for showConfirmDialog; onConfirm runs after the store page is launched, and
     * onCancel runs from the negative button.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Both methods do nothing, so a caller can subclass and override just the button it cares
     * about.
     */
    open class DefaultListener() : Listener {
        override fun onConfirm() {}
        override fun onCancel() {}
    }

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        listener: Listener?
    ) {
        CommonAlertDialog(context).apply {
            // A null title or message is simply not set, and the dialog keeps whatever it shows by
            // default.
            if (title != null) {
                setTitle(title)
            }
            if (message != null) {
                setMessage(message)
            }
        }
            .setIconRes(R.drawable.schedule_08_ir_alert_mark)
            .setPositiveButtonCallback(R.string.ut08_update_update) {
                IntentLauncher.openAppOnPlayStore(context)
                listener?.onConfirm()
            }
            .setNegativeButtonCallback(R.string.ut08_update_update_later) {
                listener?.onCancel()
            }
            .create()
    }

    fun showErrorDialog(context: Context, analytics: AnalyticsTracker) {
        // The open event is logged before the dialog is built, and the OK button logs a second
        // event under the same page resource.
        analytics.logResourceEvent(
            R.string.am23_page_popupdialog,
            R.string.ed18_action_popopen_failed_loadtrips
        )
        CommonAlertDialog(context)
            .setIconRes(R.drawable.universal_ic_alt_base_system_problem1)
            .setTitleRes(R.string.bs_trip_failedtotrans_title)
            .setMessageRes(R.string.bs_trip_failedtotrans_description)
            .setPositiveButtonCallback(R.string.common_ok) {
                analytics.logResourceEvent(
                    R.string.am23_page_popupdialog,
                    R.string.co22_func_popok_failed_loadtrips
                )
            }.create()
    }

    fun showLoadOrDeleteDialog(context: Context,
                               loadCallback: () -> Unit,
                               deleteCallback: () -> Unit,
                               cancelCallback: () -> Unit,) {
        // The three buttons are stacked vertically, and each one runs only its own callback;
        // cancelable is turned off, so the only way out is one of the three buttons.
        CommonAlertDialog(context)
            .setTitleRes(R.string.ig12_unavailable_loadtrip_title)
            .setMessageRes(R.string.ig12_unavailable_loadtrip_desc)
            .setButtonOrientation(ButtonOrientation.VERTICAL)
            .setPositiveButtonCallback(R.string.common_load) {
                loadCallback()
            }
            .setNeutralButtonCallback(R.string.common_delete, textColor = R.color.red) {
                deleteCallback()
            }
            .setNegativeButtonCallback(R.string.common_cancel) {
                cancelCallback()
            }
            .setCancelable(false)
            .create()
    }

    fun showEditOrViewDialog(context: Context,
                             editCallback: () -> Unit,
                             viewCallback: () -> Unit,
                             cancelCallback: () -> Unit,
    ) {
        // Unlike the load-or-delete prompt, cancelable is left unset here, so a dismissal may
        // close the dialog without calling any of the three callbacks.
        CommonAlertDialog(context)
            .setTitleRes(R.string.jp11_sharedtrip_loadpopup_title)
            .setMessageRes(R.string.jp11_sharedtrip_loadpopup_description)
            .setButtonOrientation(ButtonOrientation.VERTICAL)
            .setPositiveButtonCallback(R.string.jp11_sharedtrip_edittripbtn_cta) { editCallback() }
            .setNeutralButtonCallback(
                R.string.jp11_sharedtrip_viewtrip_cta,
                textColor = R.color.gray_90
            ) { viewCallback() }
            .setNegativeButtonCallback(R.string.common_cancel) { cancelCallback() }
            .create()
    }

    fun showReferrerDialog(
        context: Context,
        navigator: Navigator,
        analytics: AnalyticsTracker,
        category: Int?,
        action: Int?,
        redirectUrl: String? = null,
        onConfirmed: (() -> Unit)? = null
    ) {
        // A null category or action resource id stays null, and the referrer parameter is then
        // sent with a null value.
        val referrerCategory = category?.let {
            context.getString(it)
        }
        val referrerAction = action?.let {
            context.getString(it)
        }
        // The same bundle is reused for the open, OK and close events, so all three carry
        // identical referrer parameters.
        val eventBundle = FaParam(
            "referrer_category" to referrerCategory,
            "referrer_action" to referrerAction
        )
        CommonAlertDialog(context)
            .setTitleRes(R.string.in15_popup_referrallogin_title)
            .setMessageRes(R.string.in15_popup_referrallogin_desc)
            .setPositiveButtonCallback(R.string.common_ok) {
                // The navigation to login runs first, then the caller's onConfirmed, and the event
                // is logged last.
                navigator.toLogin(redirectUrl)
                onConfirmed?.invoke()
                analytics.logResourceEvent(
                    R.string.ns24_page_appindex,
                    R.string.ls24_location_popuplogin_ok,
                    eventBundle
                )
            }
            .setNegativeButtonCallback(R.string.common_close) {
                analytics.logResourceEvent(
                    R.string.ns24_page_appindex,
                    R.string.ls24_location_popuplogin_close,
                    eventBundle
                )
            }
            .create()

        // This open event is logged after the dialog is built, unlike the error prompt, which logs
        // before building.
        analytics.logResourceEvent(
            R.string.ns24_page_appindex,
            R.string.ls24_location_popuplogin,
            eventBundle
        )
    }
}

/** Goes back one fragment when the activity has a back stack, else closes the activity. */
fun popBackOrFinish(activity: androidx.fragment.app.FragmentActivity, navigator: Navigator) {
    if (activity.supportFragmentManager.backStackEntryCount > 0) navigator.popBackStack() else activity.finish()
}
