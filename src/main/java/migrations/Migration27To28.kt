package migrations

import f9.b_2
import l9.g_2

object Migration27To28 : b_2(27, 28) {
    override fun a(db: g_2) {
        // Nullable with no default, so existing rows get NULL comment.
        db.x("""
            ALTER TABLE searchPoiHistory ADD COLUMN comment TEXT
        """.trimIndent())
    }
}
