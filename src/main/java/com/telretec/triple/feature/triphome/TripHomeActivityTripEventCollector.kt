/*
 * Syncs scrap events into the loaded feed. In the adapter's current snapshot, each single item
 * whose resource id equals the event's object id is set to true for ADD and false otherwise. Other
 * item kinds are untouched.
 */
package com.telretec.triple.feature.triphome

import app.event3.ScrapEvent
import feed.item.FeedItem
import kotlinx.coroutines.flow.FlowCollector

class TripHomeActivityTripEventCollector(
    private val activity: TripHomeActivity,
) : FlowCollector<ScrapEvent> {

    override suspend fun emit(value: ScrapEvent) {
        val items = activity.feedAdapter.snapshot().items
        items
            .filterIsInstance<FeedItem.SingleItem>()
            .filter {
                it.resourceId == value.objectId
            }
            .forEach {
                it.observableState.set(value.eventType == ScrapEvent.EventType.ADD)
            }
    }
}
