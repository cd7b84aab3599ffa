/*
 * Room migration from schema 8 to 9 that adds two nullable text columns to offlinePack. SQLite
 * adds one column per ALTER statement.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `offlinePack` ADD COLUMN `region_image_url` TEXT")
        database.execSQL("ALTER TABLE `offlinePack` ADD COLUMN `region_area_names` TEXT")
    }
}
