/*
 * Holds the latest reply change (added, edited or deleted reply) or an error, and builds a
 * coroutine exception handler that writes a failure into a shared state flow. The handler replaces
 * the whole state with one holding only the exception, so any pending reply fields are cleared,
 * and it has no error callback.
 */
package app.post.detailstate

import com.telretec.triple.api.model.response.reply.ReplyResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ReplyEventState(
    val addedReply: ReplyResponse? = null,
    val editedReply: ReplyResponse? = null,
    val deletedReplyId: String? = null,
    val throwable: Throwable? = null,
) {

    companion object {
        fun exceptionHandler(eventState: MutableStateFlow<ReplyEventState>): CoroutineExceptionHandler {
            return ReplyExceptionHandler(eventState)
        }

        class ReplyExceptionHandler(
            private val eventState: MutableStateFlow<ReplyEventState>,
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                var throwable = exception

                // Reread and retry until compareAndSet succeeds against the current value.
                while (true) {
                    val prev = eventState.value
                    val next = ReplyEventState(
                        throwable = throwable,
                    )
                    // If the flow already holds an equal state, this succeeds without emitting
                    // again.
                    if (eventState.compareAndSet(prev, next)) {
                        break
                    }
                    throwable = next.throwable!!
                }
            }
        }
    }
}
