/*
 * Thanks a post through the repository, then sends a liked event with the post id on the bus.
 */
package community.application

import app.event3.LikeEvent
import app.event.LikeEventBus
import app.remote.PostRepository

class SetPostReactionsUseCase(
    private val communityPostRepository: PostRepository,
    private val likeResourceEventBus: LikeEventBus
) {
    suspend fun setReactions(postId: String) {
        // If this call throws, the event below is skipped, so the bus never announces a like whose
        // request failed.
        communityPostRepository.thankPost(postId)
        likeResourceEventBus.send(LikeEvent.PostLikeEvent(postId, true))
    }
}
