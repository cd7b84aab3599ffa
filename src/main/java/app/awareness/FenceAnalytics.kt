/*
 * Sends one analytics event per fence state change. logFenceState forwards to sendFenceEvent,
 * which packs the fence type, the key and both states into a parameter map. It then tracks an
 * ExperimentalFeatureEvent whose category and action strings come from resources. No state is kept
 * between calls.
 */
package app.awareness

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.R.string as ResourceIds2

object FenceAnalytics {

    fun logFenceState(context: Context, fenceType: String, fenceKey: String, previousState: Int, currentState: Int) {

        sendFenceEvent(context, fenceType, fenceKey, previousState, currentState)
    }

    private fun sendFenceEvent(context: Context, fenceType: String, fenceKey: String, previousState: Int, currentState: Int) {

        val params = mapOf(
            "fence_type" to fenceType,
            "fence_key" to fenceKey,
            "previous_state" to previousState,
            "current_state" to currentState
        )

        val event = ExperimentalFeatureEvent(
            context.getString(ResourceIds2.fenceCategory),
            context.getString(ResourceIds2.fenceAction),
            params
        )

        Analytics.track(event)
    }
}
