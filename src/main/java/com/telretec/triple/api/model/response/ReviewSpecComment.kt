/*
 * Gives comment rules: a nullable required flag, a maximum length and optional placeholder text.
 */
package com.telretec.triple.api.model.response

data class ReviewSpecComment(
    val required: Boolean?,
    val maxLength: Int,
    val placeholder: String?
)
