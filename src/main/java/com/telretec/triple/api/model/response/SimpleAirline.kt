/*
 * Serializable airline summary with code and name, where the logo URL may be absent.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class SimpleAirline(
    val code: String,
    val name: String,
    val logoUrl: String?
): Serializable
