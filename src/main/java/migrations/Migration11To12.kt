/*
 * Room migration from schema 11 to 12 that adds the trip table, keyed by tripId, with nullable
 * start and end dates as text.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`startDate` TEXT, `endDate` TEXT, `tripId` TEXT NOT NULL, `regionId` TEXT NOT NULL, PRIMARY KEY(`tripId`))")
        // Lets queries that filter trips by regionId use an index instead of scanning the table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_regionId` ON `trip` (`regionId`)")
    }
}
