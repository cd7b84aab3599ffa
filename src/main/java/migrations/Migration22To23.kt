package migrations

import f9.b_2
import l9.g_2

object Migration22To23 : b_2(22, 23) {
    override fun a(database: g_2) {
        // toolKmaSpot rows are discarded, not converted; the replacement keys on tripId and
        // geotagId.
        database.x("DROP TABLE toolKmaSpot")
        database.x("""
            CREATE TABLE IF NOT EXISTS toolWeatherSpot (
                `tripId` TEXT NOT NULL, 
                `geotagId` TEXT NOT NULL,
                `spotCode` TEXT NOT NULL,
                `updatedAt` INTEGER NOT NULL,
                `createdAt` INTEGER NOT NULL, 
                PRIMARY KEY(`tripId`, `geotagId`)
            )""".trimIndent())
    }
}
