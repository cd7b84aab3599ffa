/*
 * Stores a string map as a single query-string value, delegating building and parsing to the
 * UrlUtils helpers imported as QueryStringUtils.
 */
package app.serial

import app.util.UrlUtils as QueryStringUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Holds no state, so one instance serves every property that names it.
 */
object MapToQuerySerializer : KSerializer<Map<String, String>> {
    /**
     * Declared as a primitive string, so formats write one string field rather than a nested
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MapToQuery",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Map<String, String> {
        return QueryStringUtils.parseQuery(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Map<String, String>) {
        encoder.encodeString(QueryStringUtils.buildQuery(value))
    }
}
