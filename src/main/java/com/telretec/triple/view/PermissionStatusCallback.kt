/*
 * Shows the permission rationale when the observed status changes to Denied; any other status, or
 * null, does nothing.
 */
package com.telretec.triple.view

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import talvevex.PermissionStatus

class PermissionStatusCallback(
    private val activity: TalveVexActivity,
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        observable: Observable?,
        i: Int,
    ) {
        // Unchecked cast: the callback must be registered on an ObservableField of
        // PermissionStatus.
        if ((observable as ObservableField<PermissionStatus?>).get() == PermissionStatus.Denied) {
            activity.planEventLogger.showPermissionRationale()
        }
    }
}
