/*
 * Gives rating rules: a nullable required flag and an optional list of description strings.
 */
package com.telretec.triple.api.model.response

data class ReviewSpecRating(
    val required: Boolean?,
    val description: List<String>?
)
