/*
 * Room migration from schema 27 to 28 that adds a nullable comment column to searchPoiHistory;
 * existing rows get NULL.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration27To28 : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            ALTER TABLE searchPoiHistory ADD COLUMN comment TEXT
        """.trimIndent())
    }
}
