/*
 * Temperature values in which `min`, `max` and `value` may each be null on their own.
 */
package com.telretec.triple.api.model.response

data class WeatherTemperature(
    val min: Float?,
    val max: Float?,
    val value: Float?
)
