/*
 * Top-level response holding the places list, read from the JSON key places; may be null.
 */
package com.telretec.triple.api.model.response.google

import java.io.Serializable

data class GooglePlaceResponse(

        val places: List<GooglePlaceApiModel>?

) : Serializable
