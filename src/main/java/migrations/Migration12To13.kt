/*
 * Room migration from schema 12 to 13 that rebuilds trip, discarding its rows, with zoneId added
 * and regionId made nullable.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite drops a table's indexes along with it, so index_trip_regionId goes too and is not
        // recreated here.
        database.execSQL("DROP TABLE IF EXISTS `trip`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`tripId` TEXT NOT NULL, `zoneId` TEXT, `regionId` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`tripId`))")
    }
}
