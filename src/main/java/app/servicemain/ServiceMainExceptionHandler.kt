package app.servicemain

import app.section.SectionsMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Remaps the active sections with an empty list and passes the exception to the error handler.
 * 활성 섹션을 빈 리스트로 다시 매핑하고 예외를 에러 핸들러에 전달합니다.
 */

class ServiceMainExceptionHandler(
    private val viewModel: ServiceMainViewModel,
    private val sectionsMapper: SectionsMapper
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Sections are cleared before the error handler runs, so the handler already sees the
        // emptied sections.
        viewModel.headerSections.update { sections ->
            sectionsMapper.map(sections, emptyList())
        }
        viewModel.errorHandler().invoke(exception)
    }
}
