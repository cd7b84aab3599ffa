/*
 * Closed set of profile-edit events: navigate back or show an alert snackbar.
 */
package com.telretec.triple.feature.profile

sealed class ProfileEditEvent {
    data object NavigateToBack : ProfileEditEvent()
    data object ShowAlertSnackBar : ProfileEditEvent()
}
