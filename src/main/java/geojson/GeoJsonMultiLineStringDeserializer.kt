/*
 * Builds a GeoJsonMultiLineString by turning each inner array of positions into its own
 * GeoJsonLineString. The lines are parsed inline rather than through
 * GeoJsonLineStringDeserializer, and order is kept at both levels.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonLineString
import com.telretec.triple.api.model.response.geo.GeoJsonMultiLineString
import com.telretec.triple.api.model.response.geo.LatLng
import java.lang.reflect.Type

class GeoJsonMultiLineStringDeserializer : JsonDeserializer<GeoJsonMultiLineString> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonMultiLineString {

        val jsonObject = json.asJsonObject

        return GeoJsonMultiLineString(mutableListOf<GeoJsonLineString>().apply {

            for(coordinates: JsonElement in jsonObject.get("coordinates").asJsonArray) {

                add(GeoJsonLineString(mutableListOf<LatLng>().apply {

                    // Each element of coordinates is one line, so an empty inner array gives a
                    // line with no points.
                    for(coordinate: JsonElement in coordinates.asJsonArray) {

                        // Longitude comes first in GeoJSON, so [lng, lat] is swapped into
                        // LatLng(lat, lng); values past the second are ignored.
                        val lng = coordinate.asJsonArray[0].asJsonPrimitive.asDouble
                        val lat = coordinate.asJsonArray[1].asJsonPrimitive.asDouble

                        add(LatLng(lat, lng))
                    }
                }))
            }
        })
    }
}
