package app.checklist

import app.event3.LikeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only LikeEvent.ItineraryLikeEvent values from the mixed stream; others are dropped.
 */
internal fun Flow<Any>.likeEvents(): Flow<LikeEvent.ItineraryLikeEvent> {
    return this.filterIsInstance()
}
