/*
 * Shows a coach mark as a trip-home screen when TooltipLogic reports its count below one and the
 * user has at least three region_main actions. show waits half a second, builds the tooltip popup,
 * drops it below the anchor view and sends a shown event. A lifecycle observer then dismisses the
 * popup when the activity is destroyed.
 */
package com.telretec.triple.feature.triphome

import com.telretec.triple.R
import android.view.View
import android.widget.PopupWindow
import analytics2.AnalyticsEventSender
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di2.ResourceIds
import app.logic.TooltipLogic
import app.persistence.UserActionRepository
import com.telretec.triple.util.PopupHelper
import kotlinx.coroutines.delay

class MapCoachMark(
    private val activity: AppCompatActivity,
    private val tooltipLogic: TooltipLogic,
    private val userActionRepository: UserActionRepository,
    private val userInteraction: AnalyticsEventSender,
    private val anchorView: View
) : TripHomeScreen {

    private var popupWindow: PopupWindow? = null

    override suspend fun isMatched(): Boolean {

        if (!tooltipLogic.isLocationMapButtonCountBelowOne) {
            return false
        }
        val eventCount = userActionRepository.getActionCount("region_main")
        return eventCount >= 3
    }

    override suspend fun show() {

        delay(500)

        popupWindow = tooltipLogic.createTooltipAndIncrement(
            activity,
            { logCoachMarkDismissed() }
        )

        activity.lifecycle.addObserver(PopupDismissOnDestroy(this))

        // A null popup is skipped, but the shown event is still sent.
        popupWindow?.let {
            PopupHelper.showDropDown(it, anchorView)
        }

        userInteraction.send(R.string.coachMarkShown)
    }

    fun dismiss() {

        popupWindow?.let {
            it.dismiss()
            // The closed event is sent only when a popup exists, while the destroy observer
            // dismisses without sending any event.
            userInteraction.send(R.string.coachMarkClosed)
        }
    }

    private fun logCoachMarkDismissed() {

        userInteraction.send(R.string.coachMarkDismissed)
    }

    private class PopupDismissOnDestroy(private val rule: MapCoachMark): DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            rule.popupWindow?.dismiss()
        }
    }
}
