/*
 * Holds one community post in a section: author, source, country category and its timestamps.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.community.CountryCategory
import com.telretec.triple.api.model.response.community.PostSource
import java.util.Date

/**
 * Every field except blindedAt and deletedAt is non-null without a default, so each must be
 * supplied.
 */
data class SectionCommunityPost(
    val id: String,
    val user: User,
    val source: PostSource,
    val publishedAt: Date,
    val blindedAt: Date?,
    val countryCategory: CountryCategory,
    val deletedAt: Date?,
    val countryCategoryId: String,
    val target: String
)
