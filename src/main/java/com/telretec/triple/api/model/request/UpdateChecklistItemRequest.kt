/*
 * Wraps one name string and compares by value, like the category request.
 */
package com.telretec.triple.api.model.request

data class UpdateChecklistItemRequest(
    val name: String
)
