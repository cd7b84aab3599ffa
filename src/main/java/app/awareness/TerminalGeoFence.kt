/*
 * Handles each key that starts with TERMINAL_. When either state is 2, it notifies awarenessLogic,
 * logs under type TERMINAL and returns true. Otherwise it returns false.
 */
package app.awareness

import android.content.Context
import app.logic.AwarenessLogic

/**
 * 터미널 반경 내에 있을때
 */
class TerminalGeoFence(private val context: Context, private val awarenessLogic: AwarenessLogic) : AwarenessFenceResolver {

    override suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean {

        if (fenceKey.startsWith("TERMINAL_").not()) {
            return false
        }

        // Both directions match: 2 then 0 triggers just as 0 then 2 does.
        val newlyEntered = previousState == 2 || currentState == 2

        return if (newlyEntered) {

            awarenessLogic.onReceivedLocationListening()

            FenceAnalytics.logFenceState(context, "TERMINAL", fenceKey, previousState, currentState)

            true

        } else {

            // do nothing

            false
        }
    }
}
