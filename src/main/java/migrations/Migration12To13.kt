package migrations

import f9.b_2
import l9.g_2

object Migration12To13 : b_2(12, 13) {
    override fun a(database: g_2) {
        // Existing trip rows are discarded; regionId becomes nullable and zoneId is added.
        database.x("DROP TABLE IF EXISTS `trip`")
        database.x("CREATE TABLE IF NOT EXISTS `trip` (`tripId` TEXT NOT NULL, `zoneId` TEXT, `regionId` TEXT, `startDate` TEXT, `endDate` TEXT, PRIMARY KEY(`tripId`))")
    }
}
