/*
 * Shows the topic tooltip as a drop-down anchored on the content frame after a 300 ms delay, then
 * reports the showing to the activity's tooltip tracker.
 */
package com.telretec.triple.feature.community.presentation.activity

import android.widget.PopupWindow

import app.extension.dpToPxInt

import com.telretec.triple.util.PopupHelper

import kotlinx.coroutines.delay

internal class TopicTooltipShower(
    private val tooltip: PopupWindow,
    private val activity: CommunityActivity,
) {
    suspend fun show() {
        delay(300)
        PopupHelper.showMeasuredDropDown(
            tooltip,
            activity.binding.contentFrame,
            26.dpToPxInt(),
            -24.dpToPxInt()
        )
        activity.tooltipTracker.onTooltipShown()
    }
}
