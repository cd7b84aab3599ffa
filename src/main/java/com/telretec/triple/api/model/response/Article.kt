/*
 * Serializable response model for an article that exposes its title as primaryName, always reports
 * ARTICLE as its type, and finds its zone among its geotags.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Article(
    override val id: String,
    override val regionId: String?,
    val categories: List<Name>?,
    val title: String?,
    val image: Image?,
    val summary: String?,
    val geotags: List<NamedGeotag>?
) : Reviewable, Identifiable, Serializable {

    /**
     * Joins category names with a comma and space, so categories A and B give "A, B"; null
     * categories give an empty string.
     */
    val categoriesNames: String
        get() = categories?.joinToString(", ") { it.name } ?: ""

    override val primaryName: String?
        get() = title

    override val type: DocumentType
        get() = DocumentType.ARTICLE

    /**
     * 아티클이 속한 존의 ID
     */
    val zoneId: String?
        get() = geotags?.firstOrNull { it.isZone }?.id
}
