/*
 * Carries a rating, a comment, optional media ids, a visit date and a purchase token id; the
 * visitDate field is tagged with GsonFieldMarker.
 */
package com.telretec.triple.api.model.request

import api.serialization.GsonFieldMarker

data class ReviewRequest(
    val rating: Int?,
    val comment: String,
    val mediaIds: List<String>? = null,
    @field:GsonFieldMarker
    val visitDate: String? = null,
    val purchaseTokenId: String? = null
)
