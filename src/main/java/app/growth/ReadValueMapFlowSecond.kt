/*
 * A Flow and collector pair that projects each Preferences snapshot from the source onto a single
 * key, emitting null for snapshots that lack it. Every collect call collects the source again.
 */
package app.growth

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Duplicate companion of [ReadValueMapFlow].
internal class ReadValueMapFlowSecond(private val source: Flow<Preferences>, private val key: Preferences.Key<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ReadValueMapCollectorSecond(collector, key))
    }
}

// Emits the value stored under [key] for each preferences snapshot.
internal class ReadValueMapCollectorSecond(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[key])
    }
}
