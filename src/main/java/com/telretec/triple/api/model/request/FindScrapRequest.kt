/*
 * Scrap search filtered by geotags and types; by default it starts at offset 0 and takes 999
 * results.
 */
package com.telretec.triple.api.model.request

import com.telretec.triple.api.model.GeotagParam

class FindScrapRequest(
        val from: Int = 0,
        val size: Int = 999,
        val geotags: List<GeotagParam>?,
        val types: List<String>?
)
