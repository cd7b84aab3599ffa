/*
 * Receives Awareness fence broadcasts and reads the fence key and its previous and current states
 * from the intent. It passes them to the injected set of resolvers on the application coroutine
 * scope. goAsync() keeps the broadcast alive until that coroutine ends. The fence change is then
 * logged, along with whether any resolver claimed it.
 */
package com.telretec.triple.receiver

import android.content.Context
import android.content.Intent
import app.awareness.AwarenessFenceResolver
import com.google.android.gms.awareness.fence.FenceState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger
import sms.AwarenessBase

@AndroidEntryPoint
class AwarenessFenceReceiver : AwarenessBase() {

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var awarenessFenceResolvers: @JvmSuppressWildcards Set<AwarenessFenceResolver>

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val fenceState = FenceState.extract(intent)
        // A broadcast without a fence key returns before goAsync(), so no pending result is left
        // open.
        val fenceKey = fenceState.fenceKey ?: return
        val previousState = fenceState.previousState
        val currentState = fenceState.currentState

        val pendingResult = goAsync()
        applicationScope.launch {
            try {
                // The first resolver that handles the fence stops the search
                val result = awarenessFenceResolvers.find {
                    it.resolve(fenceKey, previousState, currentState)
                }

                Logger.log("onReceive: %s %d -> %d, %s", fenceKey, previousState, currentState, result != null)
            } finally {
                // finish() runs even if a resolver throws, so the broadcast is always released.
                pendingResult.finish()
            }
        }
    }
}
