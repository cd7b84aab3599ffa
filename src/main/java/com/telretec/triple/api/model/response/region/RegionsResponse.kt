/*
 * Holds a list of Region values; this data class does not implement Serializable.
 */
package com.telretec.triple.api.model.response.region

import com.telretec.triple.api.model.response.Region

data class RegionsResponse(
    val regions: List<Region>,
)
