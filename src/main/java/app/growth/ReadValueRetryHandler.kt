/*
 * An invokable object that passes a collector and its error straight to readValueOrFallback,
 * adding no logic.
 */
package app.growth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueRetryHandler {
    suspend operator fun invoke(collector: FlowCollector<Preferences>, e: Throwable) {
        collector.readValueOrFallback(e)
    }
}
