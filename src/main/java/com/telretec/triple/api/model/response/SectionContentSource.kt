/*
 * Groups a section's post lists by kind; each list defaults to null.
 */
package com.telretec.triple.api.model.response

data class SectionContentSource(
    val community: List<SectionCommunityPost>? = null,
    val postCuration: List<PostCurationPost>? = null,
    val featured: List<NewFeaturedItem>? = null,
    val magazine: List<MagazinePost>? = null
)
