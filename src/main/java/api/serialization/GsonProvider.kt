/*
 * Builds the Gson setup for API responses, where polymorphic types are decoded by reading the JSON
 * "type" field and then deserializing the same object again as the matching concrete class. Each
 * private dispatcher is wrapped in a JsonDeserializer lambda inside createGson, and Gson hands it
 * the element plus a context that resolves nested values through the same configured instance.
 * Fields carrying SerializedFieldMarker, and static, transient and volatile fields, are left out.
 * Dates, GeoJSON shapes, scrap content and tools get their own adapters. The object holds no
 * state, and every createGson call returns a fresh Gson.
 */
package api.serialization

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.gson.DateTimeTypeAdapter
import com.telretec.triple.api.gson.SerializableAsNullConverter
import com.telretec.triple.api.gson.adapter.LocalDateTimeTypeAdapter
import com.telretec.triple.api.gson.adapter.LocalDateTypeAdapter
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.response.ArticleDocument
import com.telretec.triple.api.model.response.ArticleSearchedDocument
import com.telretec.triple.api.model.response.ArticleWithReview
import com.telretec.triple.api.model.response.Attraction
import com.telretec.triple.api.model.response.AttractionDocument
import com.telretec.triple.api.model.response.AttractionSearchedDocument
import com.telretec.triple.api.model.response.AttractionWithReview
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.HotelDocument
import com.telretec.triple.api.model.response.HotelSearchedDocument
import com.telretec.triple.api.model.response.HotelWithReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Restaurant
import com.telretec.triple.api.model.response.RestaurantDocument
import com.telretec.triple.api.model.response.RestaurantSearchedDocument
import com.telretec.triple.api.model.response.RestaurantWithReview
import com.telretec.triple.api.model.response.ScrapContent
import com.telretec.triple.api.model.response.SearchedDocument
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.ToolCurrency
import com.telretec.triple.api.model.response.ToolTimeZone
import com.telretec.triple.api.model.response.ToolTranslation
import com.telretec.triple.api.model.response.ToolValue
import com.telretec.triple.api.model.response.ToolWeather
import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.geo.GeoJsonLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPoint
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPolygon
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import geojson.GeoJsonGeometryDeserializer
import geojson.GeoJsonLineStringDeserializer
import geojson.GeoJsonMultiLineStringDeserializer
import geojson.GeoJsonMultiPointDeserializer
import geojson.GeoJsonMultiPolygonDeserializer
import geojson.GeoJsonPolygonDeserializer
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date

object GsonProvider {
    /**
     * Returns the object itself, so GsonProvider.instance.createGson() and
     * GsonProvider.createGson() do the same thing.
     */
    val instance get() = this

    /**
     * Chooses the SearchedDocument subclass from the "type" field and ignores the type argument.
     * registerTypeAdapter binds only the exact type it is given, so deserializing into
     * HotelSearchedDocument and the other concrete classes uses Gson's reflective handling instead
     * of re-entering this function.
     */
    private fun deserializeSearchedDocument(json: JsonElement, type: Type?, context: JsonDeserializationContext): Document<*>? {
        // The enum is decoded through the context, so it follows DocumentType's own JSON naming. A
        // value that decodes to null or to an unlisted constant reaches else and returns null
        // instead of throwing. asJsonObject throws if the element is not a JSON object.
        return when (context.deserialize<DocumentType>(json.asJsonObject.get("type"), DocumentType::class.java)) {
            DocumentType.HOTEL -> context.deserialize(json.asJsonObject, HotelSearchedDocument::class.java)
            DocumentType.ATTRACTION -> context.deserialize(json.asJsonObject, AttractionSearchedDocument::class.java)
            DocumentType.RESTAURANT -> context.deserialize(json.asJsonObject, RestaurantSearchedDocument::class.java)
            DocumentType.ARTICLE -> context.deserialize(json.asJsonObject, ArticleSearchedDocument::class.java)
            else -> null
        }
    }

    /**
     * Same dispatch as deserializeSearchedDocument but for the full Document classes; for example,
     * a type decoding to DocumentType.HOTEL yields a HotelDocument built from the whole object.
     */
    private fun deserializeDocument(json: JsonElement, type: Type?, context: JsonDeserializationContext): Document<*>? {
        return when (context.deserialize<DocumentType>(json.asJsonObject.get("type"), DocumentType::class.java)) {
            DocumentType.HOTEL -> context.deserialize(json.asJsonObject, HotelDocument::class.java)
            DocumentType.ATTRACTION -> context.deserialize(json.asJsonObject, AttractionDocument::class.java)
            DocumentType.RESTAURANT -> context.deserialize(json.asJsonObject, RestaurantDocument::class.java)
            DocumentType.ARTICLE -> context.deserialize(json.asJsonObject, ArticleDocument::class.java)
            else -> null
        }
    }

    /**
     * Dispatch for fields declared as HasReview; each listed DocumentType, ARTICLE included, maps
     * to its WithReview class.
     */
    private fun deserializeHasReview(json: JsonElement, type: Type?, context: JsonDeserializationContext): HasReview<*>? {
        return when (context.deserialize<DocumentType>(json.asJsonObject.get("type"), DocumentType::class.java)) {
            DocumentType.HOTEL -> context.deserialize(json.asJsonObject, HotelWithReview::class.java)
            DocumentType.ATTRACTION -> context.deserialize(json.asJsonObject, AttractionWithReview::class.java)
            DocumentType.RESTAURANT -> context.deserialize(json.asJsonObject, RestaurantWithReview::class.java)
            DocumentType.ARTICLE -> context.deserialize(json.asJsonObject, ArticleWithReview::class.java)
            else -> null
        }
    }

    /**
     * Unlike the other three dispatchers, this one has no ARTICLE branch, so an article type
     * returns null just as an unlisted type does.
     */
    private fun deserializePoi(json: JsonElement, type: Type?, context: JsonDeserializationContext): POI? {
        return when (context.deserialize<DocumentType>(json.asJsonObject.get("type"), DocumentType::class.java)) {
            DocumentType.HOTEL -> context.deserialize(json.asJsonObject, Hotel::class.java)
            DocumentType.ATTRACTION -> context.deserialize(json.asJsonObject, Attraction::class.java)
            DocumentType.RESTAURANT -> context.deserialize(json.asJsonObject, Restaurant::class.java)
            else -> null
        }
    }

    /**
     * Reads a {"type", "value"} object; the tool type decides which ToolValue class the nested
     * "value" element is decoded as.
     */
    private fun deserializeTool(json: JsonElement, type: Type?, context: JsonDeserializationContext): Tool {
        val valueElement = json.asJsonObject.get("value")
        // This local type shadows the unused parameter of the same name, so the when below
        // switches on the decoded ToolType.
        val type = context.deserialize<ToolType>(json.asJsonObject.get("type"), ToolType::class.java)

        // WEATHER and CURRENT_WEATHER share the ToolWeather shape. Any other tool type leaves
        // value null, but the Tool is still returned with its type kept.
        val value: ToolValue? = when (type) {
            ToolType.WEATHER,
            ToolType.CURRENT_WEATHER -> context.deserialize<ToolWeather>(valueElement, ToolWeather::class.java)

            ToolType.TIMEZONE -> context.deserialize<ToolTimeZone>(valueElement, ToolTimeZone::class.java)
            ToolType.TRANSLATION -> context.deserialize<ToolTranslation>(valueElement, ToolTranslation::class.java)
            ToolType.CURRENCY -> context.deserialize<ToolCurrency>(valueElement, ToolCurrency::class.java)
            else -> null
        }
        // The Tool comes from its constructor rather than from reflection, so only "type" and
        // "value" are read from the JSON.
        return Tool(type, value)
    }

    /**
     * Registers the dispatchers on the base types Document, SearchedDocument, HasReview, POI,
     * ScrapContent and Tool, so any field or list element declared with one of these types is
     * routed through type-based dispatch. Callers that want to reuse a Gson must keep the instance
     * this returns.
     */
    fun createGson(): Gson {
        // setExclusionStrategies applies to both serialization and deserialization.
        // excludeFieldsWithModifiers replaces Gson's default exclusion of static and transient
        // fields, which is why those two are listed again alongside volatile.
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTimeTypeAdapter())
            .setExclusionStrategies(AnnotatedFieldExclusion())
            .registerTypeAdapter(SearchedDocument::class.java, JsonDeserializer { json, type, context ->
                deserializeSearchedDocument(
                    json,
                    type,
                    context
                )
            })
            .registerTypeAdapter(Document::class.java, JsonDeserializer { json, type, context ->
                deserializeDocument(
                    json,
                    type,
                    context
                )
            })
            .registerTypeAdapter(HasReview::class.java, JsonDeserializer { json, type, context ->
                deserializeHasReview(
                    json,
                    type,
                    context
                )
            })
            .registerTypeAdapter(POI::class.java, JsonDeserializer { json, type, context ->
                deserializePoi(
                    json,
                    type,
                    context
                )
            })
            .registerTypeAdapter(ScrapContent::class.java, ScrapContentDeserializer())
            .registerTypeAdapter(GeoJsonGeometry::class.java, GeoJsonGeometryDeserializer())
            .registerTypeAdapter(GeoJsonMultiPoint::class.java, GeoJsonMultiPointDeserializer())
            .registerTypeAdapter(GeoJsonLineString::class.java, GeoJsonLineStringDeserializer())
            .registerTypeAdapter(GeoJsonMultiLineString::class.java, GeoJsonMultiLineStringDeserializer())
            .registerTypeAdapter(GeoJsonPolygon::class.java, GeoJsonPolygonDeserializer())
            .registerTypeAdapter(GeoJsonMultiPolygon::class.java, GeoJsonMultiPolygonDeserializer())
            .registerTypeAdapter(Tool::class.java, JsonDeserializer { json, type, context -> deserializeTool(json, type, context) })
            .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
            .registerTypeAdapterFactory(SerializableAsNullConverter())
            .create()
    }

    /**
     * Exclusion rule used by createGson: a field annotated with SerializedFieldMarker is neither
     * written nor read.
     */
    class AnnotatedFieldExclusion : ExclusionStrategy {
        /**
         * getAnnotation finds the marker at runtime because SerializedFieldMarker has runtime
         * retention. Its FIELD target puts it on the backing field of a Kotlin property, which is
         * what Gson inspects.
         */
        override fun shouldSkipField(f: FieldAttributes): Boolean = (f.getAnnotation(SerializedFieldMarker::class.java) != null)
        /**
         * No class is skipped as a whole; exclusion happens field by field.
         */
        override fun shouldSkipClass(clazz: Class<*>): Boolean = false
    }
}
