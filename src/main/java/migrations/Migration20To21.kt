/*
 * Room migration from schema 20 to 21 that rebuilds searchHistory around (tripId, geotagId,
 * query). It drops the separate zoneId and regionId columns and copies rows through
 * temp_searchHistory, which then replaces the old table.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration20To21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `temp_searchHistory` (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL, 
                `query` TEXT NOT NULL, 
                `createdAt` INTEGER, 
                PRIMARY KEY(`tripId`, `geotagId`, `query`)
            )""".trimIndent())
        // tripId is filled with the empty string, and geotagId takes regionId when it is non-empty
        // and zoneId otherwise. For example, regionId '' with zoneId 'z' gives geotagId 'z'.
        database.execSQL("""
            INSERT INTO `temp_searchHistory` (
                `tripId`,
                `geotagId`,
                `query`,
                `createdAt`
            )
            SELECT 
                '',
                CASE 
                    WHEN LENGTH(`regionId`) > 0 THEN `regionId`
                    ELSE `zoneId`
                END,
                `query`,
                `createdAt`
            FROM `searchHistory`""".trimIndent())
        database.execSQL("DROP TABLE `searchHistory`")
        database.execSQL("ALTER TABLE `temp_searchHistory` RENAME TO `searchHistory`")
    }
}
