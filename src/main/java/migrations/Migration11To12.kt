package migrations

import f9.b_2
import l9.g_2

object Migration11To12 : b_2(11, 12) {
    override fun a(database: g_2) {
        // Dates stay nullable TEXT; each tripId may appear once, regionId indexed below.
        database.x("CREATE TABLE IF NOT EXISTS `trip` (`startDate` TEXT, `endDate` TEXT, `tripId` TEXT NOT NULL, `regionId` TEXT NOT NULL, PRIMARY KEY(`tripId`))")
        database.x("CREATE INDEX IF NOT EXISTS `index_trip_regionId` ON `trip` (`regionId`)")
    }
}
