/*
 * Room migration from schema 9 to 10 that recreates fenvoRiaOption, discarding its rows. The new
 * table is keyed by (regionId, tripId, cardType, name).
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS, this drop requires fenvoRiaOption to already exist.
        database.execSQL("DROP TABLE `fenvoRiaOption`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `fenvoRiaOption` (`value` TEXT, `regionId` TEXT NOT NULL, `tripId` TEXT NOT NULL, `cardType` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`regionId`, `tripId`, `cardType`, `name`))")
    }
}
