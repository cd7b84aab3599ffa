/*
 * Flow collector that hands each review event unchanged to the activity's trip-plan review-point
 * logic.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector
import app.event3.ReviewEvent

class ScheduleStateCollector(
    private val activity: TalveVexActivity,
) : FlowCollector<ReviewEvent> {

    override suspend fun emit(value: ReviewEvent) {
        activity.tripPlanReviewPointLogic.onReviewEvent(value)
    }
}
