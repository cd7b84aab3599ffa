/*
 * Handles only the LOCATION_SPEED key. When the current state is 2, it notifies awarenessLogic,
 * logs the transition and returns true. Every other key or state returns false with no side
 * effects.
 */
package app.awareness

import android.content.Context
import app.logic.AwarenessLogic

class SpeedBasedLocationListening(private val context: Context, private val awarenessLogic: AwarenessLogic) : AwarenessFenceResolver {

    override suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        if (fenceKey != "LOCATION_SPEED") {
            return false
        }

        return if (currentState == 2) {

            awarenessLogic.onReceivedLocationListening()

            FenceAnalytics.logFenceState(context, "LOCATION_SPEED", fenceKey, previousState, currentState)

            true

        } else {

            // do nothing

            false
        }
    }
}
