package migrations

import f9.b_2
import l9.g_2

object Migration2To3 : b_2(2, 3) {
    override fun a(database: g_2) {
        // Existing rows are discarded so the table is rebuilt with the three-column key.
        database.x("DROP TABLE IF EXISTS `document_history`")

        database.x("CREATE TABLE IF NOT EXISTS `document_history` (`region_id` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `etc` TEXT, `updated_at` INTEGER, PRIMARY KEY(`region_id`, `id`, `type`))")
        // Indexes cover region_id alone and region_id with type.
        database.x("CREATE  INDEX `index_documentHistory_regionId` ON `document_history` (`region_id`)")
        database.x("CREATE  INDEX `index_documentHistory_regionId_type` ON `document_history` (`region_id`, `type`)")
    }
}
