/*
 * Wraps a single name string as a data class with value equality.
 */
package com.telretec.triple.api.model.request

data class UpdateChecklistCategoryRequest(
    val name: String
)
