/*
 * Mirrors a like event onto the matching loaded feed item by setting its liked flag and moving the
 * shown count by one.
 */
package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ReactionCountUpdater(
    private val fragment: ReviewListFragment
) : FlowCollector<LikeEvent.ReviewLikeEvent> {

    override suspend fun emit(value: LikeEvent.ReviewLikeEvent) = updateCounter(value)

    suspend fun updateCounter(
        event: LikeEvent.ReviewLikeEvent
    ) {
        // An id not found among the adapter's loaded items ends the update with no change.
        val feedItem = fragment.listAdapter.snapshot()
            .items
            .firstOrNull { it.feedId == event.id }
            ?: return
        val content = feedItem.viewModel
        val liked = content.liked.get()
        var count = content.likeCountText.get()?.toInt() ?: 0
        // The count moves only on a real change: liked with text "5" plus an unlike event gives
        // "4"; missing text counts as 0 and results never go below 0.
        if (liked != event.isLike) {
            if (liked) {
                count--
            } else {
                count++
            }
            content.liked.set(event.isLike)
            content.likeCountText.set(count.coerceAtLeast(0).toString())
        }
    }
}
