/*
 * Holds a single optional announcement, which may be null.
 */
package com.telretec.triple.api.model.response.announcement

data class ServiceMainAnnouncement(
    val announcement: Announcement?,
)
