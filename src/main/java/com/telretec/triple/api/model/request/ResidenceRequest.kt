package com.telretec.triple.api.model.request

import java.io.Serializable

import sl.c_2

/**
 * Implements java.io.Serializable, so any added field must also be serializable.
 */
data class ResidenceRequest(
        @c_2("lat") val latitude: Double,
        @c_2("lon") val longitude: Double
) : Serializable
