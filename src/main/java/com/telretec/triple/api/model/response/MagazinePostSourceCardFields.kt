/*
 * Card content slots; four are nullable TextValue and images is a nullable ImagesValue, so any
 * slot may be absent.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.article.ImagesValue
import com.telretec.triple.api.model.response.article.TextValue
import java.io.Serializable

data class MagazinePostSourceCardFields(
        val primaryTitle: TextValue?,
        val secondaryTitle: TextValue?,
        val images: ImagesValue?,
        val cta: TextValue?,
        val period: TextValue?
): Serializable
