/*
 * Holds the result of a post delete (deleted id, share info or an error) and builds a coroutine
 * exception handler that records a failure in a shared state flow. The handler swaps the current
 * state for one holding only the exception, retrying compareAndSet until it succeeds, then calls
 * onError.
 */
package app.post.detailstate

import app.community.model.ShareInfoModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class PostDeleteEventState(
    val deletedPostId: String? = null,
    val shareInfo: ShareInfoModel? = null,
    val throwable: Throwable? = null,
) {

    companion object {

        fun exceptionHandler(
            eventState: MutableStateFlow<PostDeleteEventState>,
            onError: (Throwable) -> Unit,
        ): CoroutineExceptionHandler {
            return DeleteExceptionHandler(eventState, onError)
        }

        class DeleteExceptionHandler(
            private val eventState: MutableStateFlow<PostDeleteEventState>,
            private val onError: (Throwable) -> Unit,
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                var throwable = exception

                // compareAndSet fails if another writer changed the value between the read and the
                // set, so the loop rereads and tries again.
                while (true) {
                    val prev = eventState.value
                    val next = PostDeleteEventState(throwable = throwable)

                    // If the flow already holds an equal error state, compareAndSet returns true
                    // without a new emission, so collectors are not notified again; onError still
                    // runs once.
                    if (eventState.compareAndSet(prev, next)) {
                        onError(throwable)
                        break
                    }

                    // The retry carries the same exception, since next was built from it.
                    throwable = next.throwable!!
                }
            }
        }
    }
}
