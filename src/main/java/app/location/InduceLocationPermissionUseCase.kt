/*
 * Decides whether to ask again for location permission and shows that request dialog.
 * shouldShowDialog returns true only when no location permission is held, a past grant was
 * recorded and the system would show a coarse-location rationale. showDialog builds a
 * confirm/cancel dialog in the fragment's lifecycle scope and logs an analytics event when the
 * dialog is built and on each button. It also clears the stored grant time.
 */
package app.location

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.R.string as ResourceIds2
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.logic.AnalyticsTracker
import app.permission.PermissionResultCallback
import permission2.PermissionChecker
import permission2.PermissionDataStore
import permission.PermitGroup
import permission.PermitLauncher

class InduceLocationPermissionUseCase(

    private val permissionLogic: PermissionChecker,
    private val permissionDataStore: PermissionDataStore,
    private val analytics: AnalyticsTracker
) {


    /**
     * Every event uses the same category resource, and the action argument is a string resource
     * id.
     */
    private fun sendAnalyticsEvent(action: Int) {
        analytics.logResourceEvent(ResourceIds2.locationPermissionEventCategory, action)
    }

    suspend fun shouldShowDialog(activity: Activity): Boolean {
        if (permissionLogic.checkLocationPermissions().hasAnyLocation) {
            return false
        }

        // The rationale check runs only when a past grant was recorded, so both conditions must
        // hold.
        return permissionDataStore.hadGrantedLocationPermission() &&
            permissionLogic.shouldShowRationale(activity, PermitGroup.coarseLocation)
    }


    fun showDialog(fragment: Fragment, permitLauncher: PermitLauncher) {

        fragment.lifecycleScope.safelyLaunch {
            CommonAlertDialog(fragment.requireContext()).setTitleRes(ResourceIds2.locationPermissionDialogTitle)
                .setMessageRes(ResourceIds2.locationPermissionDialogMessage)
                .setPositiveButtonCallback(ResourceIds2.confirm) {
                    // Confirm requests coarse location only, with a result callback tied to the
                    // host activity and a guide message.
                    permitLauncher.requestCoarseLocation(
                        PermissionResultCallback(
                            fragment.requireActivity(),
                            ResourceIds2.locationPermissionGuideMessage
                        )
                    )
                    sendAnalyticsEvent(ResourceIds2.locationPermissionDialogConfirmAction)
                }.setNegativeButtonCallback(ResourceIds2.cancel) {
                    sendAnalyticsEvent(ResourceIds2.locationPermissionDialogCancelAction)
                }.create()

            // This event and the clearing of the grant time run right after the dialog is built,
            // before any button is pressed.
            sendAnalyticsEvent(ResourceIds2.locationPermissionDialogShowAction)
            permissionDataStore.clearGrantedTime()
        }
    }
}
