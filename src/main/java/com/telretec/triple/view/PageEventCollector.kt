/*
 * On each emitted Int, whose value is ignored, has growthLogic check the app-feedback prompt for
 * the plan page.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector
import com.telretec.triple.R

class PageEventCollector(
    private val activity: TalveVexActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.growthLogic.validatePromotingAppFeedbackDialog(activity, R.string.PLAN_PAGE)
    }
}
