/*
 * Converts Date values to and from text in a fixed UTC timestamp form, using one formatter for
 * both directions.
 */
package app.serial

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DateSerializer : KSerializer<Date> {

    /**
     * The Z is a quoted literal, not a zone token; the GMT zone is what makes formatting and
     * parsing UTC whatever the JVM default is.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "Date", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Date {
        // DateFormat.parse throws ParseException when the start of the text doesn't match; text
        // after a matched prefix is ignored.
        return format.parse(decoder.decodeString()) ?: error("Invalid date format")
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(format.format(value))
    }
}
