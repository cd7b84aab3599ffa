package jalteno.marketing

/**
 * 일정 마케팅/알림 유도 다이얼로그 단일 설정
 *
 * @property type 다이얼로그 유형
 * @property enabled 다이얼로그 활성화 여부
 * @property title 다이얼로그 타이틀
 * @property description 다이얼로그 내용
 * @property positiveButton 확인 버튼 텍스트
 * @property negativeButton 취소 버튼 텍스트
 */
data class InduceMarketingNotificationDialogConfig(
    val type: InduceMarketingDialogType,
    val enabled: Boolean,
    val title: String,
    val description: String,
    val positiveButton: String,
    val negativeButton: String,
)
