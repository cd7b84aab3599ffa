package com.telretec.triple.api.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import com.google.gson.annotations.SerializedName
import api.serialization.GsonFieldMarker

/**
 * Serialize 시 null인 필드를 명시적으로 설정한 것들만 JsonObject에 포함
 */
class SerializableAsNullConverter : TypeAdapterFactory {

    /**
     * The name has to match the key the delegate writes, so a SerializedName value wins over the field
     * name.
     */
    private fun getSerializedName(field: Field): String {
        return field.declaredAnnotations
            .filterIsInstance<SerializedName>()
            .firstOrNull()
            ?.value
            ?: field.name
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only fields declared on this class itself are inspected. Inherited fields are in neither
        // list.
        val fields = type.rawType.declaredFields
        val serializeAsNullFields =
            fields
                .filter { it.declaredAnnotations.any { annotation -> annotation is GsonFieldMarker } }
                .map { getSerializedName(it) }

        // Null-valued fields not explicitly marked are dropped on write
        val allFields = fields.map { getSerializedName(it) } - serializeAsNullFields.toSet()
        // Returning null lets Gson use the next factory, so types without marked fields serialize
        // normally.
        if (serializeAsNullFields.isEmpty()) {
            return null
        }

        // getDelegateAdapter skips this factory, so the delegate never hands back this adapter
        // again.
        val delegate: TypeAdapter<T> = gson.getDelegateAdapter(this, type)
        val jsonElementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<T>() {

            override fun write(out: JsonWriter, value: T) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The tree is built with the writer's own null setting, so nested objects keep or
                // drop their null fields as they would elsewhere. Top-level JsonNull entries it
                // keeps are filtered by key here, and marked null fields it dropped are put back.
                // The value has to serialize to a JSON object.
                val treeWriter = JsonTreeWriter()
                treeWriter.serializeNulls = out.serializeNulls
                delegate.write(treeWriter, value)
                val objectJsonElement = treeWriter.get().asJsonObject
                allFields
                    .filter { key ->
                        val field = objectJsonElement.get(key)
                        field is JsonNull
                    }
                    .forEach { objectJsonElement.remove(it) }
                serializeAsNullFields
                    .filterNot { objectJsonElement.has(it) }
                    .forEach { objectJsonElement.add(it, JsonNull.INSTANCE) }

                val serializeNullsBackup = out.serializeNulls
                // Nulls have to be written for the marked fields to appear. The writer's own
                // setting is restored afterwards so later values keep their behavior.
                out.serializeNulls = true

                jsonElementAdapter.write(out, objectJsonElement)

                out.serializeNulls = serializeNullsBackup
            }

            override fun read(`in`: JsonReader): T? {
                // Reading is unchanged, and only writing treats nulls specially.
                return delegate.read(`in`)
            }
        }
    }
}
