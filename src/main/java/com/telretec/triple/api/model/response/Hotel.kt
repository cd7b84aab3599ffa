/*
 * Hotel POI typed as HOTEL, whose nightly price is read through optional pricing.
 */
package com.telretec.triple.api.model.response

/**
 * 호텔 상세조회 API 호출시 주요 구성 객체
 */
class Hotel(
        val starRating: Int?,
        val pricing: Pricing?,
        val paths: Paths?
) : POI() {
    val nightlyPrice: Int?
        get() = pricing?.nightlyPrice

    override val type: DocumentType
        get() = DocumentType.HOTEL

    /**
     * True only when paths exists and its directions value is neither null nor empty.
     */
    fun hasDirectionsFrom() = !paths?.directionsFrom.isNullOrEmpty()
    fun hasDirectionsTo() = !paths?.directionsTo.isNullOrEmpty()
}
