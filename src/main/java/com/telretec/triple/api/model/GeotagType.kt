/*
 * Lists geotag kinds with their wire strings, which Gson reads through SerializedName.
 */
package com.telretec.triple.api.model

import com.google.gson.annotations.SerializedName

enum class GeotagType(val value: String) {

    @SerializedName("triple-zone") ZONE("triple-zone"),
    @SerializedName("triple-region") REGION("triple-region"),
    @SerializedName("triple-area") AREA("triple-area")
    ;

    companion object {

        /**
         * Matches the constant name first, ignoring case, so "Zone" gives ZONE. It then tries the
         * lowercased wire value, so "TRIPLE-AREA" gives AREA. Returns null if neither matches.
         */
        fun of(type: String) =
            entries.firstOrNull { it.name.lowercase() == type.lowercase() }
                ?: entries.firstOrNull { it.value == type.lowercase() }
    }
}
