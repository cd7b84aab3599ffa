/*
 * Builds an update body from an itinerary source after filling in its optional fields.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.ItinerarySource

data class ItineraryUpdateRequest (

        val source: ItinerarySource

) {

    companion object {

        /**
         * Copies source, turning a null description into "" and null geotags, companionTagIds,
         * preferenceTagIds or images into empty lists; non-null values and every other field pass
         * through unchanged.
         */
        fun of(source: ItinerarySource): ItineraryUpdateRequest {
            return ItineraryUpdateRequest(
                    source = source.copy(
                            description = source.description ?: "",
                            geotags = source.geotags ?: emptyList(),
                            companionTagIds = source.companionTagIds ?: emptyList(),
                            preferenceTagIds = source.preferenceTagIds ?: emptyList(),
                            images = source.images ?: emptyList()
                    )
            )
        }

    }

}
