/*
 * Immutable value for one section entry: only target is non-null, and eventMetadata can be
 * omitted, defaulting to null.
 */
package com.telretec.triple.api.model.response

data class SectionEntry(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val price: SectionEntryPricing?,
    val image: Image?,
    val titleImage: Image?,
    val target: String,
    val type: String?,
    val badge: String?,
    val metadata: SectionEntryMetadata?,
    val eventMetadata: Map<String, Any>? = null
)
