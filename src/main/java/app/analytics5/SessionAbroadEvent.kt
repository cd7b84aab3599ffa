package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import java.util.TimeZone

/**
 * @param [networkCountry]: 기기의 SIM에 연동된 국가 코드. ex. "kr", "us"
 * @param [networkOperator]: Network operator의 code number
 * @param [roaming]: 로밍 유무
 * @param [timeZone]: 기기의 타임존
 * @param [locationCountry]: [location]이 속하는 국가명
 * @param [location]: 클라이언트가 속한 국가 또는 지역 식별 문자열
 */
class SessionAbroadEvent(
    private val networkCountry: String,
    private val networkOperator: String,
    private val roaming: Boolean,
    private val timeZone: TimeZone,
    private val locationCountry: String?,
    private val location: String?,
) : AnalyticsEvent3() {
    override fun logToFacebook(facebook: AppEventsLogger) {
        val bundle = Bundle().apply {
            // Facebook에는 국가 코드를 대문자로 전달
            putString("network_country", networkCountry.uppercase())
            putString("network_operator", networkOperator)
            // Facebook receives roaming as "1" or "0" text, while Firebase below gets a real
            // boolean.
            putString("roaming", if (roaming) "1" else "0")
            // TimeZone.id is the region ID, e.g. "Asia/Seoul", not an offset.
            putString("timezone", timeZone.id)
            // A null locationCountry or location is stored as a null entry, not omitted.
            putString("location_country", locationCountry)
            putString("location", location)
        }
        facebook.logEvent("session_abroad", bundle)
    }

    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            // Sent as given here, unlike the uppercased Facebook value, e.g. "kr" here versus "KR"
            // there.
            putString("network_country", networkCountry)
            putString("network_operator", networkOperator)
            putBoolean("roaming", roaming)
            putString("timezone", timeZone.id)
            putString("location_country", locationCountry)
            putString("location", location)
        }
        firebase.logEvent("session_abroad", bundle)
    }

    companion object
}
