/*
 * Holds the fields for editing a post; unlike the create request it takes a tripSnapshot and no
 * countryCategoryId.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.community.TripSnapshot
import com.telretec.triple.api.model.response.image.Media

data class PostEditApiRequest(
    val tripId: String? = null,
    val tripSnapshot: TripSnapshot? = null,
    val title: String,
    val content: String,
    val images: List<Media?> = emptyList(),
    val topics: List<String>? = null
)
