/*
 * Wraps the list of places in a response, and the list may be null.
 */
package com.telretec.triple.api.model.response.google

import java.io.Serializable

data class GooglePlaceResult(val results: List<GooglePlace>?) : Serializable
