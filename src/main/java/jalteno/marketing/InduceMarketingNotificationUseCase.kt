package jalteno.marketing

import android.app.Activity
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.Trip
import app.logic.TripDestinationHistoryLogic
import app.logic.UserLogic
import jalteno.JaltenoLogicImpl
import jalteno.TooltipHistory
import jalteno.TooltipType
import permission.PermitLauncher
import java.util.Date

class InduceMarketingNotificationUseCase(
    private val repository: InduceMarketingConfigRepository,
    private val tripDestinationHistoryLogic: TripDestinationHistoryLogic,
    private val history: TooltipHistory,
    private val userLogic: UserLogic,
    private val jaltenoHandler: JaltenoLogicImpl,
) {

    /**
     * 일반 알림 수신 동의 처리 (jaltenoHandler에 위임)
     */
    suspend fun prepare() {
        jaltenoHandler.acceptGeneralNotification()
    }

    /**
     * 마케팅 푸시 수신 동의 처리 (jaltenoHandler에 위임)
     *
     * @return 마케팅 푸시 동의 응답
     */
    suspend fun fetchAgreement(): AgreementResponse? {
        return jaltenoHandler.acceptMarketingPushNotification()
    }

    /**
     * 다이얼로그 표시 가능 여부 판단
     *
     * 콜드 스타트 억제 조건:
     * - 최초 진입 타임스탬프가 없으면 기록하고 false 반환
     * - 이전 기록이 설정된 간격(기본 10일) 전이면 false 반환
     * 그 외에는 checkDialogShown() 결과가 false일 때만 true
     *
     * @return 현재 시점에 다이얼로그를 표시해야 하면 true
     */
    private suspend fun canShowDialogInTripHome(): Boolean {
        val lastShownTime = history.getLastShownTime(TooltipType.TRIP_HOME)
        // Zero means no record yet: the first visit only records and never shows the dialog.
        if (lastShownTime == 0L) {
            history.markShown(TooltipType.TRIP_HOME)
            return false
        }
        val alertInterval = repository.getAlertIntervalMillis()
        // The stored value is compared with current epoch milliseconds; with the default, a value
        // T keeps the dialog hidden until T + 864,000,000.
        if (lastShownTime + alertInterval > Date().time) {
            return false
        }

        // Past the interval, the dialog stays hidden while checkDialogShown() reports true.
        return !checkDialogShown()
    }

    /**
     * 일정 마케팅/알림 유도 다이얼로그 생성
     *
     * @param regionName 지역명
     * @param nickName 사용자 닉네임
     * @param config 다이얼로그 설정
     * @return UiModel 객체
     */
    private fun createDialog(
        regionName: String,
        nickName: String,
        config: InduceMarketingNotificationDialogConfig,
    ): InduceMarketingNotificationDialogUiModel {
        val values = mapOf(
            "regionName" to regionName,
            "nickName" to nickName
        )

        return InduceMarketingNotificationDialogUiModel.create(
            config = config,
            values = values
        )
    }

    private suspend fun getDialogType(): InduceMarketingDialogType? {
        val user = userLogic.me()
        val hasAccepted = user.usingMarketingPushAlarm
        // Needed when the in-app alarm setting is off or the system permission is missing.
        val isNotificationRequired = !user.usingAlarm || !isPushAllowed()

        return when {
            // Marketing consent takes precedence: a user without it gets MARKETING even if
            // notifications are also off.
            !hasAccepted -> InduceMarketingDialogType.MARKETING
            hasAccepted && isNotificationRequired -> InduceMarketingDialogType.NOTIFICATION
            else -> null
        }
    }

    /**
     * 일정 마케팅/알림 유도 다이얼로그 생성 및 표시 여부 결정
     *
     * 설정의 `enabled` 플래그가 꺼져 있으면 다이얼로그를 표시하지 않음.
     *
     * @param trip 여행 데이터
     * @return UiModel 객체, null인 경우 다이얼로그 표시하지 않음
     */
    suspend fun getDialog(
        trip: Trip?,
    ): InduceMarketingNotificationDialogUiModel? {
        if (!canShowDialogInTripHome()) return null

        // getDialogType() runs for each entry until one matches, fetching the user each time, and
        // its failures propagate; a null type matches no entry.
        val config = repository.getDialogs().find { it.type == getDialogType() } ?: return null
        if (!config.enabled) return null

        val user = try {
            userLogic.me()
        } catch (_: Throwable) {
            return null
        }

        val destination = trip?.run { tripDestinationHistoryLogic.getStartDestination(trip, null) }
        // Falls back from the start destination's region to the first geotag name, then to an
        // empty string, also when trip is null.
        val regionName = destination?.region?.name ?: trip?.geotagStyles?.firstOrNull()?.names?.text ?: ""

        return createDialog(regionName, user.name ?: "", config)
    }

    /**
     * 푸시 알림 권한 상태 확인
     *
     * @return 푸시 알림 권한이 허용된 경우 true
     */
    fun isPushAllowed(): Boolean {
        return jaltenoHandler.hasNotificationPermission()
    }

    /**
     * 일정 마케팅/알림 유도 다이얼로그 노출 여부 확인
     *
     * @return true이면 다이얼로그를 표시하지 않음
     */
    suspend fun checkDialogShown(): Boolean {
        return jaltenoHandler.isMarketingNotificationEnabled()
    }

    /**
     * 알림 권한 요청 실행
     */
    fun requestNotificationPermission(activity: Activity, permitLauncher: PermitLauncher) {
        jaltenoHandler.requestNotificationPermission(activity, permitLauncher)
    }

    /**
     * 다이얼로그 표시 완료 처리 (툴팁 노출 기록을 jaltenoHandler에 위임)
     */
    fun markDialogShown(type: TooltipType) {
        jaltenoHandler.recordTooltipShown(type)
    }
}
