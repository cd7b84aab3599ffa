package migrations

import f9.b_2
import l9.g_2

object Migration17To18 : b_2(17, 18) {
    override fun a(database: g_2) {
        // One kmaSpotJson row per tripId; the primary key enforces it.
        database.x("CREATE TABLE IF NOT EXISTS `toolKmaSpot` (`tripId` TEXT NOT NULL, `kmaSpotJson` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`tripId`))")
    }
}
