/*
 * Headless fragment that starts an IntentSender for a result and turns the callback into a Flow.
 * Each launch gets its own request code. onActivityResult pushes (code, result) pairs into one
 * shared flow, and each caller's flow filters that stream down to its own code. If the launch
 * fails, the caller gets a flow with a single cancelled result.
 */
package app.helper

import android.app.Activity
import android.content.IntentSender
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import app.logging.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class FlowActivityResultFragment : Fragment() {

    /**
     * With no replay, a result emitted while nothing is collecting is lost; DROP_OLDEST makes
     * tryEmit succeed even when a collector lags behind.
     */
    private val resultEvents = kotlinx.coroutines.flow.MutableSharedFlow<Pair<Int, ActivityResult>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retained so that the fragment, and the shared flow its callers collect, survive
        // configuration changes.
        retainInstance = true
    }

    @Suppress("DEPRECATION")
    fun startForResult(intentSenderRequest: IntentSenderRequest): Flow<ActivityResult> {
        val requestCode = RequestCodeGenerator.next()

        try {
            startIntentSenderForResult(
                intentSenderRequest.intentSender,
                requestCode,
                null,
                0,
                0,
                0,
                null
            )

            return resultEvents
                .filter { it.first == requestCode }
                .map { it.second }
        } catch (e: IntentSender.SendIntentException) {
            Logger.logWarning("FlowActivityResult", "Failed to start pendingIntent", e)
        }

        return flow<ActivityResult> {
            emit(ActivityResult(Activity.RESULT_CANCELED, null))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultEvents.tryEmit(Pair.create(requestCode, ActivityResult(resultCode, data)))
    }
}
