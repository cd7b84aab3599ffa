package com.telretec.triple.feature.scrap.list

import analytics.TrackingParam
import app.config.DestinationReferrer
import app.scrap.ui.ScrapItemActionHandler
import analytics2.AnalyticsEventSender
import params.paramOf
import app.scrap.ScrapTabType
import tracking.TrackingEvent

/**
 * Item-level events come from ScrapItemActionHandler; the overrides below map each screen action
 * to one tracking event.
 */
class ScrapListEventLoggerImpl(
    interaction: AnalyticsEventSender,
) : ScrapItemActionHandler(interaction), ScrapListEventLogger {
    override fun logMainMenuClick() {
        logEvent(TrackingEvent.EVENT_SCRAP_LIST_MAIN_MENU)
    }

    override fun logMapClick() {
        logEvent(TrackingEvent.EVENT_SCRAP_LIST_MAP)
    }

    /**
     * Logs the tab's resolved title text rather than the type, so the value depends on the active
     * string resources.
     */
    override fun logTabClick(type: ScrapTabType) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_02,
            TrackingParam(
                paramOf("tab_name", getString(type.labelRes)),
            ),
        )
    }

    /**
     * Shares the tab_name parameter with logTabClick; only the event id differs.
     */
    override fun logTabShow(type: ScrapTabType) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_03,
            TrackingParam(
                paramOf("tab_name", getString(type.labelRes)),
            ),
        )
    }

    override fun logTripClick() {
        logEvent(TrackingEvent.EVENT_SCRAP_LIST_TRIP)
    }

    override fun logGeotagClick() {
        logEvent(TrackingEvent.EVENT_SCRAP_LIST_GEOTAG)
    }

    override fun logTabButtonClick(referrer: DestinationReferrer, label: String) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_04,
            TrackingParam(
                paramOf("button_name", label),
            ),
        )
    }
}
