/*
 * Maps enum constants to strings and back, preferring each constant's @SerialName and otherwise
 * using its declared name. Decoding tries serial names, then plain names, then the @EnumDefault
 * constant, and fails only when none applies.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class EnumNameSerializer<T : Enum<T>>(
    private val enumClass: Class<T>
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        enumClass.simpleName, PrimitiveKind.STRING
    )

    private val values = enumClass.enumConstants!!
    private val nameToValue: Map<String, T> = values.associateBy { it.name }
    private val valueToSerialNameMap: Map<T, String> by lazy {
        val map = LinkedHashMap<T, String>(values.size)
        for (enum in values) {
            val serialName = enumClass.getDeclaredField(enum.name).getAnnotation(SerialName::class.java)
                ?.value
            if (!serialName.isNullOrEmpty()) {
                map[enum] = serialName
            }
        }
        map
    }
    private val serialNameToValueMap: Map<String, T> by lazy {
        // Inverts the map; if two constants share a serial name, the later one in declaration
        // order wins.
        valueToSerialNameMap.entries.associateByTo(LinkedHashMap(valueToSerialNameMap.size),
            { it.value }, { it.key })
    }

    // The constant marked with @EnumDefault, used when no name matches
    private fun defaultValue(): T? =
        values.find {
            // Takes the first marked constant in declaration order; the reflection repeats on
            // every decode that reaches this fallback.
            enumClass.getDeclaredField(it.name).isAnnotationPresent(EnumDefault::class.java)
        }

    override fun deserialize(decoder: Decoder): T {
        val value = decoder.decodeString()
        // Example: with A annotated @SerialName("a"), both "a" and "A" decode to A; "x" decodes to
        // the default constant.
        return serialNameToValueMap[value] ?: nameToValue[value] ?: defaultValue() ?: error(
            "No matching enum field for value: '${value}' in enum ${enumClass.simpleName}")
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(valueToSerialNameMap[value] ?: value.name)
    }
}
