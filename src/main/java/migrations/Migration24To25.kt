package migrations

import f9.b_2
import l9.g_2

object Migration24To25 : b_2(24, 25) {
    override fun a(database: g_2) {
        // Keyed on tripId and geotagId: one currency pair per trip and place.
        database.x("""
            CREATE TABLE IF NOT EXISTS toolCurrencyCode (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `baseCurrencyCode` TEXT NOT NULL,
                `targetCurrencyCode` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`, `geotagId`)
            )""".trimIndent())

        // Same key as above: one languageCode per tripId and geotagId pair.
        database.x("""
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
