/*
 * Wraps the list of Feed items carried by a feeds response.
 */
package com.telretec.triple.api.model.response.feed

data class FeedsResponse(val feedItems: List<Feed>)
