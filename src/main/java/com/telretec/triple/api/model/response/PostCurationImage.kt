/*
 * Bundles an Image with resource id, resource type, target URL and geotag id strings, immutably.
 */
package com.telretec.triple.api.model.response

data class PostCurationImage(
    val image: Image,
    val resourceId: String,
    val resourceType: String,
    val targetUrl: String,
    val geotagId: String
)
