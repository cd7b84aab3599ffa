package migrations

import f9.b_2
import l9.g_2

object Migration1To2 : b_2(1, 2) {
    override fun a(database: g_2) {
        // AUTOINCREMENT keeps ids from being reused after rows are deleted.
        database.x("CREATE TABLE IF NOT EXISTS `user_action` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `region_id` TEXT, `object_type` TEXT, `object_id` TEXT, `created_at` INTEGER NOT NULL)")
    }
}
