/*
 * Wraps an optional list of GeotagParam values under the geotags field.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam

class Preferred(
        val geotags: List<GeotagParam>?
)
