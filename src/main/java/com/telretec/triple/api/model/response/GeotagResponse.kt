/*
 * Holds a single Geotag as the body of a response.
 */
package com.telretec.triple.api.model.response

class GeotagResponse(
    val geotag: Geotag
)
