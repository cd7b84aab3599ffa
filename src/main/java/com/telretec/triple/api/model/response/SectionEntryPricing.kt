/*
 * Holds a nullable base price and sale price as Float, and a nullable discount rate as Int.
 */
package com.telretec.triple.api.model.response

data class SectionEntryPricing(
    val base: Float?,
    val sale: Float?,
    val discountRate: Int?
)
