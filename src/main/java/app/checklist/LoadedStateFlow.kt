package app.checklist

import h70.g_2
import h70.h_2
import w8.i_2

/**
 * A flow that passes on only the upstream values accepted by [LoadedStateFilterCollector].
 */
class LoadedStateFlow(
    private val upstream: g_2<i_2>
) : g_2<i_2> {

    override suspend fun collect(collector: h_2<i_2>) {
        // Each collect call gets a fresh filter around the given collector.
        val filteringCollector = LoadedStateFilterCollector(collector)
        upstream.collect(filteringCollector)
    }
}
