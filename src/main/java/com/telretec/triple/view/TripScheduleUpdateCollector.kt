/*
 * Applies each scrap event both to the activity's spots and to the plan-list items that track
 * scraps.
 */
package com.telretec.triple.view

import kotlinx.coroutines.flow.FlowCollector
import app.feature.selection.PlanSelfPackageUiModel
import app.event3.ScrapEvent

class TripScheduleUpdateCollector(
    private val activity: TalveVexActivity,
) : FlowCollector<ScrapEvent> {

    override suspend fun emit(value: ScrapEvent) {
        for (spot in activity.spots) {
            // Every spot whose poiId matches is updated, not only the first; ADD marks it scraped,
            // and any other type unmarks it.
            if (value.objectId == spot.poiId) {
                spot.setScraped(value.eventType == ScrapEvent.EventType.ADD)
            }
        }

        for (item in activity.plansAdapter.items) {
            // Only self-package items react, and each receives the raw event.
            if (item is PlanSelfPackageUiModel) {
                item.onScrapChanged(value)
            }
        }
    }
}
