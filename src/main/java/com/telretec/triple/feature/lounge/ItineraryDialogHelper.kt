/*
 * Builds the lounge's tab labels and icons, and the alert dialogs for registering a trip and
 * reporting load errors. showRegisterTripDialog picks one of three dialogs from the trip's item
 * count and whether it can be appended to. Each button logs a lounge analytics event, and most
 * also pass an ItineraryApplicationType to the caller's callback. In the appendable case, the
 * register button first opens a confirmation dialog that lists the item counts, and only that
 * dialog's OK applies the choice. showErrorDialog shows a dialog that can't be cancelled, and its
 * OK finishes the activity.
 */
package com.telretec.triple.feature.lounge

import app.logic.AnalyticsTracker
import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import com.telretec.triple.api.model.request.ItineraryApplicationType
import com.telretec.triple.api.model.response.ContentFeedType
import com.telretec.triple.api.model.response.TripToRegisterStatus
import app.feature.image.ButtonOrientation
import app.feature.image.CommonAlertDialog
import app.di2.DrawableResources
import res.ResourceIds
import app.feature.item.ContentTypeFilter
import app.util.ResourceText

internal object ItineraryDialogHelper {

    @JvmStatic
    fun getTabTitle(context: Context, tabType: ContentTypeFilter): String {
        // This when is an expression with no else branch, so every ContentTypeFilter value needs a
        // case here and in the two sibling methods.
        return when(tabType) {
            ContentTypeFilter.ITINERARY -> context.getString(ResourceIds.tab_title_itinerary)
            ContentTypeFilter.REVIEW -> context.getString(ResourceIds.tab_title_review)
        }
    }

    @JvmStatic
    @DrawableRes
    fun getTabIconRes(tabType: ContentTypeFilter): Int {
        return when(tabType) {
            ContentTypeFilter.ITINERARY -> DrawableResources.ic_tab_itinerary
            ContentTypeFilter.REVIEW -> DrawableResources.ic_tab_review
        }
    }

    @JvmStatic
    fun getTabDescription(context: Context, tabType: ContentTypeFilter): String {
        return when(tabType) {
            ContentTypeFilter.ITINERARY -> context.getString(ResourceIds.tab_description_itinerary)
            ContentTypeFilter.REVIEW -> context.getString(ResourceIds.tab_description_review)
        }
    }

    /**
     * This is the second step of the appendable flow, reached only from onAppendRegisterClick. Its
     * cancel button neither logs an event nor calls the callback.
     */
    private fun showRegisterConfirmDialog(
        context: Context,
        tripToRegisterStatus: TripToRegisterStatus,
        applyCallback: (ItineraryApplicationType) -> Unit
    ) {
        // Only categories with a positive count get an entry, in the order hotel, attraction,
        // memo, custom place. For example, hotelCount 2, attractionCount 1, restaurantCount 3 and
        // the rest 0 give two entries, for 2 and for 4, joined with ", ".
        val contentList = mutableListOf<String>()

        if (tripToRegisterStatus.hotelCount > 0) {
            contentList.add(ResourceText.getFormattedText(ResourceIds.format_trip_lounge_register_hotel_count, tripToRegisterStatus.hotelCount))
        }

        // Attractions and restaurants are summed and reported as one attraction figure.
        val attractionCount = tripToRegisterStatus.attractionCount + tripToRegisterStatus.restaurantCount
        if (attractionCount > 0) {
            contentList.add(ResourceText.getFormattedText(ResourceIds.format_trip_lounge_register_attraction_count, attractionCount))
        }

        if (tripToRegisterStatus.memoCount > 0) {
            contentList.add(ResourceText.getFormattedText(ResourceIds.format_trip_lounge_register_memo_count, tripToRegisterStatus.memoCount))
        }

        if (tripToRegisterStatus.customPoiCount > 0) {
            contentList.add(ResourceText.getFormattedText(ResourceIds.format_trip_lounge_register_custom_poi_count, tripToRegisterStatus.customPoiCount))
        }

        CommonAlertDialog(context)
            .setSubtitleRes(ResourceIds.content_trip_lounge_register_duplicate_message)
            .setMessage(ResourceText.getFormattedText(ResourceIds.format_trip_lounge_register_duplicate_message, contentList.joinToString(", ")))
            .setPositiveButtonCallback(ResourceIds.button_ok) {
                // Confirming here applies REPLACEMENT, the same type as the non-appendable branch.
                applyCallback.invoke(ItineraryApplicationType.REPLACEMENT)
            }
            .setNegativeButtonCallback(ResourceIds.button_cancel)
            .create()
    }

    fun showRegisterTripDialog(
        context: Context,
        analytics: AnalyticsTracker,
        tripToRegisterStatus: TripToRegisterStatus,
        applyCallback: (ItineraryApplicationType) -> Unit
    ) {
        // A totalCount of zero or less takes the empty-trip dialog in the else branch.
        if (tripToRegisterStatus.totalCount > 0) {
            CommonAlertDialog(context)
                .apply {
                    // In the appendable case the dialog has three buttons: register, register
                    // separately and cancel.
                    if (tripToRegisterStatus.isAppendableTrip) {
                        setButtonOrientation(ButtonOrientation.VERTICAL)
                            .setSubtitleRes(ResourceIds.content_trip_lounge_register_appendable_title)
                            .setMessageRes(ResourceIds.content_trip_lounge_register_appendable_message)
                            .setPositiveButtonCallback(ResourceIds.button_trip_lounge_register) {
                                // The register button doesn't call the callback itself. It opens
                                // the confirmation dialog, and the decision is made there.
                                onAppendRegisterClick(context, tripToRegisterStatus, applyCallback, analytics)
                            }
                            .setNeutralButtonCallback(ResourceIds.button_trip_lounge_register_separate) {
                                // Registering separately applies APPENDING straight away, with no
                                // confirmation.
                                onAppendingClick(applyCallback, analytics)
                            }
                            .setNegativeButtonCallback(ResourceIds.button_cancel) {
                                onCancelClick(analytics)
                            }
                    } else {
                        setSubtitleRes(ResourceIds.content_trip_lounge_register_non_appendable_title)
                            .setMessageRes(ResourceIds.content_trip_lounge_register_non_appendable_message)
                            .setButtonOrientation(ButtonOrientation.VERTICAL)
                            .setPositiveButtonCallback(ResourceIds.button_trip_lounge_register) {
                                // In the non-appendable case the only way forward is REPLACEMENT.
                                onReplacementClick(applyCallback, analytics)
                            }
                            .setNegativeButtonCallback(ResourceIds.button_cancel) {
                                onDismissClick(analytics)
                            }
                    }
                }
                .create()

        } else {
            CommonAlertDialog(context)
                .setSubtitleRes(ResourceIds.content_trip_lounge_register_empty_title)
                .setMessageRes(ResourceIds.content_trip_lounge_register_empty_message)
                .setPositiveButtonCallback(ResourceIds.button_ok) {
                    // For an empty trip, OK applies APPENDING.
                    onEmptyAppendClick(applyCallback, analytics)
                }
                .setNegativeButtonCallback(ResourceIds.button_cancel) {
                    onEmptyCancelClick(analytics)
                }
                .create()
        }
    }

    private fun onEmptyCancelClick(
        analytics: AnalyticsTracker
    ) {
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_empty_trip_register_cancel
        )
    }

    private fun onEmptyAppendClick(
        applyCallback: (ItineraryApplicationType) -> Unit,
        analytics: AnalyticsTracker
    ) {
        // The callback runs before logging, so an exception thrown by the callback skips the
        // analytics event.
        applyCallback.invoke(ItineraryApplicationType.APPENDING)
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_empty_trip_register_ok
        )
    }

    private fun onDismissClick(analytics: AnalyticsTracker) {
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_non_appendable_trip_register_dismiss
        )
    }

    private fun onReplacementClick(
        onClick: (ItineraryApplicationType) -> Unit,
        analytics: AnalyticsTracker
    ) {
        onClick.invoke(ItineraryApplicationType.REPLACEMENT)
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_non_appendable_trip_register_ok
        )
    }

    private fun onCancelClick(analytics: AnalyticsTracker) {
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_appendable_trip_register_cancel
        )
    }

    private fun onAppendingClick(
        onClick: (ItineraryApplicationType) -> Unit,
        analytics: AnalyticsTracker
    ) {
        onClick.invoke(ItineraryApplicationType.APPENDING)
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_appendable_trip_register_separate
        )
    }

    private fun onAppendRegisterClick(
        context: Context,
        tripToRegisterStatus: TripToRegisterStatus,
        applyCallback: (ItineraryApplicationType) -> Unit,
        analytics: AnalyticsTracker
    ) {
        // The "ok" event is logged as soon as the second dialog is shown. It is logged whether or
        // not the user later confirms or cancels there.
        showRegisterConfirmDialog(context, tripToRegisterStatus, applyCallback)
        analytics.logResourceEvent(
            ResourceIds.code_lounge,
            ResourceIds.id_appendable_trip_register_ok
        )
    }

    fun showErrorDialog(activity: Activity, type: ContentFeedType, errorMessage: String?) {
        // Returns without showing anything when the activity is already finishing, so no dialog is
        // attached to a window that is going away.
        if (activity.isFinishing) return
        // A non-null errorMessage is shown as given. Only null falls back to a per-type default
        // text.
        val msg = errorMessage ?: when(type) {
            ContentFeedType.ITINERARY -> ResourceText.getText(ResourceIds.content_trip_lounge_load_error)
            ContentFeedType.REVIEW -> ResourceText.getText(ResourceIds.content_review_load_error)
        }
        // The dialog can't be cancelled, so the OK button is the only way to dismiss it, and that
        // also finishes the activity.
        CommonAlertDialog(activity)
            .setMessage(msg)
            .setPositiveButtonCallback(ResourceIds.button_ok) { finishActivity(activity) }
            .setCancelable(false)
            .create()
    }

    private fun finishActivity(activity: Activity) {
        activity.finish()
    }
}
