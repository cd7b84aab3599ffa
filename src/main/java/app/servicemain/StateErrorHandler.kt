package app.servicemain

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Puts the selected trip state into its error state.
 * 선택된 여행 상태를 에러 상태로 바꿉니다.
 */

class StateErrorHandler(
    private val viewModel: ServiceMainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any uncaught exception in this context replaces the current state with Error, whatever
        // that state was before.
        viewModel.uiState.update {
            SelectedTripState.Error(exception)
        }
    }
}
