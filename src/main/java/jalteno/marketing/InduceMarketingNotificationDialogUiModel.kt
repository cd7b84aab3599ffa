package jalteno.marketing

import app.ext.replacePlaceholders

/**
 * 일정 마케팅/알림 유도 다이얼로그의 실제 표시용 데이터 모델
 *
 * `InduceMarketingNotificationDialogConfig`의 title, description, positiveButton, negativeButton에 대해
 * 전달된 템플릿 변수(regionName, nickName 등)를 교체한 최종 텍스트를 보유.
 *
 * @property type 다이얼로그 유형
 * @property enabled 다이얼로그 활성화 여부
 * @property title 다이얼로그 타이틀 (변수 교체 완료)
 * @property description 다이얼로그 내용 (변수 교체 완료)
 * @property positiveButton 확인 버튼 텍스트 (변수 교체 완료)
 * @property negativeButton 취소 버튼 텍스트 (변수 교체 완료)
 */
data class InduceMarketingNotificationDialogUiModel(
    val type: InduceMarketingDialogType,
    val enabled: Boolean,
    val title: String,
    val description: String,
    val positiveButton: String,
    val negativeButton: String,
) {

    /**
     * Placeholder keys in the config texts must match the map keys; the use case supplies
     * regionName and nickName.
     */
    companion object {
        /**
         * Config 기반으로 UiModel 생성
         * caller가 템플릿 변수 값을 전달해야 함
         */
        fun create(
            config: InduceMarketingNotificationDialogConfig,
            values: Map<String, String>
        ): InduceMarketingNotificationDialogUiModel {
            // All four texts are filled from the same values map, while type and enabled are
            // copied unchanged from the config.
            return InduceMarketingNotificationDialogUiModel(
                type = config.type,
                enabled = config.enabled,
                title = config.title.replacePlaceholders(values),
                description = config.description.replacePlaceholders(values),
                positiveButton = config.positiveButton.replacePlaceholders(values),
                negativeButton = config.negativeButton.replacePlaceholders(values)
            )
        }
    }
}
