/*
 * Room migration from schema 14 to 15 that rebuilds searchHistory with a required zoneId and a
 * primary key widened to (zoneId, regionId, query). Existing rows are copied into a temporary
 * table, the old table is dropped, and the copy takes its name. Rows whose regionId is in a fixed
 * list then get one fixed zoneId.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `searchHistoryTemp` (`createdAt` INTEGER, `zoneId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `query` TEXT NOT NULL, PRIMARY KEY(`zoneId`, `regionId`, `query`))")
        // zoneId is NOT NULL in the new table, so every copied row starts with the empty string
        // there.
        database.execSQL("INSERT INTO searchHistoryTemp (`zoneId`, `regionId`, `query`, `createdAt`) SELECT '', `regionId`, `query`, `createdAt` FROM searchHistory")
        database.execSQL("DROP TABLE searchHistory")
        // The rename works only after the drop, because searchHistory must be free as a name.
        database.execSQL("ALTER TABLE searchHistoryTemp RENAME TO searchHistory")

        // Wraps an id in single quotes, so joinToString yields a list such as 'a', 'b' for the IN
        // clause.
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

        database.execSQL(
            "UPDATE searchHistory SET zoneId = '41658134-233f-4b30-adad-ea58ace7c71b' " +
                    "WHERE regionId in ($moc)"
        )
    }
}
