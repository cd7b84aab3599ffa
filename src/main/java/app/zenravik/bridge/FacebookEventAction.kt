/*
 * Handles the facebook bridge command in the same way as the appsflyer one. The eventName and the
 * map parsed from eventParam become a FacebookEvent, which is handed to the Facebook tracker, and
 * no reply is returned.
 */
package app.zenravik.bridge

import analytics.trackers.FacebookTracker
import com.telretec.triple.util.JsonMapParser
import app.extension.toBundle
import com.facebook.appevents.AppEventsLogger as FacebookLogger
import app.analytics.EventParams

class FacebookEventAction(facebookAgent: FacebookTracker) : ZenraVikHandler {
    override val category = ActionCategory.TRACKING
    override val commandName = "facebook"

    private val agent: FacebookTracker

    init {
        agent = facebookAgent
    }

    /**
     * Returns null in both cases: a missing eventName skips the let block so nothing is logged,
     * and otherwise the block logs the event and ends in null.
     */
    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ) = getEventName(message)?.let {
        agent.onEvent(FacebookEvent(it, getEventParams(message)))
        null
    }

    fun getEventName(message: ZenraVikMessage): String? {
        return message.getParamValue<String>("eventName")
    }

    fun getEventParams(message: ZenraVikMessage): Map<String, Any?> {
        val eventParams = message.getParamValue<String>("eventParam")
        return JsonMapParser.parseMap(eventParams)
    }

    private class FacebookEvent(
        private val eventName: String,
        private val eventParams: Map<String, Any?>
    ) : EventParams {

        /**
         * logEvent takes a Bundle, so the map is converted only here, when the logger calls track.
         */
        override fun track(facebook: FacebookLogger) {
            facebook.logEvent(eventName, eventParams.toBundle())
        }
    }
}
