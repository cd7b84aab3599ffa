package app.checklist

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only ReplyEvent.ItineraryReply values; every other event type is dropped.
 */
internal fun Flow<Any>.itineraryReplies(): Flow<ReplyEvent.ItineraryReply> {
    return this.filterIsInstance()
}
