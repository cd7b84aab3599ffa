/*
 * Contract for handling a trip home tab tap, where the destination and trip may be null.
 */
package com.telretec.triple.feature.triphome

import com.telretec.triple.api.model.response.Trip
import app.config.Destination

interface TripHomeActionHandler {

    fun onTabClicked(destination: Destination?, trip: Trip?, model: TripHomeTab)

}
