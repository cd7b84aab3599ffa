package migrations

import f9.b_2
import l9.g_2

object Migration9To10 : b_2(9, 10) {
    override fun a(database: g_2) {
        // Dropping first discards every existing row; the rebuilt key adds tripId and name.
        database.x("DROP TABLE `fenvoRiaOption`")
        database.x("CREATE TABLE IF NOT EXISTS `fenvoRiaOption` (`value` TEXT, `regionId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `cardType` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`regionId`, `tripId`, `cardType`, `name`))")
    }
}
