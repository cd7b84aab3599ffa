/*
 * Article response that stores counts and badges itself, while description, image, region, title
 * and zone are read from the nested source metadata.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ArticleV2(
    val id: String,
    val source: ArticleSource,
    val reviewsCount: Int,
    val scrapsCount: Int,
    val badges: List<ArticleBadge>?
) : Serializable {

    val description: String
        get() = source.metadata.description

    val image: Image?
        get() = source.metadata.image

    val regionId: String?
        get() = source.metadata.regionId

    val title: String
        get() = source.metadata.title

    /**
     * Takes the id of the first geotag flagged as a zone; null when geotags are null, empty or
     * hold no zone.
     */
    val zoneId: String?
        get() = source.metadata.geotags?.firstOrNull { it.isZone }?.id
}
