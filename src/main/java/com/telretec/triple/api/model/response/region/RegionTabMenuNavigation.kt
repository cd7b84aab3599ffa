/*
 * Holds three optional strings that each default to null, so any can be omitted.
 */
package com.telretec.triple.api.model.response.region

import java.io.Serializable

data class RegionTabMenuNavigation(
    val air: String? = null,
    val hotel: String? = null,
    val tna: String? = null
) : Serializable
