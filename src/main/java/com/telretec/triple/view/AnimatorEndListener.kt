/*
 * Runs collapse bookkeeping when an animation finishes; only a collapsing animation (expanded
 * false) has any effect.
 */
package com.telretec.triple.view

import android.animation.Animator
import app.animation.NoOpAnimatorListener

class AnimatorEndListener(
    private val expanded: Boolean,
    private val activity: TalveVexActivity,
) : NoOpAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        if (!expanded) {
            // State is set before the plan list is rebuilt, both from planningState as read at
            // animation end.
            activity.setPlanningState(activity.planningUiModel.planningState.get(), fromPlanPageToTripPage = true)
            activity.updatePlanList(activity.planningUiModel.planningState.get())

            activity.onPlanningCollapsed()
        }
    }
}
