/*
 * Holds a section's displayable content and derives flags for whether entries, a usable link and a
 * self-package link exist.
 */
package com.telretec.triple.api.model.response

data class SectionContent(
    val title: String? = "",
    val link: SectionLink? = SectionLink(),
    val entries: List<SectionEntry>? = emptyList(),
    val eventMetadata: Map<String, Any>? = null,
    val note: String? = "",
    val selfPackage: Boolean? = false,
    val selfPackageLink: String? = null,
    val source: SectionContentSource? = null
) {

    /**
     * False for both null and empty entries.
     */
    val hasEntry: Boolean get() = entries?.isEmpty()?.not() ?: false
    /**
     * Needs both target and label non-empty.
     */
    val hasLink: Boolean get() = link != null && link.target.isNotEmpty() && link.label.isNotEmpty()
    /**
     * True only when selfPackage is exactly true and the link is neither null nor "".
     */
    val hasSelfPackageLink: Boolean get() = (selfPackage == true) && !selfPackageLink.isNullOrEmpty()
}
