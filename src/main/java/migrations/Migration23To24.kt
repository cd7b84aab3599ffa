/*
 * Room migration from schema 23 to 24 that adds tripDestinationHistory. Its key is tripId alone,
 * so each trip holds at most one geotagId row.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration23To24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS tripDestinationHistory (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`)
            )""".trimIndent())
    }
}
