/*
 * Encodes a Date as whole seconds since the epoch in a long, and decodes that back to a Date.
 */
package app.serial

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LongDateSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "LongDate", PrimitiveKind.LONG
    )

    override fun deserialize(decoder: Decoder): Date {
        // Multiplying restores milliseconds, so 1700 decodes to 1700000 ms.
        return Date(decoder.decodeLong() * 1000)
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // Integer division drops sub-second precision: 1999 ms encodes as 1, and -1500 ms encodes
        // as -1, since division rounds toward zero.
        encoder.encodeLong(value.time / 1000)
    }
}
