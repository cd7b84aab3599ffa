/*
 * Holds one top-level feed entry; its content, bundle title and list of bundled entries may each
 * be null.
 */
package com.telretec.triple.api.model.response.feed

data class Feed(
    val id: String,
    val layout: String,
    val feedType: String,
    val resource: FeedResource,
    val context: FeedContext,
    val visible: Boolean,
    val createdAt: String,
    val updatedAt: String,
    val content: FeedContent?,
    val bundleTitle: String?,
    val bundle: List<BundleFeed>?
)
