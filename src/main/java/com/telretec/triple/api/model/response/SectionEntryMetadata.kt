/*
 * Groups a nullable review rating, review count and scrap count into one immutable value.
 */
package com.telretec.triple.api.model.response

data class SectionEntryMetadata(
    val reviewsRating: Float?,
    val reviewsCount: Int?,
    val scrapsCount: Int?
)
