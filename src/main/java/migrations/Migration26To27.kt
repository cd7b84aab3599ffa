/*
 * Room migration from schema 26 to 27 that adds article_tag. Its key is (id, destination_id), so
 * one tag id can appear once per destination.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration26To27 : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS article_tag (
                `id` TEXT NOT NULL, 
                `destination_id` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `article_latest_updated_at` INTEGER NOT NULL, 
                PRIMARY KEY(`id`, `destination_id`)
            )""".trimIndent())
    }
}
