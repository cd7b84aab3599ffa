/*
 * Sends featured-list analytics events through BaseTracker, attaching the position plus one and
 * the item's own event metadata. Clicks and actions differ only in the event name resource.
 */
package com.telretec.triple.feature.curation

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.FeaturedItem
import tracking2.BaseTracker

class FeaturedListTrackerImpl(userInteraction: AnalyticsEventSender) : BaseTracker(userInteraction), FeaturedListTracker {

    override fun trackItemClick(item: FeaturedItem, position: Int) {
        // The adapter position is shifted by one, so the first row is reported as 1.
        val param = FaParam(
            "position" to position + 1
        ).addParams(item.eventMetadata)

        trackEvent(R.string.featuredItemEvent, param)
    }

    override fun trackItemAction(item: FeaturedItem, position: Int) {
        val param = FaParam(
            "position" to position + 1
        ).addParams(item.eventMetadata)

        trackEvent(R.string.featuredItemActionEvent, param)
    }
}
