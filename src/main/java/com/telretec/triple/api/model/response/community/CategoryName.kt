/*
 * Pairs a category id with its name as a serializable value.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable

data class CategoryName(
    val id: String,
    val name: String
) : Serializable
