package com.kakao.sdk.template.model

import kotlinx.serialization.Serializable

/**
 * Base sealed interface for message template objects.
 * 메세지 템플릿의 기반 인터페이스
 */
@Serializable
sealed interface DefaultTemplate
