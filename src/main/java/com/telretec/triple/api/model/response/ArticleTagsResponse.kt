/*
 * Wraps the non-null list of article tags in a response.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ArticleTagsResponse(
    val tags: List<ArticleTag>
) : Serializable
