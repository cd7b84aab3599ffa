/*
 * Requires only a trip id; geotags, query and both type fields default to null.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam

class TypeaheadsRequest(
    val tripId: String,
    val preferredGeotags: List<GeotagParam>? = null,
    val query: String? = null,
    val type: String? = null,
    val preferredType: String? = null
)
