package jalteno.marketing

/**
 * 일정 마케팅/알림 유도 전체 설정
 *
 * @property alertInterval 알림 유도 다이얼로그 최소 간격 (초 단위)
 * @property dialogs 다이얼로그 목록
 */
data class InduceMarketingNotificationConfig(
    val alertInterval: Long,
    val dialogs: List<InduceMarketingNotificationDialogConfig>,
)
