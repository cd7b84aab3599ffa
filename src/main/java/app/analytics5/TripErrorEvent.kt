package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

/**
 * 에러 이벤트 객체.
 *
 * @param [error]: 에러 메시지 및 명칭
 * @param [className]: 에러가 발생한 클래스명
 * @param [screenName]: 에러가 발생한 스크린명
 * @param [params]: type과 label 외 기타 커스텀 파라미터
 */
class TripErrorEvent(
    private val error: String,
    private val className: String? = null,
    private val screenName: String? = null,
    private val params: Map<String, String> = mapOf(),
) : AnalyticsEvent2 {
    /**
     * Nulls are rendered as text, e.g. className "Main" with no screenName gives "Main,null".
     */
    private val label: String
        get() = "$className,$screenName"

    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            putString("type", error)
            putString("label", label)

            // Written after type and label, so params keyed "type" or "label" replace those
            // values.
            params.forEach {
                if (null != it.value) {
                    putString(it.key, it.value)
                }
            }
        }
        firebase.logEvent("triple_error", bundle)
    }

    companion object
}
