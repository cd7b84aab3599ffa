/*
 * Immutable product shaped like ProductHotel, but with a required category in place of location
 * and starRating.
 */
package com.telretec.triple.api.model.response.selfpackage

import com.telretec.triple.api.model.response.Image

data class ProductTna(
    val id: String,
    val image: Image?,
    val name: String,
    val amount: Int,
    val target: String,
    val scraped: Boolean,
    val category: String,
    val tags: List<String>,
)
