/*
 * Describes one resource attached to a clip's source, with optional image, scrape flag and display
 * titles.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

data class ClipResource(
    val id: String,
    val type: String,
    val title: String,
    val subtitle: String,
    val image: Media?,
    val scraped: Boolean?,
    val areasTitle: String?,
    val categoriesTitle: String?,
    val articleTypeTitle: String?,
    val daysTitle: String?
) {

    /**
     * This is recomputed on each access from the raw type string, so an unknown value yields NONE
     * rather than failing.
     */
    val resourceType: ClipResourceType get() = ClipResourceType.from(type)
}
