/*
 * Room migration from schema 19 to 20 that adds a nullable version column to offlinePack; existing
 * rows get NULL.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration19To20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `offlinePack` ADD COLUMN `version` INTEGER")
    }
}
