/*
 * Holds one response's nullable list of Google place candidates.
 */
package com.telretec.triple.api.model.response.place

data class GooglePlacesResponse(val places: List<GooglePlaceApiModel>?)
