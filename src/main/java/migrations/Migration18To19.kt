package migrations

import f9.b_2
import l9.g_2

object Migration18To19 : b_2(18, 19) {
    override fun a(database: g_2) {
        // Leads with name, then created_at, for name-filtered, time-ordered lookups.
        database.x("CREATE INDEX IF NOT EXISTS `index_user_action_name_created_at` ON `user_action` (`name`, `created_at`)")
    }
}
