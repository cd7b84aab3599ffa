/*
 * Describes one checklist category; every field except name is nullable, including the item list.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ChecklistCategory(
    val id: String?,
    val name: String,
    val templateId: String?,
    val editable: Boolean?,
    val items: List<ChecklistItem>?
) : Serializable
