/*
 * Applies each scrap event to the map screen; an Exception from syncing goes to the activity's
 * error handler instead of ending collection.
 */
package com.telretec.triple.view

import app.event3.ScrapEvent
import kotlinx.coroutines.flow.FlowCollector

class ScrapEventCollector(
    private val activity: MapsActivity,
) : FlowCollector<ScrapEvent> {
    override suspend fun emit(value: ScrapEvent) {
        try {
            activity.syncScrapEvent(value)
        } catch (e: Exception) {
            activity.errorHandler.invoke(e)
        }
    }
}
