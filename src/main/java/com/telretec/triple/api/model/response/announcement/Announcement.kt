/*
 * Announcement that reads its notable flag and title from private source metadata, giving false or
 * empty when these are absent.
 */
package com.telretec.triple.api.model.response.announcement

data class Announcement(
    val id: String,
    val type: String,
    private val source: Source,
) {
    val notable: Boolean
        get() = source.metadata.notable ?: false

    val title: String
        get() = source.metadata.title.orEmpty()
}
