/*
 * Builds a GeoJsonPolygon as a list of rings, each a list of LatLng, from the two-level
 * coordinates array, keeping ring and point order.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import com.telretec.triple.api.model.response.geo.LatLng
import java.lang.reflect.Type

class GeoJsonPolygonDeserializer : JsonDeserializer<GeoJsonPolygon> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonPolygon {

        val jsonObject = json.asJsonObject

        return GeoJsonPolygon(mutableListOf<MutableList<LatLng>>().apply {

            // Per GeoJSON the first ring is the outer boundary and any later ones are holes;
            // keeping the order preserves that meaning.
            for(ring: JsonElement in jsonObject.get("coordinates").asJsonArray) {

                add(mutableListOf<LatLng>().apply {

                    for(coordinate: JsonElement in ring.asJsonArray) {

                        // [lng, lat] is swapped into LatLng(lat, lng).
                        val lng = coordinate.asJsonArray[0].asJsonPrimitive.asDouble
                        val lat = coordinate.asJsonArray[1].asJsonPrimitive.asDouble

                        add(LatLng(lat, lng))
                    }
                })
            }
        })
    }
}
