package app.checklist

import app.event3.ReplyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only ReplyEvent.Changed values; every other event type is dropped.
 */
internal fun Flow<Any>.itineraryReplies(): Flow<ReplyEvent.Changed> {
    return this.filterIsInstance()
}
