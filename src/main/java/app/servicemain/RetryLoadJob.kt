package app.servicemain

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll

/**
 * Waits for the given delay, then reloads the quick menu and every section whose list is still empty.
 * 지연 후 퀵 메뉴와 비어 있는 섹션을 다시 로딩합니다.
 */
class RetryLoadJob(
        private val delay: Long,
        private val viewModel: ServiceMainViewModel
) {
    suspend fun doRetry() {
        delay(delay)
        val jobs = arrayListOf<Job>()
        // The quick menu always reloads. Each other load is added only if its list is still empty.
        jobs.add(viewModel.resolveQuickMenuJob())
        if (viewModel.topItemsFlow2().value.isEmpty())
            jobs.add(viewModel.resolveClipsJob())
        if (viewModel.regionItemsFlow().value.isEmpty())
            jobs.add(viewModel.resolveNoticeJob())
        if (viewModel.bannerItemsFlow.value.isEmpty())
            jobs.add(viewModel.loadImageBanner())
        if (viewModel.headerSectionsFlow.value.isEmpty())
            jobs.add(viewModel.resolvePopularItinerariesJob())
        if (viewModel.clipItemsFlow().value.isEmpty())
            jobs.add(viewModel.resolveFootersJob())
        // Returns once every started job has finished. joinAll does not rethrow the jobs'
        // failures.
        jobs.joinAll()
    }
}
