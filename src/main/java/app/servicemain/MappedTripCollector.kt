/*
 * Turns each trip load result into layout params. A failure yields params for whether the error is
 * a known one and whether download packs exist. Any other result yields null.
 */
package app.servicemain

import app.logic.DefaultErrorMessageResolver
import kotlinx.coroutines.flow.FlowCollector

class MappedTripCollector(
    private val downstream: FlowCollector<LayoutParams?>,
    private val viewModel: ServiceMainViewModel
) : FlowCollector<AsyncResult> {

    override suspend fun emit(value: AsyncResult) {
        if (value !is AsyncResult.Failure) {
            // Anything but a failure maps to null.
            //
            // 실패가 아니면 null을 보냅니다.
            downstream.emit(null)
            return
        }

        val offline = DefaultErrorMessageResolver.isKnownError(value.throwable)
        // A count of 0 gives false, and any count of 1 or more gives true.
        val downloadsExist = viewModel.resolveCommon().getDownloadPackCount() > 0

        downstream.emit(LayoutParams(offline, downloadsExist))
    }
}
