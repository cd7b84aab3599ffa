/*
 * Converts LocalDateTime to and from ISO local date-time JSON strings for Gson. Reading never
 * throws on bad input: JSON null, non-string tokens and unparseable strings all come back as null.
 */
package com.telretec.triple.api.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime>() {

    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        } else if (reader.peek() == JsonToken.STRING) {
            val dateTimeString = reader.nextString()
            return try {
                LocalDateTime.parse(dateTimeString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            } catch (e: DateTimeParseException) {
                null
            }
        } else {
            // Skips the whole value, such as a number or object, so the reader stays positioned at
            // the next field.
            reader.skipValue()
            return null
        }
    }

    override fun write(writer: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    }
}
