/*
 * Turns notification list actions into analytics events through BaseTracker.trackEvent, each named
 * by a string resource id.
 */
package com.telretec.triple.feature.notification

import analytics3.FaParam
import com.telretec.triple.R
import com.telretec.triple.api.model.response.Notification
import analytics2.AnalyticsEventSender
import tracking2.BaseTracker

class NotificationListController(interaction: AnalyticsEventSender) : BaseTracker(interaction) {

    fun onEmptyStateShown() {
        trackEvent(R.string.event_title_empty_state)
    }

    /**
     * The url parameter is null when the row has no target, since target is nullable.
     */
    fun trackNotificationClick(item: Notification) {
        trackEvent(
            R.string.event_title_list_item_click,
            FaParam("url" to item.target, "item_id" to item.id),
        )
    }

    /**
     * Sent each time a row enters the list, with the same url and item_id as a click.
     */
    fun trackNotificationImpression(item: Notification) {
        trackEvent(
            R.string.event_title_list_item_impression,
            FaParam("url" to item.target, "item_id" to item.id),
        )
    }

    /**
     * Unlike click and impression, a dismiss is sent under the generic button-click title and
     * carries only url, with no item_id.
     */
    fun trackNotificationDismiss(item: Notification) {
        trackEvent(
            R.string.event_title_button_click,
            FaParam("url" to item.target)
        )
    }
}
