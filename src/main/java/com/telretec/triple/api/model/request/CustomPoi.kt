package com.telretec.triple.api.model.request

import java.io.Serializable
import sl.c_2

/**
 * Serializable data class; hasCategory and isBookmarked default to true when omitted.
 */
data class CustomPoi(
        val type: String?,
        val name: String,
        val address: String?,
        val placeId: String?,
        val provider: String?,
        @c_2("lat") val latitude: Double?,
        @c_2("lon") val longitude: Double?,

        val hasCategory: Boolean = true,
        val isBookmarked: Boolean = true
): Serializable
