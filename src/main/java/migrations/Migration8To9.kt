package migrations

import f9.b_2
import l9.g_2

object Migration8To9 : b_2(8, 9) {
    override fun a(database: g_2) {
        // Both columns are nullable, so existing packs hold NULL for each.
        database.x("ALTER TABLE `offlinePack` ADD COLUMN `region_image_url` TEXT")
        database.x("ALTER TABLE `offlinePack` ADD COLUMN `region_area_names` TEXT")
    }
}
