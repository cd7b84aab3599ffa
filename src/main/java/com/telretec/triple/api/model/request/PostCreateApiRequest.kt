/*
 * Carries the fields for creating a post; only countryCategoryId, title and content have no
 * default.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.image.Media

data class PostCreateApiRequest(
    val tripId: String? = null,
    val countryCategoryId: String,
    val title: String,
    val content: String,
    val images: List<Media?> = emptyList(),
    val topics: List<String>? = null
)
