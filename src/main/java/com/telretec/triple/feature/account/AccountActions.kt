/*
 * Callbacks for the account screen's six clickable actions, one per entry.
 */
package com.telretec.triple.feature.account

interface AccountActions {
    fun onLoginClicked()
    fun onGuestLoginClicked()
    fun onEmailVerificationClicked()
    fun onProfileClicked()
    fun onRegisterClicked()
    fun onResetPasswordClicked()
}
