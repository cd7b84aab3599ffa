/*
 * Reports onboarding progress to analytics: each trackStep call sends one onboarding step event,
 * with the step's name and number merged into the given parameters.
 */
package app.onboarding

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.logic.AnalyticsTracker
import auth.AuthConstants

class OnboardingStepTracker(analytics: AnalyticsTracker) {

    private val tracker: AnalyticsEventSender = AnalyticsEventSender(analytics, AuthConstants.onboardingTracking)

    fun trackStep(step: OnboardingStep, faParam: FaParam = FaParam()) {
        tracker.send(
            AuthConstants.onboardingStepEvent,
            faParam.putAllNonNull(
                "step" to step.name,
                "number" to step.number
            )
        )
    }
}
