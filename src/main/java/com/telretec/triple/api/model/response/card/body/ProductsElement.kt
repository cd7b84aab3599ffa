/*
 * Models an element listing Product entries with a nullable partial flag, styled by the same
 * PoisLayoutStyle as PoisElement.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.Product
import java.io.Serializable

data class ProductsElement(
    val value: Value,
    val style: PoisLayoutStyle
) : Element() {

    data class Value(
        val products: List<Product>,
        val partial: Boolean?
    ) : Serializable
}
