/*
 * Parses a JSON string into Map<String, Any?> through a Gson instance whose Map adapter is
 * JsonMapDeserializer, so nested values come back as plain maps, lists and narrowed numbers. Null,
 * empty and syntactically invalid input all give an empty map.
 */
package com.telretec.triple.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.logging.Logger

object JsonMapParser {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Map::class.java, JsonMapDeserializer())
        .create()

    fun parseMap(json: String?): Map<String, Any?> {
        if (json.isNullOrEmpty()) return emptyMap()
        return try {
            val typeToken = object : TypeToken<Map<String, Any?>>() {}.type // Generic type for Map<String, Any?>
            // A non-object root makes the deserializer return null, and the elvis turns that into
            // an empty map as well.
            gson.fromJson<Map<String, Any?>>(json, typeToken) ?: emptyMap()
        } catch (e: JsonSyntaxException) {
            Logger.report(e)
            emptyMap()
        }
    }
}
