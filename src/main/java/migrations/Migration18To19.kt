/*
 * Room migration from schema 18 to 19 that indexes user_action on (name, created_at) for queries
 * filtering on both.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration18To19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_action_name_created_at` ON `user_action` (`name`, `created_at`)")
    }
}
