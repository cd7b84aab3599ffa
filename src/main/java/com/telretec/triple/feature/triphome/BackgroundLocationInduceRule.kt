/*
 * Decides whether to ask for background location access on the trip home screen, and shows that
 * prompt. isMatched reads the current permission state and a stored flag on each call. show opens
 * a two-button dialog, sends an analytics event and records that the prompt was given. The
 * dialog's buttons then hand the rule itself to private handlers that request the permission or
 * log the cancel.
 */
package com.telretec.triple.feature.triphome

import androidx.appcompat.app.AppCompatActivity
import app.feature.image.CommonAlertDialog
import analytics2.AnalyticsEventSender
import com.telretec.triple.api.model.response.Trip
import app.permission.PermissionResultCallback
import permission2.PermissionChecker
import permission2.PermissionDataStore
import permission.PermitLauncher
import resources.R

class BackgroundLocationInduceRule(
    private val activity: AppCompatActivity,
    private val trip: Trip?,
    private val permissionLogic: PermissionChecker,
    private val permissionDataStore: PermissionDataStore,
    private val permitLauncher: PermitLauncher,
    private val userInteraction: AnalyticsEventSender) : TripHomeScreen {

    /**
     * A null trip makes the status comparison false, so the permission checks alone never make the
     * rule match.
     */
    override suspend fun isMatched(): Boolean {

        val locationPermission = permissionLogic.checkLocationPermissions()

        // Ongoing trip with some location access but no background access, and not prompted before
        return trip?.status == Trip.TripStatus.ING &&
            locationPermission.hasAnyLocation &&
            !locationPermission.backgroundLocation &&
            !permissionDataStore.hadInducedToAllowBackgroundLocation()
    }

    /**
     * The prompt is recorded as given when the dialog is created, before and regardless of which
     * button is pressed, so the stored-flag condition in isMatched is cleared even if the user
     * cancels or dismisses.
     */
    override suspend fun show() {

        CommonAlertDialog(activity)
            .setTitleRes(R.string.location_permission_dialog_title_background)
            .setMessageRes(R.string.location_permission_dialog_message_background)
            .setPositiveButtonCallback(
                R.string.location_permission_dialog_positive,
                callback = { onPermitSettingsClicked(this) },
            )
            .setNegativeButtonCallback(
                R.string.common_cancel,
                callback = { onCancelClicked(this) },
            )
            .create()

        userInteraction.send(R.string.show_induce_to_allow_background_location_dialog)
        permissionDataStore.markBackgroundInducedNow()
    }

    /**
     * The permission request is launched first, with a callback tied to the activity and the
     * background denial message, and the confirm event is sent right after, without waiting for
     * the result.
     */
    private fun onPermitSettingsClicked(rule: BackgroundLocationInduceRule) {

        rule.permitLauncher.requestBackground(
            PermissionResultCallback(
                rule.activity,
                R.string.permission_denied_dialog_message_background,
            )
        )

        rule.userInteraction.send(R.string.confirm_induce_to_allow_background_location)
    }

    private fun onCancelClicked(rule: BackgroundLocationInduceRule) {
        // Cancelling only sends an analytics event; nothing else is changed.
        rule.userInteraction.send(R.string.cancel_induce_to_allow_background_location)
    }
}
