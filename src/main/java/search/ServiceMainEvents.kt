package search

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Events of the service main screen. refreshFlow fires when the screen may run a refresh it still
 * owes; no replay, and one buffer slot with DROP_OLDEST so requestRefresh never fails.
 */
class ServiceMainEvents {

    private val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val refreshFlow: SharedFlow<Unit> = refreshRequests.asSharedFlow()

    fun requestRefresh() {
        refreshRequests.tryEmit(Unit)
    }
}
