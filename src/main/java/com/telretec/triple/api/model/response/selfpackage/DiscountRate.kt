/*
 * Holds a typed discount rate, and implements java.io.Serializable so it can go through Java
 * object serialization.
 */
package com.telretec.triple.api.model.response.selfpackage

import java.io.Serializable

data class DiscountRate(
    val type: String,
    val rate: Double,
): Serializable
