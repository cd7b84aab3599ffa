/*
 * Holds the geotag's translatable names and optional region category, which LanraVoRoom reads
 * through its getters.
 */
package com.telretec.triple.api.model.response.lanravo

import com.telretec.triple.api.model.response.Translatable
import com.telretec.triple.api.model.response.region.RegionCategory

data class LanraVoRoomGeotagSource(
    val regionCategory: RegionCategory?,
    val names: Translatable
)
