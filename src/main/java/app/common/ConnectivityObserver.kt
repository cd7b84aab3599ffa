package app.common

import app.event.ConnectivityMonitor
import app.logic.AppLogic
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Connection changes for one owner at a time: [connectionState] passes the monitor's
 * connected/disconnected events on only between [register] and [unregister].
 */
class ConnectivityObserver(
    private val monitor: ConnectivityMonitor,
    private val appLogic: AppLogic
) {
    private val owner = MutableStateFlow<Any?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val connectionState: Flow<Boolean> = owner.flatMapLatest { current ->
        if (current != null) monitor.isConnectedFlow else emptyFlow()
    }

    fun register(owner: Any) {
        this.owner.value = owner
    }

    /**
     * Only the registered owner can unregister; another owner's call changes nothing.
     */
    fun unregister(owner: Any) {
        this.owner.compareAndSet(owner, null)
    }
}
