/*
 * Builds a GeoJsonMultiPolygon from three nested arrays: polygons, each a list of rings, each a
 * list of positions turned into LatLng. Every level is parsed inline and keeps the input order.
 * Within each polygon the first ring therefore stays first, which GeoJSON defines as the outer
 * boundary.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPolygon
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import com.telretec.triple.api.model.response.geo.LatLng
import java.lang.reflect.Type

class GeoJsonMultiPolygonDeserializer : JsonDeserializer<GeoJsonMultiPolygon> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonMultiPolygon {

        val jsonObject = json.asJsonObject

        return GeoJsonMultiPolygon(mutableListOf<GeoJsonPolygon>().apply {

            for(polygon: JsonElement in jsonObject.get("coordinates").asJsonArray) {

                add(GeoJsonPolygon(mutableListOf<MutableList<LatLng>>().apply {

                    for(ring: JsonElement in polygon.asJsonArray) {

                        add(mutableListOf<LatLng>().apply {

                            for(coordinate: JsonElement in ring.asJsonArray) {

                                // Each position is [lng, lat] and is swapped into LatLng(lat,
                                // lng); values past the second are ignored.
                                val lng = coordinate.asJsonArray[0].asJsonPrimitive.asDouble
                                val lat = coordinate.asJsonArray[1].asJsonPrimitive.asDouble

                                add(LatLng(lat, lng))
                            }
                        })
                    }
                }))
            }
        })
    }
}
