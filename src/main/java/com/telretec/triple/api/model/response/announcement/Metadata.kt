/*
 * Announcement metadata in which both the title and the notable flag may be null.
 */
package com.telretec.triple.api.model.response.announcement

data class Metadata(
    val title: String?,
    val notable: Boolean?,
)
