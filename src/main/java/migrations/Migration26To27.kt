package migrations

import f9.b_2
import l9.g_2

object Migration26To27 : b_2(26, 27) {
    override fun a(db: g_2) {
        // The composite key lets one tag id appear under several destination_id values.
        db.x("""
            CREATE TABLE IF NOT EXISTS article_tag (
                `id` TEXT NOT NULL, 
                `destination_id` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `article_latest_updated_at` INTEGER NOT NULL, 
                PRIMARY KEY(`id`, `destination_id`)
            )""".trimIndent())
    }
}
