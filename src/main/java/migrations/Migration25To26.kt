package migrations

import f9.b_2
import l9.g_2

object Migration25To26 : b_2(25, 26) {
    override fun a(database: g_2) {
        // The new key on (type, object_id) allows one row per pair.
        database.x("""
            CREATE TABLE IF NOT EXISTS `temp_autosave_content` (`type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `metadata` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`type`, `object_id`))
        """.trimIndent())
        // Only the row whose created_at is that pair's newest is copied, so older duplicates are
        // dropped.
        database.x("""
            INSERT INTO temp_autosave_content
            SELECT source.type, source.object_id, source.metadata, source.created_at
            FROM autosave_content source
            JOIN (SELECT type, object_id, MAX(created_at) recent_created_at FROM autosave_content GROUP BY type, object_id) recent
            ON source.type = recent.type AND source.object_id = recent.object_id AND created_at = recent_created_at
        """.trimIndent())
        // Drop only after the copy, then rename to keep the name.
        database.x("DROP TABLE `autosave_content`")
        database.x("ALTER TABLE `temp_autosave_content` RENAME TO `autosave_content`")
    }
}
