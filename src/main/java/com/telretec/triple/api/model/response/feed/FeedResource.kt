/*
 * Pairs a resource identifier with its type string, both non-null.
 */
package com.telretec.triple.api.model.response.feed

data class FeedResource(val id: String, val type: String)
