/*
 * Handles the appsflyer bridge command. It reads eventName and the JSON text in eventParam from
 * the message, parses that text into a map and passes both to the AppsFlyer tracker as a deferred
 * event.
 */
package app.zenravik.bridge

import analytics.trackers.AppsFlyerTracker
import com.telretec.triple.util.JsonMapParser
import app.analytics.AppsFlyerTrackable
import app.analytics2.AppsFlyerTracker as AppsFlyerClient

class AppsFlyerAction(appsflyerAgent: AppsFlyerTracker) : ZenraVikHandler {

    override val category = ActionCategory.TRACKING
    override val commandName = "appsflyer"

    private val tracker: AppsFlyerTracker

    init {
        tracker = appsflyerAgent
    }

    /**
     * Returns null whether or not an event is sent: with no eventName the let block is skipped,
     * and otherwise the block ends in null, so the page never gets a reply.
     */
    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ): String? = getEventName(message)?.let { eventName ->
        tracker.onEvent(AppsFlyerEvent(eventName, getEventParams(message)))
        null
    }

    fun getEventName(message: ZenraVikMessage): String? {
        return message.getParamValue<String>("eventName")
    }

    fun getEventParams(message: ZenraVikMessage): Map<String, Any?> {
        val eventParams = message.getParamValue<String>("eventParam")
        return JsonMapParser.parseMap(eventParams)
    }

    /**
     * Holds the name and parameters until the tracker calls track with its client, and only then
     * is the event recorded.
     */
    private class AppsFlyerEvent(
        private val eventName: String,
        private val eventParams: Map<String, Any?>
    ) : AppsFlyerTrackable {

        override fun track(appsFlyer: AppsFlyerClient) {
            appsFlyer.trackEvent(eventName, eventParams)
        }

    }
}
