/*
 * Wraps the article metadata that ArticleV2 reads its fields from.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ArticleSource(
    val metadata: ArticleMetadata
) : Serializable
