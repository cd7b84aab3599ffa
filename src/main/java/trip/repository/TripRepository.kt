/*
 * Serves stored trips straight from the DAO, and separately pulls one page of trips from the API,
 * maps each to a TripEntity and inserts them.
 */
package trip.repository

import api.TripApi
import app.dao.TripDao
import app.entity.TripEntity
import app.extension2.safelyLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TripRepository(
    private val client: TripApi,
    private val dao: TripDao
) {
    /**
     * Both trip dates must match this pattern, or LocalDate.parse throws and no trip from the page
     * is inserted.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

    suspend fun getSavedTrips(): List<TripEntity> = dao.getAllTrips()

    fun saveTripsToDb() {
        CoroutineScope(Dispatchers.IO).safelyLaunch {
            val response = client.listTrips(null, size = 20)
            // A null zoneId gives a null typeId; the trip is still kept.
            val tripEntities = response.data.map { trip ->
                TripEntity(
                    tripId      = trip.id,
                    typeId      = trip.zoneId?.value,
                    regionId    = trip.regionId,
                    startDate   = LocalDate.parse(trip.localStartDate, dateFormatter),
                    endDate     = LocalDate.parse(trip.localEndDate,   dateFormatter),
                )
            }
            dao.countTrips()
            dao.insertTrips(tripEntities)
        }
    }
}
