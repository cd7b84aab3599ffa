/*
 * Room migration from schema 7 to 8 that adds a nullable trip_id to user_action and indexes (name,
 * trip_id, region_id).
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `user_action` ADD COLUMN `trip_id` TEXT")
        database.execSQL("CREATE INDEX `index_user_action_name_trip_id_region_id` ON `user_action` (`name`, `trip_id`, `region_id`)")
    }
}
