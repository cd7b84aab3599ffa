/*
 * List of announcements that counts as notable when any article is notable, and never when empty.
 */
package com.telretec.triple.api.model.response.announcement

data class AnnouncementListResponse(
    val articles: List<Announcement>,
) {
    val notable: Boolean
        get() = articles.any { it.notable }
}
