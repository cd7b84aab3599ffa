/*
 * Time zone tool value. The tz property resolves the stored ID on every read, and
 * TimeZone.getTimeZone returns GMT for an ID it does not recognise.
 */
package com.telretec.triple.api.model.response

import java.util.TimeZone

data class ToolTimeZone(
    val timeZone: String
) : ToolValue {
    val tz: TimeZone
        get() = TimeZone.getTimeZone(timeZone)
}
