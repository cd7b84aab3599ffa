package app.checklist

import h70.g_2
import h70.h_2
import w8.i_2

/**
 * A flow that maps the upstream values to their errors via [ErrorMapCollector].
 */
class ErrorStateFlow(
    private val upstream: g_2<i_2>
) : g_2<Throwable?> {

    override suspend fun collect(collector: h_2<Throwable?>) {
        // Emits one item per upstream value; nulls are not filtered here.
        upstream.collect(ErrorMapCollector(collector))
    }
}
