/*
 * Holds a message with bindable loading and expanded flags.
 */
package app.flight

import androidx.databinding.ObservableBoolean

class FlightMessageState {

    var message: String? = null

    val loading = ObservableBoolean(false)
    val expanded = ObservableBoolean(false)
}
