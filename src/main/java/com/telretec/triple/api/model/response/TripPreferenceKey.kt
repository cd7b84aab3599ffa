/*
 * Names the two preference group kinds.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class TripPreferenceKey(private val key: String) {

    @SerializedName("trip-companion")
    COMPANION("trip-companion"),
    @SerializedName("trip-preference")
    STYLE("trip-preference"),
    ;

    /**
     * Returns the hyphenated key Gson also uses, not the enum name.
     */
    override fun toString(): String {
        return key
    }
}
