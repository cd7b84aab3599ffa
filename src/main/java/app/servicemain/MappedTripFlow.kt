package app.servicemain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each result of the upstream flow to layout params.
 * 업스트림 결과를 레이아웃 파라미터로 매핑합니다.
 */
class MappedTripFlow(
    val upstream: Flow<AsyncResult>,
    private val viewModel: ServiceMainViewModel
) : Flow<LayoutParams?> {
    /**
     * Every upstream value yields exactly one emission, so downstream also sees every non-failure.
     */
    override suspend fun collect(collector: FlowCollector<LayoutParams?>) {
        upstream.collect(MappedTripCollector(collector, viewModel))
    }
}
