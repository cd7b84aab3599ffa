/*
 * Suspend insert, update and nullable lookup of trip summary rows by trip id, plus a count of them
 * for a trip.
 */
package app.dao

import app.entity.TripDestinationHistoryEntity

interface TripSummaryDao {
    suspend fun insertTripSummary(entity: TripDestinationHistoryEntity)

    suspend fun updateTripSummary(entity: TripDestinationHistoryEntity)

    suspend fun countSummaries(tripId: String): Int

    suspend fun findTripSummary(tripId: String): TripDestinationHistoryEntity?
}
