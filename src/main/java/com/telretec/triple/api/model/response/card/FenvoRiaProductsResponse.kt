/*
 * Wraps a nullable list of Product entries from a response body.
 */
package com.telretec.triple.api.model.response.card

import com.telretec.triple.api.model.response.Product

data class FenvoRiaProductsResponse(

    val products: List<Product>?
)
