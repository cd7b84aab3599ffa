package jalteno.marketing

import app.logic.ConfigValues
import com.telretec.triple.util.JsonUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * `deepLinkScheme` 설정값(JSON)을 파싱해 일정 마케팅/알림 유도 설정을 제공하는 저장소.
 *
 * @property tripleConfig 설정값 접근을 위한 ConfigValues 인스턴스
 */
class InduceMarketingConfigRepository(
    private val tripleConfig: ConfigValues,
) {

    /**
     * Parsed once per instance; a failed parse caches null, so later calls keep returning the
     * fallbacks.
     */
    private val config: InduceMarketingNotificationConfig? by lazy { parseConfig() }

    private fun parseConfig(): InduceMarketingNotificationConfig? {
        return try {
            JsonUtils.fromJsonClass(tripleConfig.induceMarketingNotificationDialogs, InduceMarketingNotificationConfig::class.java)
        } catch (e: Throwable) {
            Timber.i("Failed to parse induce marketing notification dialog config: ${e.message}")
            null
        }
    }

    /**
     * 설정된 다이얼로그 목록 반환
     */
    fun getDialogs(): List<InduceMarketingNotificationDialogConfig> {
        return config?.dialogs ?: emptyList()
    }

    /**
     * 다이얼로그 노출 최소 간격 반환
     *
     * @return 설정된 간격(밀리초 단위), 설정이 없으면 10일
     */
    fun getAlertIntervalMillis(): Long {
        // alertInterval is in seconds; the 10-day default is 864,000 s, giving 864,000,000 ms.
        return (config?.alertInterval ?: TimeUnit.DAYS.toSeconds(10)) * 1000L
    }
}
