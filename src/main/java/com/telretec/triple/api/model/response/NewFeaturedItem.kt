/*
 * Serializable data record for a featured item, carrying display text, style, type, target, two
 * images and optional event metadata.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.article.TextStyle
import java.io.Serializable

data class NewFeaturedItem(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val style: TextStyle?,
    val type: String?,
    val target: String?,
    val image: Image?,
    val wideImage: Image?,
    val eventMetadata: Map<String, Any>? = null,
) : Serializable
