/*
 * Wraps the list of region categories; the wrapper itself is not Serializable.
 */
package com.telretec.triple.api.model.response

data class CategorizedRegionResponse(
    val categories: List<CategorizedRegion>
)
