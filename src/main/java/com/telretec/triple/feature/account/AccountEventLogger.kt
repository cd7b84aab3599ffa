/*
 * Analytics hooks for account-screen clicks, one method per tracked event.
 */
package com.telretec.triple.feature.account

interface AccountEventLogger {
    fun onLoginClicked()
    fun onGuestLoginClicked()
    fun onEmailVerificationClicked()
    fun onProfileClicked()
    fun onRegisterClicked()
    fun onMyPageClicked()
}
