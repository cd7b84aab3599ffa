/*
 * Pairs a preference key with its available options and chosen values.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TripPreferenceGroup(
        val key: TripPreferenceKey,
        @SerializedName("type")
        private val spec: TripPreferenceSpec,
        val value: List<TripPreference>): Serializable{

    /**
     * Read from the private spec, which Gson fills from the type key.
     */
    val options: List<TripPreference>
        get() = spec.options

    val selected: List<TripPreference>
        get() = value
}
