/*
 * Holds one feed entry nested inside a bundle, whose content is required, not nullable.
 */
package com.telretec.triple.api.model.response.feed

data class BundleFeed(
    val id: String,
    val layout: String,
    val feedType: String,
    val resource: FeedResource,
    val content: FeedContent,
    val context: FeedContext,
    val visible: Boolean,
    val createdAt: String,
    val updatedAt: String
)
