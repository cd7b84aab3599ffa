/*
 * Sends scrap list analytics events through the inherited trackEvent, which is built on the
 * AnalyticsEventSender handed to ScrapItemActionHandler. Most methods send a bare TrackingEvent.
 * The tab and tab-button methods attach a single FaParam naming the tab or button.
 */
package com.telretec.triple.feature.scrap.list

import analytics3.FaParam
import app.config.DestinationReferrer
import app.scrap.ui.ScrapItemActionHandler
import analytics2.AnalyticsEventSender
import pairs.paramOf
import app.scrap.ScrapTabType
import tracking.TrackingEvent

class ScrapListEventLoggerImpl(
    interaction: AnalyticsEventSender,
) : ScrapItemActionHandler(interaction), ScrapListEventLogger {
    override fun logMainMenuClick() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_MAIN_MENU)
    }

    override fun logMapClick() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_MAP)
    }

    /**
     * Resolves the tab's label resource to a string, so the event carries the visible tab name
     * under tab_name.
     */
    override fun logTabClick(type: ScrapTabType) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_02,
            FaParam(
                paramOf("tab_name", getString(type.labelRes)),
            ),
        )
    }

    /**
     * Sends the same tab_name parameter as logTabClick but as a separate event, so showing a tab
     * and clicking it are counted apart.
     */
    override fun logTabShow(type: ScrapTabType) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_03,
            FaParam(
                paramOf("tab_name", getString(type.labelRes)),
            ),
        )
    }

    override fun logTripClick() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_TRIP)
    }

    override fun logGeotagClick() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_GEOTAG)
    }

    /**
     * Records the label exactly as the caller passed it, under button_name.
     */
    override fun logTabButtonClick(referrer: DestinationReferrer, label: String) {
        trackEvent(
            TrackingEvent.EVENT_SCRAP_LIST_04,
            FaParam(
                paramOf("button_name", label),
            ),
        )
    }

    override fun openMemoEdit() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_OPEN_MEMO_EDIT)
    }

    override fun openMemoView() {
        trackEvent(TrackingEvent.EVENT_SCRAP_LIST_OPEN_MEMO_VIEW)
    }
}
