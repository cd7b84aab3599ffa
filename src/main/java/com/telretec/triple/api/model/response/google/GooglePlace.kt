package com.telretec.triple.api.model.response.google

import gh.c_2
import java.io.Serializable

class GooglePlace : Serializable {

    @c_2("formatted_address")
    var formattedAddress: String? = null
        private set

    @c_2("geometry")
    var geometry: Geometry? = null
        private set

    @c_2("name")
    var name: String? = null
        private set

    @c_2("place_id")
    var placeId: String? = null
        private set

    @c_2("types")
    var types: List<String>? = null
        private set

    /**
     * Both coordinates are null whenever geometry or its location is absent, so a place may have
     * no position.
     */
    val latitude: Double?
        get() = geometry?.location?.latitude

    val longitude: Double?
        get() = geometry?.location?.longitude
}
