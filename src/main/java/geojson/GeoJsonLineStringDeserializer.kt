/*
 * Builds a GeoJsonLineString from the coordinates array, one LatLng per position, in input order.
 */
package geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.geo.GeoJsonLineString
import com.telretec.triple.api.model.response.geo.LatLng
import java.lang.reflect.Type

class GeoJsonLineStringDeserializer : JsonDeserializer<GeoJsonLineString> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): GeoJsonLineString {

        val jsonObject = json.asJsonObject

        return GeoJsonLineString(mutableListOf<LatLng>().apply {

            for(coordinate: JsonElement in jsonObject.get("coordinates").asJsonArray) {

                val coordinateArray = coordinate.asJsonArray

                // GeoJSON positions list longitude first, so [126.97, 37.56] becomes LatLng(37.56,
                // 126.97). Any third value such as altitude is ignored, and a position with fewer
                // than two numbers throws.
                val lng = coordinateArray[0].asJsonPrimitive.asDouble
                val lat = coordinateArray[1].asJsonPrimitive.asDouble

                add(LatLng(lat, lng))

            }
        })
    }
}
