package migrations

import f9.b_2
import l9.g_2

object Migration16To17 : b_2(16, 17) {
    override fun a(database: g_2) {
        // hasComment defaults to 0 when an insert omits it.
        database.x("CREATE TABLE IF NOT EXISTS `scrap` (`objectId` TEXT NOT NULL, `hasComment` INTEGER DEFAULT 0 NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL,  PRIMARY KEY(`objectId`))")
    }
}
