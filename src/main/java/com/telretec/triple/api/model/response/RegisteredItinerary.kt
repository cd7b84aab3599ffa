/*
 * Serializable pair of an itinerary id and its named geotags.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class RegisteredItinerary(
        val itineraryId : String,
        val geotags : List<NamedGeotag>) : Serializable
