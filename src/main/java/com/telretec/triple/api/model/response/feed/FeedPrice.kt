/*
 * Nullable price figures for a feed entry: base, sale and discount rate.
 */
package com.telretec.triple.api.model.response.feed

data class FeedPrice (
    val base: Double?,
    val sale: Double?,
    val discountRate: Int?
)
