package com.telretec.triple.api.model.response

import java.io.Serializable

/**
 * 가이드 목록 조회 API 호출 시 응답객체의 주요 구성을 이루는 객체
 */

data class GuideGroup(
        val tag : ArticleTag,
        val articles : List<ArticleV2>
) : Serializable
