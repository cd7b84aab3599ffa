/*
 * Applies an itinerary like or unlike event to the matching loaded feed item by setting its liked
 * flag and moving the displayed count by one.
 */
package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LikeStateUpdater(private val fragment: ItineraryListFragment) : FlowCollector<LikeEvent.ItineraryLikeEvent> {

    override suspend fun emit(value: LikeEvent.ItineraryLikeEvent) {
        val feedItem = this.fragment.feedAdapter.snapshot().items.find { it.feedId == value.id }
        if (feedItem != null) {
            val viewModel = feedItem.viewModel
            val liked = viewModel.liked.get()
            // A null count text starts from 0.
            var likeCount = viewModel.likeCountText.get()?.toInt() ?: 0
            // Only a real state change moves the count, so a repeated event is ignored; e.g. liked
            // false, count "4", isLike true gives "5".
            if (liked != value.isLike) {
                if (liked) {
                    likeCount--
                } else {
                    likeCount++
                }
                viewModel.liked.set(value.isLike)
                // The count never shows below 0.
                viewModel.likeCountText.set(Math.max(likeCount, 0).toString())
            }
        }
    }
}
