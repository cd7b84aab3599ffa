/*
 * Wraps a non-null list of ReviewRegion entries as a single response body.
 */
package com.telretec.triple.api.model.response

data class ReviewRegions(
    val regions: List<ReviewRegion>
)
