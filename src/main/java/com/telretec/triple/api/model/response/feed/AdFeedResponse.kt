/*
 * Describes one ad feed entry's text, button label, image and link, with every field a non-null
 * String.
 */
package com.telretec.triple.api.model.response.feed

data class AdFeedResponse(
    val adsId: String,
    val header: String,
    val description: String,
    val buttonName: String,
    val image: String,
    val information: String,
    val link: String
)
