/*
 * Converts epoch milliseconds to LocalDateTime in the system default zone and formats date-times,
 * by default as "yyyy-MM-dd HH:mm:ss".
 */
package com.telretec.triple.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateTimeUtil {

    fun format(dateTime: LocalDateTime, format: String = FORMAT): String {
        // A new formatter is built on each call, and an invalid pattern throws
        // IllegalArgumentException.
        val formatter = DateTimeFormatter.ofPattern(format)
        return formatter.format(dateTime)
    }

    fun fromEpochMillis(millis: Long): LocalDateTime {
        // The same millis give a different local time if the system zone changes.
        return Instant
            .ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    private const val FORMAT = "yyyy-MM-dd HH:mm:ss"
}
