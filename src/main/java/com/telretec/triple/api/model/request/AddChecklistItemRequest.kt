/*
 * Request body that carries only the name of a new checklist item.
 */
package com.telretec.triple.api.model.request

data class AddChecklistItemRequest(
    val name: String
)
