package app.servicemain

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Puts the image banner state into a failure holding the exception.
 *
 * ImageBanner 상태를 예외를 담은 실패 상태로 바꿉니다.
 */
class ClipsErrorHandler(
    private val viewModel: ServiceMainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    /**
     * Any uncaught exception in this context replaces the image banner state with a Failure,
     * dropping its previous content.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.resolveImageBannerState().update {
            AsyncResult.Failure(exception)
        }
    }
}
