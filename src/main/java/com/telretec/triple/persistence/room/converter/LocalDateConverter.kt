/*
 * Stores LocalDate as ISO-8601 text and parses it back; null stays null and malformed text throws.
 */
package com.telretec.triple.persistence.room.converter

import java.time.LocalDate

internal object LocalDateConverter {

    @JvmStatic
    fun fromDateString(value: String?): LocalDate? {
        return value?.let { LocalDate.parse(it) }
    }

    @JvmStatic
    fun toDateString(date: LocalDate?): String? {
        return date?.toString()
    }
}
