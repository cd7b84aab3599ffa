package com.telretec.triple.api.model.response.community

import java.io.Serializable

/**
 * type is a free string rather than an enum.
 */
data class TagName(
    val id: String,
    val name: String,
    val type: String
) : Serializable
