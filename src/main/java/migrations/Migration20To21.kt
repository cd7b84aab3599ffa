package migrations

import f9.b_2
import l9.g_2

object Migration20To21 : b_2(20, 21) {
    override fun a(database: g_2) {
        database.x("""
            CREATE TABLE IF NOT EXISTS `temp_searchHistory` (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL, 
                `query` TEXT NOT NULL, 
                `createdAt` INTEGER, 
                PRIMARY KEY(`tripId`, `geotagId`, `query`)
            )""".trimIndent())
        // geotagId takes regionId when non-empty, else zoneId; a NULL regionId also falls to
        // zoneId. tripId is empty for every row.
        database.x("""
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
        // Drop only once the copy has run, then rename to keep the table name.
        database.x("DROP TABLE `searchHistory`")
        database.x("ALTER TABLE `temp_searchHistory` RENAME TO `searchHistory`")
    }
}
