/*
 * Pairs a badge kind, new or updated, with its boolean status.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ArticleBadge(
    val type: ArticleBadgeType,
    val status: Boolean
) : Serializable
