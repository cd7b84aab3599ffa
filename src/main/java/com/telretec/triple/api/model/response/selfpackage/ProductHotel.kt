/*
 * Immutable hotel product in which image, location and starRating may be null, while scraped is a
 * required flag.
 */
package com.telretec.triple.api.model.response.selfpackage

import com.telretec.triple.api.model.response.Image

data class ProductHotel(
    val id: String,
    val image: Image?,
    val name: String,
    val location: String?,
    val starRating: Int?,
    val amount: Int,
    val target: String,
    val scraped: Boolean,
    val tags: List<String>,
)
