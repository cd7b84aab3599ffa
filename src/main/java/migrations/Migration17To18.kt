/*
 * Room migration from schema 17 to 18 that adds toolKmaSpot, one row per tripId, holding
 * kmaSpotJson text.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration17To18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `toolKmaSpot` (`tripId` TEXT NOT NULL, `kmaSpotJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`))")
    }
}
