/*
 * Checks on the trip home screen whether a marketing notification dialog applies, then shows it.
 * isMatched asks the use case for a dialog model for the trip, which may be null, and caches the
 * result. show displays that cached model through the activity's fragment manager and does nothing
 * if none was found.
 */
package com.telretec.triple.feature.triphome

import androidx.appcompat.app.AppCompatActivity

import com.telretec.triple.api.model.response.Trip
import jalteno.marketing.InduceMarketingDialog
import jalteno.marketing.InduceMarketingNotificationDialogUiModel
import jalteno.marketing.InduceMarketingNotificationUseCase

class InduceMarketingNotificationCondition(
    private val activity: AppCompatActivity,
    private val trip: Trip?,
    private val induceMarketingNotificationUseCase: InduceMarketingNotificationUseCase,
) : TripHomeScreen {

    private var notification: InduceMarketingNotificationDialogUiModel? = null

    override suspend fun isMatched(): Boolean {
        // Each call overwrites the cached model, so a later call that finds nothing clears what
        // show would display.
        notification = induceMarketingNotificationUseCase.getDialog(trip)
        return notification != null
    }

    override suspend fun show() {
        val notification = notification ?: return
        InduceMarketingDialog.show(activity.supportFragmentManager, notification)
    }
}
