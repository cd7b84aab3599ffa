/*
 * A trip-home screen rule that prompts the user to upgrade an approximate location grant to a
 * precise one. isMatched checks the trip status, the current permission state and a stored flag.
 * show builds the dialog, logs its display and sets that flag, so later isMatched calls return
 * false. The dialog's buttons route to the private handlers, which log the click and, on confirm,
 * also start the fine-location request.
 */
package com.telretec.triple.feature.triphome

import analytics2.AnalyticsEventSender
import resource.ResourceIds
import app.feature.image.CommonAlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.telretec.triple.api.model.response.Trip
import app.permission.PermissionResultCallback
import permission.PermitLauncher
import permission2.PermissionChecker
import permission2.PermissionDataStore

/**
 * 진행 중인 Trip에서 위치 권한은 있지만 정확한 위치 권한이 없을 때
 * 정확한 위치 권한 허용을 유도하는 rule.
 */
class InduceToAllowPreciseLocation(
    private val activity: AppCompatActivity,
    private val trip: Trip?,
    private val permissionLogic: PermissionChecker,
    private val permissionDataStore: PermissionDataStore,
    private val permitLauncher: PermitLauncher,
    private val userInteraction: AnalyticsEventSender,
) : TripHomeScreen {

    override suspend fun isMatched(): Boolean {
        val locationPermission = permissionLogic.checkLocationPermissions()
        // A null trip fails the status check. An ongoing trip with only coarse location passes,
        // and isMatched then returns true unless the prompt was already recorded.
        val isEligible = trip?.status == Trip.TripStatus.ING
                && locationPermission.hasAnyLocation
                && !locationPermission.fineLocation
        if (!isEligible) return false

        // 이미 유도했으면 다시 유도하지 않음
        return !permissionDataStore.hadInducedToAllowPreciseLocation()
    }

    override suspend fun show() {
        CommonAlertDialog(activity)
            .setMessageRes(ResourceIds.preciseLocationDialogMessage)
            .setPositiveButtonCallback(ResourceIds.preciseLocationPositiveButton) {
                onPermitDialogConfirm()
            }
            .setNegativeButtonCallback(ResourceIds.preciseLocationNegativeButton) {
                onPermitDialogDismiss()
            }
            .create()
        userInteraction.send(ResourceIds.preciseLocationShow)
        // This runs before any button is pressed, so a dismissed prompt also counts as shown.
        permissionDataStore.markPreciseInducedNow()
    }

    private fun onPermitDialogConfirm() {
        permitLauncher.requestFineLocation(
            PermissionResultCallback(activity, ResourceIds.preciseLocationRationale),
        )
        userInteraction.send(ResourceIds.preciseLocationAllowClick)
    }

    private fun onPermitDialogDismiss() {
        userInteraction.send(ResourceIds.preciseLocationDismissClick)
    }
}
