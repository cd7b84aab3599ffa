/*
 * Gson adapter that writes a Date as epoch milliseconds and reads one back from a number, an ISO
 * 8601 string or null.
 */
package com.telretec.triple.api.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParsePosition
import java.util.Date
import com.google.gson.internal.bind.util.ISO8601Utils

class DateTimeTypeAdapter : TypeAdapter<Date?>() {

    override fun write(out: JsonWriter, value: Date?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.time)
        }
    }

    override fun read(reader: JsonReader): Date? {
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            // Numbers are read as milliseconds since the epoch, matching write, so 0 gives the
            // epoch start.
            JsonToken.NUMBER -> return Date(reader.nextLong())
            JsonToken.STRING -> return ISO8601Utils.parse(reader.nextString(), ParsePosition(0))
            else -> reader.skipValue()
        }
        // Any other token, such as an object or array, is skipped and read as null, which keeps
        // the reader positioned at the next value.
        return null
    }
}
