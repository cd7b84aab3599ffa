/*
 * Stops the page-load trace whenever the observed ObservableBoolean changes to false.
 */
package com.telretec.triple.view

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

class ObservableBooleanCallback(
    private val activity: TalveVexActivity,
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        observable: Observable?,
        i: Int,
    ) {
        // This cast fails if the callback is registered on anything but an ObservableBoolean.
        observable as ObservableBoolean
        if (!observable.get()) activity.stopPageLoadTrace()
    }
}
