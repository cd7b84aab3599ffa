/*
 * Room migration from schema 24 to 25 that adds two per-trip tool settings tables. Both are keyed
 * by (tripId, geotagId) and carry updatedAt and createdAt. toolCurrencyCode holds a base and
 * target currency code.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration24To25 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS toolCurrencyCode (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `baseCurrencyCode` TEXT NOT NULL,
                `targetCurrencyCode` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`, `geotagId`)
            )""".trimIndent())

        // toolLanguageCode shares that key, so each trip and geotag pair keeps one languageCode.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS toolLanguageCode (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `languageCode` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`, `geotagId`)
            )""".trimIndent())

    }
}
