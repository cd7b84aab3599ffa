/*
 * Writes each screen-name event to the debug log as its category in brackets followed by its name.
 * Other events and identify calls do nothing.
 */
package analytics.trackers

import app.analytics.AnalyticsEvent
import app.logging.Logger
import app.analytics5.ScreenNameEvent
import app.analytics3.Analytics

class LogTracker : Analytics.Agent {
    override fun onEvent(event: AnalyticsEvent) {
        if (event is ScreenNameEvent) {
            Logger.debug("Screen: [%1\$s] %2\$s", event.category, event.name)
        }
    }

    override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
}
