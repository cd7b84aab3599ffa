/*
 * Holds one forecast entry, hourly or daily, with `time` read as epoch milliseconds by
 * `getWeatherAt`.
 */
package com.telretec.triple.api.model.response

import java.util.Date

data class Weather(
    val type: WeatherType?,
    val icon: WeatherIcon,
    val temperature: WeatherTemperature,
    val precipitationProbability: Float,
    val time: Long,
    val comment: String,
    val naive: Boolean,

) {
    var hourlyDate: String = ""

    fun getWeatherAt(): Date {
        return Date(time)
    }

    /**
     * True only for `Rain`, `Snow`, `Sleet` and `Thunderstorm`; a null `type` or any other value
     * gives false.
     */
    fun shouldShowPrecipitationProbability(): Boolean {
        return type == WeatherType.Rain ||
                type == WeatherType.Snow ||
                type == WeatherType.Sleet ||
                type == WeatherType.Thunderstorm
    }
}
