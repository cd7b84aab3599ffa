/*
 * Handles the kakaoAD command by turning eventName into a Kakao ad Event and handing it to the
 * Kakao tracker; a missing name sends nothing, and no reply is returned.
 */
package app.zenravik.bridge

import analytics.trackers.KakaoAdTrackerImpl
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.Event
import com.kakao.ad.tracker.KakaoAdTracker
import app.analytics.KakaoEvent

class KakaoAdAction(kakaoAdAgent: KakaoAdTrackerImpl) : ZenraVikHandler {

    override val category = ActionCategory.TRACKING
    override val commandName = "kakaoAD"

    private val agent: KakaoAdTrackerImpl

    init {
        agent = kakaoAdAgent
    }

    // Only a completed registration maps to a Kakao ad event.
    private fun createEvent(eventName: String?): Event? {
        eventName ?: return null
        return when (eventName) {
            "complete_registration" -> CompleteRegistration()
            else -> null
        }
    }

    /**
     * getEvent returns null for any name it does not map, which skips the let block; for example,
     * eventName "purchase" sends nothing, and the result is null either way.
     */
    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ) = getEvent(message)?.let {
        agent.onEvent(KakaoAdEvent(it))
        null
    }

    fun getEvent(message: ZenraVikMessage): Event? {
        return createEvent(message.getParamValue<String>("eventName"))
    }

    private class KakaoAdEvent(
        private val event: Event
    ) : KakaoEvent {

        /**
         * The tracker supplies the KakaoAdTracker, and this wrapper forwards the prepared event
         * unchanged.
         */
        override fun track(kakaoAd: KakaoAdTracker) {
            kakaoAd.sendEvent(this.event)
        }
    }
}
