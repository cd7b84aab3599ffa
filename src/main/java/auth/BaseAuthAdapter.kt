/*
 * Shared base for auth adapters that logs authentication cancel and success to analytics. Each
 * outcome is sent both as a category/action event and as an onboarding step tagged with the method
 * name.
 */
package auth

import analytics3.FaParam
import android.content.res.Resources
import androidx.annotation.StringRes
import app.logic.AnalyticsTracker
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker

abstract class BaseAuthAdapter(
    val resources: Resources,
    val analytics: AnalyticsTracker
): AuthProvider {

    private val tracker = OnboardingStepTracker(analytics)

    fun trackCancel() {
        val method = resources.getString(labelResId)
        analytics.logEvent(AuthConstants.authCategory, AuthConstants.cancelAction)
        tracker.trackStep(OnboardingStep.CANCEL_AUTHENTICATE, FaParam(
            "method" to method
        ))
    }

    fun trackSuccess() {
        val method = resources.getString(labelResId)
        analytics.logEvent(AuthConstants.authCategory, AuthConstants.successAction)
        tracker.trackStep(OnboardingStep.SUCCESS_AUTHENTICATE, FaParam(
            "method" to method
        ))
    }

    /**
     * Subclasses supply a string resource id, which is resolved through resources on every
     * tracking call to produce the method name.
     */
    @get:StringRes
    protected abstract val labelResId: Int
}
