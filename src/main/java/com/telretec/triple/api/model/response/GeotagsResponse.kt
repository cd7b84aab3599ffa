/*
 * Wraps the list of Geotag entries returned in one response.
 */
package com.telretec.triple.api.model.response

class GeotagsResponse(
    val geotags: List<Geotag>
)
