/*
 * Converts LocalDate to and from JSON strings for Gson. Reading accepts ISO dates and falls back
 * to the dotted yyyy.MM.dd pattern. Writing always emits the ISO form, so a dotted input is
 * written back hyphenated.
 */
package com.telretec.triple.api.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class LocalDateTypeAdapter : TypeAdapter<LocalDate>() {

    companion object {
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")
    }

    override fun read(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        } else if (reader.peek() == JsonToken.STRING) {
            val dateTimeString = reader.nextString()
            return try {
                LocalDate.parse(dateTimeString, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: DateTimeParseException) {
                // A string that matches neither format makes this second parse throw
                // DateTimeParseException out of read. The date-time adapter returns null in the
                // same case.
                LocalDate.parse(dateTimeString, dateFormatter)
            }
        } else {
            // Non-null, non-string tokens are skipped whole and read as null.
            reader.skipValue()
            return null
        }
    }

    override fun write(writer: JsonWriter, value: LocalDate?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}
