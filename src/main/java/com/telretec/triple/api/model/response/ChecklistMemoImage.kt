/*
 * Identifies one memo image by id, with full-size, large and small thumbnail strings.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistMemoImage (
        val id: String,
        val fullImage: String,
        val largeThumbnail: String,
        val smallThumbnail: String
): Serializable
