/*
 * Models the loading, error, empty and success states of a reply list and builds them from reply
 * responses. exceptionHandler writes Error into the given flow before calling onError, so
 * collectors see the failure state first. Both factories return EmptyState only for an empty page
 * 0; an empty later page still yields Success.
 */
package app.reply

import com.telretec.triple.api.model.response.reply.ReplyResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.reply2.ReplyItem
import app.reply2.ReplyItem2 as ReplyUiModel

sealed interface ReplyState {
    object LoadingState : ReplyState

    data class Error(
        val e: Throwable
    ) : ReplyState

    object EmptyState : ReplyState

    data class Success(
        val page: Int,
        val size: Int,
        val replies: List<ReplyItem>
    ) : ReplyState

    companion object ReplyStateFactory {
        fun exceptionHandler(
            postReplyUiState: MutableStateFlow<ReplyState>,
            onError: (Throwable) -> Unit
        ): CoroutineExceptionHandler {
            return CoroutineExceptionHandler { _, exception ->
                postReplyUiState.update {
                    Error(exception)
                }
                onError(exception)
            }
        }

        fun success(page: Int, replies: List<ReplyResponse>): ReplyState {
            return if (page == 0 && replies.isEmpty()) {
                EmptyState
            } else {
                // Size is fixed at 999 and each response becomes a flat ChildReplyItem, so page 2
                // with three responses gives Success(2, 999, three items).
                Success(page, 999, replies.map {
                    ReplyItem.ChildReplyItem(
                        ReplyUiModel(it)
                    )
                })
            }
        }

        fun paginatedSuccess(page: Int, replies: List<ReplyResponse>): ReplyState {
            return if (page == 0 && replies.isEmpty()) {
                EmptyState
            } else {
                // Unlike success, this passes size 20 and builds the items through
                // ReplyItem.createTreeItems with 20 and 3.
                Success(page, 20, ReplyItem.createTreeItems(page, replies, 20, 3))
            }
        }
    }
}
