/*
 * Request body naming a new checklist category, with an optional template id that defaults to
 * null.
 */
package com.telretec.triple.api.model.request

data class AddChecklistCategoryRequest(
    val name: String,
    val templateId: String? = null
)
