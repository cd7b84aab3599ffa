/*
 * Geocoded, named area entry that also carries a parentCode string.
 */
package com.telretec.triple.api.model.response

data class SigunguSpot(
    val geocode: String,
    val name: String,
    val parentCode: String
)
