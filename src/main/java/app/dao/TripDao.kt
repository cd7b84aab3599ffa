/*
 * Suspend batch insert, full read and count of trip rows.
 */
package app.dao

import app.entity.TripEntity

interface TripDao {
    suspend fun insertTrips(trips: List<TripEntity>)

    suspend fun getAllTrips(): List<TripEntity>

    suspend fun countTrips(): Int
}
