/*
 * Converts between nullable epoch-millisecond Long timestamps and java.util.Date, passing null
 * through unchanged in both directions.
 */
package com.telretec.triple.persistence.room.converter

import java.util.Date

class DateConverter {
    companion object {

        @JvmStatic
        fun toDate(timestamp: Long?): Date? {
            return timestamp?.let { Date(it) }
        }

        @JvmStatic
        fun toTimestamp(date: Date?): Long? {
            return date?.time
        }
    }
}
