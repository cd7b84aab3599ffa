/*
 * Sends the screen's analytics events; item tracking is inherited from ScrapItemActionHandler, and
 * this class adds the region dialog view and region choice events.
 */
package com.telretec.triple.feature.scrap.whole

import com.telretec.triple.R
import analytics3.FaParam
import com.telretec.triple.api.model.response.ScrapRegion
import app.scrap.ui.ScrapItemActionHandler
import app.di2.ResourceIds2
import analytics2.AnalyticsEventSender

class WholeScrapPresenter(
    interaction: AnalyticsEventSender
) : ScrapItemActionHandler(interaction), WholeScrapEventLogger {

    fun trackRegionSelectView() {
        trackEvent(R.string.regionSelectViewEvent)
    }

    /**
     * A null region, from the all-regions entry, sends a null id and name, with selected still
     * "true".
     */
    fun trackRegionSelected(region: ScrapRegion?) {
        trackEvent(
            R.string.regionSelectedEvent,
            FaParam(
                "region_id" to region?.id,
                "region_name" to region?.name,
                "selected" to "true"
            )
        )
    }
}
