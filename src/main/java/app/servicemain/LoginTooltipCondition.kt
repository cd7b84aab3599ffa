/*
 * Matches right after a fresh login when email verification is required, then launches that
 * verification.
 */
package app.servicemain

import androidx.lifecycle.lifecycleScope
import app.checklist.LoginState
import app.helper.Navigator
import app.logic.TooltipLogic

class LoginTooltipCondition(
    private val authenticationResult: LoginState,
    private val fragment: ServiceMainFragment,
    private val tooltipLogic: TooltipLogic,
    private val navigator: Navigator
) : MainDialogCondition {

    /**
     * Both checks must pass, so every other LoginState gives false whatever tooltipLogic reports.
     */
    override suspend fun isMatched(): Boolean =
        authenticationResult == LoginState.LOG_IN_JUST_NOW && tooltipLogic.isEmailUnverifiedRequired

    /**
     * Verification runs in the fragment's lifecycleScope; its callback opens the verify-email
     * screen.
     */
    override fun show() {
        val ctx = fragment.requireContext()
        tooltipLogic.launchEmailVerification(
            ctx,
            fragment.lifecycleScope
        ) { navigator.openVerifyEmail() }
    }
}
