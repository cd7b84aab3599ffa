/*
 * Weather tool value whose time zone ID can be read as a TimeZone.
 */
package com.telretec.triple.api.model.response

import java.util.TimeZone

data class ToolWeather(
    val timeZone: String,
) : ToolValue {
    /**
     * Built again on every read; Java returns GMT for an ID it does not recognise.
     */
    val tz: TimeZone
        get() = TimeZone.getTimeZone(timeZone)
}
