/*
 * Holds a geotag's id, translatable names and optional media, and exposes each media image or
 * video URL as its own property that is null whenever media is absent.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class GeotagStyle(
    val id: String,
    val names: Translatable?,
    val media: RegionMedia?
) : Serializable {
    val backgroundLargeImage: String?
        get() = media?.backgroundLargeImage
    val backgroundSmallImage: String?
        get() = media?.backgroundSmallImage
    val backgroundVideoUrl: String?
        get() = media?.backgroundVideoUrl
    val logoImageUrl: String?
        get() = media?.logoImageUrl

    val blurredBackgroundImageUrl: String?
        get() = media?.blurredBackgroundImageUrl
}
