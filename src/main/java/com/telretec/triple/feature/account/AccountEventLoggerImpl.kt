/*
 * Sends each account-screen click to analytics. Each method passes a string resource that names
 * the event to the inherited trackEvent, which uses the sender handed to BaseTracker.
 */
package com.telretec.triple.feature.account

import analytics2.AnalyticsEventSender
import resources.R
import tracking2.BaseTracker

class AccountEventLoggerImpl(interaction: AnalyticsEventSender) : BaseTracker(interaction),
    AccountEventLogger {
    /**
     * AccountActionsImpl calls this for both NOL and TRIPLE logins.
     */
    override fun onLoginClicked() {
        trackEvent(R.string.event_click_login)
    }

    override fun onGuestLoginClicked() {
        trackEvent(R.string.event_click_guest_login)
    }

    override fun onEmailVerificationClicked() {
        trackEvent(R.string.event_click_email_verification)
    }

    override fun onProfileClicked() {
        trackEvent(R.string.event_click_profile)
    }

    override fun onRegisterClicked() {
        trackEvent(R.string.event_click_account_register)
    }

    /**
     * AccountActionsImpl calls this from its reset-password handler.
     */
    override fun onMyPageClicked() {
        trackEvent(R.string.event_click_mypage)
    }
}
