package com.telretec.triple.api.model.response.community

/**
 * This is not Serializable, and type is a free string rather than an enum.
 */
data class TagName(
    val id: String,
    val name: String,
    val type: String
)
