/*
 * Room migration from schema 1 to 2 that creates user_action, with an autoincrement id and
 * required name and created_at columns.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `region_id` TEXT, `object_type` TEXT, `object_id` TEXT, `created_at` INTEGER NOT NULL)")
    }
}
