/*
 * Carries three independent boolean flags, tna, offerwall and lounge, with value equality.
 */
package com.telretec.triple.api.model.response.region

import java.io.Serializable

data class RegionTabMenu(
    val tna: Boolean,
    val offerwall: Boolean,
    val lounge: Boolean,
) : Serializable
