/*
 * Stores a visit count and two flags for the community write tooltip, and converts them to and
 * from JSON. The companion's Json is set to encode defaults and coerce input values.
 * PreferenceSerializer maps the three fields to element indexes 0, 1 and 2 in descriptor order,
 * and serialize and deserialize must keep that mapping. fromJson is the read path and returns the
 * all-default preference on any parse failure.
 */
package app.datastore

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import timber.log.Timber

@Serializable
data class CommunityWriteTooltipPreference(
    val communityVisitCount: Int = 0,
    val isExperimentStarted: Boolean = false,
    val isDisplayed: Boolean = false
) {

    companion object {
        val json = Json {
            // PreferenceSerializer writes all three elements unconditionally, so the output always
            // has three keys, e.g.
            // {"communityVisitCount":0,"isExperimentStarted":false,"isDisplayed":false}.
            encodeDefaults = true
            coerceInputValues = true
        }

        /**
         * Field-by-field serializer of the three values (the build runs no serialization compiler
         * plugin); a field missing from the JSON keeps its default.
         */
        fun serializer(): KSerializer<CommunityWriteTooltipPreference> = PreferenceSerializer

        private object PreferenceSerializer : KSerializer<CommunityWriteTooltipPreference> {
            override val descriptor: SerialDescriptor =
                buildClassSerialDescriptor("app.datastore.CommunityWriteTooltipPreference") {
                    // Optional elements let the JSON omit a key, and deserialize then keeps that
                    // field's default.
                    element<Int>("communityVisitCount", isOptional = true)
                    element<Boolean>("isExperimentStarted", isOptional = true)
                    element<Boolean>("isDisplayed", isOptional = true)
                }

            override fun serialize(encoder: Encoder, value: CommunityWriteTooltipPreference) =
                encoder.encodeStructure(descriptor) {
                    encodeIntElement(descriptor, 0, value.communityVisitCount)
                    encodeBooleanElement(descriptor, 1, value.isExperimentStarted)
                    encodeBooleanElement(descriptor, 2, value.isDisplayed)
                }

            override fun deserialize(decoder: Decoder): CommunityWriteTooltipPreference =
                decoder.decodeStructure(descriptor) {
                    // Missing keys decode to the constructor defaults, so changing a default also
                    // changes how stored JSON without that key is read.
                    val defaults = CommunityWriteTooltipPreference()
                    var count = defaults.communityVisitCount
                    var started = defaults.isExperimentStarted
                    var displayed = defaults.isDisplayed
                    while (true) {
                        // Keys arrive in input order, not index order, and a repeated key
                        // overwrites the earlier value. E.g. {"isDisplayed":true} yields index 2
                        // and then DECODE_DONE, giving (0, false, true).
                        when (val index = decodeElementIndex(descriptor)) {
                            0 -> count = decodeIntElement(descriptor, 0)
                            1 -> started = decodeBooleanElement(descriptor, 1)
                            2 -> displayed = decodeBooleanElement(descriptor, 2)
                            CompositeDecoder.DECODE_DONE -> break
                            else -> throw IllegalStateException("Unexpected index $index")
                        }
                    }
                    CommunityWriteTooltipPreference(count, started, displayed)
                }
        }

        // Falls back to the default preference when the stored string cannot be parsed
        fun fromJson(string: String): CommunityWriteTooltipPreference {
            // Malformed text throws, and so does an unknown key because ignoreUnknownKeys is off.
            // E.g. "abc" is logged and yields (0, false, false).
            return try {
                json.decodeFromString(serializer(), string)
            } catch (e: Exception) {
                Timber.e(e)
                CommunityWriteTooltipPreference()
            }
        }
    }
}
