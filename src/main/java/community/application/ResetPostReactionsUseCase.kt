/*
 * Removes the user's thanks from a post through the repository, then sends an unliked event for
 * that post on the bus.
 */
package community.application

import app.event3.LikeEvent
import app.event.LikeEventBus
import app.remote.PostRepository

class ResetPostReactionsUseCase(
    private val communityPostRepository: PostRepository,
    private val likeResourceEventBus: LikeEventBus
) {
    suspend fun resetReactions(postId: String) {
        // The event goes out only after this call returns; if it throws, no event is sent.
        communityPostRepository.cancelPostThanks(postId)
        likeResourceEventBus.send(LikeEvent.PostLikeEvent(postId, false))
    }
}
