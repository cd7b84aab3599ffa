/*
 * Enumerates the condition categories that a forecast entry can carry, and lets Gson accept each
 * name in title, lower or upper case.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class WeatherType {
    /**
     * `Unknown` is a declared constant, distinct from the null that Gson yields for an
     * unrecognized string, which the nullable `Weather.type` holds.
     */
    @SerializedName(value = "Unknown", alternate = ["unknown", "UNKNOWN"])
    Unknown,
    @SerializedName(value = "Clear", alternate = ["clear", "CLEAR"])
    Clear,
    @SerializedName(value = "Cloudy", alternate = ["cloudy", "CLOUDY"])
    Cloudy,
    @SerializedName(value = "Extreme", alternate = ["extreme", "EXTREME"])
    Extreme,
    @SerializedName(value = "Snow", alternate = ["snow", "SNOW"])
    Snow,
    @SerializedName(value = "Thunderstorm", alternate = ["thunderstorm", "THUNDERSTORM"])
    Thunderstorm,
    @SerializedName(value = "Rain", alternate = ["rain", "RAIN"])
    Rain,
    @SerializedName(value = "Wind", alternate = ["wind", "WIND"])
    Wind,
    @SerializedName(value = "Fog", alternate = ["fog", "FOG"])
    Fog,
    @SerializedName(value = "Sleet", alternate = ["sleet", "SLEET"])
    Sleet,
    /**
     * `Sunrise` and `Sunset` sit beside the sky conditions; `shouldShowPrecipitationProbability`
     * returns false for them.
     */
    @SerializedName(value = "Sunrise", alternate = ["sunrise", "SUNRISE"])
    Sunrise,
    @SerializedName(value = "Sunset", alternate = ["sunset", "SUNSET"])
    Sunset,
}
