package migrations

import f9.b_2
import l9.g_2

object Migration13To14 : b_2(13, 14) {
    override fun a(database: g_2) {
        // IF EXISTS keeps this step from failing when the table is absent.
        database.x("DROP TABLE IF EXISTS `document_history`")
    }
}
