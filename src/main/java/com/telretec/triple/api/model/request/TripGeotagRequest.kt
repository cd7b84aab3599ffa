/*
 * Wraps a list of NamedGeotag values in a single geotags property.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.response.NamedGeotag

data class TripGeotagRequest(
    val geotags: List<NamedGeotag>
)
