package app.servicemain

import app.logic.TripTitleEventModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters by ID and only emits if the ID already exists among the upcoming trips.
 * id로 필터링하고 id가 이미 존재하는 경우에만 emit합니다.
 */
class TripFilterFlow(
    val upstream: Flow<TripTitleEventModel>,
    private val viewModel: ServiceMainViewModel
) : Flow<TripTitleEventModel> {
    /**
     * Each collect gets its own filter, and upcoming trips are checked at each event, not when
     * collection starts.
     */
    override suspend fun collect(collector: FlowCollector<TripTitleEventModel>) {
        upstream.collect(TripFilterCollector(collector, viewModel))
    }
}
