/*
 * Pairs an optional description with an optional list of image ids.
 */
package com.telretec.triple.api.model.request

data class OfferItems(
    val description: String?,
    val imageIds: List<String>?
)
