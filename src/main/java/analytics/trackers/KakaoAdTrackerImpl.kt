/*
 * Connects the Kakao ad tracker as an Analytics agent. It initializes the SDK's shared tracker
 * once and hands it to each KakaoEvent, and it ignores identification.
 */
package analytics.trackers

import android.content.Context
import com.kakao.ad.tracker.KakaoAdTracker
import app.analytics.AnalyticsEvent
import app.analytics.KakaoEvent
import app.logging.Logger
import app.analytics3.Analytics

class KakaoAdTrackerImpl(context: Context, kakaoAdTrackId: String) : Analytics.Agent {

    init {
        // Init is skipped when the tracker is already set up. A failure is logged instead of
        // thrown, so constructing the agent still succeeds.
        if (!KakaoAdTracker.isInitialized()) {
            try {
                KakaoAdTracker.init(context, kakaoAdTrackId)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override fun onEvent(event: AnalyticsEvent) {
        if (event is KakaoEvent) {
            event.trackKakao(KakaoAdTracker)
        }
    }

    override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
}
