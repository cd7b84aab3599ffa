/*
 * Callbacks for user actions on trip list rows; TripListAdapter binds one instance into every
 * row's layout.
 */
package app.feature.trip

import android.view.View
import com.telretec.triple.api.model.response.Trip

interface TripItemListener {

    fun onTripSelected(trip: Trip)

    fun onTripMenuClicked(view: View, trip: Trip)

    fun onTripLongPressed(trip: Trip)

    fun onCreateTripClicked()

    fun onTripActionClicked(trip: Trip)
}
