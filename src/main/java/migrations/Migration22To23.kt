/*
 * Room migration from schema 22 to 23 that swaps toolKmaSpot for toolWeatherSpot, keyed by
 * (tripId, geotagId) with a spotCode. Stored kmaSpotJson is not carried over.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration22To23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS this requires toolKmaSpot, created by Migration17To18, to be present.
        database.execSQL("DROP TABLE toolKmaSpot")
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS toolWeatherSpot (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `spotCode` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`, `geotagId`)
            )""".trimIndent())
    }
}
