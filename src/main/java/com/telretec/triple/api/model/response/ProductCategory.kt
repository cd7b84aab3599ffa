/*
 * Category whose name getPrimaryCategories joins for display.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ProductCategory(
    val id: Int,
    val name: String

) : Serializable
