/*
 * send suspends until every current collector receives the event; with no collectors, the event is
 * lost because nothing is replayed or buffered.
 */
package app.event

import app.event3.Wrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class EventBus<T : Wrapper<*>> {
    private val channel = MutableSharedFlow<T>()
    val flow = channel.asSharedFlow()

    suspend fun send(event: T) {
        channel.emit(event)
    }
}
