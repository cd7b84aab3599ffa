/*
 * Describes a country's community category with its top-level category, tags, two trip counts,
 * geotags, image and a flag marking the all-category entry.
 */
package com.telretec.triple.api.model.response.community

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.image.Media
import java.io.Serializable

data class CountryCategory(
    val id: String,
    val name: String,
    val topLevelCategory: CategoryName,
    val tags: Tags,
    val preparingTripCount: Int,
    val onTripCount: Int,
    val geotags: List<NamedGeotag>,
    val image: Media,
    val isAllCategory: Boolean
) : Serializable
