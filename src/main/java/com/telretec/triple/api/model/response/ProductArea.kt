/*
 * Area whose priority decides which name getPrimaryArea returns.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class ProductArea(
    val id: String,
    val name: String,
    val priority: Int

) : Serializable
