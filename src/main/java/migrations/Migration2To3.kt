/*
 * Room migration from schema 2 to 3 that recreates document_history, discarding any rows. The new
 * table is keyed by (region_id, id, type) and indexed on region_id and on (region_id, type).
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `document_history`")

        database.execSQL("CREATE TABLE IF NOT EXISTS `document_history` (`region_id` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `etc` TEXT, `updated_at` INTEGER, PRIMARY KEY(`region_id`, `id`, `type`))")
        // Dropping the table also dropped its indexes, so these creates need no IF NOT EXISTS.
        database.execSQL("CREATE  INDEX `index_documentHistory_regionId` ON `document_history` (`region_id`)")
        database.execSQL("CREATE  INDEX `index_documentHistory_regionId_type` ON `document_history` (`region_id`, `type`)")
    }
}
