/*
 * Wraps a boolean flow so that each collection forwards values only while the fragment's
 * pull-to-refresh layout is not refreshing.
 */
package app.checklist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledBooleanFlow(
    private val upstream: Flow<Boolean>,
    private val fragment: ReviewListFragment
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(EnabledBooleanFilter(collector, fragment))
    }
}
