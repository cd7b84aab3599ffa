/*
 * Holds per-tab badges; Gson fills tabs from either the "tabs" or "regionTab" key.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class RegionTabBadges(
    @SerializedName(value = "tabs", alternate = ["regionTab"])
    val tabs: List<TabBadge>
) : Serializable
