/*
 * Holds a POI or a CustomPoi with check-in and check-out Dates, every one of the four nullable;
 * the class is Serializable and toString prints the label Output.
 */
package app.trip.model

import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.POI
import java.io.Serializable
import java.util.Date

data class PoiStay(
    val poi: POI?,
    val customPoi: CustomPoi?,
    val checkIn: Date?,
    val checkOut: Date?
): Serializable {
    override fun toString(): String =
        "Output(poi=$poi, customPoi=$customPoi, checkIn=$checkIn, checkOut=$checkOut)"
}
