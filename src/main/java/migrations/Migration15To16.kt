/*
 * Room migration from schema 15 to 16 that rebuilds searchPoiHistory the way Migration14To15
 * rebuilds searchHistory. The new table adds a required zoneId and a nullable poiRegionId, and its
 * primary key becomes (zoneId, regionId, poiId). Rows are copied through a temporary table that
 * takes the old table's name.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `searchPoiHistoryTemp` (`documentType` TEXT, `imageUrl` TEXT, `name` TEXT, `description` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `tripId` TEXT, `myHotelId` TEXT, `createdAt` INTEGER, `zoneId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `poiRegionId` TEXT, `poiId` TEXT NOT NULL, PRIMARY KEY(`zoneId`, `regionId`, `poiId`))")

        // poiRegionId 는 기존 regionId 값으로 채움
        database.execSQL("INSERT INTO searchPoiHistoryTemp (`zoneId`, `regionId`, `poiRegionId`, `poiId`, `documentType`, `imageUrl`, `name`, `description`, `latitude`, `longitude`, `tripId`, `myHotelId`, `createdAt`) SELECT '', `regionId`, `regionId`, `poiId`, `documentType`, `imageUrl`, `name`, `description`, `latitude`, `longitude`, `tripId`, `myHotelId`, `createdAt` FROM searchPoiHistory")
        // The old table is dropped only after its rows are copied, because the copy reads from it.
        database.execSQL("DROP TABLE searchPoiHistory")
        // The rename needs the drop to have freed the searchPoiHistory name.
        database.execSQL("ALTER TABLE searchPoiHistoryTemp RENAME TO searchPoiHistory")

        // Quotes each id, so the joined string forms a valid SQL IN list such as 'a', 'b'.
        fun String.quote() = "'$this'"
        val moc = listOf(
            "be72875a-8b3f-41ad-98d4-42b2e0939bea",
            "9692c6aa-a115-40e9-a6ac-932f628dbd6f",
            "9670fcee-7beb-4b4c-beac-cd6d3eb9ad8d",
            "8a836f07-82c6-48ca-be6a-7cb9741b6f6d",
            "42a59364-5008-4307-99ce-4ae97cf1aea9",
            "759174cc-0814-4400-a420-5668a0517edd",
            "037aafe1-d72c-440f-8063-80f01efa5ab4",
        ).joinToString(", ") { it.quote() }

        // Rows outside the listed regionIds keep the empty zoneId set during the copy.
        database.execSQL("UPDATE searchPoiHistory SET zoneId = '41658134-233f-4b30-adad-ea58ace7c71b' WHERE regionId in ($moc)")
    }
}
