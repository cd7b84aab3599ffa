/*
 * Wraps the metadata from which an Announcement reads its title and notable flag.
 */
package com.telretec.triple.api.model.response.announcement

data class Source(
    val metadata: Metadata,
)
