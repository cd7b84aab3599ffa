/*
 * Handles each key prefixed TRIP_PLAN_. When either the previous or the current state is 2, it
 * notifies awarenessLogic, logs analytics under type TRIP_PLAN and returns true. Otherwise it
 * returns false without side effects.
 */
package app.awareness

import android.content.Context
import app.logic.AwarenessLogic

/**
 * 트립플랜내 지역 반경 내에 있을때
 */
class TripPlanPoiGeoFence(
    private val context: Context,
    private val awarenessLogic: AwarenessLogic
) :
    AwarenessFenceResolver {

    override suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        if (fenceKey.startsWith("TRIP_PLAN_").not()) {
            return false
        }

        val newlyEntered = previousState == 2 || currentState == 2

        return if (newlyEntered) {

            awarenessLogic.onReceivedLocationListening()

            FenceAnalytics.logFenceState(context, "TRIP_PLAN", fenceKey, previousState, currentState)

            true

        } else {

            // do nothing

            false
        }
    }
}
