/*
 * Holds memo text, which may be null, and a list of image id strings.
 */
package com.telretec.triple.api.model.request

data class ChecklistItemMemoRequest(
    val content: String?,
    val imageIds: List<String>
)
