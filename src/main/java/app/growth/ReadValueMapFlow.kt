/*
 * Maps a Preferences flow to the value stored under one key. Collecting this flow collects the
 * source through ReadValueMapCollector, which emits one value per snapshot, or null when the key
 * is absent.
 */
package app.growth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadValueMapFlow(private val source: Flow<Preferences>, private val key: Preferences.Key<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ReadValueMapCollector(collector, key))
    }
}

// Emits the value stored under [key] for each preferences snapshot.
internal class ReadValueMapCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
