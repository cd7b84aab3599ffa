package com.telretec.triple.api.model.response.report

/**
 * One selectable entry in Type.options.
 */
class TypeOption(
    /**
     * 신고 종류 식별자.
     */
    val id: String,
    /**
     * 선택지 UI에 노출할 Text문구
     */
    val reason: String,
)
