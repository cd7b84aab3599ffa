package migrations

import f9.b_2
import l9.g_2

object Migration23To24 : b_2(23, 24) {
    override fun a(database: g_2) {
        // Keyed by tripId alone, so each trip holds one geotagId row.
        database.x("""
            CREATE TABLE IF NOT EXISTS tripDestinationHistory (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`)
            )""".trimIndent())
    }
}
