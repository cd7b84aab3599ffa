/*
 * Maps provider names in JSON to enum constants through Gson, accepting each spelling listed in
 * `value` or `alternate`.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName

enum class WeatherSourceType {
    @SerializedName(value = "accuweather", alternate = ["Accuweather", "ACCUWEATHER"])
    AccuWeather,
    @SerializedName(value = "kma", alternate = ["KMA"])
    KMA
}
