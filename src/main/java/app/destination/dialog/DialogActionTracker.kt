/*
 * Implements ActionListener by sending one analytics event per option through
 * BaseTracker.trackEvent, each named by a string resource.
 */
package app.destination.dialog

import analytics2.AnalyticsEventSender
import app.di2.R
import tracking2.BaseTracker

class DialogActionTracker(
    userInteraction: AnalyticsEventSender
) : BaseTracker(userInteraction), ActionListener {

    override fun showManualEntry() = trackEvent(R.string.manual_entry_event)
    override fun showRecommendations() = trackEvent(R.string.recommendations_event)
}
