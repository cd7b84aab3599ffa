/*
 * Serializable tag with id, name and an optional latest article update time.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import java.util.Date

data class ArticleTag(
    val id: String,
    val name: String,
    val articleLatestUpdatedAt: Date?
) : Serializable
