/*
 * Holds a geotag id, a type string and optional translatable names, and builds one from a
 * GeotagType, a plain name, an area id or a comma-separated query string; name falls back to an
 * empty string when names is null.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.GeotagType
import java.io.Serializable

data class NamedGeotag(
    val id: String,
    val names: Translatable?,
    val type: String,
) : Serializable {

    constructor(id: String, type: GeotagType) : this(id, null, type.value)

    /**
     * A null id becomes an empty string and the type is left empty.
     */
    constructor(id: String?, name: String) : this(id ?: "", Translatable(name), "")

    constructor(id: String?, name: String, typeStr: String) : this(id ?: "", Translatable(name), typeStr)

    val name: String
        get() = names?.text ?: ""

    val isRegion: Boolean
        get() = type == GeotagType.REGION.value

    val isZone: Boolean
        get() = type == GeotagType.ZONE.value

    companion object {

        fun fromAreaId(areaId: String?): NamedGeotag? {
            // Null or empty ids yield null rather than a geotag with a blank id.
            if (areaId.isNullOrEmpty()) return null

            return NamedGeotag(areaId, null, GeotagType.AREA.value)
        }

        // Parses "type|id" pairs separated by commas; malformed pairs are skipped.
        fun fromQueryString(geotagsString: String?): List<NamedGeotag>? {
            return geotagsString
                ?.split(",")
                ?.mapNotNull {
                    val info = it.split("|")
                    // For example, "t|x" gives type "t" and id "x", while "a|b|c" has three parts
                    // and is dropped.
                    return@mapNotNull if (info.size == 2) NamedGeotag(id = info[1], names = null, type = info[0]) else null
                }
        }
    }
}
