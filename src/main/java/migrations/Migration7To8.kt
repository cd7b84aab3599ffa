package migrations

import f9.b_2
import l9.g_2

object Migration7To8 : b_2(7, 8) {
    override fun a(database: g_2) {
        // Added as nullable TEXT, so existing rows read trip_id as NULL.
        database.x("ALTER TABLE `user_action` ADD COLUMN `trip_id` TEXT")
        // Column order puts name first, so lookups filtering by name use it.
        database.x("CREATE INDEX `index_user_action_name_trip_id_region_id` ON `user_action` (`name`, `trip_id`, `region_id`)")
    }
}
