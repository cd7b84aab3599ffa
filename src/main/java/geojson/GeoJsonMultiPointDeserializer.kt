/*
 * Builds a GeoJsonMultiPoint holding one GeoJsonPoint per position in the coordinates array, in
 * input order.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonMultiPoint
import com.telretec.triple.api.model.response.geo.GeoJsonPoint
import java.lang.reflect.Type

class GeoJsonMultiPointDeserializer : JsonDeserializer<GeoJsonMultiPoint> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonMultiPoint {

        val jsonObject = json.asJsonObject

        return GeoJsonMultiPoint(mutableListOf<GeoJsonPoint>().apply {

            for(coordinate in jsonObject.get("coordinates").asJsonArray) {

                val coordinateArray = coordinate.asJsonArray

                // Positions are [longitude, latitude], so [2.35, 48.85] is passed on as (48.85,
                // 2.35). Values beyond the second are ignored, and fewer than two throw.
                val lng = coordinateArray[0].asJsonPrimitive.asDouble
                val lat = coordinateArray[1].asJsonPrimitive.asDouble

                add(GeoJsonPoint(lat, lng))
            }
        })
    }
}
