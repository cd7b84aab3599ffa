/*
 * Turns a Gson JSON tree into plain values. Objects become HashMaps and arrays become Lists, while
 * primitives become Int, Long, Double, String or Boolean. deserialize handles the top-level
 * object, and convertElement recurses through nested values itself, so the context is never used.
 * Integral numbers are narrowed to Int when they fit and to Long when they don't.
 */
package com.telretec.triple.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.HashMap
import kotlin.math.floor

class JsonMapDeserializer : JsonDeserializer<Map<String, Any?>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Map<String, Any?>? {
        // A top-level array, primitive or JSON null yields null instead of a map.
        if (!json.isJsonObject) return null

        // Iterate through JsonObject's entrySet to convert each element manually
        return json.asJsonObject.entrySet().associateTo(HashMap<String, Any?>()) { (key, value) ->
            key to convertElement(value)
        }
    }

    // Handler for different types of JsonElements
    private fun convertElement(element: JsonElement): Any? {
        // JsonNull matches none of these checks and becomes null, so a key with a null value stays
        // in the map with a null entry.
        return when {
            element.isJsonObject -> element.asJsonObject.entrySet().associateTo(HashMap<String, Any?>()) { (key, value) ->
                key to convertElement(value)
            }
            element.isJsonArray -> element.asJsonArray.map { convertElement(it) }
            element.isJsonPrimitive -> when {
                element.asJsonPrimitive.isNumber -> element.asNumber.let {
                    // 소수 점 이하 값이 없으면, 그 값은 Int 일 수도 있어서, 1.0 이라는 값을 1로 표현
                    if (floor(it.toDouble()) == it.toDouble()) {
                        // The range check runs on the Long form: 3000000000.0 exceeds Int and
                        // becomes Long 3000000000, while 2.5 fails the floor test and stays
                        // Double.
                        if (it.toLong() in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it.toLong()
                    } else it.toDouble()
                }
                element.asJsonPrimitive.isString -> element.asString
                element.asJsonPrimitive.isBoolean -> element.asBoolean
                else -> null
            }
            else -> null
        }
    }
}
