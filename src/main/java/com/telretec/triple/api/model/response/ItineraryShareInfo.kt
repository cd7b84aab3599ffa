/*
 * Bundles what sharing an itinerary needs: a short link, an image, a title, a message and a
 * permalink, Serializable through java.io.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class ItineraryShareInfo(
    val shortLink: String,
    val image: Image,
    val title: String,
    val message: String,
    val permalink: String
): Serializable {
    val regionName: String
        get() = "도시명"
}
