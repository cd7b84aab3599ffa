/*
 * Room migration from schema 21 to 22 that rebuilds searchPoiHistory around (tripId, geotagId,
 * poiId). It merges regionId and zoneId into geotagId and drops those two columns. Rows are copied
 * through temp_searchPoiHistory, which then replaces the old table.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration21To22 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `temp_searchPoiHistory` (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL, 
                `poiRegionId` TEXT, 
                `poiId` TEXT NOT NULL, 
                `documentType` TEXT,
                `imageUrl` TEXT,
                `name` TEXT,
                `description` TEXT, 
                `latitude` REAL NOT NULL, 
                `longitude` REAL NOT NULL, 
                `myHotelId` TEXT,
                `createdAt` INTEGER, 
                PRIMARY KEY(`tripId`, `geotagId`, `poiId`)
            )""".trimIndent())
        // NULL tripId becomes the empty string. geotagId takes regionId when it is non-empty and
        // zoneId otherwise. The uniq subquery finds the largest createdAt for each (tripId,
        // geotagId, poiId) group, skipping NULL createdAt. A source row is copied only when its
        // createdAt equals one of those maxima, so rows with NULL createdAt are never copied. For
        // example, rows at 100 and 200 for one key give a maximum of 200, which the row at 200
        // matches. The unqualified regionId and zoneId resolve to source, since uniq exposes only
        // tripId, geotagId, poiId and createdAt.
        database.execSQL("""
            INSERT INTO `temp_searchPoiHistory` (
                `tripId`, 
                `geotagId`, 
                `poiRegionId`, 
                `poiId`, 
                `documentType`,
                `imageUrl`,
                `name`,
                `description`, 
                `latitude`, 
                `longitude`,  
                `myHotelId`,
                `createdAt`
            )
            SELECT 
                IFNULL(source.`tripId`, ''),
                CASE 
                    WHEN LENGTH(`regionId`) > 0 THEN `regionId`
                    ELSE `zoneId`
                END,
                `poiRegionId`, 
                source.`poiId`, 
                `documentType`,
                `imageUrl`,
                `name`,
                `description`, 
                `latitude`, 
                `longitude`,  
                `myHotelId`,
                source.`createdAt`
            FROM `searchPoiHistory` source
            JOIN (
                SELECT tripId,
                       CASE WHEN LENGTH(`regionId`) > 0 THEN `regionId` ELSE `zoneId` END AS geotagId,
                       poiId,
                       MAX(createdAt) createdAt
                  FROM searchPoiHistory
                 WHERE createdAt IS NOT NULL
                 GROUP BY 1, 2, 3
            ) uniq
            ON source.createdAt = uniq.createdAt  
        """.trimIndent())
        // The drop must follow the copy, which reads searchPoiHistory both as source and inside
        // uniq.
        database.execSQL("DROP TABLE `searchPoiHistory`")
        database.execSQL("ALTER TABLE `temp_searchPoiHistory` RENAME TO `searchPoiHistory`")
    }
}
