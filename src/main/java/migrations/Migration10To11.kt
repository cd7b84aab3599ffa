package migrations

import f9.b_2
import l9.g_2

object Migration10To11 : b_2(10, 11) {
    override fun a(database: g_2) {
        // One toolbox row per regionId; the primary key rejects a second.
        database.x("CREATE TABLE IF NOT EXISTS `toolbox` (`createdAt` INTEGER NOT NULL, `regionId` TEXT NOT NULL, `toolStatusList` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`regionId`))")
    }
}
