/*
 * Holds a memo's optional text and a non-null list of attached images.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistItemMemo(
    val content: String?,
    val images: List<ChecklistMemoImage>
) : Serializable
