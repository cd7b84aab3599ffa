/*
 * Reacts to the TIME_INSTANT_SUNSET and TIME_INSTANT_SUNRISE keys. A current state of 2 makes
 * awarenessLogic recheck the location-listening conditions and returns true. This resolver logs no
 * analytics.
 */
package app.awareness

import app.logic.AwarenessLogic

/**
 * 일몰/일출 시간 -> Fence
 */
class TimeSunsetAndSunriseFence(private val awarenessLogic: AwarenessLogic) : AwarenessFenceResolver {

    override suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        if (fenceKey != "TIME_INSTANT_SUNSET" && fenceKey != "TIME_INSTANT_SUNRISE") {
            return false
        }

        val enterHourlyRange = currentState == 2

        return if (enterHourlyRange) {

            awarenessLogic.checkConditionForLocationListening()

            true

        } else {

            // do nothing

            false
        }
    }
}
