/*
 * Room migration from schema 25 to 26 that rebuilds autosave_content with a primary key on (type,
 * object_id). It keeps only the newest entries for each pair, copying them through
 * temp_autosave_content, which then takes the old name.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration25To26 : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `temp_autosave_content` (`type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `metadata` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`type`, `object_id`))
        """.trimIndent())
        // The INSERT has no column list, so the SELECT must list type, object_id, metadata and
        // created_at in the new table's order. The recent subquery finds each pair's
        // MAX(created_at), and the join keeps rows matching it. For example, entries at 5 and 9
        // for one pair keep only the one at 9.
        database.execSQL("""
            INSERT INTO temp_autosave_content
            SELECT source.type, source.object_id, source.metadata, source.created_at
            FROM autosave_content source
            JOIN (SELECT type, object_id, MAX(created_at) recent_created_at FROM autosave_content GROUP BY type, object_id) recent
            ON source.type = recent.type AND source.object_id = recent.object_id AND created_at = recent_created_at
        """.trimIndent())
        database.execSQL("DROP TABLE `autosave_content`")
        database.execSQL("ALTER TABLE `temp_autosave_content` RENAME TO `autosave_content`")
    }
}
