/*
 * Immutable, java.io.Serializable value for one featured entry, in which only id must be non-null;
 * eventMetadata defaults to null, and data-class equality compares all nine fields.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.article.TextStyle
import java.io.Serializable

data class FeaturedItem(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val style: TextStyle?,
        val type: String?,
        val target: String?,
        val image: com.telretec.triple.api.model.response.Image?,
        val wideImage: com.telretec.triple.api.model.response.Image?,
        val eventMetadata: Map<String, Any>? = null
) : Serializable
