/*
 * Serializable coordinate pair; both latitude and longitude are required doubles.
 */
package com.telretec.triple.api.model.response.geo

import java.io.Serializable

data class LatLng(val latitude: Double, val longitude: Double) : Serializable
