/*
 * Holds a trip's self-package status, level, discount rates and popup; every field except tripId
 * is nullable.
 */
package com.telretec.triple.api.model.response.selfpackage

import java.io.Serializable

data class SelfPackage(
    val status: SelfPackageStatus?,
    val tripId: String,
    val level: Int?,
    val discountRates: List<DiscountRate>?,
    val popup: SelfPackagePopup?
) : Serializable
