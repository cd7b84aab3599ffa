/*
 * Turns account-screen clicks into a navigation step plus an analytics event. The branch taken
 * depends on the account type and e-mail state fixed at construction. Each handler that acts calls
 * the navigator first and the logger second. Some handlers do nothing at all for one account type.
 * For TRIPLE accounts, login and registration open the same verification flow through the supplied
 * result launcher.
 */
package com.telretec.triple.feature.account

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.helper.Navigator
import app.auth.verification.VerificationType

class AccountActionsImpl(
    private val navigator: Navigator,
    private val eventLogger: AccountEventLogger,
    private val userVerificationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val name: String,
    private val photo: String,
    private val accountType: AccountType,
    private val emailVerified: Boolean
) : AccountActions {

    override fun onLoginClicked() {
        // The when covers every AccountType value, so adding a value to the enum forces a new
        // branch here. Both branches log the same login event and differ only in where they
        // navigate.
        when (accountType) {
            AccountType.NOL -> {
                navigator.openHelpPage()
                eventLogger.onLoginClicked()
            }
            AccountType.TRIPLE -> {
                // The outcome arrives through userVerificationLauncher, so whoever registered that
                // launcher handles the result. onRegisterClicked makes the identical call.
                navigator.openUserVerificationForResult(
                    userVerificationType = VerificationType.ALLOW_REENTRANCE_VERIFICATION,
                    resultLauncher = userVerificationLauncher
                )
                eventLogger.onLoginClicked()
            }
        }
    }

    override fun onGuestLoginClicked() {
        // For TRIPLE accounts nothing happens: there is no navigation and no event.
        if (accountType == AccountType.NOL) {
            navigator.openHelpPage()
            eventLogger.onGuestLoginClicked()
        }
    }

    override fun onEmailVerificationClicked() {
        // Every NOL user is ignored, and so is a TRIPLE user who is already verified. Nothing is
        // logged in either case.
        if (accountType == AccountType.TRIPLE && !emailVerified) {
            navigator.openVerifyEmail()
            eventLogger.onEmailVerificationClicked()
        }
    }

    override fun onProfileClicked() {
        // Passes the name and photo captured at construction, so later profile changes are not
        // reflected until a new instance is built.
        navigator.openProfileEdit(name, photo)
        eventLogger.onProfileClicked()
    }

    override fun onRegisterClicked() {
        when (accountType) {
            AccountType.NOL -> {
                navigator.openHelpPage()
                eventLogger.onRegisterClicked()
            }
            AccountType.TRIPLE -> {
                navigator.openUserVerificationForResult(
                    userVerificationType = VerificationType.ALLOW_REENTRANCE_VERIFICATION,
                    resultLauncher = userVerificationLauncher
                )
                eventLogger.onRegisterClicked()
            }
        }
    }

    override fun onResetPasswordClicked() {
        // A NOL account ignores this click entirely.
        if (accountType == AccountType.TRIPLE) {
            navigator.openResetPassword()
            eventLogger.onMyPageClicked()
        }
    }
}
