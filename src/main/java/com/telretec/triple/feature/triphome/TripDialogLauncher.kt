/*
 * Builds and shows the trip home screen's dialogs. It holds one FragmentActivity used for strings,
 * drawables and the fragment manager. Each dialog's button hands control back through the callback
 * its caller passes in.
 */
package com.telretec.triple.feature.triphome

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.feature.image.ButtonOrientation
import app.feature.image.CommonAlertDialog
import com.telretec.triple.api.model.response.Trip
import app.dialog.InputDialogFragment
import app.dialog.SelectableItemDialog
import app.dialog.SelectionListener
import androidx.core.content.ContextCompat
import app.model.SelectableItem
import app.logic.TripLogic
import resources.R

class TripDialogLauncher(
    private val activity: FragmentActivity,
    private val tripLogic: TripLogic,
) {

    /**
     * If buildDialog returns null, no dialog appears and callback is never called; the cancel
     * button has no callback.
     */
    fun showConfirmDialog(trip: Trip, callback: () -> Unit) {
        tripLogic.buildDialog(activity, trip)?.apply {
            setPositiveButtonCallback(R.string.select_trip_confirm) { callback() }
            setNegativeButtonCallback(R.string.common_cancel)
        }?.create()
    }

    /**
     * The input starts with tripTitle, which may be null, and the subtitle is formatted with the
     * trip's destination name. The entered text is delivered to callback.
     */
    fun showTripTitleInputDialog(trip: Trip, tripTitle: String?, callback: (String) -> Unit) {
        val inputDialogFragment = InputDialogFragment.newInstance(
            title = activity.getString(R.string.feed_input_dialog_title),
            subTitle = activity.getString(R.string.feed_input_dialog_sub_title, trip.destinationName),
            content = tripTitle,
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_trip_outline_40),
            positiveButtonText = activity.getString(R.string.feed_menu_add_trip),
        )
        inputDialogFragment.setOkCallback(callback)
        inputDialogFragment.show(activity.supportFragmentManager, "InputTextDialogFragment")
    }

    /**
     * This takes its own activity argument, which shadows the field, so the dialog and the help
     * button act on the passed activity rather than the launcher's.
     */
    fun showCreateTripDialog(activity: Activity, createCallback: () -> Unit) {
        CommonAlertDialog(activity)
            .setMessageRes(R.string.trip_no_trip_msg)
            .setButtonOrientation(ButtonOrientation.VERTICAL)
            .setPositiveButtonCallback(R.string.trip_no_trip_create) { createCallback() }
            .setNeutralButtonCallback(R.string.trip_no_trip_help, R.color.dialog_neutral_button_text) {
                // The help button closes the passed activity instead of running a callback.
                activity.finish()
            }
            .setNegativeButtonCallback(R.string.common_cancel)
            .create()
    }

    /**
     * Five items in fixed order; the second is the add or edit title entry depending on
     * hasTripTitle, and the last is delete member when the trip has members, otherwise delete
     * trip. For example, hasTripTitle false and no members gives what-is-trip, add title, change,
     * edit destination, delete trip.
     */
    fun showSelectableItemDialog(trip: Trip, hasTripTitle: Boolean, callback: SelectionListener) {
        val items = listOf(
            SelectableItem.of(R.string.trip_menu_what_is_trip),
            SelectableItem.of(if (hasTripTitle) R.string.trip_menu_edit_trip_title else R.string.trip_menu_add_trip_title),
            SelectableItem.of(R.string.trip_menu_change_trip),
            SelectableItem.of(R.string.trip_menu_edit_trip_dest),
            if (trip.hasMember) SelectableItem.of(R.string.trip_menu_del_member) else SelectableItem.of(R.string.trip_menu_del_trip)
        )
        SelectableItemDialog.newInstance(activity.getString(R.string.trip_menu_edit), items).apply {
            setCallbackListener(callback)
            // Qualified so the launcher's activity is used, not any activity member the dialog
            // exposes inside apply.
            show(this@TripDialogLauncher.activity.supportFragmentManager, "SelectableItemDialogFragment")
        }
    }
}
