/*
 * Room migration from schema 16 to 17 that adds the scrap table, one row per objectId, with
 * hasComment defaulting to 0.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration16To17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `scrap` (`objectId` TEXT NOT NULL, `hasComment` INTEGER DEFAULT 0 NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL,  PRIMARY KEY(`objectId`))")
    }
}
