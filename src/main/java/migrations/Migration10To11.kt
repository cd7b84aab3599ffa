/*
 * Room migration from schema 10 to 11 that adds the toolbox table, one row per regionId, with the
 * tool status list stored as text.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `toolbox` (`createdAt` INTEGER NOT NULL, `regionId` TEXT NOT NULL, `toolStatusList` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`regionId`))")
    }
}
