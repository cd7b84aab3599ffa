/*
 * Events from the guide sheet and exit dialog that the verification activity turns into analytics
 * sends.
 */
package com.telretec.triple.feature.authentication.presentation

interface VerificationCallback {
    fun onVerificationButtonClicked()
    fun onVerifyLaterClicked()
    fun onCloseClicked()
    fun onExitDialogShown()
    fun onExitDialogConfirmed()
    fun onVerificationAbandoned()
}
