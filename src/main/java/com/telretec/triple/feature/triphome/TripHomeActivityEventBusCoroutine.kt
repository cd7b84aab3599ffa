/*
 * Watches connectivity and runs the trip state handler each time the connected flag actually
 * changes. Because it uses collectLatest, a newer value cancels a handler that is still running.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class TripHomeActivityEventBusCoroutine(
    private val activity: TripHomeActivity,
) {

    suspend operator fun invoke() {
        activity.connectivityEvent
            .isConnectedFlow
            .distinctUntilChanged()
            .collectLatest { isActive ->
                TripHomeActivityTripStateHandler(activity = activity).invoke(
                    isActive = isActive,
                )
            }
    }
}
