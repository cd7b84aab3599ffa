package migrations

import f9.b_2
import l9.g_2

object Migration19To20 : b_2(19, 20) {
    override fun a(database: g_2) {
        // Nullable, so packs existing before this step read NULL version.
        database.x("ALTER TABLE `offlinePack` ADD COLUMN `version` INTEGER")
    }
}
