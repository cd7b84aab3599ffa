/*
 * Groups several type-and-id pairs into a single review lookup.
 */
package com.telretec.triple.api.model.request

data class GetReviewsRequest(
        val resources: List<GetReviewRequest>
)
