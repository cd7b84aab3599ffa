/*
 * Declares how per-screen values are supplied to create a TripHomeRules; the other constructor
 * arguments are left to the implementation.
 */
package com.telretec.triple.feature.triphome

import android.view.View
import analytics2.AnalyticsEventSender
import com.telretec.triple.api.model.response.Trip
import app.config.DestinationId
import permission.PermitLauncher

interface TripHomeRulesFactory {

    fun createRules(
        permitLauncher: PermitLauncher,
        destinationId: DestinationId?,
        userInteraction: AnalyticsEventSender,
        mapButton: View,
        trip: Trip?,
        checkEvent: Boolean,
    ): TripHomeRules
}
