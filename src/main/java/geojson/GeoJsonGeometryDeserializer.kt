/*
 * Deserializes any GeoJSON geometry by reading its "type" member and handing the same element back
 * to Gson as the matching concrete class. Whatever adapter Gson has for that class then does the
 * actual parsing.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonGeometry
import com.telretec.triple.api.model.response.geo.GeoJsonLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPoint
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPolygon
import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import java.lang.reflect.Type

class GeoJsonGeometryDeserializer : JsonDeserializer<GeoJsonGeometry> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonGeometry? {

        val jsonObject = json.asJsonObject

        // The type name must match exactly, case included. An unlisted type such as
        // GeometryCollection yields null, while a missing type member or a non-object element
        // throws.
        return when(jsonObject.get("type").asString) {

            "MultiPolygon" -> context.deserialize(json, GeoJsonMultiPolygon::class.java)

            "MultiPoint" -> context.deserialize(json, GeoJsonMultiPoint::class.java)

            "MultiLineString" -> context.deserialize(json, GeoJsonMultiLineString::class.java)

            "Point" -> context.deserialize(json, GeoJsonPoint::class.java)

            "Polygon" -> context.deserialize(json, GeoJsonPolygon::class.java)

            "LineString" -> context.deserialize(json, GeoJsonLineString::class.java)

            else -> null
        }
    }
}
