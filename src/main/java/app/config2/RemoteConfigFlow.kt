/*
 * Turns each update signal from a StateFlow of longs into a freshly computed value. The long
 * itself is ignored and the mapper runs again on every emission. Equal consecutive results are
 * dropped. Because a StateFlow replays its current value, a new collector gets a result at once.
 */
package app.config2

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigFlow(
    private val remoteConfigUpdated: StateFlow<Long>
) {
    private class MappedFlow<T>(
        private val source: Flow<Long>,
        private val mapper: () -> T
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(MappedCollector(collector, mapper))
        }


        private class MappedCollector<T>(
            private val collector: FlowCollector<T>,
            private val mapper: () -> T
        ) : FlowCollector<Long> {
            /**
             * The emitted long is discarded; only the fact that an update arrived matters.
             */
            override suspend fun emit(value: Long) {
                collector.emit(mapper())
            }
        }
    }

    fun <T> observeMapped(mapper: () -> T): Flow<T> {
        return MappedFlow(remoteConfigUpdated, mapper).distinctUntilChanged()
    }
}
