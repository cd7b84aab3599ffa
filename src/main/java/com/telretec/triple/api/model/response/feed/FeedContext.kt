/*
 * Wraps an optional Recommendation that both Feed and BundleFeed entries carry.
 */
package com.telretec.triple.api.model.response.feed

data class FeedContext(
    val recommendation: Recommendation?
)
