/*
 * Describes a reviewed resource and derives extra values from its fields: canScrap hands type to
 * ResourceType, and longitude and latitude read positions 0 and 1 of location.
 */
package com.telretec.triple.api.model.response

data class ReviewResource(
    val id: String,
    val type: String,
    val regionId: String?,

    val name: String,

    val description: String,

    val image: Image,

    // [longitude, latitude]
    val location: List<Double>?
) {

    val canScrap: Boolean
        get() = ResourceType.canScrap(type)

    val longitude: Double?
        get() {
            // getOrNull returns null for a null or short list, so an empty location gives null
            // rather than throwing.
            return location?.getOrNull(0)
        }

    val latitude: Double?
        get() {
            return location?.getOrNull(1)
        }
}
