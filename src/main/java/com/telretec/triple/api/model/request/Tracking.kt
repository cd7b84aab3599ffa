/*
 * Describes one location sample: latitude and longitude are serialized as lat and lon, precision,
 * speed and heading are optional floats, and trackedAt is a required Date.
 */
package com.telretec.triple.api.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Tracking(
    @SerializedName("lat")
    val latitude: Double?,
    @SerializedName("lon")
    val longitude: Double?,
    @SerializedName("precision")
    val precision: Float?,
    @SerializedName("speed")
    val speed: Float?,
    @SerializedName("heading")
    val heading: Float?,
    @SerializedName("trackedAt")
    val trackedAt: Date
)
